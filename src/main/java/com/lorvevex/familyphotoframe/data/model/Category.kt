/*
 * Category as parsed by Gson, with JSON keys mapped through SerializedName. Only the name and the
 * frame count go through the Parcel, in that order, and CREATOR reads them back in the same order.
 */
package com.lorvevex.familyphotoframe.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("number_frames")
    val numberFrames: Int
) : Parcelable {
    /**
     * Only Gson's reflection can fill this field, because the setter is private. It is neither
     * parcelled nor part of the data-class equals, hashCode or copy, so a Category rebuilt by
     * CREATOR has id 0 and index 0.
     */
    @SerializedName("id")
    var categoryId: Long = 0
        private set

    @SerializedName("category_index")
    var categoryIndex = 0
        private set

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryName)
        parcel.writeInt(numberFrames)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Category?> {
            override fun createFromParcel(parcel: Parcel): Category? {
                return Category(parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}

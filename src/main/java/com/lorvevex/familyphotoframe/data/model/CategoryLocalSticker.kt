/*
 * Room entity for the category table and a Parcelable written by hand. Rows are keyed by
 * categoryId, which is not generated, so the caller must supply a unique id. The nullable
 * typeSticker is parcelled as a flag followed by the value. createFromParcel has to read the
 * fields in exactly the order writeToParcel writes them.
 */
package com.lorvevex.familyphotoframe.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category")
data class CategoryLocalSticker(
    @PrimaryKey(
        autoGenerate = false
    )
    val categoryId: String,

    val categoryName: String?,

    val typeSticker: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        // Inside let, 1 is written before the value: typeSticker 2 writes 1 and then 2, while null
        // writes only 0.
        parcel.writeInt(typeSticker?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryLocalSticker> {
        override fun createFromParcel(parcel: Parcel): CategoryLocalSticker {
            return CategoryLocalSticker(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let {
                    // A flag of 0 means no value int follows. Any other flag means the next int is
                    // typeSticker.
                    if (it != 0) parcel.readInt() else null
                }
            )
        }

        override fun newArray(size: Int): Array<CategoryLocalSticker?> {
            return arrayOfNulls(size)
        }
    }
}

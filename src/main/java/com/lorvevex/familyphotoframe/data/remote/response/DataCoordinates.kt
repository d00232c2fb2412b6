/*
 * Carries one coordinate entry of a frame as two nullable strings read from JSON, and writes and
 * reads them through a Parcel so MoreFrame can nest them in its own parcel.
 */
package com.lorvevex.familyphotoframe.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataCoordinates(@SerializedName("data") val data:String?=null,@SerializedName("center") private val center:String?=null):Parcelable {

    /**
     * Writes data before center, and createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        parcel.writeString(center)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataCoordinates> {
        override fun createFromParcel(parcel: Parcel): DataCoordinates {
            return DataCoordinates(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DataCoordinates?> {
            return arrayOfNulls(size)
        }
    }
}

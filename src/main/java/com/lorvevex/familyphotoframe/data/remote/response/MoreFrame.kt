/*
 * Describes one downloadable frame mapped from JSON, with its coordinate list and a mutable
 * download status, and flattens it into a Parcel. writeToParcel and createFromParcel walk the
 * fields in one fixed order, so any field added to one must be added to the other at the same
 * place.
 */
package com.lorvevex.familyphotoframe.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * id and isDownload carry no serialized name, so Gson matches them by field name; isDownload has
 * no default, so Kotlin callers must always pass it.
 */
data class MoreFrame(
        @PrimaryKey(autoGenerate = false) private val id: String?,
        @SerializedName("name") val name: String? = null,
        @SerializedName("image_thumbnail_url") val imageThumbnail: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("number_frame") val numberFrame: Int = 0,
        @SerializedName("data_coordinates") val dataCoordinates: List<DataCoordinates>? = null,
        var isDownload: Int) : MoreItem(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(imageThumbnail)
        parcel.writeString(imageUrl)
        parcel.writeInt(numberFrame)
        // presence flag, then the size and every item
        val coordinates = dataCoordinates
        if (coordinates != null) {
            parcel.writeInt(1)
            parcel.writeInt(coordinates.size)
            for (item in coordinates) {
                // Each item is written inline with no type header, so the reader must call
                // DataCoordinates.CREATOR directly rather than a generic Parcelable reader.
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(isDownload)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoreFrame> {
        override fun createFromParcel(parcel: Parcel): MoreFrame {
            val id = parcel.readString()
            val name = parcel.readString()
            val imageThumbnail = parcel.readString()
            val imageUrl = parcel.readString()
            val numberFrame = parcel.readInt()
            val dataCoordinates: ArrayList<DataCoordinates>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                dataCoordinates = ArrayList(size)
                // Reads exactly the stored count; for a size of 2 the loop runs twice and consumes
                // two string pairs before isDownload is read.
                while (size != 0) {
                    dataCoordinates.add(DataCoordinates.CREATOR.createFromParcel(parcel))
                    size--
                }
            } else {
                dataCoordinates = null
            }
            val isDownload = parcel.readInt()
            return MoreFrame(id, name, imageThumbnail, imageUrl, numberFrame, dataCoordinates, isDownload)
        }

        override fun newArray(size: Int): Array<MoreFrame?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Has the same effect as assigning isDownload directly, since that property is a public var.
     */
    fun setStatus(status: Int) {
        this.isDownload = status
    }


}

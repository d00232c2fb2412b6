/*
 * Room entity for the frame table and a Parcelable written by hand. The primary key is the
 * thumbnail URL, so two frames with the same urlThumb map to one row. The other properties are
 * nullable columns, several of them renamed to snake_case. writeToParcel writes name, urlThumb,
 * dataCoordinate, urlDownload, numberFrame and identify in that order. createFromParcel reads them
 * back in the same order, so adding a field means changing both methods in step.
 */
package com.lorvevex.familyphotoframe.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "frame")
data
class Frame(
    val name: String? = null,

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "url_thumb")
    val urlThumb: String,

    @ColumnInfo(name = "data_coordinate")
    val dataCoordinate: String? = null,

    @ColumnInfo(name = "url_download")
    val urlDownload: String? = null,

    @ColumnInfo(name = "number_frame")
    val numberFrame: Int? = null,

    val identify: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(urlThumb)
        parcel.writeString(dataCoordinate)
        parcel.writeString(urlDownload)
        // The 1 flag is written inside let, before the value: numberFrame 4 writes 1, 4; null
        // writes just 0.
        parcel.writeInt(numberFrame?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
        parcel.writeString(identify)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints the snake_case column names rather than the Kotlin property names.
     */
    override fun toString(): String {
        return "Frame(name=$name, url_thumb=$urlThumb, data_coordinate=$dataCoordinate, " +
                "url_download=$urlDownload, number_frame=$numberFrame, identify=$identify)"
    }

    companion object CREATOR : Parcelable.Creator<Frame> {
        override fun createFromParcel(parcel: Parcel): Frame {
            return Frame(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // A flag of 1 followed by 4 gives numberFrame 4. A flag of 0 gives null and
                    // consumes no second int, so identify is read next either way.
                    if (it != 0) parcel.readInt() else null
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Frame?> {
            return arrayOfNulls(size)
        }
    }
}

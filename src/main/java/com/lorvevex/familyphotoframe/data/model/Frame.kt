package com.lorvevex.familyphotoframe.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "frame")
data
/**
 * The thumbnail URL is the primary key, so frames sharing it are one row.
 */
class Frame(
    val name: String? = null,

    @PrimaryKey
    @NonNull
    val url_thumb: String?,

    val data_coordinate: String? = null,

    val url_download: String? = null,

    val number_frame: Int? = null,

    val identify: String? = null
) : Parcelable {

    /**
     * createFromParcel must read the fields in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url_thumb)
        parcel.writeString(data_coordinate)
        parcel.writeString(url_download)
        // The 1 flag is written inside let, before the value: number_frame 4 writes 1, 4; null
        // writes just 0.
        parcel.writeInt(number_frame?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
        // This comes after the optional Int, so the reader must take the flag and any value first.
        parcel.writeString(identify)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Frame(name=$name, url_thumb=$url_thumb, data_coordinate=$data_coordinate, " +
                "url_download=$url_download, number_frame=$number_frame, identify=$identify)"
    }

    companion object CREATOR : Parcelable.Creator<Frame> {
        override fun createFromParcel(parcel: Parcel): Frame {
            return Frame(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // A nonzero flag means the Int value follows.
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

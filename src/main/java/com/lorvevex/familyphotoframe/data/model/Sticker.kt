package com.lorvevex.familyphotoframe.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sticker")
data class Sticker(
    val name: String? = null,

    @PrimaryKey(autoGenerate = false)
    val imgUrl: String,

    val imgUrlThumbnail: String? = null,

    val categoryName: String? = null,

    val typeSticker: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeString(imgUrlThumbnail)
        parcel.writeString(categoryName)
        // The 1 flag is written inside let before the value, so typeSticker 3 gives 1, 3 and null
        // gives 0.
        parcel.writeInt(
            typeSticker?.let {
                parcel.writeInt(1)
                it
            } ?: 0
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker {
            return Sticker(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() else null }
            )
        }

        override fun newArray(size: Int): Array<Sticker?> {
            return arrayOfNulls(size)
        }
    }
}

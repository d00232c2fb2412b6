/*
 * Holds text styling values and passes them as a Parcelable, writing each nullable field behind a
 * presence flag so the reader can restore null. deepCopy builds an independent object through a
 * Gson round trip. writeToParcel and createFromParcel must handle the same fields in the same
 * order.
 */
package com.lorvevex.familyphotoframe.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

data class TextItem(
    var text: String? = null,
    var textSize: Float? = null,
    var font: String? = null,
    var color: Int? = null,
    var colorSeekbar: Int? = null,
    var colorSeekbarOffset: Int? = null,
    var colorShadow: Int = 0,
    var colorShadowSeekbar: Int = 0,
    var colorShadowSeekbarOffset: Int = 0
) : Parcelable {

    // Deep copy through a Gson serialization round trip
    fun deepCopy(): TextItem {
        // Serializing then parsing back builds a new TextItem with equal field values.
        val json = Gson().toJson(this, TextItem::class.java)
        return Gson().fromJson(json, TextItem::class.java)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(text)

            // A leading 1 or 0 marks whether the value follows; a null textSize writes only 0, and
            // the reader then skips readFloat.
            if (textSize != null) {
                writeInt(1)
                writeFloat(textSize!!)
            } else writeInt(0)

            writeString(font)

            if (color != null) {
                writeInt(1)
                writeInt(color!!)
            } else writeInt(0)

            if (colorSeekbar != null) {
                writeInt(1)
                writeInt(colorSeekbar!!)
            } else writeInt(0)

            if (colorSeekbarOffset != null) {
                writeInt(1)
                writeInt(colorSeekbarOffset!!)
            } else writeInt(0)

            // Shadow fields are non-null, so they are written without a presence flag.
            writeInt(colorShadow)
            writeInt(colorShadowSeekbar)
            writeInt(colorShadowSeekbarOffset)
        }
    }

    companion object CREATOR : Parcelable.Creator<TextItem> {
        override fun createFromParcel(parcel: Parcel): TextItem {
            // Values are read in writeToParcel's order, each flag before its value, so a 0 flag
            // consumes one int and yields null.
            return TextItem(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TextItem?> = arrayOfNulls(size)
    }
}

/*
 * Carries a blend choice (optional name, optional resource id, progress and a FilterType) through
 * an Android Parcel. writeToParcel and CREATOR must write and read the same fields in the same
 * order, or the fields that follow are read wrongly.
 */
package com.library.photo.frame.filter

import android.os.Parcel
import android.os.Parcelable

data class BlendItem(
    val blendName: String? = null, val blendRes: Int? = null,
    var progress: Int = 0, val blendType: FilterType
) : CommonItem(progress) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(blendName)
        // presence flag, followed by the value when present
        if (blendRes != null) {
            parcel.writeInt(1)
            parcel.writeInt(blendRes)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(progress)
        // Stored by enum name so CREATOR can rebuild it with valueOf, which throws if the name
        // matches no FilterType.
        parcel.writeString(blendType.name)
    }

    companion object CREATOR : Parcelable.Creator<BlendItem> {
        override fun createFromParcel(parcel: Parcel): BlendItem {
            return BlendItem(
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt(),
                FilterType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<BlendItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Enum of six CommonType constants. It travels through a Parcel by constant name, and CREATOR
 * rebuilds it by that name, so the mode number plays no part.
 */
package com.lorvevex.familyphotoframe.data.model.`object`.model

import android.os.Parcel
import android.os.Parcelable

enum class CommonType(private val mode: Int) : Parcelable {
    GALLERY (0),  // thu vien anh
    COLOR(1),   // mau don`
    WHITE (2),
    BLUR (3),
    TEXTURE (4),
    GRADIENT (5),
    ;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so renaming a constant makes older parcels unreadable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class CommonTypeCreator : Parcelable.Creator<CommonType> {
        override fun createFromParcel(parcel: Parcel?): CommonType {
            // A null parcel or string fails at !!, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return valueOf(parcel?.readString()!!)
        }

        override fun newArray(size: Int): Array<CommonType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommonType> = CommonTypeCreator()
    }
}

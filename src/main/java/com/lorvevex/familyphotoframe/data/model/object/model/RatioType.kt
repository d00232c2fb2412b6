/*
 * Enum of four RatioType choices, FREE through RATIOSTOTY. It is parceled by constant name rather
 * than by its mode number.
 */
package com.lorvevex.familyphotoframe.data.model.`object`.model

import android.os.Parcel
import android.os.Parcelable

enum class RatioType(private val mode: Int) : Parcelable {
    FREE (0),
    RATIO11 (1),
    RATIO45 (2),
    RATIOSTOTY (3),
    ;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so the flags argument is ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class RatioTypeCreator : Parcelable.Creator<RatioType> {
        override fun createFromParcel(parcel: Parcel?): RatioType {
            // A missing parcel or string fails at !!, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return valueOf(parcel?.readString()!!)
        }

        override fun newArray(size: Int): Array<RatioType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatioType> = RatioTypeCreator()
    }
}

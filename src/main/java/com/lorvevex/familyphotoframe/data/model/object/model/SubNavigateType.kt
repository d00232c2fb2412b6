/*
 * Enum of ten SubNavigateType actions, from CLOSE through CUT. Each constant keeps a private mode
 * number, but writeToParcel and CREATOR move values only as their constant name. The name written
 * here must therefore match a constant when createFromParcel reads it back.
 */
package com.lorvevex.familyphotoframe.data.model.`object`.model

import android.os.Parcel
import android.os.Parcelable

enum class SubNavigateType(private val mode: Int) : Parcelable {
    CLOSE (0),  // dong
    SWAP (1),  // danh doi
    HORIZON (2),  // lat ngang
    VERTICAL (3),  // lat doc
    FILTER (4),  // loc
    ADJUST (5),  // dieu chinh
    CHANGE (6),  // bien doi
    ROTATE (7),  // xoay
    DELETE (8),  // xoa bo
    CUT (9),  // cat
    ;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing the name keeps parcels valid when constants are reordered or their mode changes, but
     * not when a constant is renamed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class SubNavigateTypeCreator : Parcelable.Creator<SubNavigateType> {
        override fun createFromParcel(parcel: Parcel?): SubNavigateType {
            // !! turns a null parcel or string into NullPointerException, and a name that matches
            // no constant makes valueOf throw IllegalArgumentException.
            return valueOf(parcel?.readString()!!)
        }

        override fun newArray(size: Int): Array<SubNavigateType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubNavigateType> = SubNavigateTypeCreator()
    }
}

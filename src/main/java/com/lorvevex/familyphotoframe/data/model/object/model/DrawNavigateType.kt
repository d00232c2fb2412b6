/*
 * Enum of the eight DrawNavigateType constants, PEN through ZOOM. writeToParcel and CREATOR carry
 * a value as its constant name, so reordering or renumbering the constants does not change what is
 * parceled.
 */
package com.lorvevex.familyphotoframe.data.model.`object`.model

import android.os.Parcel
import android.os.Parcelable

enum class DrawNavigateType(private val mode: Int) : Parcelable {
    PEN (0),  // but ve
    COLOR(1), // tut mau
    ERASER (2), // xoa`
    UNDO (3), // quay lai
    REDO (4), // tien toi
    RESET (5), // reset
    CUT (6), // cat anh
    ZOOM (7), // phon to
    ;

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds only the name string, never mode or ordinal.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class DrawNavigateTypeCreator : Parcelable.Creator<DrawNavigateType> {
        override fun createFromParcel(parcel: Parcel?): DrawNavigateType {
            // Reading back needs a non-null parcel whose next string matches an existing constant
            // exactly. Otherwise !! or valueOf throws.
            return valueOf(parcel?.readString()!!)
        }

        override fun newArray(size: Int): Array<DrawNavigateType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DrawNavigateType> = DrawNavigateTypeCreator()
    }
}

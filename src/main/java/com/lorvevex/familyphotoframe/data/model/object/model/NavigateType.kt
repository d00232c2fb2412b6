package com.lorvevex.familyphotoframe.data.model.`object`.model

import android.os.Parcel
import android.os.Parcelable

/**
 * No constant has mode 20 or 21. Parcelling uses the constant name, so the mode numbers do not
 * affect it.
 */
enum class NavigateType(private val mode: Int) : Parcelable {
    FRAME (0),  // Khung
    FILTER(1),  // Hieu ung
    BLEND (2),  // hoa tiet
    TEXT (3),  // Chu
    STICKER (4), // sticker
    ADJUST (5), // dieu chinh
    PHOTOMIX (6), // anh` dung
    LIGHTFX (7), // anh sang
    MIRROR (8), // mirror
    DRAW (9), // ve
    BACKGROUND (10), // hinh nen
    RATIO (11), // ti le
    CUT (12), // cat anh
    UNDO (13), // quay lai
    REDO (14), // tien toi
    RESET (15), // reset
    ERASER (16), // xoa`
    ADDPHOTO (17), // them anh
    STYLE (18), // Style
    EFFECT (19), // Hieu ung
    BORDER (22), // Vien
    BOKEH (23), // Bokeh
    SPACE (24), // Khoang trong
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class NavigateTypeCreator : Parcelable.Creator<NavigateType> {
        override fun createFromParcel(parcel: Parcel?): NavigateType {
            // Throws on a null parcel or string, or on an unknown name.
            return valueOf(parcel?.readString()!!)
        }

        override fun newArray(size: Int): Array<NavigateType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigateType> = NavigateTypeCreator()
    }
}

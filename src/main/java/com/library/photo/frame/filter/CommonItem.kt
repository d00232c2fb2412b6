/*
 * Parcelable base that holds only a progress value, written and read as one int; the subclasses
 * here override writeToParcel and supply their own CREATOR, so this one rebuilds only plain
 * CommonItem objects.
 */
package com.library.photo.frame.filter

import android.os.Parcel
import android.os.Parcelable

open class CommonItem(private var progress: Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommonItem> {
        override fun createFromParcel(parcel: Parcel): CommonItem {
            return CommonItem(parcel.readInt())
        }

        override fun newArray(size: Int): Array<CommonItem?> {
            return arrayOfNulls(size)
        }
    }

}

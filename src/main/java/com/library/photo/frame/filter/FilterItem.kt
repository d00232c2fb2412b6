/*
 * Parcelable description of one filter entry: display name, icon resource name, list position,
 * progress and FilterType2. writeToParcel and CREATOR share one field order, so a field added to
 * one must be added to the other at the same place.
 */
package com.library.photo.frame.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterItem(
    val filterName: String? = null,
    val filterRes: String? = null,
    val pos: Int = 0,
    var progress: Int = 0,
    val filterType: FilterType2
) : CommonItem(progress) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filterName)
        parcel.writeString(filterRes)
        parcel.writeInt(pos)
        parcel.writeInt(progress)
        parcel.writeString(filterType.name)
    }

    companion object CREATOR : Parcelable.Creator<FilterItem> {
        override fun createFromParcel(parcel: Parcel): FilterItem {
            return FilterItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                FilterType2.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FilterItem?> {
            return arrayOfNulls(size)
        }
    }
}

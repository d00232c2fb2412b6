/*
 * A Parcelable holder of LiveData fields for frame categories, frame details, local stickers and a
 * private list of extra frames. The three public LiveData fields are observed or filled elsewhere.
 * Only the extra-frames list is touched by parceling, on the writing side. CREATOR rebuilds
 * instances through the Parcel constructor, so every restored object starts with its LiveData
 * fields unset.
 */
package com.lorvevex.familyphotoframe.ui.widgets.pensdk

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.data.model.CategoryLocalSticker
import com.lorvevex.familyphotoframe.data.remote.response.CategoriesResponse
import com.lorvevex.familyphotoframe.data.remote.response.FrameListResponse
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame

open class PESDKConfig() : Parcelable {
    /**
     * Its current value is what writeToParcel writes; while nothing has been set it is null.
     */
    private var moreFrames = MutableLiveData<List<MoreFrame>>()
    val configs = MutableLiveData<CategoriesResponse>()
    val details = MutableLiveData<FrameListResponse>()
    val stickers = MutableLiveData<List<CategoryLocalSticker>>()

    /**
     * Consumes the written list without keeping it, so a recreated instance starts with empty LiveData fields.
     */
    constructor(parcel: Parcel) : this() {
        parcel.readList(ArrayList<MoreFrame>(), MoreFrame::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only this one list is written. configs, details and stickers are never parceled.
        parcel.writeList(moreFrames.value)
    }

    override fun describeContents(): Int {
        // 0 declares that the parcel holds no file descriptors.
        return 0
    }

    /**
     * Parcelable needs a static field named CREATOR; the named companion object provides it.
     */
    companion object CREATOR : Parcelable.Creator<PESDKConfig> {
        override fun createFromParcel(parcel: Parcel): PESDKConfig {
            return PESDKConfig(parcel)
        }

        override fun newArray(size: Int): Array<PESDKConfig?> {
            return arrayOfNulls(size)
        }
    }


}

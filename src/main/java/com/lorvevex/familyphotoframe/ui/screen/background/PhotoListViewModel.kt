/*
 * Loads background textures from an asset path off the main thread and publishes them through
 * photos. On failure, it puts the exception's message into message instead.
 */
package com.lorvevex.familyphotoframe.ui.screen.background

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.background.BaseBackground
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.utils.MediaHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhotoListViewModel : FrameViewModel() {
    val photos = MutableLiveData<MutableList<BaseBackground>>()

    fun loadPhotos(activity: Activity, path: String) {
        runTask {
            try {
                // Loading runs on Dispatchers.Default, and the result is set back on Main because
                // LiveData.value must be assigned on the main thread.
                val list = withContext(Dispatchers.Default) {
                    MediaHelper.loadAssetTextures(activity, path)
                }
                withContext(Dispatchers.Main) {
                    photos.value = list.toMutableList()
                }
            } catch (e: Exception) {
                message.value = e.message
            }
        }
    }
}

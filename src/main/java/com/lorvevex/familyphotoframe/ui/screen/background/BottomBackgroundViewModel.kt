/*
 * Loads the basic background options off the main thread and publishes them through backgroundList
 * for observers.
 */
package com.lorvevex.familyphotoframe.ui.screen.background

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.BackgroundModel
import com.lorvevex.familyphotoframe.utils.MediaHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BottomBackgroundViewModel : BaseViewModel() {

    val backgroundList = MutableLiveData<MutableList<BackgroundModel>>()

    fun loadBackgrounds(activity: Activity) {
        runTask {
            try {
                val backgroundModels = withContext(Dispatchers.Default) {
                    // Runs on Dispatchers.Default; the result is assigned back on Main because
                    // LiveData.value must be set on the main thread.
                    MediaHelper.loadBackgroundOptions(activity, "common_bg/basic")
                }
                withContext(Dispatchers.Main) {
                    backgroundList.value = backgroundModels.toMutableList()
                }
            } catch (e: Exception) {
                // Any failure leaves backgroundList unchanged and exposes the exception text
                // through message.
                message.value = (e.message)
            }
        }
    }

}

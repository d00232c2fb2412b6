package com.lorvevex.familyphotoframe.ui.screen

import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.adapter.FrameViewModel

/**
 * The home screen's view model. MainActivity observes its screen state: ProScreen brings up the
 * rate dialog, any other state the close dialog.
 */
class MainActivityViewModel : FrameViewModel() {

    private val screenState = MutableLiveData<ScreenState>()

    fun getScreenState(): MutableLiveData<ScreenState> = screenState
}

/*
 * Loads frames for the home screen and publishes them as FrameSortState through one LiveData.
 * fetchFrames starts from FrameAssets.cachedFrames, appends the frames from the repository
 * converted to MoreFrame, and posts a FrameListHolderState only when the request state is
 * FrameDefaultState. Paging requests from the base class all run the same fetch.
 */
package com.lorvevex.familyphotoframe.ui.screen.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvevex.familyphotoframe.adapter.BasePagingFragment
import com.lorvevex.familyphotoframe.data.remote.response.BaseResponse
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameDefaultState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameListHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSortState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameStyleState
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets
import kotlinx.coroutines.launch

class MainViewModel(val repository: FrameRepository) : BasePagingFragment<BaseResponse>() {
    private val frameLiveData = MutableLiveData<FrameSortState>()
    /**
     * Hands out the mutable LiveData itself, so callers observe the same instance that postState
     * writes to.
     */
    fun getStateLiveData(): MutableLiveData<FrameSortState> {
        return frameLiveData
    }

    override fun requestPage(paramInt: Int) {
        // Every page is the one list: the bundled frames plus the frames saved in Room.
        fetchFrames(FrameDefaultState())
    }

    fun fetchFrames(state: FrameStyleState) {
        // Each call starts from a new list of the bundled frames, and the fetched frames are
        // appended to it.
        val frameList = FrameAssets.cachedFrames

        showProgress()
        viewModelScope.launch {
            try {
                // A null response adds nothing, so only the bundled frames are posted.
                val response = repository.getAllFrames()
                response?.let {
                    // Null fields become defaults: a content with name "a", urlThumb null and
                    // numberFrame null yields id "a", name "a", imageThumbnail "" and numberFrame
                    // 0.
                    frameList.addAll(it.map { frameContent ->
                        MoreFrame(
                            id = frameContent.name ?: "",
                            name = frameContent.name ?: "",
                            imageThumbnail = frameContent.urlThumb ?: "",
                            imageUrl = frameContent.urlDownload ?: "",
                            numberFrame = frameContent.numberFrame ?: 0,
                            dataCoordinates = null,
                            isDownload = 1 // 默认序号为1
                        )
                    })
                }

                // Any other FrameStyleState still runs the fetch but posts nothing.
                if (state is FrameDefaultState) {
                    postState(FrameListHolderState(frameList))
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    fun postState(state: FrameSortState) {
        // Setting value must happen on the main thread; this works from the coroutine because
        // viewModelScope launches on the main dispatcher.
        frameLiveData.value = state
    }
}

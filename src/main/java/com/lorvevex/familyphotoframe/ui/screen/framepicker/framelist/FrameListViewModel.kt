/*
 * Builds the list of frames to show in a picker. It starts from the bundled asset frames and
 * appends the frames stored in the repository. While loading, it records each stored frame's
 * identifier in selectedNames and converts each stored Frame into a MoreFrame. The combined list
 * is published through frameState3 as a FrameListHolderState, but only when the requested style is
 * FrameDefaultState. Failures go to handleError.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker.framelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameDefaultState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameListHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSortState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameStyleState
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets
import kotlinx.coroutines.launch

class FrameListViewModel(private val repository: FrameRepository) : FrameViewModel() {
    private val selectedNames = MutableLiveData<HashMap<String, Boolean>>()

    fun getRepository(): FrameRepository {
        return repository
    }

    private val frameState3 = MutableLiveData<FrameSortState>()

    fun getFrameState3(): MutableLiveData<FrameSortState> = frameState3

    fun setFrameState(state: FrameSortState) {
        frameState3.value = state
    }

    fun loadFrames(style: FrameStyleState) {
        // The asset list is fetched before the coroutine starts and is extended in place by addAll
        // below.
        val assetFrame = FrameAssets.getAssetFrames()
        viewModelScope.launch {
            try {
                // If getAllFrames returns null, selectedNames keeps its old value and nothing is
                // appended, so only the asset frames are published.
                repository.getAllFrames().let {
                    updateSelectedNames(it?.toMutableList())
                    // Downloaded frames are appended after the bundled asset frames
                    assetFrame.addAll(it?.map {
                        // The name fills both of the first two fields. A missing name, URL or
                        // frame count becomes "" or 0, and the last two arguments are fixed for
                        // every stored frame.
                        MoreFrame(
                            it.name ?: "",
                            it.name ?: "",
                            it.urlThumb ?: "",
                            it.urlDownload ?: "",
                            it.numberFrame ?: 0,
                            null,
                            1
                        )
                    } ?: emptyList())
                    // For any other style, the list is built but not published.
                    if (style is FrameDefaultState) {
                        setFrameState(FrameListHolderState(assetFrame))
                    }
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    /**
     * A failed load only ends the loading indicator; the frame list stays as it was.
     */
    fun onLoadFailed() = hideLoading()

    fun updateSelectedNames(list: List<Frame>?) {
        // A null list leaves the previous map in place.
        if (list != null) {
            // Keys collapse: if the identifiers are "a", null and null, the map is {"a"=true,
            // ""=true}.
            val selectedNamesMap = list.associateTo(HashMap()) { frame ->
                (frame.identify ?: "") to true
            }
            selectedNames.value = selectedNamesMap
        }
    }
}

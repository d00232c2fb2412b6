/*
 * Pages through frames for a picker in one of two modes: a featured listing or a keyword search.
 * setFilter stores the mode and keyword, and requestPage reads them when it runs. Each requestPage
 * resets paging, then fetches the page in a coroutine and passes its results to deliverPage under
 * the same index. refresh loads a CategoriesResponse into pageResponse. loadFrames separately
 * fills the frames LiveData with every stored frame.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker.callback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorvevex.familyphotoframe.adapter.BasePagingFragment
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.remote.response.CategoriesResponse
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.remote.response.MoreFramesResponse
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameEmptyState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSortState
import kotlinx.coroutines.launch

class PagedFrameViewModel(private val repository: FrameRepository) :
    BasePagingFragment<MoreFrame>() {
    private val pageResponse = MutableLiveData<CategoriesResponse>()
    private val frameState4 = MutableLiveData<FrameSortState>()
    private var keyword = ""

    fun getKeyword(): String {
        return keyword
    }

    fun getRepository(): FrameRepository {
        return repository
    }

    private var isFeatured = false
    private val frames = MutableLiveData<ArrayList<Frame>>()

    fun loadFrames() {
        viewModelScope.launch {
            // A null from getAllFrames becomes an empty list, so observers get an empty list
            // rather than null.
            frames.value = ArrayList(repository.getAllFrames()?.toMutableList() ?: ArrayList())
        }
    }

    fun getFrames(): MutableLiveData<ArrayList<Frame>> {
        return frames
    }

    fun refresh() {
        clearPages()

        viewModelScope.launch {
            try {
                val response = repository.getApplication()
                // pageResponse changes only on success; if the call throws, the previous value
                // stays.
                pageResponse.value = response


            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    override fun requestPage(pageIndex: Int) {

        // Paging is reset on every call, whatever pageIndex is.
        clearPages()

        // The mode is read when the request starts, so setFilter must run before requestPage for a
        // change to take effect.
        if (isFeatured) {
            viewModelScope.launch {
                try {
                    val featuredFrame: MoreFramesResponse? =
                        repository.getFeaturedPage(pageIndex)
                    // If the response is null, deliverPage receives null results for this index.
                    deliverPage(pageIndex, featuredFrame?.results)
                } catch (e: Exception) {
                    handleError(e)
                }
            }


        } else {
            viewModelScope.launch {
                try {

                    val response: MoreFramesResponse? = repository.getFramePage(keyword, pageIndex)
                    deliverPage(pageIndex, response?.results)
                } catch (e: Exception) {

                    // Only the keyword branch publishes an empty state on failure; a failed
                    // featured request goes straight to handleError.
                    setFrameState(FrameEmptyState())

                    handleError(e)
                }
            }


        }
    }

    fun setFrameState(state: FrameSortState) {
        frameState4.value = state
    }


    // Featured mode does not filter by keyword, so the keyword is cleared
    fun setFilter(featured: Boolean, filterKeyword: String) {
        // For example, setFilter(false, "cat") makes the next requestPage(0) call
        // getFramePage("cat", 0), while setFilter(true, "cat") routes it to getFeaturedPage(0).
        isFeatured = featured
        keyword = if (featured) {
            ""

        } else {
            filterKeyword
        }
    }

    fun getPageResponse(): MutableLiveData<CategoriesResponse> {
        return pageResponse
    }

    /**
     * Starts paging over: the load-more listener and the no-more flag are reset before a request.
     */
    private fun clearPages() = resetLoadMore()
}

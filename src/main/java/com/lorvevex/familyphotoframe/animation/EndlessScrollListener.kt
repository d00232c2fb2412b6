package com.lorvevex.familyphotoframe.animation

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.utils.AppUtils

/**
 * Calls onLoadMore at most once per growth of the item count.
 */
abstract class EndlessScrollListener(
) : RecyclerView.OnScrollListener() {
    // The total number of items in the dataset after the last load
    private var previousTotal = 0

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private var visibleThreshold: Int

    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0

    // True if we are still waiting for the last set of data to load.
    private var isLoading = true


    init {
        this.visibleThreshold = 3
    }


    constructor(visibleThreshold: Int) : this() {
        // Values below 1 fall back to the default of 3.
        this.visibleThreshold = if (visibleThreshold < 1) 3 else visibleThreshold
    }

    /**
     * Loading ends only when the count grows past the last seen total; a shrink or equal count
     * keeps waiting.
     */
    private fun updateLoadingState() {
        if (totalItemCount > previousTotal) {
            isLoading = false
            previousTotal = totalItemCount
        }
    }

    abstract fun onLoadMore()

    /**
     * Call when the list is replaced; otherwise a smaller new list never exceeds previousTotal and
     * loading never resumes.
     */
    fun reset() {
        firstVisibleItem = 0
        visibleItemCount = 0
        totalItemCount = 0
        previousTotal = 0
        isLoading = true
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)
        visibleItemCount = view.childCount
        totalItemCount = view.layoutManager?.itemCount ?: 0
        val layoutManager1 = view.layoutManager
        if (layoutManager1 is LinearLayoutManager) {
            firstVisibleItem = layoutManager1.findFirstVisibleItemPosition()
        } else if (layoutManager1 is GridLayoutManager) {
            firstVisibleItem = layoutManager1.findFirstVisibleItemPosition()
        } else {
            AppUtils.ignoreException(Exception("Unsupported LayoutManage"))
        }
        // isLoading starts true, so the first scroll with items only records the total.
        if (isLoading) {
            updateLoadingState()
        }
        // When not loading and the end of the list is within the threshold,
        // load more data.
        if (!isLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // Example: threshold 3, total 20, visible 8, first 10 gives 12 ≤ 13, so more is
            // loaded.
            onLoadMore()
            isLoading = true
        }
    }
}

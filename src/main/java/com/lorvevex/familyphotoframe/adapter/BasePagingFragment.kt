/*
 * Keeps a list's paging state in LiveData and starts page requests from two listeners: swipe
 * refresh reloads the first page, and endless scroll asks for the next one. Each listener acts
 * only when no conflicting load is running. The subclass fetches data in requestPage and passes
 * results to deliverPage, which replaces or appends items, decides whether more pages exist and
 * clears the loading flags. handleError clears the same flags on failure, and both methods switch
 * to the main thread before setting LiveData values.
 */
package com.lorvevex.familyphotoframe.adapter

import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lorvevex.familyphotoframe.animation.EndlessScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 描述：分页加载的基类
 */
abstract class BasePagingFragment<Item> : FrameViewModel() {
    open val firstPage: Int get() = 1
    open val prefetchCount: Int get() = 3
    open val pageSize: Int get() = 40

    val refreshing = MutableLiveData<Boolean>().apply { value = false }

    val loadingMore = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Starts one below firstPage, so 0 with the default of 1. firstPage is read during
     * construction, so an override must not depend on subclass fields.
     */
    private val page = MutableLiveData<Int>().apply { value = computeInitialPage() }

    //为 true 时表示没有更多数据可加载
    val noMore = MutableLiveData<Boolean>().apply { value = false }

    private val loadMoreListener: EndlessScrollListener =
        object : EndlessScrollListener(prefetchCount) {
            override fun onLoadMore() {
                // Starts a load only when no progress, refresh, load-more or end-of-data flag is
                // set, so scrolling does not fire a second request while one is running.
                if (progressVisible.value != true && refreshing.value != true
                    && loadingMore.value != true && noMore.value != true
                ) {
                    loadingMore.value = true
                    loadNextPage()
                }
            }
        }

    private val items: MutableLiveData<ArrayList<Item>> = MutableLiveData()

    private val empty = MutableLiveData<Boolean>().apply { value = false }

    private val refreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            if (progressVisible.value != true && refreshing.value != true) {
                refreshing.value = true
                reload()
            }
        }

    private fun computeInitialPage(): Int = firstPage - 1

    private fun updateEmptyState() {
        empty.value = items.value?.isEmpty() ?: true
    }

    override suspend fun handleError(e: Throwable) {
        withContext(Dispatchers.Main) {
            super.handleError(e)
            refreshing.value = false
            loadingMore.value = false
            //更新空布局状态
            updateEmptyState()

        }
    }

    /**
     * 请求指定页的数据
     *
     * @param pageNumber 页号
     */
    abstract fun requestPage(pageNumber: Int)

    fun loadNextPage() {
        requestPage(page.value?.let { it + 40 } ?: firstPage)
    }

    suspend fun deliverPage(
        pageNumber: Int,
        pageItems: List<Item>?,
    ) {
        withContext(Dispatchers.Main) {
            page.value = pageNumber
            // Delivering the first page means a reload, so the old items are cleared and the new
            // page replaces them instead of being appended.
            if (page.value == firstPage) {
                items.value?.clear()
            }
            // Call resetLoadMore() if refreshing.
            if (refreshing.value == true) {
                resetLoadMore()
            }
            // Append items to the list.
            val list = items.value ?: ArrayList()
            list.addAll(pageItems ?: emptyList())
            // Reassigning the same list is what notifies observers, because the in-place addAll
            // does not emit anything.
            items.value = list
            // If we have fewer items than the page size, there's no more
            // to load.
            noMore.value = (pageItems?.size ?: 0) < pageSize
            hideLoading()
            refreshing.value = false
            loadingMore.value = false
            updateEmptyState()
        }
    }

    fun reload() {
        requestPage(firstPage)
    }

    /**
     * 重置加载更多的状态
     */
    fun resetLoadMore() {
        loadMoreListener.reset()
        noMore.value = false
    }

    fun getItems(): MutableLiveData<ArrayList<Item>> {
        return items
    }

    fun getRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        return refreshListener
    }

    fun getLoadMoreListener(): EndlessScrollListener {
        return loadMoreListener
    }
}

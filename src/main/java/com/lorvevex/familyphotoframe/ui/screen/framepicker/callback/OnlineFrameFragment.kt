/*
 * Runs an online frame picker: a spinner of categories above a three-column grid of frames, with
 * native ads added to the grid. The page response builds the category list and spinner. The items
 * observer then asks the view model to load frames, and the frames observer fills the adapter and
 * requests ads. Choosing a category or a frame first checks the connection asynchronously. An
 * offline result either shows a message or restores the old selection. categoryList and
 * selectedMoreFrames are lateinit and assigned in initViews, so initViews must run before any
 * observer fires.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker.callback

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseFragment
import com.lorvevex.familyphotoframe.data.model.Category
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.BaseFramePickerBinding
import com.lorvevex.familyphotoframe.ui.screen.framepicker.adapter.CategoryAdapter
import com.lorvevex.familyphotoframe.ui.screen.framepicker.adapter.FrameAdapter
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.lorvevex.familyphotoframe.utils.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Collections
import unnamed.setGone
import unnamed.setVisible
import unnamed.showMessageDialog

class OnlineFrameFragment : BaseFragment<BaseFramePickerBinding, PagedFrameViewModel>(), AdapterView.OnItemSelectedListener {

    override val viewModel: PagedFrameViewModel by viewModel()
    /**
     * Holds null before the first selection, "0" for the category whose id is 0, and otherwise the
     * category id as text.
     */
    private var selectedCategoryId: String? = null
    /**
     * The spinner is reset to this position when a category change fails for lack of connection.
     */
    private var selectedCategoryIndex = 0
    private lateinit var selectedMoreFrames: ArrayList<MoreFrame>

    private lateinit var categoryList: MutableList<Category>

    private var nativeAdLoader: AdLoader? = null
    private val nativeAds = ArrayList<UnifiedNativeAd>()
    /**
     * The number of native ads requested in each loadAds call.
     */
    private val adLoadCount = 1


    private var frameAdapter: FrameAdapter? = null
    var categoryAdapter: CategoryAdapter? = null
        private set

    var callback: FrameListener? = null
    var dialog: Dialog? = null
        private set


    override val layoutId: Int
        get() = R.layout.fragment_online


    override fun initData() {
        viewModel.getPageResponse().observe(this) { categoryResponse ->
            requireView().findViewById<View>(ViewIds.dialog_frame).setGone()
            dialog?.dismiss()
            viewModel.hideLoading()
            categoryList.clear()
            // A new list is taken from every response, and setupCategorySpinner then builds a new
            // CategoryAdapter around it.
            categoryList =
                categoryResponse.categories?.toMutableList() ?: mutableListOf()
            // The category with index 10003 is shown first
            val firstCategoryIndex = categoryList.indexOfFirst { it.categoryIndex == 10003 }
            // If the match is at index 3, positions 0 and 3 trade places, and a result of -1
            // leaves the order as it was.
            if (firstCategoryIndex >= 0) Collections.swap(
                categoryList,
                0,
                firstCategoryIndex)
            // The "all" entry is appended after the swap, so it always ends the list, and it
            // carries the response's numberFrames.
            categoryList.add(
                Category(
                    getString(R.string.all), categoryResponse.numberFrames
                )
            )
            setupCategorySpinner()
        }

        viewModel.getItems().observe(this) { items ->
            for (item in items) {
                Log.d("PRONA","item: $item")
            }
            requireView().findViewById<LinearLayout>(ViewIds.ll_choose_category).setVisible()
            // Frames are requested only after items arrive, so the frames observer always runs
            // after the items have been set.
            viewModel.loadFrames()
            viewModel.hideLoading()

        }

        viewModel.getFrames().observe(this) { frames ->
            frameAdapter?.setFrames(viewModel.getItems().value?.toMutableList()?: mutableListOf(), selectedMoreFrames, frames)
            frameAdapter?.notifyDataSetChanged()
            // Every frames emission builds and starts a new AdLoader.
            requestNativeAds()
        }

        loadFrames()
    }

    private fun setupCategorySpinner() {
        categoryAdapter = CategoryAdapter(context, categoryList)

        val spinner: AppCompatSpinner = requireView().findViewById(ViewIds.spinner_category)
        spinner.adapter = categoryAdapter
        spinner.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Selecting the category that is already selected does nothing, so the spinner's own
        // selection callbacks do not reload the same page.
        if (FontUtils.textEquals(selectedCategoryId ?: "", categoryList[position].categoryId.toString())) return
        NetworkUtils.checkInternetAsync(
            {
                viewModel.resetLoadMore()
                val categoryId = categoryList[position].categoryId.toInt()
                // Category id 0 requests page 0 with the filter flag true and no id, and any other
                // id requests page 0 filtered by that id.
                if (categoryId == 0) {
                    selectedCategoryId = "0"
                    clearSelectedFrames()
                    viewModel.setFilter(true, "")
                    viewModel.requestPage(0)
                } else {
                    selectedCategoryId = categoryList[position].categoryId.toString()

                    clearSelectedFrames()
                    viewModel.setFilter(false, selectedCategoryId ?: "")
                    viewModel.requestPage(0)

                    selectedCategoryIndex = position
                    categoryAdapter?.selectedPosition = position
                }
            },
            {
                // When offline, the spinner goes back to the last saved index, which undoes the
                // user's change.
                val msg = getString(R.string.dialog_no_connect_more_feature)
                showMessageDialog(msg, activity as Activity)
                val spinner: Spinner? = this@OnlineFrameFragment.view?.findViewById(ViewIds.spinner_category)
                spinner?.setSelection(selectedCategoryIndex)
            },
            activity as Activity
        )

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}


    override fun initViews() {
        retainInstance = true
        selectedMoreFrames = ArrayList()

        categoryList = mutableListOf()

        frameAdapter = FrameAdapter(object : FrameAdapter.OnFrameClickListener {
            override fun onFrameClick(moreFrame: MoreFrame) {
                val category =
                    if (selectedCategoryId == "0") "" else selectedCategoryId
                NetworkUtils.checkInternetAsync(
                    onConnected = { callback?.onFrameSelected(moreFrame, PickerState.Named(category)) },
                    onDisconnect = {
                        showMessageDialog(
                            getString(R.string.no_internet_connection),
                            activity as Activity
                        )
                    },
                    activity = activity as Activity
                )
            }

        })

        requireView().findViewById<AppCompatTextView>(ViewIds.btn_try_again).setOnClickListener {
            // The retry button refreshes only when connected, and taps made while offline are
            // ignored.
            NetworkUtils.checkInternetAsync(
                onConnected = { viewModel.refresh() },
                onDisconnect = {  },
                activity = activity as Activity
            )
        }

        val recyclerViewFrames = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With no adapter, each row spans all 3 columns. Positions where isFrameItem is
                // true take one column, and all other positions take the full width.
                val isAd = frameAdapter?.isFrameItem(position) ?: return 3
                return if (isAd) 1 else 3
            }
        }
        recyclerViewFrames.layoutManager = layoutManager
        recyclerViewFrames.adapter = frameAdapter
    }

    private fun insertNativeAd() {
        // Only the first loaded ad is inserted, and only when the items list is non-empty.
        if (nativeAds.size > 0) {
            if ((viewModel.getItems().value?.size ?: 0)>0) {
                frameAdapter?.addAd(nativeAds[0])
            }
        }
    }

    private fun requestNativeAds() {
        val builder = AdLoader.Builder(
            context, getString(R.string.native_id)
        )
        builder.forUnifiedNativeAd { nativeAd ->
            nativeAd?.let { nativeAds.add(it) }
            if (nativeAdLoader?.isLoading?.not() == true) {
                insertNativeAd()
            }
        }

        builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                // On failure, any ads already loaded are still inserted once loading ends.
                if (nativeAdLoader?.isLoading?.not() == true) {
                    insertNativeAd()
                }
            }
        })

        nativeAdLoader = builder.build()
        nativeAdLoader?.loadAds(AdRequest.Builder().build(), adLoadCount)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Any progress dialog is dismissed both when the fragment resumes and when it pauses.
        dismissProgressDialog()
    }

    override fun onPause() {
        super.onPause()
        dismissProgressDialog()
    }

    fun loadFrames() {
        // When connected, the view model is refreshed, and when offline the dialog_frame panel is
        // shown until a page response hides it.
        dismissProgressDialog()
        context?.let {
            NetworkUtils.checkInternetAsync(
                onConnected = { viewModel.refresh() },
                onDisconnect = { requireView().findViewById<View>(ViewIds.dialog_frame).setVisible() },
                activity = activity as Activity
            )
        }
    }


    override fun onDestroy() {
        // Each held ad is destroyed before the list is emptied, and dialog is released after the
        // base class finishes.
        nativeAds.forEach { it.destroy() }
        nativeAds.clear()
        super.onDestroy()
        dialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun clearSelectedFrames() {
        // The items LiveData's list is emptied in place, which sends no new value to observers.
        viewModel.getItems().value?.clear()
        selectedMoreFrames.clear()
    }

    companion object {
    }

}

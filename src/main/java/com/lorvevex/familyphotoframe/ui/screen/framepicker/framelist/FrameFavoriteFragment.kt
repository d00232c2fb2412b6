/*
 * Shows favourite frames in a three-column grid and forwards frame taps to a FrameListener.
 * initData builds the adapter and grid, then observes the view model's frame state before asking
 * it to load frames. A list state hands the frames to the adapter and starts loading one native
 * ad. Once loading ends, the first ad collected is added to the adapter. An empty state reports
 * the failure to the view model and shows a network error dialog, and the collected ads are
 * destroyed in onDestroy.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker.framelist

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseFragment
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.RecyclerBaseBinding3
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameDefaultState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameEmptyState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameListHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSortState
import com.lorvevex.familyphotoframe.ui.screen.framepicker.adapter.FrameListAdapter
import com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.FrameListener
import com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.PickerState
import kotlinx.android.synthetic.main.fragment_frame_favorite.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.showMessageDialog

class FrameFavoriteFragment : BaseFragment<RecyclerBaseBinding3, FrameFavoriteViewModel>(),
    FrameListAdapter.OnFrameClickListener {

    override val viewModel: FrameFavoriteViewModel by viewModel()
    override val layoutId: Int
        get() = R.layout.fragment_frame_favorite


    /**
     * Stays null until setupRecyclerView, so calls made earlier through adapter?. do nothing.
     */
    private var adapter: FrameListAdapter? = null

    override fun initViews() {
    }

    /**
     * Set through setListener; taps are dropped while it is unset.
     */
    private var listener: FrameListener? = null

    override fun onFrameClick(frame: MoreFrame) {
        listener?.onFrameSelected(frame, PickerState.Empty)
    }
    private var adLoader: AdLoader? = null
    private var ads: MutableList<UnifiedNativeAd> = ArrayList()
    /**
     * Number of ads asked for in each load request.
     */
    private val adCount = 1

    /**
     * Only the first loaded ad is shown. ads is only cleared at destroy, so later loads do not replace it.
     */
    private fun selectFirstAd() {
        // Nothing is added when no ad loaded, for example after a failure with nothing collected.
        if (ads.size <= 0) return
        val nativeAd = ads[0]
        adapter?.addAd(nativeAd)
    }


    private fun submitFrames(frames: List<MoreFrame>) {
        adapter?.submitFrames(frames)
    }

    fun setupRecyclerView() {
        adapter = FrameListAdapter(isSubLayout = false)
        rv_frame.setHasFixedSize(true)
        rv_frame.isNestedScrollingEnabled = false
        rv_frame.adapter = adapter

        // Three spans per row; getSpanSize gives frames one span and any other item, the ad, the
        // full three.
        val manager = GridLayoutManager(context, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                return when (adapter?.isFrameItem(position) == true) {
                    true -> {
                        1
                    }
                    false -> {
                        3
                    }
                }
            }
        }

        rv_frame.layoutManager = manager

        adapter?.setFrameClickListener(this)

    }

    fun observeFrames() {
        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.getFrameState3().observe(viewLifecycleOwner, FrameStateObserver(viewModel, this))
    }

    fun setListener(listener: FrameListener) {
        this.listener = listener
    }


    private class FrameStateObserver(private val viewModel: FrameFavoriteViewModel, private val fragment: FrameFavoriteFragment) :
        Observer<FrameSortState> {

        override fun onChanged(state: FrameSortState) {
            when (state) {
                is FrameEmptyState -> {
                    viewModel.onLoadFailed()
                    fragment.context?.let {
                        val message = fragment.getString(R.string.network_error)
                        showMessageDialog(message, it)
                    }
                }

                is FrameListHolderState -> {
                    val frame = state.frames[0]
                    fragment.submitFrames(state.frames)
                    // Every list state starts a fresh ad load; the adapter still keeps only one
                    // ad.
                    fragment.loadAds()

                }

                is FrameIndexHolderState -> {

                }

                else -> {

                }
            }
        }
    }

    private fun loadAds() {

        val builder = AdLoader.Builder(
            this.context, getString(R.string.native_id)
        )

        // Called once per loaded ad; isLoading becomes false when the request has finished, and
        // only then is an ad shown.
        adLoader = builder.forUnifiedNativeAd { unifiedNativeAd ->
            unifiedNativeAd?.run {
                ads.add(this)
            }
            if (adLoader?.isLoading == false) {
                selectFirstAd()
            }
        }.withAdListener(object : AdListener() {
            // A failed load still shows an ad collected by an earlier load.
            override fun onAdFailedToLoad(errorCode: Int) {
                if (adLoader?.isLoading == false) {
                    selectFirstAd()
                }
            }
        }).build()

        adLoader?.loadAds(AdRequest.Builder().build(), adCount)

    }

    override fun initData() {
        // The adapter must exist before observing starts, or the first list state would reach a
        // null adapter.
        setupRecyclerView()
        initData2()
    }


    private fun initData2() {
        observeFrames()
        viewModel.loadFrames(FrameDefaultState())
    }


    override fun onDestroy() {
        // Releases every collected native ad before the fragment goes away.
        ads.forEach { it.destroy() }
        ads.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

}

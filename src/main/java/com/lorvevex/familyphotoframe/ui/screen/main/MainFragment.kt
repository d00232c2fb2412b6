/*
 * Builds the app's home screen, a fragment whose controls open the other screens and which lists
 * frames supplied by MainViewModel. Five cards each play a click animation, then start an activity
 * through navigateWithAnimation, some passing an EditorMode under "SCREEN_TYPE". A banner pager
 * shows three fixed items, advances on its own every 2000 ms and drives a dot indicator.
 * onViewCreated wires everything in order: it subscribes to the view model's state before creating
 * the frame adapter, then asks for frames. A list state hides the loading indicator and fills the
 * adapter, and an empty state shows a network error dialog.
 */
package com.lorvevex.familyphotoframe.ui.screen.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseFragment
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.ToolPanelBinding
import com.lorvevex.familyphotoframe.ui.screen.album.AlbumActivity
import com.lorvevex.familyphotoframe.ui.screen.cutout.cuoutpicker.CutoutPickerActivity
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameDefaultState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameEmptyState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameListHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSortState
import com.lorvevex.familyphotoframe.ui.screen.frame.PlayFrameActivity
import com.lorvevex.familyphotoframe.ui.screen.frame.adapter.FrameAdapter
import com.lorvevex.familyphotoframe.ui.screen.framepicker.FramePickerActivity
import com.lorvevex.familyphotoframe.ui.screen.indicator.IndicatorAdapter
import com.lorvevex.familyphotoframe.ui.screen.indicator.IndicatorItem
import com.lorvevex.familyphotoframe.ui.screen.indicator.ZoomPageTransformer
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import kotlinx.android.synthetic.main.fragment_main.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.showMessageDialog

class MainFragment : BaseFragment<ToolPanelBinding, MainViewModel>() {

    override val viewModel: MainViewModel by viewModel()

    /**
     * Null until setupFrameList runs, and updateFrames uses a safe call, so a list delivered
     * before then would be dropped rather than crash.
     */
    private var moreFrameAdapter: FrameAdapter? = null

    private fun setupPlaceholder() {
    }

    private fun setupClickListeners() {
        // Every card follows the same pattern: start the icon animation, then navigate once
        // navigateWithAnimation calls back.
        cv_frame.setOnClickListener {
            ic_anim.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.click_main_animation
                )
            )
            navigateWithAnimation {
                // startActivity is wrapped in runOnUiThread so it runs on the main thread whatever
                // thread the callback arrives on, and it is skipped if the fragment is no longer
                // attached to an activity.
                activity?.runOnUiThread {
                    val intent = Intent(activity, FramePickerActivity::class.java)
                    intent.putExtra("SCREEN_TYPE", EditorMode.FRAME)
                    startActivity(intent)
                }
            }
        }
        cv_album.setOnClickListener {
            ic_anim_album.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.click_main_animation
                )
            )
            navigateWithAnimation {
                activity?.runOnUiThread {
                    startActivity(Intent(activity, AlbumActivity::class.java))
                }
            }
        }
        cv_editor.setOnClickListener {
            ic_anim_editor.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.click_img_animation
                )
            )
            navigateWithAnimation {
                activity?.runOnUiThread {
                    val intent = Intent(activity, MultiselectorActivity::class.java)
                    intent.putExtra("SCREEN_TYPE", EditorMode.EDITPHOTO)
                    startActivity(intent)
                }
            }
        }
        cv_freestyle.setOnClickListener {
            ic_anim_free.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.click_img_animation
                )
            )
            navigateWithAnimation {
                activity?.runOnUiThread {
                    val intent = Intent(activity, MultiselectorActivity::class.java)
                    intent.putExtra("SCREEN_TYPE", EditorMode.FREESTYLE)
                    startActivity(intent)
                }
            }
        }

        cv_cutout.setOnClickListener {
            ic_anim_cutout.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.click_img_animation
                )
            )
            navigateWithAnimation {
                activity?.runOnUiThread {
                    val intent = Intent(activity, CutoutPickerActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }

    private fun setupBanner() {
        // The banner is not set up at all when the fragment has no context.
        context?.let {

            val adapter = IndicatorAdapter()
            //写死的数据
            adapter.setItems(createBannerItems())
            view_pager2.adapter = adapter
            val zoomPageTransformer = ZoomPageTransformer()
            // Forwards each page and its offset from the centre to the shared transformer, which
            // is applied to every visible page while scrolling.
            view_pager2.setPageTransformer { page, position ->
                zoomPageTransformer.transformPage(page, position)
            }
            // With three items the pager shows pages 0, 1, 2, then wraps back to 0 on the fourth
            // tick.
            startAutoScroll(view_pager2, 2000)
            // The indicator is bound after the adapter is set, so it can read the page count.
            spring_dots_indicator.setViewPager2(view_pager2)
        }
    }

    private fun setupFrameList() {
        moreFrameAdapter = FrameAdapter()
        moreFrameAdapter?.setOnFrameClickListener(object : FrameAdapter.OnFrameClickListener {
            override fun onFrameClick(frame: MoreFrame) {
                // Tapping a frame opens PlayFrameActivity with the frame and a favourite flag
                // packed into a Bundle nested inside the intent under "key_bundle_frame".
                navigateWithAnimation {
                    val intent = Intent(activity, PlayFrameActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("key_frame", frame)
                    bundle.putBoolean("is_favorite_frame", true)
                    intent.putExtra("key_bundle_frame", bundle)
                    startActivity(intent)
                }
            }
        })
        rv_frame.apply {
            // With nested scrolling off, the RecyclerView sends no nested-scroll events to its
            // parent.
            isNestedScrollingEnabled = false
            adapter = moreFrameAdapter
        }
    }

    private fun updateFrames(frames: List<MoreFrame>) {
        moreFrameAdapter?.setFrames(frames)
    }

    private fun createBannerItems(): ArrayList<IndicatorItem> {
        val items: ArrayList<IndicatorItem> = ArrayList()
        // Inserting at indices 0, 1 and 2 into an empty list gives the same order as plain
        // appends.
        items.add(0, IndicatorItem("cover1"))
        items.add(1, IndicatorItem("cover2"))
        items.add(2, IndicatorItem("cover3"))
        return items
    }

    override val layoutId: Int
        get() = R.layout.fragment_main

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun onDestroy() {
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

    /**
     * The observer is attached before the adapter exists and before frames are requested, and each
     * new view registers a fresh observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPlaceholder()
        setupClickListeners()
        setupBanner()
        observeViewModel()
        setupFrameList()
        loadFrames()
    }

    fun observeViewModel() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so it
        // never touches views that are gone.
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { state: FrameSortState ->
            when (state) {
                is FrameIndexHolderState -> {}
                is FrameListHolderState -> {
                    viewModel.hideLoading()
                    val firstFrame = state.frames[0]
                    updateFrames(state.frames)
                }

                is FrameEmptyState -> {
                    viewModel.hideLoading()
                    // The dialog is shown only while the fragment still has a context.
                    context?.let { showMessageDialog(getString(R.string.network_error), it) }
                }
                else -> {}
            }
        }
    }

    fun loadFrames() {
        // FrameDefaultState is the only state for which fetchFrames posts a list, which is why it
        // is used here.
        viewModel.fetchFrames(FrameDefaultState())
    }

    companion object {
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }
}

/*
 * Hosts a horizontal picker of blur-background image URIs plus a blur-strength seek bar, and
 * forwards each choice to bottomEditorCallback. newInstance packs the URI list and strength into
 * arguments; initViews unpacks them, seeds the adapter, clamps the starting selection and reports
 * it at once. Tag taps, seek-bar releases and selectUri each call onFontApplied with the current
 * URI, strength, index and hasMoreUris. bottomEditorCallback must be assigned before initViews
 * runs, since initViews calls it.
 */
package com.lorvevex.familyphotoframe.ui.screen.background

import android.os.Bundle
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.BaseBindingFragment
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.callback.EditorCallback
import com.lorvevex.familyphotoframe.callback.StyleTarget
import com.lorvevex.familyphotoframe.callback.TagSelectListener
import com.lorvevex.familyphotoframe.databinding.FilterListBinding
import com.lorvevex.familyphotoframe.ui.screen.fillmode.BlurBackgroundAdapter
import com.lorvevex.familyphotoframe.ui.screen.fillmode.HorizontalSpacingDecoration

class BlurBackgroundFragment :
    BaseBindingFragment<FilterListBinding>() {

    companion object Factory {
        var tag: String = "BottomLayoutBgBlurFragment"
            private set

        /**
         * A null list adds no URI key, so initViews leaves blurUris null and skips seeding the
         * adapter.
         */
        fun newInstance(
            blurUris: List<String>?,
            blurProgress: Int,
        ): BlurBackgroundFragment {
            val fragment = BlurBackgroundFragment()
            val args = Bundle()
            blurUris?.let {
                args.putStringArrayList("bundle-blur_string_uris", ArrayList(it))
            }
            args.putInt("bundle-blur_progress", blurProgress)
            fragment.arguments = args
            return fragment
        }
    }

    private var blurUris: MutableList<String>? = null
    var selectedUri: String? = null
    var selectedIndex: Int = 0
    /**
     * Kept within 1..25 by the seek bar mapping, where 25 puts the bar at its maximum.
     */
    private var blurProgress: Int = 25
    private var enabled = false

    lateinit var bottomEditorCallback: EditorCallback
    lateinit var mAdapter: BlurBackgroundAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun getLayoutId() = R.layout.fragment_bottom_background_blurimage

    /**
     * True once the adapter holds more paths than the URIs passed in, for example after putFirst
     * added an entry to three original URIs.
     */
    fun hasMoreUris(): Boolean {
        return mAdapter.paths.size > (blurUris?.size ?: 0)
    }

    override fun initViews() {
        blurUris = arguments?.getStringArrayList("bundle-blur_string_uris")?.toMutableList()
        // getInt yields 0 for a missing key; 25 applies only when there are no arguments at all.
        blurProgress = arguments?.getInt("bundle-blur_progress") ?: 25

        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        // The activity's titleRes is used as the starting index before the clamp below.
        selectedIndex = (activity as ModelBaseActivity<*, *>).titleRes
        enabled = (activity as ModelBaseActivity<*, *>).getViewModel3().saving.value ?: false
        mAdapter = BlurBackgroundAdapter(activity, object : TagSelectListener {
            override fun onTagSelected(tag: String?, position: Int) {
                selectedUri = tag
                selectedIndex = position

                val seekbar_blur = requireView().findViewById<AppCompatSeekBar>(ViewIds.seekbar_blur)
                // Reads the bar directly because its progress 0..24 maps to strength 1..25.
                blurProgress = 1 + seekbar_blur.progress
                bottomEditorCallback.onFontApplied(tag, blurProgress, selectedIndex, hasMoreUris())
            }
        })

        blurUris?.let { uris ->
            uris.forEach {
                mAdapter.paths.add(it)
                mAdapter.notifyDataSetChanged()
            }

            if ((activity as ModelBaseActivity<*, *>).getViewModel3().saving.value == true) {
                mAdapter.putFirst(
                    (activity as ModelBaseActivity<*, *>).getViewModel3().title.value ?: "",
                    false,
                )
            }

            // keep the selected index inside the list
            if (mAdapter.paths.size <= selectedIndex) {
                // For example, three paths with selectedIndex 5 gives 2, and an empty list gives
                // 0.
                selectedIndex = maxOf(mAdapter.paths.size - 1, 0)
            }

            if (mAdapter.paths.isNotEmpty()) {
                selectedUri = mAdapter.paths[selectedIndex]
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.rv_common).addItemDecoration(HorizontalSpacingDecoration())
        requireView().findViewById<RecyclerView>(ViewIds.rv_common).run {
            layoutManager = this@BlurBackgroundFragment.layoutManager
            adapter = this@BlurBackgroundFragment.mAdapter
        }

        val seekbar_blur = requireView().findViewById<AppCompatSeekBar>(ViewIds.seekbar_blur)
        seekbar_blur.progress = 0
        mAdapter.notifyDataSetChanged()


        // Close reports only the BLURBACKGROUND target and no strength, unlike done.
        requireView().findViewById<ImageView>(ViewIds.iv_close).setOnClickListener {
            (activity as BaseActivity<*, *>).popFragment()
            bottomEditorCallback.onTypeSelected(StyleTarget.BLURBACKGROUND)
        }
        requireView().findViewById<ImageView>(ViewIds.iv_done).setOnClickListener {
            (activity as BaseActivity<*, *>).popFragment()
            // Reports the adapter's selected position, which can differ from selectedIndex.
            bottomEditorCallback.onSizeSet(mAdapter.selectedPosition, blurProgress)
        }
        requireView().findViewById<AppCompatSeekBar>(ViewIds.seekbar_blur).max = (24)
        // Strength 25 becomes progress 24, the maximum; the listener is attached after this, so
        // neither assignment triggers it.
        requireView().findViewById<AppCompatSeekBar>(ViewIds.seekbar_blur).progress = blurProgress - 1
        requireView().findViewById<AppCompatSeekBar>(ViewIds.seekbar_blur).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                blurProgress = 1 + progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Only releasing the thumb notifies the callback; onProgressChanged just tracks the
            // value.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                bottomEditorCallback.onFontApplied(selectedUri, blurProgress, selectedIndex, hasMoreUris())
            }
        })

        requireView().findViewById<ImageView>(ViewIds.iv_gallery).setOnClickListener {
            bottomEditorCallback.onReset()
        }

        requireView().findViewById<TextView>(ViewIds.tv_title_blur).setOnClickListener {
            bottomEditorCallback.onReset()
        }

        // 设置默认选中项
        mAdapter.selectedPosition = selectedIndex

        // Reports the initial selection so the editor shows it without a tap; nothing is sent when
        // no URI was chosen.
        selectedUri?.let {
            bottomEditorCallback.onFontApplied(it, blurProgress, selectedIndex, hasMoreUris())
        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun selectUri(uri: String?) {
        selectedUri = uri
        mAdapter.selectedPosition = 0
        // The first call passes the enabled value taken from saving, and every later call passes
        // true.
        mAdapter.putFirst(uri ?: "", enabled)
        enabled = true
        // The new URI is reported at index 0 with hasMoreUris forced to true.
        bottomEditorCallback.onFontApplied(uri, blurProgress, 0, true)
        mAdapter.notifyDataSetChanged()
    }
}

/*
 * Builds and runs one tint adjustment panel, made of a segmented selector and a seek bar, whose
 * results go to a RangeListener. newInstance packs the starting progress and tab into the
 * arguments, and initData reads them back, wires both listeners and starts on segment 0. Segment 0
 * disables the seek bar and calls onStartTracking, while any other segment enables it at 50 and
 * reports the segment index. Releasing the seek bar reports the segment index and the progress,
 * routed by tab: HIGHLIGHT goes to onRangeChanged, SHADOW goes to onProgressChanged, and other
 * tabs are ignored.
 */
package com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.mapping

import android.os.Bundle
import android.widget.SeekBar

import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseFragment
import com.lorvevex.familyphotoframe.callback.RangeListener
import com.lorvevex.familyphotoframe.data.model.`object`.model.AdjustTab
import com.lorvevex.familyphotoframe.databinding.TintPanelBinding
import com.lorvevex.familyphotoframe.ui.customview.SegmentedView
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets

import kotlinx.android.synthetic.main.fragment_bottom_adjust_tint.*
import com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.mapping.BaseFragmentAdapter as BottomAdjustTintFragmentViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

open class BottomAdjustTintFragment : BaseFragment<TintPanelBinding, BottomAdjustTintFragmentViewModel>() {
    companion object {
        fun newInstance(seekBarValue: Int, adjustTintModel: AdjustTab) =
            BottomAdjustTintFragment().apply {
                val bundle = Bundle()
                bundle.putInt("bundle-seekbar-value", seekBarValue)
                AppUtils.putEnum(bundle, "bundle-tint-model", adjustTintModel)
                arguments = bundle
            }
    }

    override val layoutId: Int = R.layout.fragment_bottom_adjust_tint

    /**
     * Called on segment selection, so percent receives the segment index; for example, selecting
     * segment 2 on HIGHLIGHT sends onRangeChanged(2, 50).
     */
    private fun notifyProgressChanged(percent: Int) {
        when(adjustTintModel) {
            AdjustTab.HIGHLIGHT -> {
                bottomCallback.onRangeChanged(percent, 50)
            }
            AdjustTab.SHADOW -> {
                bottomCallback.onProgressChanged(percent, 50)
            }
            else -> {
            }
        }
    }

    /**
     * Must be assigned before any segment is selected or the seek bar is released, or access
     * throws UninitializedPropertyAccessException; TintPagerAdapter assigns it right after
     * newInstance.
     */
    lateinit var bottomCallback: RangeListener
    private var seekBarValue: Int = 0
    lateinit var adjustTintModel: AdjustTab

    override val viewModel: BottomAdjustTintFragmentViewModel by viewModel()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() {

    }

    override fun initData() {
        seekBarValue = arguments?.getInt("bundle-seekbar-value", 0) ?: 0
        // The tab is stored by ordinal; a negative ordinal or missing arguments fall back to HIGHLIGHT
        adjustTintModel = arguments?.let {
            val ordinal = it.getInt("bundle-tint-model")
            if (ordinal >= 0) AdjustTab.values()[ordinal] else null
        } ?: AdjustTab.HIGHLIGHT

        // Assigned before the change listener is attached, so this assignment does not update the
        // progress label.
        seekbar_tint.progress = seekBarValue
        FrameAssets.preload()

        // Stays disabled until a non-zero segment is chosen.
        seekbar_tint.isEnabled = false
        seekbar_tint.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                txt_progress_inner.text = seekBar!!.progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // With segment 0 selected, releasing the thumb reports nothing; otherwise the
                // segment index and the final progress go to the callback.
                if(segmentViewText.selectTab != 0) {
                    when(adjustTintModel) {
                        AdjustTab.HIGHLIGHT -> {
                            bottomCallback.onRangeChanged(segmentViewText.selectTab, seekBar!!.progress)
                        }
                        AdjustTab.SHADOW -> {
                            bottomCallback.onProgressChanged(segmentViewText.selectTab, seekBar!!.progress)
                        }
                        else -> {
                        }
                    }
                }
            }
        })

        segmentViewText.segmentedViewOnSelect = object : SegmentedView.OnSelectListener {
            override fun onSelected(index: Int) {
                if(index == 0) {
                    txt_progress_inner.text = "0"
                    seekbar_tint.isEnabled = false
                    bottomCallback.onStartTracking()
                } else {
                    seekbar_tint.progress = 50
                    txt_progress_inner.text = "50"
                    seekbar_tint.isEnabled = true
                    notifyProgressChanged(index)
                }

            }
        }

        // Starts the selector on segment 0, the state in which the seek bar is disabled.
        segmentViewText.selectedTab = 0
    }
}

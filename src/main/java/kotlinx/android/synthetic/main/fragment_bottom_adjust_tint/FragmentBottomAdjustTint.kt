package kotlinx.android.synthetic.main.fragment_bottom_adjust_tint

import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.ui.customview.SegmentedView

/**
 * The views of fragment_bottom_adjust_tint that BottomAdjustTintFragment reads by their ids, as the
 * Kotlin Android Extensions plugin named them.
 */
val Fragment.seekbar_tint: SeekBar get() = requireView().findViewById(ViewIds.seekbar_tint)
val Fragment.txt_progress_inner: TextView get() = requireView().findViewById(ViewIds.txt_progress_inner)
val Fragment.segmentViewText: SegmentedView get() = requireView().findViewById(ViewIds.segmentViewText)

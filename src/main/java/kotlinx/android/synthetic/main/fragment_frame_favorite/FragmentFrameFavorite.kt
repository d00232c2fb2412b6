package kotlinx.android.synthetic.main.fragment_frame_favorite

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.ViewIds

/**
 * The views of fragment_frame_favorite that FrameFavoriteFragment reads by their ids, as the
 * Kotlin Android Extensions plugin named them.
 */
val Fragment.rv_frame: RecyclerView get() = requireView().findViewById(ViewIds.rv_frame)

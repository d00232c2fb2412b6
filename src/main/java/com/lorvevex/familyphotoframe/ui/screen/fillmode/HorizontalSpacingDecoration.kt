/*
 * Sets a dp_10 left gap on every item of a horizontal list and adds the same gap on the right of
 * the last item, so the row is evenly spaced at both ends.
 */
package com.lorvevex.familyphotoframe.ui.screen.fillmode

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R

class HorizontalSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // With no items, or a view that has no adapter position (-1), the offsets stay zero.
        if(state.itemCount == 0) return
        if(position == -1) return
        // In a single-item list, position 0 is also the last position, but this branch wins, so
        // that item gets no right gap.
        if(position == 0) {
            outRect.set(view.context.resources.getDimension(R.dimen.dp_10).toInt(),0,0,0)
        }else if(position == state.itemCount -1) {
            outRect.set(
                view.context.resources.getDimension(R.dimen.dp_10).toInt(),
                0,
                view.context.resources.getDimension(R.dimen.dp_10).toInt(),
                0
            )
        }else {
            outRect.set(
                view.context.resources.getDimension(R.dimen.dp_10).toInt(),
                0,
                0,
                0
            )
        }
    }
}

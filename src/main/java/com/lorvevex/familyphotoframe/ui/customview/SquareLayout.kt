package com.lorvevex.familyphotoframe.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Grid cell that is as tall as it is wide: the width it is given is used for both sides.
 */
class SquareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

/*
 * Hosts a single CutoutView2 child that fills the layout and is centred in it, created by initView
 * from every constructor. setCutoutBitmap passes a bitmap and a target width and height to that
 * child's fitBitmap. When mImageView is present, it also shows the bitmap there with centre-crop
 * scaling.
 */
package com.lorvevex.familyphotoframe.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi

class CutoutView : RelativeLayout {

    /**
     * Read-only from outside so callers can reach the child created in initView without replacing
     * it.
     */
    var brushDrawingView: CutoutView2? = null
        private set

    var mImageView: ImageView? = null
        private set

    private val viewId: Int = 2

    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        initView(attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes,
    ) {
        initView(attrs)
    }

    @SuppressLint("Recycle")
    private fun initView(attrs: AttributeSet?) {
        brushDrawingView = CutoutView2(context, null, 0)
        brushDrawingView!!.visibility = VISIBLE
        // Gives the child the fixed id held in viewId, so it can be found by id.
        brushDrawingView!!.id = viewId
        // MATCH_PARENT in both directions plus CENTER_IN_PARENT makes the child cover the whole
        // layout.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE)
        addView(brushDrawingView, params)
    }

    fun setCutoutBitmap(bitmap: Bitmap, width: Int, height: Int) {
        mImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        mImageView?.setImageBitmap(bitmap)
        brushDrawingView?.fitBitmap(bitmap, width, height)
    }
}

/*
 * Shows one photo in one or two MirrorImageView slots arranged by a LayoutType, with the second
 * slot holding a flipped or unchanged copy. updateTemplate builds the slot frames, makes new slot
 * views and hands them to the TemplateMirrorView found under ViewIds.cl_mirror. The listener from
 * callback then receives the bitmap in onLayoutApplied, which splits it with arrangeBitmaps and
 * links the two slots so that each passes its transformations to the other. Slot 0's size is
 * recorded once, after the first NONE layout, and is reused as the full size for the split
 * layouts.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.SubFrameItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.EditItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.LayoutType
import com.lorvevex.familyphotoframe.data.model.transform.FrameRes
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.ImageLayoutListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.customview.imagezoom.ImageViewBase
import com.library.photo.frame.customview.imagezoom.ImageViewTouch
import com.library.photo.frame.customview.imagezoom.MirrorCallback

class TVMirror : BaseTemplateView {
    var img_fg: ImageView? = null
    var imgvwlayout: FrameLayout? = null

    /**
     * Holds the slot views by index. initViews puts two views here, and updateTemplate only
     * replaces entries, so indexes 0 and 1 always exist for the mirror linking in onLayoutApplied.
     */
    var m_vws: MutableList<MirrorImageView> = mutableListOf()

    var m_vwCount: Int = 15
    lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        initViews()
    }

    override val stickerView: FrameLayout
        get() = TODO("Not yet implemented")

    override val styleView: FrameLayout
        get() = TODO("Not yet implemented")

    override val templateView: BaseTemplateView?
        get() = this

    val callback: ImageLayoutListener
        get() = callbackLazy.value

    fun isFirstTime(): Boolean {
        return firstTime
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mContext = context
        initViews()
    }


    /**
     * Inflates the template into this view and fills m_vws with its two starting slots before the
     * holder views are looked up.
     */
    private fun initViews() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.mirror_view_template, this, true)
        for (g in 0 until 2) {
            m_vws.add(MirrorImageView(context))
        }

        imgvwlayout = findViewById<FrameLayout>(R.id.imgvwlayout)
        img_fg = findViewById<ImageView>(R.id.img_fg)

    }

    // Size of the first slot, captured once after the first layout
    var widthFull: Int? = 0
    var heightFull: Int? = 0
    private var viewCache4 = HashMap<Int, View?>()
    var firstTime: Boolean = true

    /**
     * getOrPut treats a stored null as missing, so an id that findViewById cannot resolve is
     * looked up again on every call rather than cached as absent.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache4.getOrPut(viewId) { findViewById(viewId) }
    }

    /**
     * Lazy, so one TemplateCallback is made on the first read of callback and that same listener
     * is returned afterwards.
     */
    private val callbackLazy = lazy { TemplateCallback() }

    /**
     * Stores the renderer first, because arrangeBitmaps reads bitmapManager later. The slot count
     * comes from createLayoutFrames: 1 for NONE and other unlisted types, 2 for the LR and TB
     * types.
     */
    fun updateTemplate(layoutType: EditItem, renderer: PhotoRenderer) {
        this.bitmapManager=renderer
        var rs= createLayoutFrames(layoutType.layoutType)

        if (rs.listSubFrame != null) {
            // Clears the holder's old children before new slot views are bound to it.
            val cl = findCachedView(ViewIds.cl_mirror) as TemplateMirrorView?
            cl?.removeAllViews()
            val size = rs.listSubFrame?.size ?: 0
            for (i in 0 until size) {

                // Each slot view is new and carries its slot number as both tag and index. With a
                // single frame, only entry 0 is replaced, and m_vws still passes two views to
                // bindFrames.
                val mirrorImageView = MirrorImageView(mContext)
                mirrorImageView.tag = i
                    m_vws[i] = mirrorImageView

                m_vws.get(i).index=(i)

                mirrorImageView.touchStateListener = ImageTouchListener()
                mirrorImageView.scaleType = ImageView.ScaleType.MATRIX
            }

            (findCachedView(ViewIds.cl_mirror) as TemplateMirrorView?)?.updateScreenType(
                EditorMode.EDITPHOTO
            )
            (findCachedView(ViewIds.cl_mirror) as TemplateMirrorView?)?.bindFrames(context, rs.listSubFrame?.filterNotNull() ?: mutableListOf(), m_vws, layoutType)

            (findCachedView(ViewIds.cl_mirror) as TemplateMirrorView?)?.selectFrameListener = {

            }

        }
    }

    inner class ImageTouchListener : ImageViewTouch.TouchStateListener {
        override fun onTouchDown(id: Int) {
        }

        override fun onTouchUp(id: Int) {
        }
    }

    /**
     * Without a renderer, both flipped copies fall back to the original bitmap. For example, LR2
     * with a null bitmapManager returns [bitmap, bitmap]. NONE and unlisted types return one
     * bitmap, so only slot 0 receives an image.
     */
    fun arrangeBitmaps(layoutType: LayoutType, bitmap: Bitmap): List<Bitmap> {
        val btmVertical = bitmapManager?.applyTransform(bitmap, ImageTransformType.VERTICAL) ?: bitmap
        val btmHorizontal = bitmapManager?.applyTransform(bitmap, ImageTransformType.HORIZON) ?: bitmap


        return when (layoutType) {
            LayoutType.LR1 -> mutableListOf(bitmap, btmHorizontal)
            LayoutType.LR2 -> mutableListOf(btmHorizontal, bitmap)
            LayoutType.TB1 -> mutableListOf(bitmap, btmVertical)
            LayoutType.TB2 -> mutableListOf(btmVertical, bitmap)
            LayoutType.LR3 -> mutableListOf(bitmap, bitmap)
            LayoutType.LR4 -> mutableListOf(bitmap, btmVertical)
            else -> mutableListOf(bitmap)
        }
    }

    private inner class TemplateCallback : ImageLayoutListener {
        // Records the first slot's size once the initial layout has happened
        private inner class SizeUpdater : Runnable {
            override fun run() {

                // Slot 0 is read here because under NONE it is the only, full-size frame. Clearing
                // firstTime makes this capture run only once.
                widthFull = m_vws[0].viewWidth
                heightFull = m_vws[0].viewHeight
                firstTime = false
                Log.d("TVMirror", "onUpdateBitmapToSlot: ${ widthFull}heught ${heightFull }")

            }
        }


        override fun onLayoutApplied(bitmap: Bitmap, layoutType: LayoutType) {

            // The list has one or two entries, matching the slots that m_vws always holds, so
            // m_vws[index] stays in range.
            arrangeBitmaps(layoutType, bitmap).forEachIndexed { index, bitmap ->
                m_vws[index].setVisibility(VISIBLE)

                when (layoutType) {
                    LayoutType.NONE -> {
                        // Under NONE, the single image is fitted to the screen with zoom and
                        // moving turned off.
                        m_vws[index] .setDisplayType(ImageViewBase.DisplayType.FIT_TO_SCREEN)

                        m_vws[index] .setDisableZoom(true)
                        m_vws[index] .setHasMove(false)

                    }

                    LayoutType.LR1,
                    LayoutType.LR2,
                    LayoutType.LR3,
                    LayoutType.LR4
                        -> {
                        m_vws[index] .setDisplayType(ImageViewBase.DisplayType.HORIZONTAL)
                        // widthFull and heightFull stay 0 until SizeUpdater runs, so a split
                        // layout applied before the first NONE layout gets a full size of 0 by 0.
                        m_vws[index] .setFullSize(widthFull?:0, heightFull?:0)

                    }

                    LayoutType.TB1,
                    LayoutType.TB2
                        -> {
                        m_vws[index] .setDisplayType(ImageViewBase.DisplayType.VERTICAL)
                        // The TB types double the recorded height. For example, a recorded size of
                        // 1080 by 900 gives setFullSize(1080, 1800).
                        m_vws[index] .setFullSize(widthFull?:0, 2*(heightFull?:0))

                    }

                    else -> {}
                }

                m_vws[index] .setImageBitmap(bitmap)

                invalidate()

            }
            // The two slots mirror each other's transformations
            m_vws[0].setCallbackMirror(m_vws[1] as MirrorCallback)
            // Both directions are set on every call, even for NONE, where slot 1 receives no
            // bitmap.
            m_vws[1].setCallbackMirror(m_vws[0] as MirrorCallback)

            if (layoutType == LayoutType.NONE) {
                if (isFirstTime())
                    // Handler() posts to the current thread's looper. The 100 ms delay lets the
                    // slot be laid out before its size is read, and isFirstTime keeps later NONE
                    // layouts from scheduling another capture.
                    Handler().postDelayed(SizeUpdater(), 100)
            }

        }

        /**
         * A slot change rebuilds the whole template, including fresh slot views.
         */
        override fun onSlotChanged(layoutType: EditItem, photoRenderer: PhotoRenderer) = updateTemplate(layoutType, photoRenderer)

    }

    // Slot frames in percent of the template: one full frame or two halves
    fun createLayoutFrames(layoutType: LayoutType): FrameRes {
        // Sizes and margins are percentages of the template. f2 and f3 stack two full-width
        // halves, with f3 starting at 49.99 from the top. f4 and f5 place two full-height halves
        // side by side. f1 covers the whole template.
        var f1 = SubFrameItem(marginLeft=0f, marginTop=0f, rotate=0f, width=99.99f, height=99.99f, isNeedToFront = false)
        var f2 = SubFrameItem(marginLeft=0f, marginTop=0f, rotate=0f, width=99.99f, height=49.99f, isNeedToFront = false)
        var f3 = SubFrameItem(marginLeft=0f, marginTop=49.99f, rotate=0f, width=99.99f, height=49.99f, isNeedToFront = false)
        var f4 = SubFrameItem(marginLeft=0f, marginTop=0f, rotate=0f, width=49.99f, height=99.99f, isNeedToFront = false)
        var f5 = SubFrameItem(marginLeft=49.99f, marginTop=0f, rotate=0f, width=49.99f, height=99.99f, isNeedToFront = false)


        return when (layoutType) {
            LayoutType.LR1,
            LayoutType.LR2,
            LayoutType.LR3,
            LayoutType.LR4   ->   FrameRes(mutableListOf(f2,f3))
            LayoutType.TB1,
            LayoutType.TB2   ->   FrameRes(mutableListOf(f4,f5))

            else -> FrameRes(mutableListOf(f1))
        }


    }

    companion object


}

/*
 * Hosts cutout editing inside a frame template: it inflates its own layout, gives the base class
 * its sticker and style containers, and handles panel events through an inner FilterPanelListener.
 * Cut results replace the background image, and cut-out pieces become editable stickers made by
 * createEditView. numberFace is shared state that counts stickers: showBitmap raises it, an inside
 * cut sets it to 1, a delete lowers it, and getSelectedIndex reports it. onApply releases the
 * shared static bitmaps and empties the frame.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.callback.CutMode
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.ui.customview.IgnoreRecycleImageView
import com.lorvevex.familyphotoframe.ui.customview.StickerView
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.FilterPanelListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import app.background.Background
import app.background.BaseBackground
import app.background.ColorBackground
import app.background.FileBackground
import app.image.effect.Blur

class TVCutout : BaseTemplateView {

    /**
     * Only the AttributeSet constructor assigns this, by casting the context. viewModel and every
     * createEditView call read it, so it must be set before they run.
     */
    lateinit var tlActivity: ModelBaseActivity<*,*>
    /**
     * Worked example: an inside cut sets 1, a later showBitmap makes 2, and one sticker delete
     * brings it back to 1.
     */
    var numberFace: Int = 0
    var mContext: Context? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        tlActivity = context as ModelBaseActivity<*,*>
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        mContext = context
        initView()
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching the layout to this view lets the later findViewById lookups for the sticker,
        // style and background ids resolve inside it.
        inflater.inflate(R.layout.cutout_view_template, this, true)
        numberFace = 0
    }

    /**
     * Lazy, so tlActivity is read on first access rather than while the view is being constructed.
     */
    val viewModel: FrameViewModel by lazy { tlActivity.viewModel }
    /**
     * One listener instance is created and reused. As an inner class, it changes this view's
     * numberFace and child views directly.
     */
    val callback by lazy { CutoutCallback() as FilterPanelListener }

    /**
     * The view is looked up again on each access instead of being cached.
     */
    override val stickerView: FrameLayout? get() {
        return findViewById<FrameLayout>(ViewIds.fv_sticker)
    }

    override val styleView: FrameLayout get() {
        return findViewById<FrameLayout>(ViewIds.fv_sticker_style)
    }

    override val templateView: BaseTemplateView get() {
        return this
    }

    /**
     * This is passed to createEditView as the delete callback, so removing a sticker lowers the
     * count.
     */
    override fun onDeleteSticker(sticker: StickerView?) {
        numberFace -= 1
    }

    inner class CutoutCallback : FilterPanelListener {

        override fun showBitmap(bitmap: Bitmap?) {
            numberFace+=1
            bitmap?.let {
                createEditView(tlActivity, bitmap, ::setCurrentEdit,::onDeleteSticker, EditorMode.CUTOUT)?.bringToFront()
            }
        }
        override fun onBlendChanged(visible: Boolean, item: BlendItem?) {
            TODO("Not yet implemented")
        }

        override fun onFilterChanged(visible: Boolean, item: FilterItem?) {
            TODO("Not yet implemented")
        }

        override fun onReset() {
            clearEditMode()
        }

        override fun applyBitmapFilter(source: Bitmap?, cutMode: CutMode?, result: Bitmap?) {
            when (cutMode) {
                CutMode.CUT_INSIDE -> {
                    // An inside cut resets the count to one, because the cut source becomes the
                    // only sticker.
                    numberFace = 1
                    result?.let {
                        findViewById<ImageView>(ViewIds.iv_background).setImageBitmap(it)
                    }
                    // The sticker is created 200 ms after the background bitmap is set.
                    // bringToFront keeps it above the other children.
                    stickerView?.postDelayed( {
                        source?.let {
                        createEditView(
                            tlActivity, source,
                            ::setCurrentEdit,::onDeleteSticker,
                            EditorMode.CUTOUT
                        )?.bringToFront()

                        }
                    }, 200)
                }

                // These modes only replace the background with the result. No sticker is added and
                // the count is unchanged.
                CutMode.CUT_OUTSIDE,CutMode.CUT_LOCAL ->{
                    result?.let {
                        findViewById<ImageView>(ViewIds.iv_background).setImageBitmap(it)
                    }
                }
                else -> {}
            }
        }



        override fun onApply() {
            // Release the shared cached bitmaps and clear the frame
            BaseTemplateView.sharedBitmap?.recycle()
            BaseTemplateView.sharedBitmap = null
            BaseTemplateView.sharedBitmapAlt?.recycle()
            BaseTemplateView.sharedBitmapAlt = null
            bitmapManager.clear()
            clFrame?.removeAllViews()
        }

        override fun getSelectedIndex(): Int {
            return numberFace
        }

        override fun onItemSelected(background: BaseBackground?) {
            var bg = background
            // A null selection falls back to a white color background and sets the view model flag
            // to true. Any real selection sets it to false.
            if (bg == null) {
                bg = ColorBackground()
                bg.setColor(Color.WHITE)
                viewModel.enabled.setValue(true)
            } else {
                viewModel.enabled.setValue(false)
            }
            if (bg is FileBackground) {
                val fd = bg as Background
                // A new FileBackground copies the asset path. It copies the source and fit mode
                // only when they match one of the two listed values; otherwise it keeps its own
                // defaults.
                val nbg = FileBackground()
                nbg.setContext(tlActivity)
                nbg.setAssetPath(fd.getAssetPath())
                if (fd.getSource() === BaseBackground.Source.ASSERT) {
                    nbg.setSource(BaseBackground.Source.ASSERT)
                } else if (fd.getSource() === BaseBackground.Source.CACHE) {
                    nbg.setSource(BaseBackground.Source.CACHE)
                }
                if (fd.getMode() === Background.FitMode.TITLE) {
                    nbg.setMode(Background.FitMode.TITLE)
                } else if (fd.getMode() === Background.FitMode.SCALE) {
                    nbg.setMode(Background.FitMode.SCALE)
                }
                applyBackground(1,nbg)
            } else if (bg is ColorBackground) {
                setBackgroundColorView(bg)
            }

        }

        override fun onBitmapChanged(bitmap: Bitmap?) {
            // Unlike showBitmap, this adds a CUTOUTSTYLE sticker without raising the count or
            // bringing it to the front.
            createEditView(tlActivity,
                bitmap,::setCurrentEdit,::onDeleteSticker,
                EditorMode.CUTOUTSTYLE)

        }

        override fun setPanelEnabled(enabled: Boolean) {
            TODO("Not yet implemented")
        }

        override fun onBitmapReady(bitmap: Bitmap?, radius: Int) {
            val blur = Blur.create(this@TVCutout.context)
            blur.setMaxSize(800f)
            blur.setRadius(radius)
            // The caller supplies the radius. The blurred result, not the input bitmap, is what
            // gets set on img_bg.
            val radiusBitmap = blur.blur(bitmap)

            val img_bg = findViewById<IgnoreRecycleImageView>(ViewIds.img_bg)
            setBackgroundImage(radiusBitmap,false,img_bg)
        }
        override fun onZoomChanged(zoomLevel: Float, type: ImageTransformType?) {
            TODO("Not yet implemented")
        }
        override fun onBitmapSaved(bitmap: Bitmap?) {
            // Only a non-null bitmap replaces the background image.
            bitmap?.let {
                findViewById<ImageView>(ViewIds.iv_background).setImageBitmap(it)
            }
        }

        override fun onExtraChanged(visible: Boolean, blendFilterMode: BlendFilterMode?) {
            TODO("Not yet implemented")
        }
    }
}

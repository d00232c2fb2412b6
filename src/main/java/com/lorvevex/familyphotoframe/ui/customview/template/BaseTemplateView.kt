package com.lorvevex.familyphotoframe.ui.customview.template

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.background.Background
import app.background.BaseBackground
import app.background.ColorBackground
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.ui.customview.EditableImageView
import com.lorvevex.familyphotoframe.ui.customview.IgnoreRecycleImageView
import com.lorvevex.familyphotoframe.ui.customview.StickerView
import com.lorvevex.familyphotoframe.ui.customview.template.host.TemplateHost
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import com.lorvevex.familyphotoframe.utils.BitmapRecycler

// Abstract Base Class
abstract class BaseTemplateView : FrameLayout, TemplateHost {

    /**
     * A null context throws NullPointerException here.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    var mCurrentView: EditableImageView? = null  // Track the current selected view for editing

    // Lists for managing sticker bitmaps and child views
    var stickerBitmapList: List<Bitmap>? = null
    lateinit var addedViews: MutableList<View>
    lateinit var redoViews: MutableList<View>

    // Manager for bitmaps, caching resources, and selection state
    lateinit var bitmapManager: PhotoRenderer
    var cachingRes: BaseBackground? = null
    var selected: Int = 0

    var clFrame: TemplateFrameView? = null

    // Background-related variables
    protected var mBackgroundDrawable: Drawable? = null
    protected var backgroundBitmap: Bitmap? = null
    var backgroundColor: Int? = 0
    // Whether the current background is a bitmap
    var bgIsBitmap: Boolean = false

    // Listener for photo editor events
    protected var mOnPhotoEditorListener: TemplateListener? = null

    /**
     * Runs after the superclass constructor, so the lists exist before any subclass code uses
     * them.
     */
    init {
        initLists()
    }

    fun initLists() {
        stickerBitmapList = mutableListOf()
        stickerBitmapList = mutableListOf()
        redoViews = mutableListOf()
        addedViews = mutableListOf()
    }

    abstract override val stickerView: FrameLayout?

    abstract override val styleView: FrameLayout?

    abstract override val templateView: BaseTemplateView?

    // Applies a solid color (type 2) or an image background
    protected fun applyBackground(type: Int, multiStateRes: BaseBackground) {
        cachingRes = multiStateRes
        // Type 2 must carry a ColorBackground and any other type a Background; a mismatch throws
        // ClassCastException.
        if (type == 2) {
            setBackgroundColorView(multiStateRes)
        } else {
            val bg = multiStateRes as Background
            val newBmp = bg.loadBitmap()

            // Pass the new Bitmap (or null) to our helper; TITLE mode draws it tiled
            val repeat = bg.mode == Background.FitMode.TITLE
            // Requires a child IgnoreRecycleImageView with id img_bg.
            setBackgroundImage(newBmp, repeat, findViewById(ViewIds.img_bg))
        }
    }

    /**
     * Sets a new background image (Bitmap). If [bitmap] is null or recycled,
     * clears out any old background. If non-null, draws it directly or as a tiled BitmapDrawable.
     */
    fun setBackgroundImage(bitmap: Bitmap?, repeat: Boolean, img: IgnoreRecycleImageView) {
        // 1) If we previously had an Drawable background, clear it
        if (mBackgroundDrawable != null) {
            img.setImageDrawable(null)
            mBackgroundDrawable = null
        }

        // 2) Release the previous background bitmap
        if (backgroundBitmap != null) {
            // The image is detached before recycling so the view never draws a recycled bitmap.
            img.setImageBitmap(null)
            BitmapRecycler.recycleBitmap(backgroundBitmap, false)
            backgroundBitmap = null
        }

        // 3) If the new Bitmap is null or already recycled, clear any ImageView’s drawable and exit
        if (bitmap == null || bitmap.isRecycled) {
            bgIsBitmap = false
            img.setImageBitmap(null)
            return
        }

        // 4) At this point, bitmap is non‑null, non‑recycled. Record it as the new background.
        bgIsBitmap = true
        // This view now holds the bitmap and recycles it on the next background change.
        backgroundBitmap = bitmap

        // 5) If repeat == true, build a tiled BitmapDrawable; otherwise just setImageBitmap(bitmap)
        if (repeat) {
            val drawable = BitmapDrawable(resources, backgroundBitmap).apply {
                setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            }
            // Uses the current size, so before layout the bounds are empty. A scale of 1 leaves
            // them as they are: 1080x720 stays (0,0,1080,720).
            val bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val matrix = Matrix().apply {
                postScale(1f, 1f, bounds.centerX(), bounds.centerY())
            }

            matrix.mapRect(bounds)
            drawable.bounds = bounds.toRect()

            img.setImageDrawable(drawable)
        } else {
            img.setImageBitmap(bitmap)
        }
    }

    /**
     * Helper to convert a RectF back into an android.graphics.Rect.
     */
    private fun RectF.toRect(): Rect =
        Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

    /**
     * If the drawable is a BitmapDrawable, recycle its Bitmap unless already recycled.
     */
    private fun recycleDrawable(drawable: Drawable) {
        // Drawables that are not BitmapDrawable are left untouched.
        if (drawable is BitmapDrawable) {
            drawable.bitmap?.let { bmp ->
                if (!bmp.isRecycled) {
                    bmp.recycle()
                }
            }
        }
    }

    protected fun setBackgroundColorView(multiStateRes: BaseBackground) {
        cachingRes = multiStateRes

        val bgColor = (multiStateRes as ColorBackground).color
        // Holds -1 while the old background is released, then the new color.
        backgroundColor = -1

        // Free any old Drawable (recycle its Bitmap if necessary)
        mBackgroundDrawable?.let { oldDrawable ->
            recycleDrawable(oldDrawable)
            mBackgroundDrawable = null
        }

        // Release the previous background bitmap
        backgroundBitmap?.let {
            findViewById<IgnoreRecycleImageView>(ViewIds.img_bg).setImageBitmap(null)
            BitmapRecycler.recycleBitmap(backgroundBitmap, false)
            backgroundBitmap = null
        }
        // Render the new background as a simple solid color
        bgIsBitmap = false
        backgroundColor = bgColor
        // This sets the view's background color; any image still set on img_bg is drawn over it.
        findViewById<IgnoreRecycleImageView>(ViewIds.img_bg).setBackgroundColor(bgColor)
    }

    fun onCurrentViewSelected(imageView: EditableImageView) {

    }

    // Mark the given view as the currently edited one
    fun setCurrentEdit(imageView: EditableImageView?) {
        // Only one view is in edit state at a time; passing the current view again turns edit off
        // and then back on.
        mCurrentView?.apply { setInEdit(false) } // Exit edit state on old view
        mCurrentView = imageView
        imageView?.setInEdit(true)
        imageView?.bringToFront()              // Bring to front for edit mode
    }


    // Exit edit state for the currently active view
    fun clearEditMode() {
        // mCurrentView keeps its reference, so a later setCurrentEdit still resets it.
        mCurrentView?.setInEdit(false)
    }

    // A deleted sticker is already off its container; it stops being the current edit.
    open fun onDeleteSticker(sticker: StickerView?) {
        if (mCurrentView == sticker) mCurrentView = null
    }

    companion object BitmapCache {

        // Bitmaps shared across all template instances
        var sharedBitmap: Bitmap? = null
        var sharedBitmapAlt: Bitmap? = null
    }

}

/*
 * Builds a photo template out of percentage-sized frames and routes bitmaps, selection state and
 * touch events to them. bindFrames must run first, because it fills the parallel lists
 * (listMaskItem, listFrame, listBorderSelected, listButtonAddImage) that every other method reads
 * by index. For each SubFrameItem it places one FrameLayout holding a mask image, an add button
 * and a selection border. Calls such as applyBitmaps, applyBitmapAt, setFrameBitmaps and the
 * CropListener in callbackTV then write bitmaps into those masks. indexCurrent names the frame
 * that edits and touches act on.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.SubFrameItem
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameIndexHolderState
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.touchframe.CropListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.utils.bindClickSafe
import com.lorvevex.familyphotoframe.utils.dispatchEvent
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.customview.imagezoom.ImageViewBase
import unnamed.setInvisible

class TemplateFrameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Set by bindFrames from its context argument; viewModel reads it once, lazily.
     */
    var tlActivity: ModelBaseActivity<*, *>? = null

    /**
     * indexCurrent is the frame that edits and touch forwarding act on; indexLastChoose is the
     * frame whose border selectFrame hides when the selection moves.
     */
    var indexCurrent = 0
    var indexLastChoose = 0
    /**
     * Holds the id of the last frame created by the latest bindFrames call, so a nonzero value
     * means an earlier bind has already run.
     */
    var idFrame = 0

    /**
     * Must hold at least as many views as there are sub items, since bindFrames reads listMask[i]
     * for each one.
     */
    lateinit var listMask: List<ImageViewTouchFrame>
    /**
     * Called with the frame index when that frame's add button is tapped; selectFrameListener is
     * called when the frame itself is tapped.
     */
    var addFrameListener: (Int) -> Unit = {}
    var selectFrameListener: (Int) -> Unit = {}

    /**
     * Read this only after bindFrames has set tlActivity, because lazy keeps whatever the first
     * read returns, including null.
     */
    val viewModel: BaseViewModel? by lazy {
        tlActivity?.viewModel3
    }

    /**
     * Maps CropListener events onto the mask, border and add button at indexCurrent, except
     * onBitmapAdded, which uses its own index.
     */
    val callbackTV: CropListener by lazy {
        object : CropListener {
            override fun onCropped(bitmap: Bitmap) {
                // Only the current index is published; the cropped bitmap itself is not used here.
                viewModel?.dispatchEvent(FrameIndexHolderState(indexCurrent))
            }

            override fun onImagesLoaded(list: List<Bitmap?>) {
                setFrameBitmaps(list)
            }

            override fun onZoomApplied(s: Float, bitmap: Bitmap?, e: ImageTransformType) {
                // Flips replace the bitmap while keeping the view state; RESET and every other
                // transform rotate by s, with the flag set to true only for RESET.
                when (e) {
                    ImageTransformType.HORIZON, ImageTransformType.VERTICAL -> {
                        listMaskItem[indexCurrent].setImageBitmapKeepstate(
                            bitmap
                        )
                    }

                    ImageTransformType.RESET -> {
                        Log.d("ROWAN", "onApplyTransform: reset")
                        listMaskItem[indexCurrent].rotateImage(s, true, e)
                    }

                    else -> {
                        Log.d("ROWAN", "onApplyTransform: rotate")
                        listMaskItem[indexCurrent].rotateImage(s, false, e)
                    }
                }
            }

            override fun onReset() {
                listBorderSelected[indexCurrent].visibility = GONE
            }

            override fun onBitmapAdded(bitmap: Bitmap,index:Int) {
                listMaskItem[index].setImageBitmapKeepstate(bitmap)
            }

            /**
             * Puts the current frame back into its empty state: add button shown, border and mask
             * hidden.
             */
            override fun onClose() {
                listButtonAddImage[indexCurrent].visibility = VISIBLE
                listBorderSelected[indexCurrent].visibility = GONE
                val view = listMaskItem[indexCurrent]
                view.visibility = GONE
                view.invalidate()
            }

        }
    }

    /**
     * Returns the same mutable list object as listMaskItem, not a copy.
     */
    val maskAdjustAbleAll: List<ImageViewTouchFrame>
        get() = listMaskItem
    var listMaskItem = mutableListOf<ImageViewTouchFrame>()
    var mSubItems = mutableListOf<SubFrameItem>()
    var listFrame = mutableListOf<FrameLayout>()
    var listBorderSelected = mutableListOf<ImageView>()
    var listButtonAddImage = mutableListOf<ImageView>()

    var screenType = EditorMode.FRAME

    val currentFrame: FrameLayout
        get() = listFrame[indexCurrent]

    /**
     * Scales against the whole screen, not this view; for example, a height of 50 on a 1920 px
     * tall display gives 50 / 100 * 1920 = 960f.
     */
    val heightCurrentSize: Float
        get() = mSubItems[indexCurrent].height / 100 * context.resources.displayMetrics.heightPixels

    val widthCurrentSize: Float
        get() = mSubItems[indexCurrent].width / 100 * context.resources.displayMetrics.widthPixels

    /**
     * Guidelines need a generated id so ConstraintSet can connect frames to them.
     */
    private fun createGuideline(context: Context, orientation: Int): Guideline {
        return Guideline(context).apply {
            id = generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.orientation = orientation
            }
        }
    }

    /**
     * Clears every list and child view and then rebuilds one positioned frame per sub item. The
     * context must be a ModelBaseActivity, or the cast on the next line throws.
     */
    fun bindFrames(context: Context, mSubItems: List<SubFrameItem>, listMask: List<ImageViewTouchFrame>) {
        tlActivity = context as ModelBaseActivity<*, *>
        this.listMask = listMask
        listMaskItem.clear()
        listFrame.clear()
        listButtonAddImage.clear()
        listBorderSelected.clear()
        this.mSubItems.clear()
        removeAllViews()
        // Indices are reset only when an earlier bind left idFrame nonzero; on the first bind they
        // keep their current values.
        if (idFrame != 0) {
            removeAllViews()
            indexCurrent = 0
            indexLastChoose = 0
        }
        this.mSubItems = mSubItems.toMutableList()
        for ((i, itemFrame) in mSubItems.withIndex()) {
            val imageButtonAdd = ImageView(context).apply {
                id = generateViewId()
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_add_frame))
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                maxHeight = 30
                maxWidth = 30
            }
            val imageButtonEdit = ImageView(context).apply {
                id = generateViewId()
                setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_edit_frame))
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                maxHeight = 30
                maxWidth = 30
            }
            // A view can have only one parent, so the mask is detached from any earlier container
            // before it is added to the new frame.
            val imageAdjust = listMask[i].apply {
                (parent as? ViewGroup)?.removeView(this)
                id = generateViewId()
            }
            val frameLayout = FrameLayout(context).apply {
                // The click handler below casts this background to TransitionDrawable, so the
                // drawable must remain a transition.
                background = ContextCompat.getDrawable(context, R.drawable.transition_frame)
                id = generateViewId()
                addView(imageAdjust)
                addView(imageButtonAdd)
                addView(imageButtonEdit)
                idFrame = id
            }
            // The set is cloned from the current children each pass, so frames placed in earlier
            // passes keep their constraints when applyTo runs again.
            val constraintSet = ConstraintSet().apply {
                clone(this@TemplateFrameView)
            }
            frameLayout.setOnClickListener {
                indexCurrent = i
                selectFrameListener(indexCurrent)
            }
            addView(frameLayout)
            // Percent values become fractions of this layout; for example, a height of 40 makes
            // the frame 0.4 of the parent's height.
            constraintSet.constrainPercentHeight(frameLayout.id, itemFrame.height / 100)
            constraintSet.constrainPercentWidth(frameLayout.id, itemFrame.width / 100)
            val startGuideline = createGuideline(context, ConstraintLayout.LayoutParams.VERTICAL)
            val topGuideline = createGuideline(context, ConstraintLayout.LayoutParams.HORIZONTAL)
            addView(startGuideline)
            addView(topGuideline)
            // Each frame gets its own pair of guidelines; a marginLeft of 10 puts the frame's
            // start edge at 10% of the width.
            startGuideline.setGuidelinePercent(itemFrame.marginLeft / 100)
            topGuideline.setGuidelinePercent(itemFrame.marginTop / 100)
            constraintSet.connect(
                frameLayout.id, ConstraintSet.START, startGuideline.id, ConstraintSet.START, 0
            )
            constraintSet.connect(
                frameLayout.id, ConstraintSet.TOP, topGuideline.id, ConstraintSet.TOP, 0
            )
            constraintSet.applyTo(this)
            // The buttons receive layout params only once addView has given them defaults, so
            // these assignments have to come after the frame is built.
            imageButtonAdd.layoutParams.height = LayoutParams.MATCH_PARENT
            imageButtonAdd.layoutParams.width = LayoutParams.MATCH_PARENT
            imageButtonEdit.layoutParams.height = LayoutParams.MATCH_PARENT
            imageButtonEdit.layoutParams.width = LayoutParams.MATCH_PARENT
            listMaskItem.add(imageAdjust)
            listBorderSelected.add(imageButtonEdit)
            listButtonAddImage.add(imageButtonAdd)
            // The edit icon works as the selection border and stays hidden until selectFrame or
            // showCurrentBorder shows it.
            imageButtonEdit.visibility = INVISIBLE
            listFrame.add(frameLayout)
            // Starting the transition and reversing it at once makes the frame background flash
            // briefly before the listener is told which frame to fill.
            imageButtonAdd.bindClickSafe {
                (frameLayout.background as TransitionDrawable).apply {
                    startTransition(100)
                    reverseTransition(100)
                }
                indexCurrent = i
                addFrameListener(indexCurrent)
            }
        }
        // Lets onTouch forward events that reach this layout to the current mask.
        setOnTouchListener(this)
    }

    /**
     * Keeps each mask's current display matrix and scale limits, so zoom and pan survive the
     * bitmap swap. Null bitmaps are skipped.
     */
    fun applyBitmaps(list: List<Bitmap?>, isFillAll: Boolean) {
        if (isFillAll) {
            for ((i, bitmap) in list.withIndex()) {
                if (bitmap == null) continue
                // In fill-all mode, list position i goes to frame i, and any entries past the sub
                // item count are ignored.
                if (i < getSubItemCount()) {
                    val currentMatrix = listMaskItem[i].displayMatrix
                    val minScale = listMaskItem[i].minScale
                    val maxScale = listMaskItem[i].maxScale
                    listBorderSelected[i].visibility = INVISIBLE
                    listMaskItem[i].visibility = VISIBLE
                    listMaskItem[i].setImageBitmapWithMatrix(
                        bitmap, currentMatrix, minScale, maxScale
                    )
                }
            }
        } else for (bitmap in list) {
            if (bitmap == null) continue
            // Without fill-all, every non-null bitmap is written in turn into the same current
            // mask.
            val currentMatrix = listMaskItem[indexCurrent].displayMatrix
            val minScale = listMaskItem[indexCurrent].minScale
            val maxScale = listMaskItem[indexCurrent].maxScale
            getMaskItem(false).visibility = VISIBLE
            listMaskItem[indexCurrent].setImageBitmapWithMatrix(
                bitmap, currentMatrix, minScale, maxScale
            )
        }
        invalidate()
    }

    fun changeScreenType(screenType: EditorMode) {
        this.screenType = screenType
    }

    /**
     * In fill-all mode this returns the first mask; if no frames are bound, either branch throws.
     */
    fun getMaskItem(isFillAll: Boolean): ImageViewTouchFrame {
        return if (isFillAll) {
            listMaskItem[0]
        } else {
            listMaskItem[indexCurrent]
        }
    }

    /**
     * Borders are touched only while this view is visible.
     */
    fun hideVisibleBorders() {
        if (visibility == VISIBLE) {
            for (i in listBorderSelected) setInvisible(i)
        }
    }

    fun getSubItemCount(): Int {
        return mSubItems.size
    }

    /**
     * Removes the children but leaves the lists intact, so index-based calls need another
     * bindFrames call first.
     */
    fun reset() {
        removeAllViews()
        indexLastChoose = 0
        indexCurrent = 0
    }

    fun showCurrentBorder() {
        listBorderSelected[indexCurrent].visibility = VISIBLE
    }

    /**
     * Nulls are dropped before indexing, so later bitmaps shift forward: [null, a, b] puts a in
     * frame 0 and b in frame 1. Bitmaps past the number of frames are ignored.
     */
    fun setFrameBitmaps(list: List<Bitmap?>) {
        for ((i, bitmap) in list.filterNotNull().withIndex()) {
            if (listBorderSelected.size > i) {
                listBorderSelected[i].visibility = INVISIBLE
                listButtonAddImage[i].visibility = INVISIBLE
                listMaskItem[i].visibility = VISIBLE
                listMaskItem[i].displayType = ImageViewBase.DisplayType.FIT_TO_SCREEN
                listMaskItem[i].setImageBitmap(bitmap)
            }
        }
        invalidate()
    }

    /**
     * Moves the visible border; for example, with indexLastChoose 0, selectFrame(2) hides border
     * 0, shows border 2 and records 2. Selecting the same index just shows its border again.
     */
    fun selectFrame(index: Int) {
        indexCurrent = index
        if (indexLastChoose != index) {
            listBorderSelected[indexLastChoose].visibility = INVISIBLE
        }
        showCurrentBorder()
        indexLastChoose = indexCurrent
    }

    /**
     * An index outside the frame list is ignored. A null bitmap only shows the add button again
     * and leaves the mask as it is.
     */
    fun applyBitmapAt(bitmap: Bitmap?, index: Int) {
        if (index >= listButtonAddImage.size) return
        val imageButtonAdd = listButtonAddImage[index]
        if (bitmap == null) {
            imageButtonAdd.visibility = VISIBLE
        } else {
            imageButtonAdd.visibility = GONE
            // Only FRAME mode moves the selection to the frame that just received a bitmap.
            when (screenType) {
                EditorMode.FRAME -> {
                    selectFrame(index)
                }
                else -> {

                }
            }
        }
        bitmap?.let { itBit ->
            val frame = listMaskItem[index]
            // Rotate the bitmap around its center by the frame's current rotation
            val matrix = Matrix()
            val height = itBit.height
            val width = itBit.width
            // The pivot uses integer halves, so a 101 px wide bitmap rotates about x = 50f. The
            // angle is the frame view's own rotation in degrees.
            matrix.setRotate(
                frame.rotation, (width / 2).toFloat(), (height / 2).toFloat()
            )
            // Filtering is enabled, so the rotated bitmap is smoothed rather than
            // nearest-neighbour sampled.
            val imageRotate = Bitmap.createBitmap(
                itBit, 0, 0, width, height, matrix, true
            )
            frame.setImageBitmap(imageRotate)
            frame.displayType = ImageViewBase.DisplayType.FIT_TO_SCREEN
            frame.isFocusableInTouchMode = true
            frame.layoutParams.height = LayoutParams.MATCH_PARENT
            frame.layoutParams.width = LayoutParams.MATCH_PARENT
            frame.visibility = VISIBLE
            frame.invalidate()
            // The flagged frames move to the end of the child list in sub item order, so the last
            // flagged frame is drawn on top. A null flag counts as false.
            for ((i, itemFrame) in mSubItems.withIndex()) {
                if (itemFrame.isNeedToFront == true) listFrame[i].bringToFront()
            }
        }
    }

    /**
     * Never intercepts, so child frames and buttons receive touches before this layout.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    /**
     * Every event that reaches this listener goes to the current mask, wherever it lands, and is
     * always consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        listMask[indexCurrent].onTouchEvent(event)
        return true
    }

}

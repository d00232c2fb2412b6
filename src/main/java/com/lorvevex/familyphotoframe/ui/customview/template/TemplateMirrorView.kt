/*
 * Lays out a set of MirrorImageView images, each wrapped in its own FrameLayout that is sized and
 * placed by percentage values from a SubFrameItem. bindFrames rebuilds the whole layout: it clears
 * earlier views and lists, then for each subframe adds a frame, two guidelines and the matching
 * constraints. Tapping a frame stores its position in indexCurrent and reports it through
 * selectFrameListener. Touches that reach this layout go to the image at indexCurrent. bindFrames
 * must run first, because it fills listMask and registers the touch listener.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.data.model.SubFrameItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.EditItem
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode

class TemplateMirrorView @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
      defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    var tlActivity: ModelBaseActivity<*, *>? = null
    /**
     * lazy keeps its first result, even null, so read this only after bindFrames has set
     * tlActivity.
     */
    val viewModel: FrameViewModel? by lazy { tlActivity?.viewModel }

    /**
     * The default listener ignores the index until a caller assigns one.
     */
    var selectFrameListener: (Int) -> Unit = IndexNoOpListener
    /**
     * Holds the id of the last frame added, so a nonzero value means an earlier bind already ran.
     */
    var idFrame = 0
    var indexCurrent = 0
    var indexLastChoose = 0
    lateinit var listMask: List<MirrorImageView>
    var listMaskItem: MutableList<MirrorImageView> = ArrayList()

    var mSubItems: MutableList<SubFrameItem> = ArrayList()
    var listFrame: MutableList<FrameLayout> = ArrayList()
    var screenType: EditorMode = EditorMode.FRAME

    // Places each image in its own frame, sized and offset by percentages of this layout
    fun bindFrames(
        context: Context,
        listSubFrame: List<SubFrameItem>,
        listImageView: List<MirrorImageView>,
        editItem: EditItem
    ) {
        // Throws ClassCastException unless the context is a ModelBaseActivity.
        this.tlActivity = context as ModelBaseActivity<*, *>
        listMask = listImageView
        listMaskItem.clear()
        listFrame.clear()
        mSubItems.clear()
        this.removeAllViews()
        // On a rebind, selection goes back to the first frame, so indexCurrent cannot point past a
        // shorter new list.
        if (idFrame != 0) {
            this.removeAllViews()
            indexCurrent = 0
        }
        mSubItems = listSubFrame.toMutableList()

        for ((index, subframe) in listSubFrame.withIndex()) {
            // listImageView must hold at least as many images as listSubFrame has entries, or this
            // throws IndexOutOfBoundsException.
            val img: MirrorImageView = listImageView[index]
            img.id = View.generateViewId()

            img.setScaleEnabled(false)
            img.setDirectionType(editItem.zoom)
            val frame = FrameLayout(context)
            frame.id = View.generateViewId()
            frame.addView(img)
            idFrame = frame.id
            val constraint = ConstraintSet()
            constraint.clone(this)

            frame.setOnClickListener {
                indexCurrent = index;
                selectFrameListener(indexCurrent)
            }

            this.addView(frame)

            // Sizes are percentages of this layout; a height of 50 becomes 0.5, which is half the
            // parent height.
            constraint.constrainPercentHeight(frame.id, subframe.height / 100f)
            constraint.constrainPercentWidth(frame.id, subframe.width / 100f)

            val guidelineStart = createGuideline(context, ConstraintLayout.LayoutParams.VERTICAL)
            val guidelineTop = createGuideline(context, ConstraintLayout.LayoutParams.HORIZONTAL)

            this.addView(guidelineStart)
            this.addView(guidelineTop)

            // A marginLeft of 25 puts the start guideline at 0.25 of the width, and the frame's
            // start edge is pinned to that guideline.
            guidelineStart.setGuidelinePercent(subframe.marginLeft / 100f)
            guidelineTop.setGuidelinePercent(subframe.marginTop / 100f)

            constraint.connect(frame.id, ConstraintSet.START, guidelineStart.id, ConstraintSet.START, 0)
            constraint.connect(frame.id, ConstraintSet.TOP, guidelineTop.id, ConstraintSet.TOP, 0)

            // Each pass clones the current constraints first, so applying them keeps the frames
            // placed on earlier passes.
            constraint.applyTo(this)

            listMaskItem.add(img)
            listFrame.add(frame)
        }
        this.setOnTouchListener(this)
    }

    fun updateScreenType(type: EditorMode) {
        screenType = type
    }


    private fun createGuideline(context:Context,orientation: Int) = Guideline(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.orientation = orientation
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Never intercepting lets the frames' click listeners receive taps first.
        return false
    }

    val widthCurrentSize: Float
        get() {
            val widthWindow = context.resources.displayMetrics.widthPixels
            // Derived from the current subframe's width value and the display width in pixels.
            return (mSubItems[indexCurrent].width / 100) * widthWindow
        }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // The event is consumed, and pan or zoom goes only to the selected image.
        listMask[indexCurrent].onTouchEvent(event)
        return true
    }

    companion object {
        private val IndexNoOpListener: (Int) -> Unit = {}
    }

}

/*
 * Shows a freestyle photo collage in which each photo is an adjustable sticker kept in
 * listStickerView, with its slot number equal to the photo's image index. The inner
 * TemplateCallbackHandler receives editing events from the screen, such as filter, blend and
 * adjust changes, flips, backgrounds, ratio changes and text. Most image edits are rebuilt through
 * bitmapManager in buildBitmapList on Dispatchers.Default and then applied to the stickers on the
 * main thread by applyBitmapsToStickers. indexCurrent is set when a photo sticker is selected, and
 * it picks which slot the single-image edits touch. Selections are reported to the
 * FreeStyleViewModel as an IndexedFreestyleState or an EmptyFreestyleState.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import com.lorvevex.familyphotoframe.AppConstants
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.TextItem
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.MatrixModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.RatioType
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.callback.TextEditListener
import com.lorvevex.familyphotoframe.ui.customview.StickerView
import com.lorvevex.familyphotoframe.ui.customview.template.property.AdjustableRenderer
import com.lorvevex.familyphotoframe.ui.customview.template.sticker.ColorAdjustView
import com.lorvevex.familyphotoframe.ui.customview.template.TemplateMode.BitmapChangeType
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameEmptyItemState
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.ComboEditListener
import com.lorvevex.familyphotoframe.ui.screen.freestyle.EmptyFreestyleState
import com.lorvevex.familyphotoframe.ui.screen.freestyle.FreeStyleActivity
import com.lorvevex.familyphotoframe.ui.screen.freestyle.FreeStyleViewModel
import com.lorvevex.familyphotoframe.ui.screen.freestyle.IndexedFreestyleState
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.TextFragment
import com.lorvevex.familyphotoframe.utils.ScreenUtils
import com.lorvevex.familyphotoframe.utils.postState
import app.background.Background
import app.background.BackgroundList
import app.background.BaseBackground
import app.background.FileBackground
import app.background.ColorBackground
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import app.image.effect.Blur
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import app.util.BitmapLoader
import app.util.BitmapUtils.ImageMath
import app.toast.CustomToast
import com.lorvevex.familyphotoframe.ViewIds
import java.io.File
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * Each constructor runs the property initializers first and then initView, so the fields declared
 * below initView already hold their defaults when it reads or writes them.
 */
open class TVFreeStyle : BaseTemplateView {
    /**
     * Only the two-argument constructor assigns this field. viewModel reads it lazily, so
     * viewModel must not be used on an instance whose tlActivity is still unset.
     */
    lateinit var tlActivity: ModelBaseActivity<*, *>
    /**
     * Every constructor sets this to 15, which matches the 15 empty slots that initView puts in
     * listStickerView.
     */
    var imagecount: Int = 15
    val viewModel: BaseViewModel by lazy { tlActivity.viewModel }

    constructor(context: Context) : super(context) {
        imagecount = 15
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The view has to be inflated inside a ModelBaseActivity, or this cast throws a
        // ClassCastException.
        tlActivity = context as ModelBaseActivity<*, *>
        imagecount = 15
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        imagecount = 15
        mContext = context
        initView()
    }

    lateinit var mContext: Context

    /**
     * Holds one adjust panel per image slot. Slots start as null and are filled by onImagesLoaded,
     * so the list position equals the image index used by bitmapManager.
     */
    lateinit var listStickerView: MutableList<ColorAdjustView?>
    /**
     * The slot that the single-image edits, flips, text input and getStickerPanel act on.
     */
    var indexCurrent = 0

    /**
     * Is true until the first call to onRatioChanged, which then records the baseline container
     * size and scale.
     */
    var isFirst = true
    /**
     * Returning the view itself means removeAllViews in onApply and the child loop in
     * onRatioChanged act directly on this layout's children.
     */
    override val templateView: BaseTemplateView?
        get() = this

    /**
     * The view is looked up by id on each access instead of being cached.
     */
    override val stickerView: FrameLayout?
        get() = findViewById(ViewIds.fl_sticker_normal)

    override val styleView: FrameLayout
        get() = TODO("Not yet implemented")

    /**
     * Lazily created, and the same handler instance is passed to every sticker and text view
     * created here.
     */
    val callback: ComboEditListener by lazy { TemplateCallbackHandler() }

    /**
     * Inflates the template, sets a default empty text item that uses the first app font, and
     * reserves 15 null sticker slots.
     */
    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.freestyle_view_template, this, true)
        val item = TextItem()
        item.text = ""
        item.textSize = 30f
        item.font = "fonts/" + AppConstants.fonts[0]
        item.color = 0
        item.colorSeekbar = 0
        item.colorShadow = 0
        item.colorShadowSeekbar = 0
        textItem = item

        listStickerView = ArrayList()
        for (index in 0 until 15) {
            listStickerView.add(null)
        }
        screenWidth = ScreenUtils.getScreenWidth(mContext)
        screenHeight = ScreenUtils.getScreenHeight(mContext)

        // In landscape the sticker area becomes a square with the side equal to the screen height.
        // For example, a 2400 x 1080 screen gives a 1080 x 1080 area with screenscale 1.
        if (screenWidth > screenHeight.toFloat()) {
            val param = stickerView?.layoutParams as FrameLayout.LayoutParams
            param.width = screenHeight
            param.height = screenHeight.toFloat().toInt()
            screenscale = 1.0f
            containerWidth = screenHeight.toFloat()
            containerHeight = param.height.toFloat()
        }
    }

    /**
     * The container's height divided by its width, as set by onRatioChanged. oldScale, oldWidth
     * and oldHeight keep the values from the previous call so stickers can be moved in proportion.
     */
    var screenscale = 0f
    var oldScale = 0f
    private var screenWidth = 0
    private var screenHeight = 0
    var containerWidth = 0f
    var containerHeight = 0f
    var originalHeight = 0f
    var oldHeight = 0f
    var oldWidth = 0f

    /**
     * Given to each TextFragment opened by onTextAdded and onTextCleared, so the rendered text
     * comes back here.
     */
    val textCallback: TextEditListener by lazy {
        object : TextEditListener {
            /**
             * A new text becomes a separate sticker. An edited text replaces the bitmap of
             * mCurrentView, which must then be a StickerView, and keeps its translation and
             * scale.
             */
            override fun onTextEdited(path: String, item: TextItem, isNew: Boolean) {
                val bitmap = BitmapFactory.decodeFile(path)
                if (isNew) {
                    createTextView(context, bitmap, item, this@TVFreeStyle::onSelectedDumpSticker, callback)
                    if (mCurrentView != null) {
                        mCurrentView?.setInEdit(false)
                    }
                } else {
                    val stickerView = mCurrentView as StickerView
                    val currentMatrix = stickerView.currentMatrix
                    val values = FloatArray(9)
                    currentMatrix.getValues(values)
                    // width, height, translation x, translation y, scale of the edited sticker
                    val stickerValues = FloatArray(5)
                    stickerValues[0] = bitmap.width.toFloat()
                    stickerValues[1] = bitmap.height.toFloat()
                    stickerValues[2] = values[Matrix.MTRANS_X]
                    stickerValues[3] = values[Matrix.MTRANS_Y]
                    stickerValues[4] = stickerView.startAngle
                    stickerView.setBitmapWithMatrix(bitmap, stickerValues)
                }
                // The rendered text image is a temporary file.
                File(path).delete()
            }
        }
    }

    lateinit var textItem: TextItem

    /**
     * Called when a photo sticker is tapped. It stores the slot that later edits target, makes the
     * sticker the one being edited and tells the screen which image is selected.
     */
    fun onSelectedSticker(i: Int, stickerView: StickerView?) {
        this@TVFreeStyle.indexCurrent = i
        setCurrentEdit(stickerView)
        (viewModel as FreeStyleViewModel).setMessage(IndexedFreestyleState(i))
    }

    /**
     * Both bounds are included. For example, min 0 and max 4 gives nextInt(5) + 0, which is in
     * 0..4. An empty range, with max equal to min - 1, makes nextInt(0) throw.
     */
    open fun randomInt(min: Int, max: Int): Int {
        return Random().nextInt(max - min + 1) + min
    }

    /**
     * A photo is deleted only when at least two remain, since count - 1 > 0 needs a count of 2 or
     * more. With a count of 1 the toast is shown instead. The bitmap is dropped at once, but the
     * view removal and the activity notice run on the UI thread.
     */
    fun onDeleteSticker(i: Int, stickerView: StickerView?) {
        if ((viewModel as FreeStyleViewModel).templateSource.getImageCount() - 1 > 0) {
            bitmapManager.removeBitmap(i)
            val activity = tlActivity as FreeStyleActivity
            activity.runOnUiThread {
                activity.onPhotoRemoved()
                removeView(stickerView)
            }
        } else {
            CustomToast.makeText(
                mContext,
                resources.getString(R.string.noti_min_photo),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Used for stickers that are not tied to an image slot, such as text. indexCurrent stays
     * unchanged, and the screen gets the state with no selected image.
     */
    fun onSelectedDumpSticker(stickerView: StickerView?) {
        setCurrentEdit(stickerView)
        (viewModel as FreeStyleViewModel).setMessage(EmptyFreestyleState())
    }

    /**
     * Turns panel and editor events into changes on the stickers, the background and the container
     * size. It is created lazily through callback.
     */
    inner class TemplateCallbackHandler : ComboEditListener {
        override fun onTextChanged(item: TextItem) {
            // The stored item is what later text editing starts from.
            textItem = item
            viewModel.postState(FrameEmptyItemState())
        }

        override fun onTextAdded(item: TextItem) {
            // onTextAdded opens the editor filled with the given item, while onTextCleared below
            // opens a blank one. Both wire the result back through textCallback.
            val fragment = TextFragment.newInstance(item)
            fragment.textCallback = textCallback
            tlActivity.addFragment(fragment, TextFragment.TAG, true, BaseActivity.SlideDirection.NONE)
        }

        override fun onTextCleared() {
            val fragment = TextFragment()
            fragment.textCallback = textCallback
            tlActivity.addFragment(fragment, TextFragment.TAG, true, BaseActivity.SlideDirection.NONE)
        }

        /**
         * Frees the manager's bitmaps first, then both shared bitmaps, the child views and every
         * sticker panel. The list is then left empty rather than refilled with null slots, so the
         * index-based reads here need it filled again first.
         */
        override fun onApply() {
            bitmapManager.release()
            sharedBitmap?.recycle()
            sharedBitmap = null
            BaseTemplateView.sharedBitmap?.recycle()
            BaseTemplateView.sharedBitmap = null
            templateView?.removeAllViews()
            listStickerView.forEach {
                it?.release()
            }
            listStickerView.clear()
        }

        /**
         * Only the slots that hold a sticker are returned, so the result may be shorter than 15.
         */
        override fun getTemplates(): MutableList<AdjustableRenderer> =
            listStickerView.filterNotNull().toMutableList<AdjustableRenderer>()

        /**
         * Rebuilds the adjusted bitmaps off the main thread and applies them on Main. With isOther
         * true this covers all images, and otherwise only the current one. Loading is hidden only
         * when the rebuilt list is not empty.
         */
        override fun setPanelEnabled(isOther: Boolean) {
            val viewModel = this@TVFreeStyle.viewModel
            viewModel.runTask {
                val bitmaps = withContext(Dispatchers.Default) {
                    buildBitmapList(isOther, viewModel.frameConfig, BlendFilterMode.ADJUST)
                }
                withContext(Dispatchers.Main) {
                    if (bitmaps.isNotEmpty()) {
                        applyBitmapsToStickers(bitmaps, isOther, BitmapChangeType.ADJUST)
                        viewModel.hideLoading()
                    }
                }
            }
        }

        /**
         * isOther is not consulted, and the current slot is returned, which is null if that slot
         * was never filled.
         */
        override fun getStickerPanel(isOther: Boolean): ColorAdjustView? {
            return listStickerView[indexCurrent]
        }

        /**
         * Picks a random color background, shows it and keeps it as cachingRes. Each bitmap then
         * gets a sticker in the same slot, with the MatrixModel at the same index. fileNames must
         * be at least as long as bitmaps, and more than 15 bitmaps would overrun the slots.
         */
        override fun onImagesLoaded(bitmaps: List<Bitmap>, fileNames: List<MatrixModel>) {
            val listBackground = BackgroundList(mContext, "color")
            val indexBackground = randomInt(0, listBackground.getResList().size - 1)
            setBackgroundColorView(listBackground.getResList()[indexBackground] as ColorBackground)
            cachingRes = listBackground.getResList()[indexBackground] as ColorBackground
            bitmaps.forEachIndexed { index, bitmap ->
                listStickerView[index] = createStickerView(
                    context,
                    bitmap,
                    index,
                    this@TVFreeStyle::onSelectedSticker,
                    this@TVFreeStyle::onDeleteSticker,
                    fileNames[index],
                    callback
                )
            }
        }

        override fun onZoomChanged(value: Float, imageType: ImageTransformType) {

        }

        /**
         * A null background falls back to white and turns viewModel.enabled on. Any other
         * selection turns it off. A color is shown directly.
         */
        override fun onItemSelected(background: BaseBackground?) {
            var bg = background
            if (bg == null) {
                val colorBackground = ColorBackground()
                bg = colorBackground
                colorBackground.setColor(Color.WHITE)
                viewModel.enabled.value = true
            } else {
                viewModel.enabled.value = false
                if (bg !is ColorBackground) {
                    // A file background is copied into a new FileBackground, along with its image
                    // name, its ASSERT or CACHE source and its TITLE or SCALE fit mode, and
                    // applied with 1. The early return skips setBackgroundColorView for every
                    // background that is not a color.
                    if (bg is FileBackground) {
                        val imageBackground = bg as Background
                        val imgBg = FileBackground()
                        imgBg.setContext(tlActivity)
                        imgBg.setImageName(imageBackground.getImageName())
                        if (imageBackground.getImageType() == BaseBackground.Source.ASSERT) {
                            imgBg.setImageType(BaseBackground.Source.ASSERT)
                        } else if (imageBackground.getImageType() == BaseBackground.Source.CACHE) {
                            imgBg.setImageType(BaseBackground.Source.CACHE)
                        }

                        if (imageBackground.getFitMode() == Background.FitMode.TITLE) {
                            imgBg.setFitMode(Background.FitMode.TITLE)
                        } else if (imageBackground.getFitMode() == Background.FitMode.SCALE) {
                            imgBg.setFitMode(Background.FitMode.SCALE)
                        }
                        applyBackground(1, imgBg)
                    }
                    return
                }
            }
            setBackgroundColorView(bg)
        }

        override fun onExtraChanged(isOther: Boolean, changeType: BlendFilterMode?) {

        }

        /**
         * The chosen blend is stored in frameConfig before the rebuild. The rebuild and apply
         * steps then follow the same pattern as setPanelEnabled, with the BLEND mode.
         */
        override fun onBlendChanged(isOther: Boolean, blendItem: BlendItem) {
            val viewModel = this@TVFreeStyle.viewModel
            viewModel.frameConfig.blend = blendItem

            viewModel.runTask {
                val bitmaps = withContext(Dispatchers.Default) {
                    buildBitmapList(isOther, viewModel.frameConfig, BlendFilterMode.BLEND)
                }
                withContext(Dispatchers.Main) {
                    if (bitmaps.isNotEmpty()) {
                        applyBitmapsToStickers(bitmaps, isOther, BitmapChangeType.BLEND)
                        viewModel.hideLoading()
                    }
                }
            }
        }

        /**
         * Same flow as onBlendChanged, but it stores the filter and rebuilds in FILTER mode.
         */
        override fun onFilterChanged(isOther: Boolean, filterItem: FilterItem?) {
            val viewModel = this@TVFreeStyle.viewModel
            viewModel.frameConfig.filter = filterItem

            viewModel.runTask {
                val bitmaps = withContext(Dispatchers.Default) {
                    buildBitmapList(isOther, viewModel.frameConfig, BlendFilterMode.FILTER)
                }
                withContext(Dispatchers.Main) {
                    if (bitmaps.isNotEmpty()) {
                        applyBitmapsToStickers(bitmaps, isOther, BitmapChangeType.FILTER)
                        viewModel.hideLoading()
                    }
                }
            }
        }

        /**
         * For FREESTYLECHANGEBITMAP each non-null bitmap replaces the current sticker's image, so
         * a later entry overwrites an earlier one. In the other modes null entries are skipped.
         */
        fun applyBitmapsToStickers(bitmaps: List<Bitmap?>, isOther: Boolean, changeType: BitmapChangeType?) {
            when (changeType) {
                BitmapChangeType.FREESTYLECHANGEBITMAP -> {
                    bitmaps.forEachIndexed { _, bitmap ->
                        if (bitmap != null) {
                            listStickerView[indexCurrent]?.setBitmapChangeFreeStyle(bitmap)
                        }
                    }
                    invalidate()
                    return
                }

                else -> {
                }
            }
            // With isOther the entries line up with the slots, because buildBitmapList keeps null
            // placeholders. Otherwise the list holds one entry and it goes to indexCurrent. For
            // example, with indexCurrent 3 the single rebuilt bitmaps[3] is put back on slot 3.
            if (isOther) {
                bitmaps.forEachIndexed { index, bitmap ->
                    if (bitmap != null) {
                        listStickerView[index]?.setBitmapWithFlag(bitmap, false)
                    }
                }
            } else {
                bitmaps.forEachIndexed { _, bitmap ->
                    if (bitmap != null) {
                        listStickerView[indexCurrent]?.setBitmapWithFlag(bitmap, false)
                    }
                }
            }
            invalidate()
        }

        /**
         * Selection goes back to slot 0 before the lists are set up again.
         */
        override fun onReset() {
            this@TVFreeStyle.indexCurrent = 0
            this@TVFreeStyle.initLists()
        }

        /**
         * Flips the stored working bitmap of the current slot and stores it back, so later filters
         * start from the flipped image. The sticker is redrawn only when a cache model exists for
         * that slot. Nothing happens if there is no working bitmap or for other transform types.
         */
        override fun onZoomChanged(type: ImageTransformType) {
            val frameBitmap = bitmapManager.getCacheModel(false, indexCurrent)
            val workingBitmap = bitmapManager.getBitmap(indexCurrent) ?: return
            when (type) {
                ImageTransformType.VERTICAL -> {
                    val flippedBitmap = bitmapManager.flipBitmap(workingBitmap, ImageTransformType.VERTICAL)
                    bitmapManager.setBitmap(flippedBitmap, indexCurrent, EditorMode.FREESTYLE)
                    frameBitmap?.let { frame ->
                        val combined = bitmapManager.applyEffects(frame, flippedBitmap)
                        listStickerView[indexCurrent]?.setBitmapWithFlag(combined, false)
                    }
                }

                ImageTransformType.HORIZON -> {
                    val flippedBitmap = bitmapManager.flipBitmap(workingBitmap, ImageTransformType.HORIZON)
                    bitmapManager.setBitmap(flippedBitmap, indexCurrent, EditorMode.FREESTYLE)
                    frameBitmap?.let { frame ->
                        val combined = bitmapManager.applyEffects(frame, flippedBitmap)
                        listStickerView[indexCurrent]?.setBitmapWithFlag(combined, false)
                    }
                }

                else -> {}
            }
        }

        /**
         * The blur is limited to a size of 800 with the given radius, and the result goes into the
         * img_bg background view.
         */
        override fun onBitmapReady(bitmap: Bitmap?, blurRadius: Int) {
            val blurHelper = Blur.create(this@TVFreeStyle.context)
            blurHelper.setMaxSize(800f)
            blurHelper.setRadius(blurRadius)
            val blurredBitmap = blurHelper.blur(bitmap)
            this@TVFreeStyle.setBackgroundImage(blurredBitmap, false, findViewById(ViewIds.img_bg))
        }

        override fun onRatioChanged(ratioType: RatioType) {
            screenWidth = ScreenUtils.getScreenWidth(mContext)
            screenHeight = ScreenUtils.getScreenHeight(mContext)
            // FREE also maps to 4/3, so going between FREE and a 4:3 scale returns early below.
            screenscale = when (ratioType) {
                RatioType.RATIOSTOTY -> 16f / 9f
                RatioType.RATIO11 -> 1f
                RatioType.RATIO45 -> 4f / 5f
                RatioType.FREE -> 4f / 3f
            }
            // oldScale starts at 0 and no case gives 0, so the first call always continues past
            // this check.
            if (screenscale == oldScale) {
                return
            }

            val params = layoutParams as FrameLayout.LayoutParams
            // Scale is height over width, with the width fixed at screen width. For example, at
            // width 1080 RATIO45 gives 1080 x 864. RATIOSTOTY gives 1920, which is capped below.
            var newHeight = (screenWidth * screenscale + 0.5f).toInt()
            var newWidth = screenWidth
            // Keep 230dp free for the editing panels.
            if (newHeight > screenHeight - context.resources.displayMetrics.density * 230f) {
                // For example, height 1920 at density 2 leaves 1460, so height becomes 1460 and
                // width becomes (1459.5 / 1.778) = 820.
                newHeight = (screenHeight - context.resources.displayMetrics.density * 230f).toInt()
                newWidth = ((newHeight - 0.5f) / screenscale).toInt()
            }
            params.width = newWidth
            params.height = newHeight
            params.gravity = Gravity.CENTER
            containerWidth = newWidth.toFloat()
            containerHeight = params.height.toFloat()
            // On the first call the old size equals the new one, so the move ratios below come out
            // near 1 and the stickers barely shift.
            if (isFirst) {
                originalHeight = containerHeight
                oldHeight = containerHeight
                oldWidth = containerWidth
                oldScale = screenscale
                isFirst = false
            }

            // Evaluated, but the result is not used.
            val previousSize = when (ratioType) {
                RatioType.RATIOSTOTY -> when (oldScale == 4f / 3f) {
                    true -> oldWidth
                    false -> {
                        originalHeight
                        oldHeight
                        oldWidth
                    }
                }

                RatioType.RATIO11 -> when (oldScale == 16f / 9f) {
                    true -> {
                        oldWidth
                        oldHeight
                    }

                    false -> oldHeight
                }

                RatioType.RATIO45 -> when (oldScale == 16f / 9f) {
                    true -> {
                        oldWidth
                        oldHeight
                    }

                    false -> oldHeight
                }

                RatioType.FREE -> when (oldScale == 16f / 9f) {
                    true -> oldWidth
                    false -> oldHeight
                }
            }

            // Move every sticker so it keeps its relative position in the resized container.
            val childCount = templateView?.childCount ?: 0
            // Each StickerView child is resized and then moved in proportion. For example, a
            // translation x of 540 in an old width of 1080 gives a ratio of 0.5, so a new width of
            // 820 places it at 410, a shift of -130. The old sizes are truncated to Int before
            // dividing.
            for (index in 0 until childCount) {
                if (templateView?.getChildAt(index) is StickerView) {
                    val nView = templateView?.getChildAt(index) as StickerView
                    nView.setHeight(containerHeight)

                    nView.setViewSize(containerWidth.toInt(), containerHeight.toInt())

                    val matrixCurrent: Matrix? = nView.matrix
                    val value = FloatArray(9)
                    matrixCurrent?.getValues(value)
                    val centerX = value[Matrix.MTRANS_X]
                    val centerY = value[Matrix.MTRANS_Y]

                    val xRatio = centerX / oldWidth.toInt()
                    val yRatio = centerY / oldHeight.toInt()

                    val newCenterX = xRatio * containerWidth
                    val newCenterY = yRatio * containerHeight

                    // 57.29577951308232 is 180/π, so this is the matrix rotation in whole degrees.
                    val currentRotation = (atan2(
                        value[Matrix.MSKEW_X], value[Matrix.MSCALE_X]
                    ) * 57.29577951308232).roundToInt()

                    val src = RectF(0f, 0f, nView.width.toFloat(), nView.height.toFloat())
                    matrixCurrent!!.mapRect(src)

                    // The matrix is shifted by the difference between the new and old positions,
                    // so the sticker's scale and rotation are kept.
                    matrixCurrent.postTranslate(newCenterX - centerX, newCenterY - centerY)
                }
            }

            // These values become the baseline for the proportional move on the next ratio change.
            oldScale = screenscale
            oldHeight = containerHeight
            oldWidth = containerWidth
            invalidate()
            requestLayout()
        }

        /**
         * The current slot's stored bitmap is replaced first, so later filters use the new image,
         * and then it is shown through the freestyle path.
         */
        override fun onStickerAdded(bitmap: Bitmap?) {
            bitmapManager.removeBitmap(this@TVFreeStyle.indexCurrent)
            bitmapManager.setBitmap(bitmap, this@TVFreeStyle.indexCurrent, EditorMode.FREESTYLE)
            applyBitmapsToStickers(mutableListOf(bitmap), false, BitmapChangeType.FREESTYLECHANGEBITMAP)
        }

        /**
         * The new edit view uses the dump-selection callback, so tapping it posts the state with
         * no selected image instead of an image index.
         */
        override fun onStickerRemoved(bitmap: Bitmap?) {
            createEditView(
                tlActivity,
                bitmap,
                this@TVFreeStyle::onSelectedDumpSticker,
                this@TVFreeStyle::onDeleteSticker,
                EditorMode.FREESTYLE
            )
        }

        override fun onTextInput(text: String?) {
            // The preview width is 365 dp in pixels, for example 1095 at density 3, and it passes
            // through ImageMath.alignSize with 15 before loading.
            val previewWidth = (365 * context.resources.displayMetrics.density).toInt()
            val imageWidth: Int = ImageMath.alignSize(previewWidth, 15)
            BitmapLoader.load(
                tlActivity,
                imageWidth,
                text,
                object : BitmapLoader.LoadCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap?) {
                        // A null result leaves the manager unchanged, and applyBitmapsToStickers
                        // skips the null, so only a redraw happens. onLoadFailed does nothing.
                        if (bitmap != null) {
                            val bitmapManager = this@TVFreeStyle.bitmapManager
                            bitmapManager.removeBitmap(indexCurrent)
                            bitmapManager.addBitmap(bitmap, indexCurrent, EditorMode.FREESTYLE)
                        }
                        applyBitmapsToStickers(
                            mutableListOf(bitmap),
                            false,
                            BitmapChangeType.FREESTYLECHANGEBITMAP
                        )
                    }

                    override fun onLoadFailed() {
                    }

                })
        }
    }

    // Rebuilds the edited bitmaps, either for all images or only for the current one.
    fun buildBitmapList(isOther: Boolean, frame: CacheImageModel?, blendFilter: BlendFilterMode?): List<Bitmap?> {
        val bitmapList =
            mutableListOf<Bitmap?>()
        // bitmapManager must already hold a bitmap list here, because a null list throws at this
        // point.
        val bitmaps = bitmapManager.getBitmaps()!!
        for (imageIndex in 0 until bitmaps.size) {
            val imageFile: Bitmap?
            if (!isOther) {
                if (imageIndex != indexCurrent) continue
                imageFile = bitmaps[indexCurrent]
            } else {
                imageFile = bitmaps[imageIndex]
            }
            // A null is kept as a placeholder, so in isOther mode list positions still match the
            // sticker slots.
            if (imageFile == null) {
                bitmapList.add(null)
            } else {
                sharedBitmap = imageFile
                // Reset for each image, so an image with no cache model adds null instead of the
                // previous image's result.
                BaseTemplateView.sharedBitmap = null
                bitmapManager.getCacheModel(isOther, imageIndex)?.let { frameBitmap ->
                    BaseTemplateView.sharedBitmap = bitmapManager.applyEffects(frameBitmap, sharedBitmap)
                }
                bitmapList.add(BaseTemplateView.sharedBitmap)
            }
        }
        return bitmapList
    }

    /**
     * Shared by all instances of this class. buildBitmapList writes it and onApply recycles and
     * clears it.
     */
    companion object {
        var sharedBitmap: Bitmap? = null
    }
}

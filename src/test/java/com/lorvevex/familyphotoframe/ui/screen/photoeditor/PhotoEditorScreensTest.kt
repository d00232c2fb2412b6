/*
 * Robolectric tests with native graphics run the photo editor and its mix, mirror and sticker
 * screens on real bitmaps, and check colours pixel by pixel. A photo is a 60×40 PNG whose halves
 * can differ. openEditor passes its path the way the picker does, and tool() opens a tool by
 * calling the navigation panel's callback. Results are read from views or from
 * MainApplication.instance.thirdBitmap, the slot that editors and Share use to hand bitmaps on.
 * save() clears that slot first. Each test first resets the app-wide click time and afterwards
 * stops Koin.
 */
package com.lorvevex.familyphotoframe.ui.screen.photoeditor

import com.lorvevex.familyphotoframe.ui.screen.backgroundTypes
import com.lorvevex.familyphotoframe.ui.screen.edgePixels
import com.lorvevex.familyphotoframe.ui.screen.tapAt
import com.lorvevex.familyphotoframe.ui.screen.idle
import com.lorvevex.familyphotoframe.ui.screen.waitFor
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.library.photo.frame.filter.LocalLookupFilter
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.LayoutType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateType
import com.lorvevex.familyphotoframe.shadows.ShadowGPUImage
import com.lorvevex.familyphotoframe.ui.customview.adjust.DrawCustomView
import com.lorvevex.familyphotoframe.ui.customview.adjust.FilterAdjustView
import com.lorvevex.familyphotoframe.ui.customview.adjust.MirrorPanel
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigatePanel
import com.lorvevex.familyphotoframe.ui.customview.adjust.PhotoMixView
import com.lorvevex.familyphotoframe.ui.customview.adjust.StickerView
import com.lorvevex.familyphotoframe.ui.customview.template.TVPhotoEdit
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import com.lorvevex.familyphotoframe.ui.screen.photoeditor.mirror.PhotoMirrorEditorActivity
import com.lorvevex.familyphotoframe.ui.screen.photoeditor.photomix.PhotoMixEditorActivity
import com.lorvevex.familyphotoframe.ui.screen.share.ShareActivity
import java.io.File
import java.time.Duration
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import com.lorvevex.familyphotoframe.utils.ClickTracker
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/**
 * NATIVE graphics mode draws with Android's real graphics code, so getPixel returns colours that
 * were actually drawn.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorScreensTest {

    @After
    fun stopDi() = stopKoin()

    /** The safe-click time is app-wide and outlives a test's clock. */
    @Before
    fun resetClicks() {
        ClickTracker.lastClickTime = 0
    }



    /**
     * Columns 0–29 take left and columns 30–59 take right; with one colour given, both halves
     * match.
     */
    private fun bitmap(left: Int, right: Int = left) = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply {
        eraseColor(left)
        for (x in 30 until 60) for (y in 0 until 40) setPixel(x, y, right)
    }

    private fun photo(color: Int): String {
        val file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().cacheDir)
        // PNG at quality 100 is lossless, so the editor decodes exactly these colours.
        file.outputStream().use { bitmap(color).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * For the 60×40 test bitmap this is pixel (30, 20), which lies in the right half.
     */
    private fun Bitmap.centre() = getPixel(width / 2, height / 2)

    /**
     * Compares alpha, red, green and blue separately; each channel may differ by up to tolerance.
     * For example, 0xFF80007F against 0xFF800080 differs by 1 in blue and passes.
     */
    private fun assertColor(expected: Int, actual: Int, tolerance: Int = 3) {
        for (shift in listOf(24, 16, 8, 0)) {
            val e = expected ushr shift and 0xff
            val a = actual ushr shift and 0xff
            assertTrue("expected ${Integer.toHexString(expected)}, was ${Integer.toHexString(actual)}", Math.abs(e - a) <= tolerance)
        }
    }

    /** Opens one photo in the editor the way the home screen's picker does. */
    private fun openEditor(color: Int): PhotoEditorActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity::class.java)
            .putStringArrayListExtra("key_list_path", arrayListOf(photo(color)))
        val activity = Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup().get()
        // waitFor retries until the bitmap manager holds the photo in slot 0; idle() then runs
        // what that load posted.
        waitFor("the photo") { editView(activity).bitmapManager.getBitmapAt(0) != null }
        idle()
        return activity
    }

    private fun editView(activity: Activity): TVPhotoEdit = activity.findViewById(ViewIds.tv_photo_edit)

    /**
     * The open tool's panel is the first child of container_bottom; callers cast it to the panel
     * they expect.
     */
    private fun bottomPanel(activity: Activity) = activity.findViewById<FrameLayout>(ViewIds.container_bottom).getChildAt(0)

    /** Taps a tool of the editor's bottom bar. */
    private fun tool(activity: PhotoEditorActivity, type: NavigateType) {
        val tools = activity.findViewById<FrameLayout>(ViewIds.container_bottom_navigate).getChildAt(0) as NavigatePanel
        // Passes the list entry of that type to the panel's callback, as a tap on it would,
        // without needing its item on screen.
        tools.navigateMainCallback.onModelChanged(tools.listFunction.first { it.type == type })
        idle()
    }

    /** A finger drawn across the middle of the editor. */
    private fun stroke(view: TVPhotoEdit) {
        // Draws a horizontal line at mid-height from 30% to 70% of the width, in 5 px steps. Every
        // event shares one time stamp.
        val y = view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width * 0.3f, y, 0))
        var x = view.width * 0.3f
        while (x < view.width * 0.7f) {
            x += 5f
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        // The finger lifts at the last x the loop reached, so the stroke ends where it stopped
        // moving.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** Save, as the toolbar's tick does: the drawn photo goes to Share through the bitmap slot. */
    private fun save(activity: PhotoEditorActivity): Bitmap {
        // Clearing the slot first means the non-null read at the end proves this save filled it.
        MainApplication.instance.thirdBitmap = null
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        // Share may start only after work the save posts, so the start is polled rather than read
        // at once.
        waitFor("the share screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ShareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        idle()
        return MainApplication.instance.thirdBitmap!!
    }

    @Test
    fun aPenStrokeCoversThePhotoAndTheEraserUncoversIt() {
        val activity = openEditor(Color.RED)
        tool(activity, NavigateType.DRAW)
        val view = editView(activity)
        stroke(view)
        val drawn = save(activity)
        // The centre lies on the stroke and shows black. A pixel 30 rows lower is off the stroke
        // and keeps the photo's red.
        assertColor(Color.BLACK, drawn.centre())
        assertColor(Color.RED, drawn.getPixel(drawn.width / 2, drawn.height / 2 + 30))

        val draw = bottomPanel(activity) as DrawCustomView
        // Switches the draw panel to the eraser. Running the same stroke again must bring the red
        // back at the centre.
        draw.drawCallback.onGroupChange(draw.listFunction.first { it.type == DrawNavigateType.ERASER })
        stroke(view)
        assertColor(Color.RED, save(activity).centre())
    }

    @Test
    fun aFilterPickedInTheFilterPanelReachesTheRenderer() {
        val activity = openEditor(Color.RED)
        tool(activity, NavigateType.FILTER)
        val panel = bottomPanel(activity) as FilterAdjustView
        // Cleared before the selection so lastFilter can only come from this pick.
        ShadowGPUImage.reset()
        panel.filterCallback.onFilterSelected(3, panel.listFunction[3])
        // Waits both for a filter to reach the renderer and for the progress indicator to hide.
        waitFor("the filtered photo") { ShadowGPUImage.lastFilter != null && activity.viewModel.progressVisible.value == false }

        // The renderer gets a filter group, and the lookup filter must be one of its members; the
        // bitmap manager also records position 3.
        val chain = (ShadowGPUImage.lastFilter as GPUImageFilterGroup).filters
        assertTrue(chain.any { it is LocalLookupFilter })
        assertEquals(3, editView(activity).bitmapManager.getFilterModel(true, 0).filter?.pos)
    }

    @Test
    fun backgroundOpensTheListOfGalleryColourAndTextures_andATextureFillsTheBackground() {
        val activity = openEditor(Color.RED)
        tool(activity, NavigateType.BACKGROUND)
        val types = backgroundTypes(activity)
        // The type keys must appear in this order.
        assertEquals(listOf("More", "Color", "texture"), types.keys.toList())

        types.getValue("texture").performClick()
        idle()
        val textures = activity.findViewById<RecyclerView>(ViewIds.rv_common)
        // The texture list fills after the click, so its adapter is polled until it has items.
        waitFor("the textures") { (textures.adapter?.itemCount ?: 0) > 0 }
        idle()
        textures.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ViewIds.img_common_item).performClick()
        idle()
        val background = activity.findViewById<ImageView>(ViewIds.img_bg)
        // The texture's top-left pixel must also sit at all four edges of the background view, so
        // the texture fills it.
        val texture = (background.drawable as BitmapDrawable).bitmap.getPixel(0, 0)
        assertEquals(List(4) { texture }, edgePixels(background))
    }

    @Test
    fun photoMixLaysTheGalleryPhotoOverTheCurrentOneAtTheChosenOpacityAndHandsItBack() {
        val editor = openEditor(Color.RED)
        tool(editor, NavigateType.PHOTOMIX)
        // PHOTOMIX starts the mix screen for a result; the same intent builds that screen here and
        // is used again to deliver its result.
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(PhotoMixEditorActivity::class.java.name, request.intent.component?.className)

        val mix = Robolectric.buildActivity(PhotoMixEditorActivity::class.java, request.intent).setup().get()
        idle()
        val panel = bottomPanel(mix) as PhotoMixView
        panel.findViewById<View>(ViewIds.iv_gallery).performClick()
        val pick = shadowOf(mix).nextStartedActivityForResult
        assertEquals(MultiselectorActivity::class.java.name, pick.intent.component?.className)
        // The gallery button asks the picker in ADDFRAME mode, which returns one path under
        // "key_path".
        assertEquals(EditorMode.ADDFRAME, pick.intent.getSerializableExtra("SCREEN_TYPE"))
        // A blue photo comes back as the picked image, so the mix blends blue over the editor's
        // red.
        shadowOf(mix).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("key_path", photo(Color.BLUE)))
        waitFor("the gallery photo") { panel.bitmapGallery != null }
        idle()

        // Opacity 50: half the gallery photo over half the current one.
        panel.photoMixCallbackMain.onProgress(50)
        panel.findViewById<View>(ViewIds.iv_done).performClick()
        waitFor("the mixed photo") { mix.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(mix).resultCode)
        val mixed = MainApplication.instance.thirdBitmap!!
        // At 50 percent, red 255 × 0.5 and blue 255 × 0.5 land on 127 or 128 depending on
        // rounding; tolerance 4 allows for either.
        assertColor(Color.rgb(128, 0, 127), mixed.centre(), 4)

        // The editor's result carries no data: the mixed bitmap arrives through thirdBitmap, and
        // slot 0 must then show it.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, null)
        idle()
        assertColor(Color.rgb(128, 0, 127), editView(editor).bitmapManager.getBitmapAt(0)!!.centre(), 4)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onANarrowScreenThePhotoMixPanelTakesTaps_andDoneBeforeAnyMixHandsThePhotoBack() {
        // The mix screen is built with no intent; it takes its photo from thirdBitmap, so the slot
        // is filled first.
        MainApplication.instance.thirdBitmap = bitmap(Color.RED)
        val mix = Robolectric.buildActivity(PhotoMixEditorActivity::class.java).setup().get()
        idle()
        val panel = bottomPanel(mix) as PhotoMixView
        // A mix before a gallery photo only asks for one.
        tapAt(panel.rv_bottom.findViewHolderForAdapterPosition(1)!!.itemView)
        // The hint appears as a toast and no mix happens.
        assertEquals(mix.getString(R.string.hint_photo_mix), ShadowToast.getTextOfLatestToast())
        tapAt(panel.findViewById(ViewIds.iv_gallery))
        assertEquals(MultiselectorActivity::class.java.name, shadowOf(mix).nextStartedActivityForResult.intent.component?.className)

        // Done with no mix hands back the photo unchanged, so the centre is still red.
        tapAt(panel.findViewById(ViewIds.iv_done))
        waitFor("the photo handed back") { mix.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(mix).resultCode)
        assertColor(Color.RED, MainApplication.instance.thirdBitmap!!.centre())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onANarrowScreenATappedMirrorLayoutAndTheDoneTickHandBackAPhotoWhoseHalvesMirrorEachOther() {
        // Red on the left and blue on the right make a horizontal flip visible.
        MainApplication.instance.thirdBitmap = bitmap(Color.RED, Color.BLUE)
        val mirror = Robolectric.buildActivity(PhotoMirrorEditorActivity::class.java).setup().get()
        idle()
        val panel = bottomPanel(mirror) as MirrorPanel
        // Taps LR1 at its position in the adapter, which matches its index in listFunction.
        tapAt(panel.rv_bottom.findViewHolderForAdapterPosition(panel.listFunction.indexOfFirst { it.layoutType == LayoutType.LR1 })!!.itemView)
        tapAt(panel.findViewById(ViewIds.iv_done))
        assertEquals(Activity.RESULT_OK, shadowOf(mirror).resultCode)

        // LR1: the photo in the top half, turned left to right in the bottom half.
        val result = MainApplication.instance.thirdBitmap!!
        val w = result.width
        val h = result.height
        // Each sample in the top half must equal the pixel flipped left to right in the bottom
        // half. With w 100 and h 80, (12, 20) pairs with (87, 60).
        for ((x, y) in listOf(w / 8 to h / 4, w / 3 to h / 8, w / 6 to h / 3)) {
            assertEquals(result.getPixel(x, y), result.getPixel(w - 1 - x, y + h / 2))
        }
        // The two sides of the top half must differ, so a plain single-colour result cannot pass
        // the flip check.
        assertNotEquals(result.getPixel(w / 8, h / 4), result.getPixel(w * 7 / 8, h / 4))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onANarrowScreenTheStickerPanelSitsBelowThePicture_aTappedStickerIsAdded_andCancelClosesIt() {
        val activity = openEditor(Color.RED)
        val tools = activity.findViewById<FrameLayout>(ViewIds.container_bottom_navigate).getChildAt(0) as NavigatePanel
        val stickerTool = tools.listFunction.indexOfFirst { it.type == NavigateType.STICKER }
        fun openStickers(): StickerView {
            // Scrolls the tool row first so a view holder exists at the sticker position; off
            // screen, the lookup could return null.
            tools.rv_bottom.scrollToPosition(stickerTool)
            idle()
            tapAt(tools.rv_bottom.findViewHolderForAdapterPosition(stickerTool)!!.itemView)
            return bottomPanel(activity) as StickerView
        }

        var panel = openStickers()
        // The panel's top in window coordinates must lie below half of the window's height.
        val top = IntArray(2).also { panel.getLocationInWindow(it) }[1]
        assertTrue("the panel starts at $top", top > activity.window.decorView.height / 2)
        // Child count before the tap, so the wait below can see one sticker added.
        val stickers = editView(activity).stickerView!!.childCount
        tapAt(panel.rv_sticker.findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor("the sticker") { editView(activity).stickerView!!.childCount > stickers }

        panel = openStickers()
        // Tapping the icon of category position 0 closes the panel. The wait ends once the panel
        // has been detached from its parent.
        tapAt(panel.rv_category.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(ViewIds.iv_category_sticker))
        waitFor("the panel closed") { panel.parent == null }
    }
}

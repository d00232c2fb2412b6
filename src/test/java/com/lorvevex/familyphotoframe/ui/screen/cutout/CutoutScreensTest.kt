/*
 * Drives the cutout screens under Robolectric with native graphics, so bitmaps, canvas drawing and
 * pixel reads return real values. Each test builds an activity with the extras its caller would
 * pass, then waits for work answered on the main thread through waitFor and idle. It then acts
 * through performClick, a panel callback, or touch events dispatched at on-screen positions.
 * Results are checked in the next started Intent and in bitmaps left on MainApplication.instance,
 * cutoutBitmap and thirdBitmap, which pass an image from one screen to the next. Some launches
 * first reset ClickTracker.lastClickTime, so the first tap is not dropped by the click guard.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout

import com.lorvevex.familyphotoframe.ui.screen.backgroundTypes
import com.lorvevex.familyphotoframe.ui.screen.idle
import com.lorvevex.familyphotoframe.ui.screen.tapAt
import com.lorvevex.familyphotoframe.ui.screen.waitFor
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.callback.ChoiceType
import com.lorvevex.familyphotoframe.callback.CutMode
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushType
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.Gender
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateSizeItem
import com.lorvevex.familyphotoframe.ui.customview.CutoutView
import com.lorvevex.familyphotoframe.ui.customview.adjust.BlendControlView
import com.lorvevex.familyphotoframe.ui.customview.adjust.DrawPanelView
import com.lorvevex.familyphotoframe.ui.customview.adjust.FrameSelectView
import com.lorvevex.familyphotoframe.ui.customview.adjust.StylePanelView
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigatePanel
import com.lorvevex.familyphotoframe.ui.customview.adapter.ColorStyleAdapter
import com.lorvevex.familyphotoframe.ui.screen.cutout.choose.CutoutChooseActivity
import com.lorvevex.familyphotoframe.ui.screen.cutout.cuoutpicker.CutoutPickerActivity
import com.lorvevex.familyphotoframe.ui.screen.cutout.effect.CutoutEffectActivity
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import com.lorvevex.familyphotoframe.ui.screen.share.ShareActivity
import com.lorvevex.familyphotoframe.utils.ClickTracker
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutoutScreensTest {

    @After
    fun stopDi() = stopKoin()



    /**
     * Measures and lays the list out 320 px wide and 4000 px tall, so rows down the list get view
     * holders. The !! fails if the position still does not fit.
     */
    private fun RecyclerView.itemAt(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 320, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Writes a 60x40 PNG filled with one colour to the cache folder and returns its path, so every
     * photo pixel is known in advance.
     */
    private fun photo(color: Int): String {
        val file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().cacheDir)
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * Sends a down, then moves in 10 px steps, then an up, all along row y. The last step is
     * clamped to x1; for example, 20 to 45 moves to 30, 40 and 45. All events share time t, and if
     * x1 <= x0 only the down and the up are sent.
     */
    private fun View.drag(x0: Float, x1: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0))
        var x = x0
        while (x < x1) {
            x = minOf(x + 10f, x1)
            dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y, 0))
    }

    /** The cut screen on one photo, as the picker opens it in CUTOUT mode, once the photo shows. */
    private fun openCutScreen(path: String): CutoutChooseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CutoutChooseActivity::class.java)
            .putStringArrayListExtra("key_list_path", arrayListOf(path))
            .putExtra("cutout_choose_type", ChoiceType.CAN_CHOOSE_TYPE)
        val activity = Robolectric.buildActivity(CutoutChooseActivity::class.java, intent).setup().get()
        // The bitmap rect has zero width until the photo has been placed in the brush view, so
        // strokes drawn earlier would miss it.
        waitFor("the photo") { activity.findViewById<CutoutView>(ViewIds.cutout_view).brushDrawingView!!.getBitmapRect().width() > 0f }
        idle()
        return activity
    }

    @Test
    fun thePickerOpensAPresetWithItsIndexAndTheGalleryInCutoutMode() {
        val picker = Robolectric.buildActivity(CutoutPickerActivity::class.java).setup().get()
        val list = picker.findViewById<RecyclerView>(ViewIds.rv_frame)
        // More than two items are needed so that row 2 exists.
        waitFor("the frame presets") { (list.adapter?.itemCount ?: 0) > 2 }
        idle()

        // Row 0 is the gallery tile, so the preset in row 2 is frame 1.
        list.itemAt(2).findViewById<View>(ViewIds.iv_frame).performClick()
        // The preset launch is read straight after the click, with no idle in between.
        val preset = shadowOf(picker).nextStartedActivity
        assertEquals(CutoutActivity::class.java.name, preset.component?.className)
        assertEquals(CutMode.CUT_LOCAL, preset.getSerializableExtra("key_cutout_type"))
        assertEquals(1, preset.getIntExtra("key_index_background", -1))

        list.itemAt(0).findViewById<View>(ViewIds.iv_frame).performClick()
        // Runs posted work before the gallery tile's Intent is read.
        idle()
        val gallery = shadowOf(picker).nextStartedActivity
        assertEquals(MultiselectorActivity::class.java.name, gallery.component?.className)
        assertEquals(EditorMode.CUTOUT, gallery.getSerializableExtra("SCREEN_TYPE"))
    }

    @Test
    fun theMaskPaintedThenSavedInsideKeepsThePhotoOnlyWhereItWasPainted() {
        val path = photo(Color.BLUE)
        val activity = openCutScreen(path)
        val brush = activity.findViewById<CutoutView>(ViewIds.cutout_view).brushDrawingView!!

        // Two strokes 25 px wide across the photo, with unpainted photo between them.
        val r = brush.getBitmapRect()
        // The strokes run at 20% and 80% of the shown photo's height, inset 20 px from each side,
        // so both cross the photo with unpainted photo between them.
        val (top, bottom) = r.top + r.height() * 0.2f to r.top + r.height() * 0.8f
        brush.drag(r.left + 20f, r.right - 20f, top)
        brush.drag(r.left + 20f, r.right - 20f, bottom)

        // Calls the menu handler directly with the save item. The first option of the dialog that
        // follows is the one that leads to CUT_INSIDE.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.btn_option_1).performClick()
        // peekNextStartedActivity leaves the Intent queued, so nextStartedActivity can still
        // return it afterwards.
        waitFor("the cutout editor") { shadowOf(activity).peekNextStartedActivity() != null }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CutoutActivity::class.java.name, next.component?.className)
        assertEquals(CutMode.CUT_INSIDE, next.getSerializableExtra("key_cutout_type"))
        assertEquals(path, next.getStringExtra("key_path_background"))
        // The cut result comes from the shared application field, not from the Intent.
        val cut = MainApplication.instance.cutoutBitmap!!
        val strokeGap = (bottom - top).toInt()
        // Row 12 lies on the first stroke's centre line, about half a 25 px stroke from the top.
        // 12 + strokeGap lies on the second stroke. Midway between them the photo was never
        // painted, so it must be transparent.
        assertEquals(Color.BLUE, cut.getPixel(cut.width / 2, 12))
        assertEquals(Color.BLUE, cut.getPixel(cut.width / 2, 12 + strokeGap))
        assertEquals(Color.TRANSPARENT, cut.getPixel(cut.width / 2, 12 + strokeGap / 2))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onANarrowScreenZoomDragsAndDoubleTaps_andTheEraserIsOnScreenAndSelectable() {
        val activity = openCutScreen(photo(Color.BLUE))
        // The drawing tool panel is the first child of the bottom container; the cast fails if
        // another panel is shown there.
        val tools = activity.findViewById<android.view.ViewGroup>(ViewIds.container_bottom_navigate).getChildAt(0) as DrawPanelView
        val screen = activity.window.decorView

        /** A finger's tap on the tool where it shows on screen, which must be inside the screen. */
        fun tap(type: DrawNavigateType) {
            // Finds the icon by the tool's index in listFunction. The assertion reports the icon's
            // x range if any part lies off screen before the tap is sent.
            val icon = tools.rv_bottom.findViewHolderForAdapterPosition(tools.listFunction.indexOfFirst { it.type == type })!!
                .itemView.findViewById<View>(ViewIds.img_bottom)
            val at = IntArray(2).also { icon.getLocationInWindow(it) }
            assertTrue("$type at x ${at[0]}..${at[0] + icon.width} of ${screen.width}", at[0] >= 0 && at[0] + icon.width <= screen.width)
            tapAt(icon)
        }

        tap(DrawNavigateType.ZOOM)
        val gestures = activity.findViewById<View>(ViewIds.gestureView)
        // In zoom mode, drags across the gesture view from 20 px inside one edge to 20 px inside
        // the other.
        gestures.drag(20f, gestures.width - 20f, gestures.height / 2f)
        val t = SystemClock.uptimeMillis()
        // Two 50 ms presses at (100, 100) starting 150 ms apart, sent as a double tap.
        for (down in listOf(t, t + 150)) {
            gestures.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
            gestures.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        }
        idle()

        tap(DrawNavigateType.ERASER)
        // Choosing the eraser must both select its position in the adapter and switch the brush
        // config to ERASER.
        assertEquals(tools.listFunction.indexOfFirst { it.type == DrawNavigateType.ERASER }, tools.drawAdapter.selectedPosition)
        assertEquals(BrushType.ERASER, activity.viewModel.config.type)
    }

    @Test
    fun backgroundOpensTheListOfGalleryColourAndTextures() {
        val activity = openCutoutScreen()
        val tools = activity.findViewById<android.view.ViewGroup>(ViewIds.container_bottom_navigate).getChildAt(0) as NavigatePanel
        // Invokes the panel's callback with the BACKGROUND item instead of tapping, then idles so
        // the background panel opens.
        tools.navigateMainCallback.onModelChanged(tools.listFunction.first { it.type == NavigateType.BACKGROUND })
        idle()
        // associate keeps the adapter's order, so the names are checked in list order.
        assertEquals(listOf("More", "Color", "texture"), backgroundTypes(activity).keys.toList())
    }

    /** The cut screen on the first bundled background, once its tool bar is up. */
    private fun openCutoutScreen(): CutoutActivity {
        // Passes CUT_LOCAL with background index 1, the same extras the picker test expects for
        // the preset in row 2.
        val intent = Intent(RuntimeEnvironment.getApplication(), CutoutActivity::class.java)
            .putExtra("key_cutout_type", CutMode.CUT_LOCAL)
            .putExtra("key_index_background", 1)
        ClickTracker.lastClickTime = 0
        return Robolectric.buildActivity(CutoutActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun CutoutActivity.tapTool(type: NavigateType) {
        val tools = findViewById<android.view.ViewGroup>(ViewIds.container_bottom_navigate).getChildAt(0) as NavigatePanel
        // Finds the row by the tool's index in listFunction and taps its centre with real touch
        // events.
        tapAt(tools.rv_bottom.findViewHolderForAdapterPosition(tools.listFunction.indexOfFirst { it.type == type })!!.itemView)
    }

    /** The one [T] that stands in the container [containerId]. */
    private inline fun <reified T : View> CutoutActivity.panelIn(containerId: Int): T =
        findViewById<android.view.ViewGroup>(containerId).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.filterIsInstance<T>().single()

    @Test
    fun theStyleGroupLabelledGirlHoldsTheGirlsStyles() {
        val activity = openCutoutScreen()
        activity.tapTool(NavigateType.STYLE)
        val panel = activity.panelIn<StylePanelView>(ViewIds.container_full_without_toolbar)
        val groups = panel.rv_human
        // Reads every group row and keeps the one labelled Girl; single() fails if there are none
        // or several.
        val girl = (0 until groups.adapter!!.itemCount).map { groups.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<android.widget.TextView>(ViewIds.txt_bottom_type).text == "Girl" }
        tapAt(girl)
        // Tapping the Girl group makes the panel's current style a KIDGIRL one.
        assertEquals(Gender.KIDGIRL, panel.currentStyle?.gender)
    }

    @Test
    fun theFramePanelClosesOnItsDoneButtonBeforeAnyFrameIsPicked() {
        val activity = openCutoutScreen()
        activity.tapTool(NavigateType.FRAME)
        val panel = activity.panelIn<FrameSelectView>(ViewIds.container_bottom)
        tapAt(panel.findViewById(ViewIds.iv_done))
        // Done detaches the frame panel from its container even though no frame was chosen.
        assertTrue(panel.parent == null)
    }

    @Test
    fun aBorderEffectIsDrawnIntoTheBitmapHandedToShare() {
        // A wide composed photo leaves room above and below it for the square border.
        MainApplication.instance.thirdBitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(Color.GREEN) }
        // thirdBitmap is set before the build, so the effect screen finds it when it is created.
        val activity = Robolectric.buildActivity(CutoutEffectActivity::class.java).setup().get()
        idle()

        val effects = activity.findViewById<RecyclerView>(ViewIds.rv_cutout_effect)
        val items = (effects.adapter as ColorStyleAdapter).items
        // indexOfFirst casts each item it passes, so it throws if any item before the border entry
        // is not a NavigateSizeItem.
        val border = items.indexOfFirst { (it as NavigateSizeItem).navigateType == NavigateType.BORDER }
        effects.itemAt(border).performClick()
        idle()
        val panel = activity.findViewById<View>(ViewIds.container_bottom_navigate).let { it as android.view.ViewGroup }
            .getChildAt(0) as BlendControlView
        // Picks the border in row 1 of the blend panel's list.
        panel.rv_bottom.itemAt(1).findViewById<View>(ViewIds.iv_filter).performClick()
        // The colour at pixel (5, 5) of the cutout_border_1 drawable is the border colour searched
        // for in the saved bitmap.
        val borderColor = BitmapFactory.decodeResource(activity.resources, R.drawable.cutout_border_1).getPixel(5, 5)
        val shown = activity.findViewById<android.widget.ImageView>(ViewIds.img_bg)
        // Waits until the shown background has a drawable, that is, until the bordered image is on
        // screen.
        waitFor("the border") { shown.drawable != null }
        idle()

        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitFor("the share screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ShareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // After save, thirdBitmap holds the bitmap handed to the share screen.
        val saved = MainApplication.instance.thirdBitmap!!
        // getPixels with width 1 and stride 1 copies the middle column from top to bottom. That
        // column crosses both the border band above or below the wide photo and the green photo
        // itself.
        val column = IntArray(saved.height).also { saved.getPixels(it, 0, 1, saved.width / 2, 0, 1, saved.height) }
        assertTrue(column.any { it == borderColor })
        assertTrue(column.any { it == Color.GREEN })
    }
}

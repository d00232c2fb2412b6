/*
 * Robolectric tests cover the free-style collage editor. collage starts FreeStyleActivity with
 * generated PNG paths under key_list_path and waits until TVFreeStyle holds one ColorAdjustView
 * per path; the tests then drive the tools bar, the background panel, the crop round trip and
 * save. Photos have a plain left and right half, so placement, cropping and drawing can be checked
 * by sampling pixels under native graphics. Results are read from the view model's bitmapManager,
 * from the item views, and from MainApplication.instance's firstBitmap, secondBitmap and
 * thirdBitmap after the crop and save steps.
 */
package com.lorvevex.familyphotoframe.ui.screen.freestyle

import com.lorvevex.familyphotoframe.ui.screen.backgroundTypes
import com.lorvevex.familyphotoframe.ui.screen.edgePixels
import com.lorvevex.familyphotoframe.ui.screen.idle
import com.lorvevex.familyphotoframe.ui.screen.tapAt
import com.lorvevex.familyphotoframe.ui.screen.waitFor
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateType
import com.lorvevex.familyphotoframe.ui.customview.adjust.FilterAdjustView
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigateBar
import com.lorvevex.familyphotoframe.ui.customview.template.TVFreeStyle
import com.lorvevex.familyphotoframe.ui.customview.template.sticker.ColorAdjustView
import com.lorvevex.familyphotoframe.ui.screen.crop.CropActivity
import com.lorvevex.familyphotoframe.ui.screen.share.ShareActivity
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions
import java.io.File
import java.time.Duration
import com.lorvevex.familyphotoframe.utils.ClickTracker
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * Native graphics mode makes getPixel return the colours actually drawn.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreeStyleScreensTest {

    @After
    fun stopDi() = stopKoin()

    /** The safe-click time is app-wide and outlives a test's clock. */
    @Before
    fun resetClicks() {
        // Zero clears the last click time another test may have left, since that value outlives
        // the test.
        ClickTracker.lastClickTime = 0
    }



    /**
     * The list is measured and laid out at 4000 by 400 pixels so the early positions the tests ask
     * for get bound holders; !! fails if the position still has none.
     */
    private fun RecyclerView.itemAt(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 4000, 400)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A 160x80 photo: its left half in [left], its right half in [right]. */
    private fun photo(left: Int, right: Int = left): String {
        // The whole bitmap is filled with left, then x 80 to 159 is repainted with right, giving
        // two 80x80 halves; with one colour the photo is plain.
        val bitmap = Bitmap.createBitmap(160, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(left) }
        for (x in 80 until 160) for (y in 0 until 80) bitmap.setPixel(x, y, right)
        val file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().cacheDir)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    private fun collage(vararg paths: String): FreeStyleActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), FreeStyleActivity::class.java)
            .putStringArrayListExtra("key_list_path", arrayListOf(*paths))
        // Photos load after setup, so the helper waits for one item per path before idling.
        val activity = Robolectric.buildActivity(FreeStyleActivity::class.java, intent).setup().get()
        waitFor("the collage") { activity.items().size == paths.size }
        idle()
        return activity
    }

    private fun FreeStyleActivity.template() = findViewById<TVFreeStyle>(R.id.tv_freestyle)

    /**
     * Only ColorAdjustView children count as photo items; any other children of the template are
     * ignored.
     */
    private fun FreeStyleActivity.items() =
        (0 until template().childCount).map { template().getChildAt(it) }.filterIsInstance<ColorAdjustView>()

    @Test
    fun aCollageOfThreePhotosLaysOutThreeItems() {
        val activity = collage(photo(Color.RED), photo(Color.GREEN), photo(Color.BLUE))

        val items = activity.items()
        assertEquals(3, activity.viewModel.bitmapManager.getBitmapCount())
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), items.map { it.bitmap.getPixel(5, 5) })
        // RandomLayoutProvider places each photo in its own cell.
        assertEquals(3, items.map { it.currentMatrix.toShortString() }.distinct().size)
        // At the free ratio (3:4) the collage takes the screen's height less the 230dp of panels
        // (the screen is too short for its full width), and the width that ratio gives.
        val metrics = activity.resources.displayMetrics
        // The expected height is the screen height less 230 dp, and the width is (height − 0.5) ×
        // 3/4 truncated: a height of 800 gives 599, not 600.
        val height = (metrics.heightPixels - metrics.density * 230f).toInt()
        assertEquals(((height - 0.5f) * 3f / 4f).toInt() to height, activity.template().layoutParams.let { it.width to it.height })
    }

    @Test
    fun aCollageOfFourAfterOneOfThirteenLaysOutFourItems() {
        // A collage of 13 is built first; the four-photo collage after it must still get four
        // distinct placements.
        collage(*Array(13) { photo(Color.RED) })
        val activity = collage(photo(Color.RED), photo(Color.GREEN), photo(Color.BLUE), photo(Color.YELLOW))

        assertEquals(4, activity.items().map { it.currentMatrix.toShortString() }.distinct().size)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onANarrowScreenTheFilterPanelsDoneClosesItBeforeAnyFilter_andATappedColourSwatchFillsTheBackground() {
        val activity = collage(photo(Color.RED), photo(Color.GREEN))
        // Item 0 is selected directly through onSelectedSticker, which puts the photo tools bar
        // into container_bottom.
        activity.template().onSelectedSticker(0, activity.items()[0])
        idle()
        val bar = activity.findViewById<FrameLayout>(R.id.container_bottom).getChildAt(0) as NavigateBar
        // FILTER adds a FilterAdjustView to container_bottom; tapping its done button must remove
        // it, leaving its parent null.
        bar.navigateMainCallback.onTextChanged(bar.listFunction.first { it.type == SubNavigateType.FILTER })
        idle()
        val filters = activity.findViewById<FrameLayout>(R.id.container_bottom).children.filterIsInstance<FilterAdjustView>().single()
        tapAt(filters.findViewById(ViewIds.iv_done))
        assertNull(filters.parent)

        // backgroundTypes is read as a map from each background option's label to its clickable
        // view.
        activity.showBackgroundOptions()
        idle()
        backgroundTypes(activity).getValue("Color").performClick()
        idle()
        // Swatch 3 is tapped, and the background must take entry 3 of EditorOptions.getColors.
        tapAt(activity.findViewById<RecyclerView>(ViewIds.rv_color).findViewHolderForAdapterPosition(3)!!.itemView)

        val picked = EditorOptions.getColors(activity)[3].color
        val background = activity.template().findViewById<View>(ViewIds.img_bg).background as ColorDrawable
        assertEquals(picked, background.color)
        // cachingRes must record the choice as a ColorBackground.
        assertTrue(activity.template().cachingRes is app.background.ColorBackground)
    }

    @Test
    fun theBackgroundListOffersGalleryColourAndTextures_andAGalleryPhotoFillsTheCollagesBackground() {
        val activity = collage(photo(Color.RED), photo(Color.GREEN))
        activity.showBackgroundOptions()
        idle()
        val types = backgroundTypes(activity)
        // The options must appear in exactly this order.
        assertEquals(listOf("More", "Color", "texture"), types.keys.toList())

        types.getValue("More").performClick()
        idle()
        // The item at position 1 is expected to be the green photo, as the wait below checks.
        activity.findViewById<RecyclerView>(ViewIds.rv_common).itemAt(1).findViewById<View>(ViewIds.image_view).performClick()
        val background = activity.template().findViewById<ImageView>(ViewIds.img_bg)
        waitFor("the green background") {
            (background.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == Color.GREEN
        }
        // The wide photo covers the whole collage, edge to edge.
        assertEquals(List(4) { Color.GREEN }, edgePixels(background))
    }

    @Test
    fun anItemCroppedToOneToOneComesBackSquareIntoTheCollage() {
        // The first photo is red on its left half and blue on its right.
        val activity = collage(photo(Color.RED, Color.BLUE), photo(Color.GREEN))
        val first = activity.items()[0]
        activity.template().onSelectedSticker(0, first)
        idle()
        val bar = activity.findViewById<FrameLayout>(R.id.container_bottom).getChildAt(0) as NavigateBar
        // CUT puts the item's full 160-wide bitmap in secondBitmap and requests CropActivity for a
        // result.
        bar.navigateMainCallback.onTextChanged(bar.listFunction.first { it.type == SubNavigateType.CUT })

        val toCrop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropActivity::class.java.name, toCrop.intent.component?.className)
        assertEquals(160, MainApplication.instance.secondBitmap!!.width)

        // The crop screen is built by hand from the captured intent, since the request was only
        // recorded.
        val crop = Robolectric.buildActivity(CropActivity::class.java, toCrop.intent).setup().get()
        idle()
        // Ratio item 0 is expected to give a 1:1 square, as the 80x80 result shows; save then asks
        // for confirmation, answered with btn_positive.
        crop.findViewById<RecyclerView>(ViewIds.rv_ratio_crop).itemAt(0).findViewById<View>(ViewIds.img_bottom).performClick()
        crop.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.btn_positive).performClick()
        waitFor("the crop") { crop.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        assertTrue(shadowOf(crop).resultIntent.getBooleanExtra("is_change_blur", false))
        // The centred square of a red-left, blue-right photo keeps both halves.
        val square = MainApplication.instance.firstBitmap!!
        // The largest centred square of 160x80 spans x 40 to 119, so its pixel 10 comes from x 50
        // (red) and pixel 70 from x 110 (blue).
        assertEquals(80 to 80, square.width to square.height)
        assertEquals(Color.RED, square.getPixel(10, 40))
        assertEquals(Color.BLUE, square.getPixel(70, 40))

        // The crop result is handed back to the collage, which must replace the item's bitmap and
        // the managed bitmap with the 80x80 square.
        shadowOf(activity).receiveResult(toCrop.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        idle()
        assertEquals(80 to 80, first.bitmap.width to first.bitmap.height)
        assertEquals(80, activity.viewModel.bitmapManager.getBitmap(0)!!.width)
    }

    @Test
    fun savingDrawsTheCollageIntoTheBitmapShareReads() {
        val activity = collage(photo(Color.RED), photo(Color.BLUE))
        // Save is triggered through the menu handler, and the queued start must be Share.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        waitFor("the share screen") { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(ShareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The drawn collage must have the template view's size.
        val saved = MainApplication.instance.thirdBitmap!!
        val view = activity.template()
        assertEquals(view.width to view.height, saved.width to saved.height)
        // The saved collage is marked saved, so leaving asks with the saved-to-share message.
        assertTrue(activity.viewModel.isReady)
        // Every pixel is read, and both photo colours must appear somewhere in the saved collage.
        val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
        assertTrue(pixels.any { it == Color.RED } && pixels.any { it == Color.BLUE })
    }
}

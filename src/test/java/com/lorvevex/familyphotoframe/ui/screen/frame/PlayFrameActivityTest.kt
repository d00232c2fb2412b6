/*
 * Robolectric tests drive PlayFrameActivity the way the other screens do. A test opens a frame
 * through an Intent whose key_bundle_frame Bundle holds the frame, fills slots by tapping their
 * add buttons and answering the MultiselectorActivity request with a generated PNG path, then
 * saves through the action_save menu handler. The helpers are meant to run in that order: pick
 * expects the slot's add button to still be showing, and save starts Share only once every slot
 * holds a photo. Saved pictures are read back from MainApplication.instance.thirdBitmap.
 */
package com.lorvevex.familyphotoframe.ui.screen.frame

import com.lorvevex.familyphotoframe.ui.screen.idle
import com.lorvevex.familyphotoframe.ui.screen.waitFor
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateType
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.ui.customview.adjust.NavigateBar
import com.lorvevex.familyphotoframe.ui.customview.template.TVFrame
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import com.lorvevex.familyphotoframe.ui.screen.share.ShareActivity
import com.lorvevex.familyphotoframe.utils.ClickTracker
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets
import frameserver.FrameServer
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

/**
 * Native graphics mode makes Canvas drawing and getPixel give real colours, which the hole checks
 * and the saved-picture checks read pixel by pixel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayFrameActivityTest {

    /** The safe-click time is app-wide and outlives a test's clock. */
    @Before
    fun resetClicks() {
        // Setting it to zero means this test's taps are timed from zero rather than from whatever
        // click the previous test left behind.
        ClickTracker.lastClickTime = 0
    }

    /**
     * Stopping Koin after each test means the next test does not find this test's Koin context
     * still running.
     */
    @After
    fun stopDi() = stopKoin()



    /**
     * The TVFrame is the view the tests inspect: img_fg holds the frame picture, and clFrame holds
     * the slots, their add buttons and their masks.
     */
    private fun frameView(activity: Activity): TVFrame = activity.findViewById(ViewIds.templateView)

    /** Opens the bundled frame at this place of FrameAssets the way the home screen does. */
    private fun open(index: Int) = open(FrameAssets.loadAssetFrames()[index], null)

    /** A saved or bundled frame (category null) or a frame of a server category. */
    private fun open(frame: MoreFrame, category: String?): PlayFrameActivity {
        // The frame travels as a Parcelable inside a nested Bundle, and is_favorite_frame is true
        // exactly when no category is given.
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayFrameActivity::class.java)
            .putExtra("key_bundle_frame", Bundle().apply {
                putParcelable("key_frame", frame)
                putBoolean("is_favorite_frame", category == null)
                putString("category_frame", category)
            })
        // setup() takes the activity through create, start, resume and visible, so the views are
        // laid out; the frame image arrives later, so the helper waits for img_fg's drawable and
        // then idles before returning.
        val activity = Robolectric.buildActivity(PlayFrameActivity::class.java, intent).setup().get()
        waitFor("the frame image") { frameView(activity).img_fg?.drawable != null }
        idle()
        return activity
    }

    private fun photo(color: Int): String {
        // Each call writes a new temp file in the cache dir, and its path is what the picker
        // result returns under key_path.
        val file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().cacheDir)
        // A 60x40 bitmap of one colour, so any pixel of the placed photo shows that colour; PNG is
        // lossless, so the colour survives the round trip exactly.
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** Taps the empty slot and answers the photo picker it opens with a photo of one colour. */
    private fun pick(activity: PlayFrameActivity, slot: Int, color: Int) {
        // The !! assumes open has already built clFrame; the slot index must be below the frame's
        // slot count.
        frameView(activity).clFrame!!.listButtonAddImage[slot].performClick()
        idle()
        // The picker launch sits in both the for-result queue and the plain started queue, so both
        // are drained; otherwise save() would peek this picker intent and mistake it for the Share
        // screen.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).nextStartedActivity
        assertEquals(MultiselectorActivity::class.java.name, request.intent.component?.className)
        // The picker must be opened in ADDFRAME mode for a frame slot.
        assertEquals(EditorMode.ADDFRAME, request.intent.getSerializableExtra("SCREEN_TYPE"))
        // Answering with RESULT_OK and key_path delivers the result to the activity as if the
        // picker had returned.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("key_path", photo(color)))
        // The add button is hidden once the photo is placed, so its GONE state is the sign that
        // loading has finished.
        waitFor("the photo in slot $slot") { frameView(activity).clFrame!!.listButtonAddImage[slot].visibility == View.GONE }
        idle()
    }

    /** Taps save and returns the screen it opens, which must be Share. */
    private fun save(activity: PlayFrameActivity): Intent {
        // The menu handler is called directly with a fake item carrying action_save, rather than
        // going through an options menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        // Saving completes later, so the wait ends at the first queued activity start, and the
        // next lines check that it is Share.
        waitFor("the share screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component?.className)
        return share
    }

    /**
     * This reads the middle pixel and throws on a null bitmap, so it is used only on slots that
     * were filled.
     */
    private fun Bitmap?.centre() = this!!.getPixel(width / 2, height / 2)

    @Test
    fun aBundledFrameOpensWithOneEmptySlotPerCoordinateSet() {
        // local_1 has no coordinates (one slot over the whole frame), local_2 two, local_3 three.
        for ((index, slots) in listOf(0 to 1, 3 to 2, 6 to 3)) {
            // Each pair is an asset index and the slot count it must yield; the count is checked
            // as sub-items, as visible add buttons and as the view model's requiredImageCount.
            val activity = open(index)
            val frame = frameView(activity).clFrame!!
            assertEquals(slots, frame.getSubItemCount())
            assertEquals(slots, frame.listButtonAddImage.count { it.visibility == View.VISIBLE })
            assertEquals(slots, activity.viewModel.requiredImageCount)
            // Finishing this activity before the next frame opens keeps the loop's activities from
            // piling up within one test.
            activity.finish()
        }
    }

    @Test
    fun aVolumeKeyLeavesTheEditorOpenWithNoDialog() {
        val activity = open(0)
        // Dialogs shown by earlier tests or setup are counted first, so only a newly shown dialog
        // fails the check.
        val dialogs = ShadowDialog.getShownDialogs().size

        // The key goes straight to onKeyDown; the test only checks that the activity neither
        // finishes nor shows a dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        idle()

        assertFalse(activity.isFinishing)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun onEveryScreenEachSlotSitsInItsHole_andTheSavedPictureShowsEachPhotoThere() {
        // Two screen sizes check that slot positions follow the frame image as it is scaled.
        for (screen in listOf("w320dp-h470dp", "w411dp-h891dp")) {
            // setQualifiers affects activities built after it, and the click time is reset again
            // because the second pass taps within the same test.
            RuntimeEnvironment.setQualifiers(screen)
            ClickTracker.lastClickTime = 0
            // local_3: three slots, each FrameMapper rectangle a transparent hole of the frame.
            val activity = open(6)
            val view = frameView(activity)
            // Only the frame image is drawn, into an offscreen bitmap the size of the TVFrame, so
            // its transparent holes can be read pixel by pixel.
            val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.img_fg!!.draw(Canvas(drawn))
            // The top-left pixel is taken as the frame's colour; the border checks below assume
            // the frame has that same colour just outside each slot.
            val frameColour = drawn.getPixel(0, 0)
            // Each slot's drawing rect is shifted into TVFrame coordinates so it lines up with the
            // drawn bitmap.
            val slots = view.clFrame!!.listFrame.map { slot ->
                Rect().also { slot.getDrawingRect(it); view.offsetDescendantRectToMyCoords(slot, it) }
            }
            for (slot in slots) {
                // A 2-pixel inset on every side leaves room for edge smoothing; every pixel inside
                // it must be fully transparent.
                for (x in slot.left + 2 until slot.right - 2) for (y in slot.top + 2 until slot.bottom - 2) {
                    assertEquals("$screen: ($x, $y) of slot $slot", 0, Color.alpha(drawn.getPixel(x, y)))
                }
                // The hole ends where the slot does.
                for ((x, y) in listOf(slot.left - 3 to slot.centerY(), slot.right + 2 to slot.centerY(),
                        slot.centerX() to slot.top - 3, slot.centerX() to slot.bottom + 2)) {
                    // Rect's right and bottom edges are exclusive, so right + 2 and bottom + 2 lie
                    // 3 pixels past the last inside pixel, the same distance as left − 3 and top −
                    // 3.
                    assertEquals("$screen: ($x, $y) by slot $slot", frameColour, drawn.getPixel(x, y))
                }
            }

            val colours = listOf(Color.RED, Color.GREEN, Color.BLUE)
            // Slots 0, 1 and 2 get red, green and blue, so each colour names its slot in the saved
            // picture.
            colours.forEachIndexed { slot, colour -> pick(activity, slot, colour) }
            save(activity)
            // The saved bitmap has the TVFrame's size, so slot rectangles in view coordinates
            // index it directly.
            val saved = MainApplication.instance.thirdBitmap!!
            slots.forEachIndexed { i, slot ->
                assertEquals("$screen: slot $i", colours[i], saved.getPixel(slot.centerX(), slot.centerY()))
                assertEquals("$screen: by slot $i", frameColour, saved.getPixel(slot.left - 3, slot.centerY()))
            }
            activity.finish()
        }
    }

    @Test
    fun aPhotoReturnedByThePickerFillsTheTappedSlot() {
        // Asset 3 has two slots; only slot 1 is filled, so slot 0 must stay empty with its add
        // button showing.
        val activity = open(3)
        pick(activity, 1, Color.RED)

        val frameView = frameView(activity)
        val frame = frameView.clFrame!!
        assertEquals(Color.RED, frameView.bitmapManager.getBitmapAt(1).centre())
        assertNull(frameView.bitmapManager.getBitmapAt(0))
        assertEquals(View.GONE, frame.listButtonAddImage[1].visibility)
        assertEquals(View.VISIBLE, frame.listButtonAddImage[0].visibility)
        assertEquals(View.VISIBLE, frame.listMaskItem[1].visibility)
        // Filling slot 1 also leaves it selected, as callback.index reports.
        assertEquals(1, frameView.callback.index)
    }

    @Test
    fun swapExchangesThePhotosOfTwoSlots() {
        val activity = open(3)
        pick(activity, 0, Color.RED)
        pick(activity, 1, Color.BLUE)

        // Filling slot 1 selected it and opened the photo tools; SWAP, then a touch on slot 0.
        val tools = activity.findViewById<FrameLayout>(ViewIds.container_bottom).getChildAt(0) as NavigateBar
        // The tools bar is the first child of container_bottom, and SWAP is chosen by calling its
        // callback directly with the listed SWAP entry.
        tools.navigateMainCallback.onTextChanged(tools.listFunction.first { it.type == SubNavigateType.SWAP })
        val target = frameView(activity).clFrame!!.listMaskItem[0]
        // A single ACTION_DOWN at the centre of slot 0's mask picks the swap target; no ACTION_UP
        // is sent.
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, target.width / 2f, target.height / 2f, 0))
        idle()

        val photos = frameView(activity).bitmapManager
        assertEquals(Color.BLUE, photos.getBitmapAt(0).centre())
        assertEquals(Color.RED, photos.getBitmapAt(1).centre())
    }

    @Test
    fun saveWaitsForEverySlotThenHandsTheDrawnFrameToShare() {
        val activity = open(3)
        pick(activity, 0, Color.RED)

        // With slot 1 still empty, saving must not start any activity.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_save))
        idle()
        assertNull(shadowOf(activity).nextStartedActivity)

        pick(activity, 1, Color.BLUE)
        val share = save(activity)
        // A bundled frame adds no key_bundle_share_frame, unlike the server frame in the last
        // test.
        assertFalse(share.hasExtra("key_bundle_share_frame"))
        val saved = MainApplication.instance.thirdBitmap!!
        val frameView = frameView(activity)
        // The saved picture is drawn at the frame view's own pixel size.
        assertEquals(frameView.width to frameView.height, saved.width to saved.height)
    }

    @Test
    fun aServerFrameOpensFromItsCoordinatesAndItsSaveCarriesTheFrameToShare() {
        // The temp folder holds one category, id 7, whose single frame file has two lines; the
        // frame is expected to open with two slots.
        val folder = Files.createTempDirectory("frames").toFile()
        File(folder, "flowers").apply { mkdirs() }.let { category ->
            File(category, "category.properties").writeText("id=7\nindex=1\nname=Flowers\n")
            File(category, "f1.txt").writeText("52-125,325-125,52-340,325-340 188.5-232.5\n61-378,315-378,61-571,315-571 188-474.5\n")
        }
        // The server runs on this folder, and frame.api.url points the app at it for this test
        // only.
        val server = FrameServer(0, folder).start()
        System.setProperty("frame.api.url", server.baseUrl())
        try {
            // The repository comes from the running Koin context; runBlocking waits for page 0 of
            // category 7, and single() fails unless exactly one frame comes back.
            val repository = KoinContextHandler.get().get<FrameRepository>()
            val frame = runBlocking { repository.getFramePage("7", 0) }.results.single()
            // Passing category "7" makes is_favorite_frame false, which marks the frame as not yet
            // saved.
            val activity = open(frame, "7")
            assertEquals(2, frameView(activity).clFrame!!.getSubItemCount())

            pick(activity, 0, Color.RED)
            pick(activity, 1, Color.BLUE)
            // Not saved in Room yet: Share gets the frame so it can offer to keep it.
            val share = save(activity)
            val bundle = share.getBundleExtra("key_bundle_share_frame")!!
            // The frame must come back equal to the one fetched, so it survives the Bundle round
            // trip intact.
            assertEquals(frame, bundle.getParcelable<MoreFrame>("key_frame"))
        } finally {
            // This is cleared in finally, so a failed assertion does not leave later tests aimed
            // at a stopped server.
            System.clearProperty("frame.api.url")
            server.stop()
        }
    }
}

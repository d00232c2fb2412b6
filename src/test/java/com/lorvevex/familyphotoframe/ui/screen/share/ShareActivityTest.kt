/*
 * Robolectric tests start the share screen after putting a bitmap in MainApplication's share slot.
 * Each test waits until the preview shows, then checks the PNG in external storage, the save count
 * in PrefUtils, the view model and the intents the screen starts. The frame test serves one frame
 * from a local FrameServer built from a temporary folder. It points "frame.api.url" at that
 * server, and reads the frame back through FrameRepository, which it takes from Koin as a
 * KoinComponent. Koin is stopped after each test.
 */
package com.lorvevex.familyphotoframe.ui.screen.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.library.photo.frame.customview.dialog.ConfirmDialog
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.ui.screen.LegacyScreen
import com.lorvevex.familyphotoframe.ui.screen.MainActivity
import com.lorvevex.familyphotoframe.utils.PrefUtils
import frameserver.FrameServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The share screen saves the bitmap the editors hand on, counts the save, stores a server frame
 * it was given, and hands the saved image to wallpaper, share, home and delete.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareActivityTest : KoinComponent {
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the folder path is worked out again, from current storage and resources, on
     * each use.
     */
    private val imageDir get() = File(Environment.getExternalStorageDirectory(), app.getString(R.string.image_path))

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun savesTheHandedBitmapAsPngAndCountsTheSave_ratingFlowFromTheSecondSave() {
        MainApplication.instance.setShareBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) })

        val first = save(Intent(app, ShareActivity::class.java))

        val png = imageDir.listFiles()!!.single()
        // The saved file's name must be exactly 14 digits followed by ".png".
        assertTrue(png.name, png.name.matches(Regex("\\d{14}\\.png")))
        val saved = BitmapFactory.decodeFile(png.path)
        // Size and a middle pixel are compared as one list, so a failure shows all three values.
        assertEquals(listOf(30, 20, Color.RED), listOf(saved.width, saved.height, saved.getPixel(15, 10)))
        assertEquals(1, PrefUtils.getSaveCount(app))
        // The interstitial step, and the rating flow after it, come only past one save.
        assertNull(first.viewModel.screenData.value)

        // A second save from a new screen raises the count to 2 and sets a LegacyScreen as screen
        // data.
        val second = save(Intent(app, ShareActivity::class.java))
        assertEquals(2, PrefUtils.getSaveCount(app))
        assertTrue(second.viewModel.screenData.value is LegacyScreen)
    }

    @Test
    fun aServerFrameHandedOnIsDownloadedAndStoredAmongTheSavedFrames() {
        // One category folder with its properties file and one frame description; the server
        // serves its frames from this folder.
        File(folder.newFolder("flowers"), "category.properties").writeText("id=7\nindex=0\nname=Flowers\n")
        File(folder.root, "flowers/rose.txt").writeText("20-20,180-20,180-280,20-280 100-150\n")
        val server = FrameServer(0, folder.root).start()
        try {
            // Set before the repository is taken from Koin, and cleared in finally so later tests
            // do not see it.
            System.setProperty("frame.api.url", server.baseUrl())
            val repository = get<FrameRepository>()
            // Page 0 must hold exactly one frame; single() throws otherwise.
            val frame = runBlocking { repository.getFeaturedPage(0) }.results.single()
            MainApplication.instance.setShareBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))

            save(Intent(app, ShareActivity::class.java)
                .putExtra("key_bundle_share_frame", Bundle().apply { putParcelable("key_frame", frame) }))

            // The frame is stored after the screen opens, so storage is polled until it holds
            // exactly one frame.
            val stored = waitFor { runBlocking { repository.getAllFrames() }.singleOrNull() }
            assertEquals(listOf(frame.imageUrl, 1), listOf(stored.identify, stored.numberFrame))
            val image = BitmapFactory.decodeFile(stored.urlDownload)
            val thumb = BitmapFactory.decodeFile(stored.urlThumb)
            // The thumbnail is a quarter of the image on each side: 100 of 400 and 150 of 600.
            assertEquals(listOf(400, 600, 100, 150), listOf(image.width, image.height, thumb.width, thumb.height))
        } finally {
            System.clearProperty("frame.api.url")
            server.stop()
        }
    }

    @Test
    fun wallpaperShareHomeAndDeleteActOnTheSavedImage() {
        MainApplication.instance.setShareBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        val activity = save(Intent(app, ShareActivity::class.java))
        val png = imageDir.listFiles()!!.single()

        activity.findViewById<View>(ViewIds.iv_share_wallpaper).performClick()
        // Wallpaper and share each start a chooser; the intent the chooser wraps is read from
        // EXTRA_INTENT.
        val wallpaper = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, wallpaper.action)
        assertEquals("com.lorvevex.familyphotoframe.provider", wallpaper.data!!.authority)
        activity.findViewById<View>(ViewIds.iv_share_other).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/*", "com.lorvevex.familyphotoframe.provider", png.name),
            listOf(share.action, share.type, stream.authority, stream.lastPathSegment))
        shadowOf(activity).clickMenuItem(R.id.action_home)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // Home starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP set and showMainKey true.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && home.getBooleanExtra(MainActivity.showMainKey, false))

        activity.findViewById<View>(ViewIds.iv_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        // Confirming deletes the PNG, and the same dialog's title changes to the deleted text.
        dialog.findViewById<Button>(ViewIds.confirm_button).performClick()

        assertFalse(png.exists())
        assertEquals(app.getString(R.string.deleted), dialog.findViewById<TextView>(ViewIds.title_text).text)
    }

    /** Starts the screen and waits until the save is previewed. */
    private fun save(intent: Intent): ShareActivity {
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        // A non-null preview drawable shows the save has finished and is on screen.
        waitFor { activity.findViewById<ImageView>(ViewIds.imgPreview).drawable }
        return activity
    }

    /**
     * Idles the main looper and returns the first non-null value. Between tries it sleeps 5 ms so
     * other threads can progress, and it fails once 10 s have passed.
     */
    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(5)
        }
    }
}

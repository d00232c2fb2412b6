/*
 * Before each test, writes two small PNGs with different last-modified times into the app's image
 * folder. The tests then drive the album and preview screens with clicks and with touches
 * dispatched through the window. Rows are located through the view model's photos list by file
 * path. Outcomes are checked in the started Intent, on disk and in the activity result. A private
 * idle helper moves the main clock two seconds past the click guard, then polls with real sleeps
 * until a given condition holds.
 */
package com.lorvevex.familyphotoframe.ui.screen.album

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.library.photo.frame.customview.dialog.ConfirmDialog
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.ImageItem
import com.lorvevex.familyphotoframe.ui.screen.tapAt
import com.lorvevex.familyphotoframe.utils.ClickTracker
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * My album lists the saved PNGs newest first and opens the tapped one in the preview, which pages
 * through them and deletes the shown one.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The folder under external storage named by the image_path string. Both test files are
     * written here, and the tests expect the album to list them.
     */
    private val imageDir = File(Environment.getExternalStorageDirectory(), app.getString(R.string.image_path))
    /**
     * JUnit builds a new instance for every test, so these initialisers rewrite both files each
     * time. older gets the smaller last-modified time, and the expected newest-first order rests
     * on that.
     */
    private val older = savedPng("20200101120000.png", 1_577_880_000_000)
    private val newer = savedPng("20210601120000.png", 1_622_548_800_000)

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun listsTheSavedImagesNewestFirstAndATapOpensThePreviewOnIt() {
        val activity = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        idle { activity.findViewById<RecyclerView>(ViewIds.rv_library).childCount > 0 }

        // photos can hold entries other than ImageItem, so only images are compared. The one with
        // the larger last-modified time must come first.
        assertEquals(listOf(newer.path, older.path), activity.viewModel.photos.filterIsInstance<ImageItem>().map { it.path })
        val list = activity.findViewById<RecyclerView>(ViewIds.rv_library)
        // The row index is taken from photos rather than assumed, since non-image entries can also
        // occupy adapter positions.
        val olderRow = activity.viewModel.photos.indexOfFirst { it is ImageItem && it.path == older.path }
        list.findViewHolderForAdapterPosition(olderRow)!!.itemView.findViewById<View>(ViewIds.iv_photo).performClick()

        val preview = shadowOf(activity).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        // pos counts only images: older is index 1 of the two paths, whatever its adapter row is.
        assertEquals(listOf(newer.path, older.path), preview.getStringArrayListExtra("images"))
        assertEquals(1, preview.getIntExtra("pos", -1))
    }

    @Test
    fun selectedImagesAreSharedTogetherOrDeleted() {
        val activity = selecting()
        for (file in listOf(newer, older)) {
            // Ticks each checkbox in turn, idling between taps so the click guard does not drop
            // the second one.
            activity.row(file).findViewById<View>(ViewIds.checkbox_selected).performClick()
            idle()
        }

        activity.findViewById<View>(ViewIds.image_share).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // Each Uri is compared by authority and last path segment. They must be the provider
        // authority and the file name, in newest-first order.
        assertEquals(listOf(newer.name, older.name).map { listOf("com.lorvevex.familyphotoframe.provider", it) },
            share.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { listOf(it.authority, it.lastPathSegment) })

        activity.findViewById<View>(ViewIds.image_delete).performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).findViewById<Button>(ViewIds.confirm_button).performClick()
        // Deletion completes off the click, so the test waits until the list is empty and only
        // then checks the disk.
        idle { activity.viewModel.photos.isEmpty() }
        assertFalse(newer.exists() || older.exists())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aTapOnAPhotosBoxSelectsIt_andAfterTheSelectionATapAtAPhotosCentreOpensThePreview() {
        // Resets the click guard so the first real tap is not dropped as coming too soon after an
        // earlier test's click.
        ClickTracker.lastClickTime = 0
        val activity = selecting()
        // tapAt sends touch events to the checkbox's on-screen centre at this screen size, which
        // performClick would bypass.
        tapAt(activity.row(older).findViewById(ViewIds.checkbox_selected))
        assertTrue(activity.viewModel.photos.filterIsInstance<ImageItem>().single { it.path == older.path }.isSelected)

        // Back leaves selection mode, after which a tap at the photo's centre opens the preview
        // instead of toggling selection.
        activity.onBackPressed()
        idle()
        tapAt(activity.row(older).findViewById(ViewIds.iv_photo))
        assertEquals(ImagePreviewActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun previewDeletesTheShownImageAndReportsIt() {
        val intent = Intent(app, ImagePreviewActivity::class.java)
            .putStringArrayListExtra("images", arrayListOf(newer.path, older.path)).putExtra("pos", 1)
        val preview = Robolectric.buildActivity(ImagePreviewActivity::class.java, intent).setup().get()
        idle()

        preview.findViewById<View>(ViewIds.ic_delete).performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).findViewById<Button>(ViewIds.confirm_button).performClick()

        assertFalse(older.exists())
        assertTrue(newer.exists())
        // The pager keeps one page after the delete, and RESULT_OK is set for the caller.
        assertEquals(1, preview.findViewById<ViewPager>(ViewIds.viewpager).adapter!!.count)
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
    }

    /** The album, put in selection mode by a long press on the newer photo. */
    private fun selecting(): AlbumActivity {
        val activity = Robolectric.buildActivity(AlbumActivity::class.java).setup().get()
        idle { activity.findViewById<RecyclerView>(ViewIds.rv_library).childCount > 0 }
        activity.row(newer).findViewById<View>(ViewIds.iv_photo).performLongClick()
        idle()
        return activity
    }

    /**
     * Finds the row by the file's index in photos. The !! fails if that position has no laid-out
     * holder.
     */
    private fun AlbumActivity.row(file: File) = findViewById<RecyclerView>(ViewIds.rv_library).findViewHolderForAdapterPosition(
        viewModel.photos.indexOfFirst { it is ImageItem && it.path == file.path })!!.itemView

    /**
     * mkdirs creates the folder when it is missing. setLastModified runs after writing, because
     * writing sets the time to now.
     */
    private fun savedPng(name: String, time: Long) = File(imageDir.apply { mkdirs() }, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        setLastModified(time)
    }

    /** Moves the clock past the single-click guard, and on until the background work is done. */
    private fun idle(done: () -> Boolean = { true }) {
        val deadline = System.currentTimeMillis() + 10_000
        // Two fake seconds clear the one-second click guard even when done is already true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        while (!done()) {
            // Fails after ten real seconds if done never becomes true.
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}

/*
 * Robolectric tests drive the photo picker over MediaStore rows held in an in-memory SQLite table,
 * which MediaRows serves under the MediaStore authority. Each test inserts files and rows with
 * photo(), then opens the activity with open(), which records its controller. Selection goes
 * straight through the album-detail adapter's listener instead of through taps, and results are
 * read from the view model, the adapters and the intents the shadow recorded. setUp must register
 * the provider and grant storage before any activity is opened. tearDown closes every recorded
 * activity and stops Koin, so the next test starts clean.
 */
package com.lorvevex.familyphotoframe.ui.screen.multiselector

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.ui.screen.cutout.choose.CutoutChooseActivity
import com.lorvevex.familyphotoframe.ui.screen.freestyle.FreeStyleActivity
import com.lorvevex.familyphotoframe.ui.screen.photoeditor.PhotoEditorActivity
import com.lorvevex.familyphotoframe.ui.screen.multiselector.adapter.AlbumDetailAdapter
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The photo picker over MediaStore rows the test inserts: albums without GIFs and an album's
 * photos, the selection limit of each mode, and Next handing the chosen paths on.
 */
@RunWith(RobolectricTestRunner::class)
class MultiselectorActivityTest {
    /**
     * Holds the image files the inserted rows point at, under one subfolder per bucket id; JUnit
     * deletes it after each test.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller open() builds, so tearDown can close each one even when a test opens
     * several pickers.
     */
    private val opened = ArrayList<ActivityController<MultiselectorActivity>>()

    @Before
    fun setUp() {
        // Registering under MediaStore.AUTHORITY routes the activity's queries of
        // EXTERNAL_CONTENT_URI to the in-memory table.
        Robolectric.buildContentProvider(MediaRows::class.java).create(MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Taps closer than 1 s to the clock's start would count as double taps.
        idle(1000)
    }

    @After
    fun tearDown() {
        // Lifecycle order matters: an activity is paused before it is stopped, and stopped before
        // it is destroyed.
        opened.forEach { it.pause().stop().destroy() }
        // Koin's context is global, so it is stopped here to let the next test start a fresh one.
        stopKoin()
    }

    @Test
    fun albums_comeFromMediaStoreWithoutGifs_andShowTheirPhotos() {
        // Beach has a JPEG, a PNG and a GIF, and Animated has only a GIF. The expected three album
        // entries therefore leave out Animated, and Beach lists no GIF.
        val beachNew = photo("Beach", "b1", "beach_new.jpg", 3000)
        val beachOld = photo("Beach", "b1", "beach_old.png", 2000, "image/png")
        photo("Beach", "b1", "wave.gif", 4000, "image/gif")
        photo("Animated", "b3", "only.gif", 5000, "image/gif")
        val cat = photo("cats", "b2", "cat.jpg", 1000)
        val activity = open(EditorMode.FREESTYLE)

        val albums = activity.findViewById<RecyclerView>(ViewIds.rv_album)
        assertEquals(3, albums.adapter!!.itemCount)
        // Only positions 1 and 2 are named. Text from "(" on is cut off, so a count after the name
        // does not matter.
        assertEquals(listOf("Beach", "cats"), (1..2).map {
            albums.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(ViewIds.tv_album_name)
                .text.toString().substringBefore("(")
        })
        // The first album opens by default, newest first: beachNew (datetaken 3000) comes before
        // beachOld (2000).
        assertEquals(listOf(beachNew, beachOld), detail(activity).paths)

        albums.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Lets the work the click posted to the main looper run before the grid is read.
        idle(100)
        assertEquals(listOf(cat), detail(activity).paths)
        assertEquals("cats", activity.findViewById<TextView>(ViewIds.tv_album_name).text.toString())
    }

    @Test
    fun selection_stopsAt15ForFreestyle_andAt5Otherwise() {
        // There are 16 photos, one more than the larger limit, so both modes are pushed past their
        // cap; datetaken 1..16 keeps them distinct.
        val paths = (1..16).map { photo("Beach", "b1", "p$it.jpg", it.toLong()) }
        for ((mode, limit) in listOf(EditorMode.FREESTYLE to 15, EditorMode.FRAME to 5)) {
            val activity = open(mode)
            paths.forEach { detail(activity).listener.onPathSelected(it) }
            // The first limit paths are kept in the order they were offered; every later one is
            // refused.
            assertEquals(paths.take(limit), activity.viewModel.selectedPaths.value)
            assertEquals(limit, activity.findViewById<RecyclerView>(ViewIds.rvImages).adapter!!.itemCount)
            // The spaces around the number stop " 5 " from matching a toast that mentions 15.
            assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(" $limit "))
        }
    }

    @Test
    fun aDeniedCameraKeepsThePickerAndItsSelectionOpen() {
        val path = photo("Beach", "b1", "p1.jpg", 1)
        val activity = open(EditorMode.FRAME)
        detail(activity).listener.onPathSelected(path)

        activity.requestCameraPermission()
        val asked = shadowOf(activity).lastRequestedPermission
        // Answers the camera request the activity just made with a denial for its one permission.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))

        assertFalse(activity.isFinishing)
        assertEquals(listOf(path), activity.viewModel.selectedPaths.value)
    }

    @Test
    fun next_handsThePathsToFreestyle_andReturnsTheTappedPathToTheEditor() {
        // With datetaken 2 against 1, first is listed at position 0 and second at position 1.
        val first = photo("Beach", "b1", "a.jpg", 2)
        val second = photo("Beach", "b1", "b.jpg", 1)
        val freestyle = open(EditorMode.FREESTYLE)
        detail(freestyle).listener.onPathSelected(first)
        detail(freestyle).listener.onPathSelected(second)
        freestyle.findViewById<TextView>(ViewIds.tvStart).performClick()
        val started = shadowOf(freestyle).nextStartedActivity
        assertEquals(FreeStyleActivity::class.java.name, started.component!!.className)
        // The list keeps selection order, first then second.
        assertEquals(arrayListOf(first, second), started.getStringArrayListExtra("key_list_path"))

        val editor = open(EditorMode.ADDFRAME)
        val grid = editor.findViewById<RecyclerView>(ViewIds.rv_album_detail)
        // In ADDFRAME mode, tapping the image at position 1 (second) returns that single path as
        // the activity's result and finishes the picker; nothing is started.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(ViewIds.image_view).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals(second, shadowOf(editor).resultIntent.getStringExtra("key_path"))
        assertTrue(editor.isFinishing)
    }

    @Test
    fun aTappedPhotoReachesTheEditorAndTheCutScreenAfterThePickerClearsItsSelection() {
        val path = photo("Beach", "b1", "a.jpg", 1)
        // EDITPHOTO opens the photo editor, while both cutout modes open the cutout chooser; each
        // gets a one-element list.
        for (mode in listOf(EditorMode.EDITPHOTO, EditorMode.CUTOUT, EditorMode.CUTOUTADDIMAGE)) {
            val picker = open(mode)
            val grid = picker.findViewById<RecyclerView>(ViewIds.rv_album_detail)
            grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(ViewIds.image_view).performClick()
            val next = if (mode == EditorMode.EDITPHOTO) PhotoEditorActivity::class.java else CutoutChooseActivity::class.java
            // Read after the picker has cleared its own list.
            val started = shadowOf(picker).nextStartedActivity
            assertEquals(next.name, started.component!!.className)
            assertEquals(arrayListOf(path), started.getStringArrayListExtra("key_list_path"))
        }
    }

    private fun open(mode: EditorMode): MultiselectorActivity {
        // The mode travels as a Serializable extra under "SCREEN_TYPE".
        val intent = android.content.Intent(app, MultiselectorActivity::class.java).putExtra("SCREEN_TYPE", mode)
        // setup() takes the activity through create, start and resume, and makes it visible.
        val controller = Robolectric.buildActivity(MultiselectorActivity::class.java, intent).setup()
        opened.add(controller)
        // The banner container gives its room back once the ad load ends with no ad.
        idle(1100)
        return controller.get()
    }

    private fun detail(activity: MultiselectorActivity) =
        activity.findViewById<RecyclerView>(ViewIds.rv_album_detail).adapter as AlbumDetailAdapter

    /** A non-empty image file and its MediaStore row; returns its path. */
    private fun photo(album: String, bucketId: String, name: String, taken: Long, mime: String = "image/jpeg"): String {
        // Three bytes make the file non-empty, and _size 3 below matches them.
        val file = File(tmp.root, "$bucketId/$name").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // The keys match the columns MediaRows creates; a key with no column would make the
            // insert fail.
            put("_data", file.path); put("mime_type", mime); put("bucket_id", bucketId)
            put("bucket_display_name", album); put("datetaken", taken); put("_display_name", name); put("_size", 3)
        })
        return file.path
    }

    /**
     * Advances the main looper's clock by ms and runs every task due within that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The device's MediaStore images table, which Robolectric has no provider for. */
    class MediaRows : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            // A null path gives an in-memory database, so rows last only as long as this provider.
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, bucket_id TEXT, " +
                "bucket_display_name TEXT, datetaken INTEGER, _display_name TEXT, _size INTEGER)")
            return true
        }

        // The uri is ignored; every query goes to the one images table with the caller's selection
        // and sort.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            db.query("images", projection, selection, args, null, null, sort)

        // Returns the given uri with the new row id appended.
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))

        // Nothing in these tests updates or deletes rows, so both calls change nothing and report
        // 0 rows.
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        override fun getType(uri: Uri): String? = null
    }
}

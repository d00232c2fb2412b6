/*
 * Drives the home screen under Robolectric and checks where each tap leads. Each test builds
 * MainActivity and waits until its frame list has loaded. It then clicks tiles, list rows or
 * dialog buttons and checks either the Intent recorded on the shadow activity or the rating values
 * written to shared preferences. launchHome and tap run the main looper past the one-second click
 * guard, so each click is handled before the next one. dialogOnBack resets the preferences before
 * launching, so only the given rating state decides which dialog Back brings up.
 */
package com.lorvevex.familyphotoframe.ui.screen

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.ui.screen.album.AlbumActivity
import com.lorvevex.familyphotoframe.ui.screen.cutout.cuoutpicker.CutoutPickerActivity
import com.lorvevex.familyphotoframe.ui.screen.frame.PlayFrameActivity
import com.lorvevex.familyphotoframe.ui.screen.framepicker.FramePickerActivity
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * This is a getter, so it is read on each access and returns the application Robolectric
     * created for the current test. The cast throws ClassCastException unless that application is
     * a MainApplication.
     */
    private val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * The rating tests seed RATING_NUMBER and TIME_RATE_FIRST here before launching and read them
     * back after clicks, so their assertions hold only if the activity uses this same file.
     */
    private val prefs get() = app.getSharedPreferences("com.lorvevex.familyphotoframe", Context.MODE_PRIVATE)

    /**
     * Clears the global Koin context after every test, so a container started during one test does
     * not remain for the next.
     */
    @After
    fun stopDi() = stopKoin()

    /** Home with its frame list loaded: the bundled frames plus [saved] frames from Room. */
    private fun launchHome(saved: Int = 0): MainActivity {
        // setup() runs create, start, postCreate, resume and visible, so the views exist before
        // the loop polls them.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Sets a ten-second wall-clock limit for the wait. If the count never arrives, the loop
        // gives up and returns, and the test's own assertions fail instead.
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for the 15 bundled frames plus the saved ones; for example, saved = 1 stops at 16
        // items. A missing list or adapter counts as zero.
        while ((main.findViewById<RecyclerView>(ViewIds.rv_frame)?.adapter?.itemCount ?: 0) < 15 + saved
            && System.currentTimeMillis() < deadline) {
            idle()
            // A real sleep lets background threads progress, because idling the looper only moves
            // the fake clock.
            Thread.sleep(5)
        }
        // One more pass after the count is reached, so work posted together with the last update
        // also runs.
        idle()
        return main
    }


    /**
     * nextStartedActivity removes the Intent from the queue, so each call sees only its own
     * launch. It returns null if nothing was started.
     */
    private fun tap(main: MainActivity, view: View): Intent {
        view.performClick()
        idle()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun eachTileOpensItsScreenWithTheExtrasItReads() {
        // Saves a frame through the repository from the running Koin container before launch.
        // runBlocking waits until the suspend save has finished, so the list already holds the row
        // when it loads.
        val repository = KoinContextHandler.get().get<FrameRepository>()
        runBlocking { repository.saveFrame(Frame("saved_1.webp", "http://127.0.0.1/t.webp", null, "http://127.0.0.1/f.webp", 2)) }
        // saved = 1 makes launchHome wait for 16 items, not 15.
        val main = launchHome(saved = 1)

        val frames = tap(main, main.findViewById(ViewIds.cv_frame))
        assertEquals(FramePickerActivity::class.java.name, frames.component?.className)
        // The frame, editor and freestyle tiles each pass a different EditorMode under
        // SCREEN_TYPE. The album and cutout tiles are checked only by target class.
        assertEquals(EditorMode.FRAME, frames.getSerializableExtra("SCREEN_TYPE"))
        assertEquals(AlbumActivity::class.java.name, tap(main, main.findViewById(ViewIds.cv_album)).component?.className)
        val editor = tap(main, main.findViewById(ViewIds.cv_editor))
        assertEquals(MultiselectorActivity::class.java.name, editor.component?.className)
        assertEquals(EditorMode.EDITPHOTO, editor.getSerializableExtra("SCREEN_TYPE"))
        val freestyle = tap(main, main.findViewById(ViewIds.cv_freestyle))
        assertEquals(MultiselectorActivity::class.java.name, freestyle.component?.className)
        assertEquals(EditorMode.FREESTYLE, freestyle.getSerializableExtra("SCREEN_TYPE"))
        assertEquals(CutoutPickerActivity::class.java.name, tap(main, main.findViewById(ViewIds.cv_cutout)).component?.className)

        // The list holds the 15 bundled frames, then the one saved in Room.
        val list = main.findViewById<RecyclerView>(ViewIds.rv_frame)
        assertEquals(16, list.adapter!!.itemCount)
        // Clicks iv_frame inside the first row's item view. The !! fails if position 0 has not
        // been laid out.
        val play = tap(main, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(ViewIds.iv_frame))
        assertEquals(PlayFrameActivity::class.java.name, play.component?.className)
        val bundle = play.getBundleExtra("key_bundle_frame")!!
        // Gives the bundle the class loader that can create MoreFrame, which getParcelable needs
        // to rebuild the frame.
        bundle.classLoader = MoreFrame::class.java.classLoader
        assertEquals("local_1.webp", bundle.getParcelable<MoreFrame>("key_frame")!!.name)
        assertTrue(bundle.getBoolean("is_favorite_frame"))
    }

    @Test
    fun exitDialogYesClosesTheAppAndNoKeepsIt() {
        // A stored rating of 5 means already rated (the rate test shows no rating dialog then), so
        // Back shows the exit dialog instead.
        prefs.edit().putInt("RATING_NUMBER", 5).commit()
        val main = launchHome()

        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // With the ads stand-in no native ad loads, so its slot stays empty.
        assertEquals(0, dialog.findViewById<ViewGroup>(ViewIds.fr_ads).childCount)
        // No dismisses the dialog and leaves the activity running.
        dialog.findViewById<View>(ViewIds.tv_no).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(main.isFinishing)

        main.onBackPressed()
        // A second Back shows the very same Dialog object again instead of building a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        dialog.findViewById<View>(ViewIds.tv_yes).performClick()
        assertTrue(main.isFinishing)
    }

    /** The dialog Back brings up after the given stored rating state. */
    private fun dialogOnBack(ratingNumber: Int, minutesSinceLater: Long?): Pair<MainActivity, Dialog> {
        // clear() wipes values from earlier calls, so only the given state is present. This apply
        // is Kotlin's scope function on the editor; commit() then writes synchronously before
        // launch.
        prefs.edit().clear().putInt("RATING_NUMBER", ratingNumber).apply {
            // Stores the Later time as now minus the given minutes; for example, 31 gives a time
            // 1,860,000 ms ago. null leaves the key unset.
            if (minutesSinceLater != null) putLong("TIME_RATE_FIRST", System.currentTimeMillis() - minutesSinceLater * 60_000)
        }.commit()
        val main = launchHome()
        main.onBackPressed()
        return main to ShadowDialog.getLatestDialog()
    }

    /**
     * Only the rating dialog contains btn_evaluate; in the exit dialog the lookup returns null.
     */
    private fun Dialog.isRating() = findViewById<View>(ViewIds.btn_evaluate) != null

    @Test
    fun rateDialogShowsUntilRatedAndNotWithinHalfAnHourOfLater() {
        // The rating dialog shows when unrated with no Later time, or with Later 31 minutes ago.
        // It does not show 29 minutes after Later or with a stored 5, which puts the cut-off
        // between 29 and 31 minutes.
        assertTrue(dialogOnBack(0, null).second.isRating())
        assertTrue(dialogOnBack(0, 31).second.isRating())
        assertFalse(dialogOnBack(0, 29).second.isRating())
        assertFalse(dialogOnBack(5, null).second.isRating())
    }

    @Test
    fun rateDialogButtonsStoreTheChoiceAndClose() {
        val store = "https://play.google.com/store/apps/details?id=${app.packageName}"
        // Registers an activity that resolves ACTION_VIEW for the store URL, so the package
        // manager finds a handler for that intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        // Each dialogOnBack call clears the preferences and launches a fresh activity, so the
        // three buttons are tested independently.
        val (evaluated, evaluate) = dialogOnBack(0, null)
        evaluate.findViewById<View>(ViewIds.btn_evaluate).performClick()
        assertEquals(5, prefs.getInt("RATING_NUMBER", 0))
        assertEquals(store, shadowOf(evaluated).nextStartedActivity.dataString)
        assertTrue(evaluated.isFinishing)

        val (later, laterDialog) = dialogOnBack(0, null)
        // The time is taken before the click, so the stored Later time must be no earlier than
        // this.
        val before = System.currentTimeMillis()
        laterDialog.findViewById<View>(ViewIds.btn_later).performClick()
        // Later leaves the rating at 0 and records when it was pressed. By the previous test, that
        // suppresses the dialog for the next half hour.
        assertEquals(0, prefs.getInt("RATING_NUMBER", 0))
        assertTrue(prefs.getLong("TIME_RATE_FIRST", 0) >= before)
        assertTrue(later.isFinishing)

        val (never, neverDialog) = dialogOnBack(0, null)
        neverDialog.findViewById<View>(ViewIds.btn_never).performClick()
        // Never stores 5, the same value as Evaluate, so the rating dialog stops showing. It is
        // also checked to finish the activity.
        assertEquals(5, prefs.getInt("RATING_NUMBER", 0))
        assertTrue(never.isFinishing)
    }
}

/*
 * Robolectric tests run FramePickerActivity against a FrameServer rebuilt in a temporary folder
 * for each test. setUp writes two categories of frame files, points both frame.api.url and
 * frame.connectivity.url at the server, and gives the active network Wi-Fi capabilities. Each test
 * builds the activity, finds its tab's fragment among supportFragmentManager's fragments, and
 * polls with waitFor while advancing the main looper, because lists fill in later. Frames meant to
 * count as already saved are written through the Koin-provided FrameRepository before the activity
 * starts. tearDown stops the server, clears both properties and stops Koin so the next test starts
 * clean.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.ui.screen.frame.PlayFrameActivity
import com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.OnlineFrameFragment
import com.lorvevex.familyphotoframe.ui.screen.framepicker.framelist.FrameFavoriteFragment
import com.lorvevex.familyphotoframe.utils.BindingAdapters
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets
import frameserver.FrameServer
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The frame picker's two tabs: the online tab against the frame server stand-in (categories, a
 * category's pages by offset, saved frames marked downloaded, the no-internet state) and the saved
 * tab (bundled and Room frames); a tapped frame opens PlayFrameActivity with key_bundle_frame.
 */
@RunWith(RobolectricTestRunner::class)
class FramePickerActivityTest : KoinComponent {
    /**
     * TemporaryFolder is created before each test's setUp and deleted afterwards, so each test
     * starts from setUp's folders alone.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * The server is started in setUp and stopped in tearDown; its baseUrl serves the API, the
     * connectivity check and the image URLs.
     */
    private lateinit var server: FrameServer

    @Before
    fun setUp() {
        // 45 Family frames page as 40 + 5; Love's folder comes first, Family (index 10003) is shown first.
        val frames = tmp.newFolder("frames")
        // The arguments are folder, id, index, name and frame count; Family's id 1 is what
        // category_frame carries when one of its frames opens.
        category(File(frames, "a_love"), 2, 10004, "Love", 2)
        category(File(frames, "b_family"), 1, 10003, "Family", 45)
        server = FrameServer(0, frames).start()
        System.setProperty("frame.api.url", server.baseUrl())
        System.setProperty("frame.connectivity.url", server.baseUrl())
        // The active network is given Wi-Fi capabilities, so whether the tab is online is then
        // decided by the connectivity URL, as the no-internet test varies it.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Taps closer than 1 s to the last one (or to the clock's start) count as double taps.
        BindingAdapters.setLastClickTime(0)
        // Advancing 1 s moves the looper clock past the one-second window that starts at zero, so
        // the first tap counts.
        idle(1000)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("frame.api.url")
        System.clearProperty("frame.connectivity.url")
        stopKoin()
    }

    @Test
    fun onlineTab_listsCategories_pagesByOffset_marksSavedFrames_opensPlayFrame() {
        // f01.png is saved before the activity starts, so the first online item must show as
        // downloaded and must not open.
        saveFrameFrom(server.baseUrl() + "images/b_family/f01.png")
        val activity = Robolectric.buildActivity(FramePickerActivity::class.java).setup().get()
        val online = activity.supportFragmentManager.fragments.filterIsInstance<OnlineFrameFragment>().single()
        val spinner = online.requireView().findViewById<AppCompatSpinner>(ViewIds.spinner_category)
        // There are three entries: the two categories plus All, whose 47 is 45 + 2.
        waitFor("categories") { spinner.adapter?.count == 3 }
        assertEquals(listOf("Family(45)", "Love(2)", "All(47)"), (0 until 3).map {
            spinner.adapter.getView(it, null, spinner).findViewById<TextView>(ViewIds.tv_title).text.toString()
        })

        val list = online.requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        // The first page holds 40 of Family's 45 frames, f01 to f40.
        waitFor("the first page") { list.adapter?.itemCount == 40 }
        assertEquals((1..40).map { "f%02d.png".format(it) }, online.viewModel.getItems().value!!.map { it.name })

        // Waiting for position 1 to have a holder ensures the first rows are laid out before their
        // views are read.
        waitFor("layout") { list.findViewHolderForAdapterPosition(1) != null }
        val saved = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, saved.findViewById<View>(ViewIds.txt_downloaded).visibility)
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(ViewIds.txt_downloaded).visibility)
        // Tapping the downloaded frame starts nothing; 500 ms of looper time gives any start the
        // chance to appear before the null check.
        saved.performClick()
        idle(500)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Position 1 is f02.png, which is not saved, so it opens PlayFrameActivity with Family's
        // id as category_frame and is_favorite_frame false.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("PlayFrameActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        val bundle = shadowOf(activity).nextStartedActivity.also {
            assertEquals(PlayFrameActivity::class.java.name, it.component!!.className)
        }.getBundleExtra("key_bundle_frame")!!
        assertEquals("f02.png", bundle.getParcelable<MoreFrame>("key_frame")!!.name)
        assertFalse(bundle.getBoolean("is_favorite_frame"))
        assertEquals("1", bundle.getString("category_frame"))

        // Scrolling to the last loaded row loads the next page, which brings the remaining 5
        // frames.
        list.scrollToPosition(39)
        waitFor("the next page") { list.adapter?.itemCount == 45 }
        assertEquals((41..45).map { "f%02d.png".format(it) }, online.viewModel.getItems().value!!.drop(40).map { it.name })
    }

    @Test
    fun onlineTab_withoutTheFamilyCategory_listsTheOthers() {
        // Deleting Family's folder after setUp leaves only Love, so the spinner shows two entries,
        // Love and All.
        File(tmp.root, "frames/b_family").deleteRecursively()
        val activity = Robolectric.buildActivity(FramePickerActivity::class.java).setup().get()
        val online = activity.supportFragmentManager.fragments.filterIsInstance<OnlineFrameFragment>().single()
        val spinner = online.requireView().findViewById<AppCompatSpinner>(ViewIds.spinner_category)

        waitFor("categories") { spinner.adapter?.count == 2 }
    }

    @Test
    fun onlineTab_withoutConnection_showsNoInternetUntilRetried() {
        // Pointing the connectivity check at the offline path makes the tab show dialog_frame, its
        // no-internet state.
        System.setProperty("frame.connectivity.url", server.baseUrl() + "offline")
        val activity = Robolectric.buildActivity(FramePickerActivity::class.java).setup().get()
        val online = activity.supportFragmentManager.fragments.filterIsInstance<OnlineFrameFragment>().single()
        val noInternet = online.requireView().findViewById<View>(ViewIds.dialog_frame)
        waitFor("the no-internet state") { noInternet.visibility == View.VISIBLE }

        // The URL is restored before try again is tapped, so the retry succeeds and loads all
        // three spinner entries.
        System.setProperty("frame.connectivity.url", server.baseUrl())
        online.requireView().findViewById<View>(ViewIds.btn_try_again).performClick()
        waitFor("the categories") { noInternet.visibility == View.GONE }
        assertEquals(3, online.requireView().findViewById<AppCompatSpinner>(ViewIds.spinner_category).adapter.count)
    }

    @Test
    fun savedTab_listsBundledThenRoomFrames_tapOpensPlayFrameAsFavorite() {
        saveFrameFrom(server.baseUrl() + "images/b_family/f01.png")
        val activity = Robolectric.buildActivity(FramePickerActivity::class.java).setup().get()
        val saved = activity.supportFragmentManager.fragments.filterIsInstance<FrameFavoriteFragment>().single()
        val list = saved.requireView().findViewById<RecyclerView>(ViewIds.rv_frame)
        // Bundled frames are listed first, so the one Room frame sits at position bundled.size.
        val bundled = FrameAssets.getAssetFrames()
        waitFor("the saved frames") { list.adapter?.itemCount == bundled.size + 1 }

        list.scrollToPosition(bundled.size)
        waitFor("layout") { list.findViewHolderForAdapterPosition(bundled.size) != null }
        // The click target is the item's iv_frame image, not the item view itself.
        list.findViewHolderForAdapterPosition(bundled.size)!!.itemView.findViewById<View>(ViewIds.iv_frame).performClick()
        waitFor("PlayFrameActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayFrameActivity::class.java.name, started.component!!.className)
        val bundle = started.getBundleExtra("key_bundle_frame")!!
        val frame = bundle.getParcelable<MoreFrame>("key_frame")!!
        assertEquals("frame_local_1.png", frame.name)
        assertEquals("/thumbframe_local_1.png", frame.imageThumbnail)
        // A saved frame opens as a favourite with no category.
        assertTrue(bundle.getBoolean("is_favorite_frame"))
        assertNull(bundle.getString("category_frame"))

        // Another second of looper time clears the double-tap window left by the previous tap, so
        // the second tap is not dropped.
        idle(1000)
        list.scrollToPosition(0)
        waitFor("layout") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ViewIds.iv_frame).performClick()
        waitFor("PlayFrameActivity") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(bundled[0].name, shadowOf(activity).nextStartedActivity
            .getBundleExtra("key_bundle_frame")!!.getParcelable<MoreFrame>("key_frame")!!.name)
    }

    /** A frame as ShareViewModel saves it: local files, and the image URL it came from as identify. */
    private fun saveFrameFrom(imageUrl: String) = runBlocking {
        // The last argument is f01.png's server image URL, which the online test expects to mark
        // that item as downloaded.
        get<FrameRepository>().saveFrame(Frame("frame_local_1.png", "/thumbframe_local_1.png", "[]", "/frame_local_1.png", 1, imageUrl))
    }

    /**
     * This writes category.properties plus count frame files named from the lowercase first letter
     * of name and a two-digit number: "Family" with 45 gives f01.txt to f45.txt, which the online
     * list shows as f01.png to f45.png. Every file gets the same single line.
     */
    private fun category(dir: File, id: Int, index: Int, name: String, count: Int) {
        dir.mkdirs()
        File(dir, "category.properties").writeText("id=$id\nindex=$index\nname=$name\n")
        for (i in 1..count) {
            File(dir, "%s%02d.txt".format(name[0].lowercase(), i)).writeText("40-60,360-60,40-540,360-540 200-300\n")
        }
    }

    /**
     * This advances the main looper's clock by ms and runs the tasks that fall due in that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * It polls for up to 10 s of real time; each round runs 20 ms of looper time and then sleeps 5
     * ms so work on other threads can finish. Once the deadline passes, the assertion fails with
     * what's message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("$what never came", System.currentTimeMillis() < deadline)
            idle(20)
            Thread.sleep(5)
        }
    }
}

/*
 * Runs SplashViewModel.checkStorageAndProceed against the app's Koin graph and Room database under
 * Robolectric, with one test for each mix of folder state and FIRST_RUN flag. Each test seeds one
 * frame and one category through storeFrameAndStaleCategory. It then calls proceed, which pumps
 * the main looper until loading ends and pins the navigation delay. Reset cases finish in
 * assertReset, while the keep case reads the seed back unchanged.
 */
package com.lorvevex.familyphotoframe.ui.screen.splash

import android.content.Context
import android.os.Looper
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.data.model.CategoryLocalSticker
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.data.repository.LocalStickerRepository
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The reset rules of checkStorageAndProceed, through the app's own Koin modules and its Room
 * database: when the stored frames are cleared, the two local sticker categories written and the
 * .FRAMEPHOTO folders made, and that the screen moves on 2 s after loading ends in every case.
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest : KoinComponent {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters rather than stored values, so each read resolves from the Koin context of the
     * running test.
     */
    private val frames: FrameRepository get() = get()
    private val stickers: LocalStickerRepository get() = get()
    private val base = File(MainApplication.getAppFolderPath(app))
    private val temp = File(MainApplication.getTempFolderPath(app))
    private val thumb = File(MainApplication.getThumbFolderPath(app))
    /**
     * The preferences file named after the package, where FIRST_RUN lives.
     */
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @After
    fun tearDown() {
        // Koin's context is global, and stopping it lets the next test's application start a fresh
        // one.
        stopKoin()
    }

    @Test
    fun baseFolderMissing_resetsDataAndMakesTheFolders() {
        storeFrameAndStaleCategory()
        // With the flag cleared, the missing folders are the only reason left to reset.
        prefs.edit().putBoolean("FIRST_RUN", false).commit()

        proceed()

        assertReset()
        assertTrue(temp.isDirectory && thumb.isDirectory)
    }

    @Test
    fun firstRunFlagSet_resetsDataRemakesTheFoldersAndClearsTheFlag() {
        // FIRST_RUN is never written in this test, so a missing key counts as a first run.
        // Afterwards the key must read false.
        temp.mkdirs()
        thumb.mkdirs()
        val saved = File(thumb, "thumbframe_local_1.png").apply { writeText("png") }
        storeFrameAndStaleCategory()

        proceed()

        assertReset()
        assertFalse(saved.exists())
        assertTrue(temp.isDirectory && thumb.isDirectory)
        assertFalse(prefs.getBoolean("FIRST_RUN", true))
    }

    @Test
    fun primaryFolderMissing_resetsDataAndRemakesTheFolders() {
        base.mkdirs()
        // The base folder exists but the temp and thumb folders do not, and the stray file inside
        // it must be gone after the reset.
        val stray = File(base, "stray.png").apply { writeText("png") }
        storeFrameAndStaleCategory()
        prefs.edit().putBoolean("FIRST_RUN", false).commit()

        proceed()

        assertReset()
        assertFalse(stray.exists())
        assertTrue(temp.isDirectory && thumb.isDirectory)
    }

    @Test
    fun foldersPresentAndFlagCleared_keepsEverything() {
        // Only temp is made and thumb stays missing, yet nothing is reset, so a missing thumb
        // folder alone does not trigger a reset.
        temp.mkdirs()
        val saved = File(temp, "frame_local_1.png").apply { writeText("png") }
        storeFrameAndStaleCategory()
        prefs.edit().putBoolean("FIRST_RUN", false).commit()

        proceed()

        assertEquals(listOf("/thumbframe_local_1.png"), runBlocking { frames.getAllFrames() }.map { it.urlThumb })
        // Still only the seeded category for 1, so no local sticker category was added.
        assertEquals(listOf("stale"), runBlocking { stickers.getLocalStickers(1) }.map { it.categoryId })
        assertTrue(saved.exists())
    }

    private fun storeFrameAndStaleCategory() = runBlocking {
        frames.saveFrame(Frame("frame_local_1.png", "/thumbframe_local_1.png", "[]", "/frame_local_1.png", 4, "http://127.0.0.1/f.png"))
        // A category owned by 1 that a reset must replace.
        stickers.saveLocalSticker(CategoryLocalSticker("stale", "old", 1))
    }

    /** Runs the check as the granted-permission callback does, until the screen would move on. */
    private fun proceed() {
        val viewModel = get<SplashViewModel>()
        // The activity is built but never created, so it serves only as the argument.
        viewModel.checkStorageAndProceed(Robolectric.buildActivity(SplashActivity::class.java).get())
        val deadline = System.currentTimeMillis() + 10_000
        // The check finishes off the main thread, so the loop idles posted main tasks and sleeps
        // to let that work run. It fails after 10 s.
        while (viewModel.loadingFlag.value != true) {
            assertTrue("loading never ended", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The paused looper's clock moves only through idleFor. Navigation must still be pending
        // at 1999 ms and set at exactly 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertNull(viewModel.navigateFlag.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(true, viewModel.navigateFlag.value)
    }

    /** No stored frame, and the categories are exactly the two local sticker ones. */
    private fun assertReset() {
        assertTrue(runBlocking { frames.getAllFrames() }.isEmpty())
        val owned = runBlocking { stickers.getLocalStickers(1) }
        val other = runBlocking { stickers.getLocalStickers(0) }
        assertEquals(listOf("5684481356726272"), owned.map { it.categoryId })
        assertEquals(listOf("5658091668373504"), other.map { it.categoryId })
        // The owned category takes its name from the app_name string resource.
        assertEquals(app.getString(com.lorvevex.familyphotoframe.R.string.app_name), owned.single().categoryName)
    }
}

/*
 * Robolectric tests of the splash screen. With storage granted, the screen must prepare the app's
 * folders and local stickers, start MainActivity exactly once and then finish. With storage
 * denied, the screen must show the permission notice, finish without starting MainActivity and
 * leave the app folder absent. Koin is stopped after each test.
 */
package com.lorvevex.familyphotoframe.ui.screen.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.repository.LocalStickerRepository
import com.lorvevex.familyphotoframe.ui.screen.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * A getter that casts the Robolectric application to MainApplication, for its folder-path
     * helpers.
     */
    private val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    @After
    fun stopDi() = stopKoin()

    @Test
    fun firstRunResetsStorageThenOpensMainFromSplash() {
        shadowOf(app).grantPermissions(*storage)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // The reset runs on a worker thread; the 2 s delay and the app-open ad step run on the
        // main looper, whose clock moves only as the test idles it.
        val deadline = System.currentTimeMillis() + 20_000
        // Each pass moves the main looper 100 ms ahead and sleeps 5 ms so the worker thread can
        // progress. The loop stops at the first started activity or after 20 s of real time.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }

        // nextStartedActivity takes the intent off the queue, so the later check sees only starts
        // made after this one.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("FROM_SPLASH", false))
        assertTrue(splash.isFinishing)
        // The app-open step completes once: MainActivity is not opened a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
        assertTrue(File(MainApplication.getTempFolderPath(app)).isDirectory)
        assertTrue(File(MainApplication.getThumbFolderPath(app)).isDirectory)
        // The sticker repository comes from Koin's global context, the same one the app filled.
        val stickers = KoinContextHandler.get().get<LocalStickerRepository>()
        runBlocking {
            // After the reset, each sticker type, 1 and 0, holds local stickers from one category.
            assertEquals(listOf("5684481356726272"), stickers.getLocalStickers(1).map { it.categoryId })
            assertEquals(listOf("5658091668373504"), stickers.getLocalStickers(0).map { it.categoryId })
        }
    }

    @Test
    fun deniedStoragePermissionShowsTheNoticeAndClosesTheSplash() {
        shadowOf(app).denyPermissions(*storage)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val request = shadowOf(splash).lastRequestedPermission
        assertArrayEquals(storage, request.requestedPermissions)
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(storage.size) { PackageManager.PERMISSION_DENIED })

        assertEquals(app.getString(R.string.noti_permission), ShadowToast.getTextOfLatestToast())
        assertTrue(splash.isFinishing)
        // generateSequence ends at the first null, so this drains every intent the splash started.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }
        assertTrue(started.none { it == MainActivity::class.java.name })
        // When storage is denied, the app folder is never created.
        assertTrue(!File(MainApplication.getAppFolderPath(app)).exists())
    }
}

/*
 * Keeps the process-wide Application object, which shares bitmaps between screens and starts the
 * app's libraries. The object stores itself in sInstance when it is constructed, so getInstance
 * works from then on. The bitmap fields are plain in-memory slots. cutoutBitmap and setShareBitmap
 * both write thirdBitmap, so a saved frame and a cut-out overwrite each other. onCreate starts
 * Koin first and then sets up the ads SDK and its managers.
 */
package com.lorvevex.familyphotoframe

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.StrictMode
import android.os.StrictMode.VmPolicy
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.lorvevex.familyphotoframe.di.getModules
import com.lorvevex.familyphotoframe.utils.ads.AppOpenManager
import com.lorvevex.familyphotoframe.utils.ads.InterstitialAdManager
import app.authorization.f_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MainApplication : MultiDexApplication() {
    /**
     * JvmName fixes the JVM accessor names so they don't clash with the explicit getFirstBitmap
     * and setFirstBitmap functions below.
     */
    @get:JvmName("firstBitmap") @set:JvmName("firstBitmap")
    var firstBitmap: Bitmap? = null
    var secondBitmap: Bitmap? = null
    @get:JvmName("thirdBitmap") @set:JvmName("thirdBitmap")
    var thirdBitmap: Bitmap? = null

    /** The cut-out CutoutChoose hands on; Cutout reads it as thirdBitmap. */
    var cutoutBitmap by ::thirdBitmap
    private var appOpenManager: AppOpenManager? = null

    init {
        // The instance is assigned in the constructor rather than in onCreate, so it is readable
        // before onCreate runs. Because sInstance is lateinit, reading it before any
        // MainApplication exists throws.
        sInstance = this
    }

    private val testDeviceIds: ArrayList<String?> = TestDeviceIdList()

    fun getFirstBitmap(): Bitmap? {
        return firstBitmap
    }

    /**
     * Returns this so that setter calls can be chained.
     */
    fun setFirstBitmap(bitmap: Bitmap?): MainApplication {
        firstBitmap = bitmap
        return this
    }

    fun getThirdBitmap(): Bitmap? {
        return thirdBitmap
    }

    fun setThirdBitmap(bitmap: Bitmap?): MainApplication {
        thirdBitmap = bitmap
        return this
    }

    /** The frame PlayFrame saves; Share reads it as thirdBitmap. */
    fun setShareBitmap(bitmap: Bitmap?) = setThirdBitmap(bitmap)

    fun getAppOpenManager(): AppOpenManager? {
        return appOpenManager
    }

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MainApplication)
            modules(getModules())
        }
        MobileAds.initialize(this@MainApplication, InitCompleteListener)

        // Marks every ID in TestDeviceIdList as a test device for the ad requests that follow.
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        // getAppOpenManager returns null until this line has run.
        appOpenManager = AppOpenManager(this)
        MobileAds.setAppMuted(true)
        InterstitialAdManager.getInstance().reloadAd(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The builder has no detect or penalty options, so the VM policy it sets enables no
        // checks.
        val builder = VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

        f_2.a(this)
        MultiDex.install(this)
    }

    companion object {
        lateinit var sInstance: MainApplication

        val instance: MainApplication
            @JvmName("instance") get() = sInstance

        @JvmStatic
        fun getInstance(): MainApplication = sInstance

        fun getAppFolderPath(context: Context): String {
            // Temp and thumb folders below are nested inside this same .FRAMEPHOTO folder under
            // the app's external Pictures directory.
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + "/.FRAMEPHOTO"
        }

        fun getTempFolderPath(context: Context): String {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .toString() + "/.FRAMEPHOTO" + "/.TEMP"
        }

        fun getThumbFolderPath(context: Context): String {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .toString() + "/.FRAMEPHOTO" + "/.THUMB"
        }
    }
}

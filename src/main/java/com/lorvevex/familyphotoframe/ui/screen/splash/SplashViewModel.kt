/*
 * Splash-screen startup logic that decides whether to reset the app's stored frames, local
 * stickers and working folders before leaving the splash screen. checkStorageAndProceed looks at
 * the app folder, the temp folder inside it and a stored one-time flag. In the reset cases it
 * clears frames, reseeds two local sticker categories and rebuilds the temp and thumb folders on a
 * background dispatcher. It then sets loadingFlag, and 2000 ms later navigateFlag, on the main
 * thread. A failed reset only publishes the exception text through the inherited message.
 */
package com.lorvevex.familyphotoframe.ui.screen.splash

import android.app.Activity
import android.app.Application
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.data.model.CategoryLocalSticker
import com.lorvevex.familyphotoframe.data.prefs.SettingStore
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.data.repository.LocalStickerRepository
import com.lorvevex.familyphotoframe.utils.MediaHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the application for string resources, the two repositories that get reset, and the
 * preference store whose isEnabled flag requests a reset.
 */
class SplashViewModel(
    private val application: Application,
    private val categoryRepository: FrameRepository,
    private val localStickerRepository: LocalStickerRepository,
    private val launchPreferences: SettingStore
) : FrameViewModel() {

    /**
     * Set to true when startup work has finished without an exception, in every branch of
     * checkStorageAndProceed.
     */
    val loadingFlag = MutableLiveData<Boolean>()
    /**
     * Set to true 2000 ms after loadingFlag, by a callback posted to the main-thread Handler.
     */
    val navigateFlag = MutableLiveData<Boolean>()

    /**
     * Clears the stored local stickers, then saves two categories that share the app name as their
     * name and differ in typeSticker (1, then 0).
     */
    suspend fun prepareLocalStickers() {
        localStickerRepository.clearLocalStickers()
        localStickerRepository.saveLocalSticker(
            CategoryLocalSticker(
                categoryId = "5684481356726272",
                categoryName = application.resources.getString(R.string.app_name),
                typeSticker = 1
            )
        )
        localStickerRepository.saveLocalSticker(
            CategoryLocalSticker(
                categoryId = "5658091668373504",
                categoryName = application.resources.getString(R.string.app_name),
                typeSticker = 0
            )
        )
    }

    /**
     * Creates the temp and thumb folders when they are absent; mkdirs also creates any missing
     * parent folders.
     */
    fun createDirectories(activity: Activity) {
        val imageDirectory = File(MainApplication.getTempFolderPath(activity))
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs()
        }

        val templateDirectory = File(MainApplication.getThumbFolderPath(activity))
        if (!templateDirectory.exists()) {
            templateDirectory.mkdirs()
        }
    }


    /**
     * Cases: app folder missing resets without deleting anything; temp folder missing deletes the
     * app folder and rebuilds it; both present with the flag on clears the flag and does the same;
     * both present with the flag off only navigates.
     */
    fun checkStorageAndProceed(activity: SplashActivity) {
        val baseDir = File(MainApplication.getAppFolderPath(activity))

        // A plain file at the app folder path counts as missing, because isDirectory is checked
        // too.
        if (!baseDir.exists() || !baseDir.isDirectory) {
            // Base directory is missing: reset the stored data and create the directories.
            runTask {
                try {
                    // Repository and file work runs off the main thread.
                    withContext(Dispatchers.Default) {
                        categoryRepository.clearFrames()
                        prepareLocalStickers()
                        // Nothing needs deleting here, because the app folder does not exist yet.
                        createDirectories(activity)

                    }
                    // LiveData.value may only be set on the main thread, so the flags are set
                    // after switching to Main.
                    withContext(Dispatchers.Main) {
                        loadingFlag.value = true
                        Handler().postDelayed({
                            navigateFlag.value = true
                        }, 2000)
                    }
                } catch (e: Exception) {
                    // On failure neither flag is set, so the splash screen does not move on by
                    // itself.
                    message.value = e.message
                }

            }
        } else {
            // The base directory exists, so check the primary directory inside it.
            val targetDir = File(MainApplication.getTempFolderPath(activity))

            if (targetDir.exists() && targetDir.isDirectory) {
                if (launchPreferences.isEnabled) {
                    // The flag asks for a one-time reset of the stored data and directories.
                    launchPreferences.isEnabled = false
                    runTask {
                        try {
                            withContext(Dispatchers.Default) {
                                categoryRepository.clearFrames()
                                prepareLocalStickers()
                                // The folders are rebuilt only when the recursive delete reports
                                // success.
                                if (MediaHelper.deleteRecursively(File(MainApplication.getAppFolderPath(activity)))) {
                                    createDirectories(activity)
                                }
                            }
                            withContext(Dispatchers.Main) {


                                loadingFlag.value = true

                                Handler().postDelayed({
                                    navigateFlag.value = true
                                }, 2000)
                            }
                        } catch (e: Exception) {

                            message.value = e.message
                        }

                    }

                } else {
                    // Nothing to reset.
                    loadingFlag.value = true
                    // This branch sets the flags directly on the caller's thread, so
                    // checkStorageAndProceed must be called on the main thread.
                    Handler().postDelayed({
                        navigateFlag.value = true
                    }, 2000)
                }
            } else {
                // Primary directory is missing: reset the stored data and recreate the directories.
                runTask {
                    try {
                        withContext(Dispatchers.Default) {
                            categoryRepository.clearFrames()
                            prepareLocalStickers()
                            // As in the flag branch, a failed delete leaves the folders as they
                            // are.
                            if (MediaHelper.deleteRecursively(File(MainApplication.getAppFolderPath(activity)))) {
                                createDirectories(activity)
                            }
                        }
                        withContext(Dispatchers.Main) {

                            loadingFlag.value = true
                            Handler().postDelayed({
                                navigateFlag.value = true
                            }, 2000)

                        }
                    } catch (e: Exception) {
                        message.value = e.message
                    }

                }

            }
        }
    }
}

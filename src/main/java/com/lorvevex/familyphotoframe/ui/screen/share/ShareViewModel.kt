/*
 * Backs the share screen. It saves a downloaded frame into the repository, writes an edited bitmap
 * to a PNG on external storage, and picks a follow-up screen from the rating counters. Results
 * leave through LiveData: shareResult carries the written file, screenData the chosen screen, and
 * failures go to the inherited message value. After a save, showInterstitialAd's callback runs
 * selectScreen. saveBitmap keeps its paths in shared fields, so a Mutex lets only one save write
 * them at a time.
 */
package com.lorvevex.familyphotoframe.ui.screen.share

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.animation.DialogHost
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.ui.screen.FallbackScreen
import com.lorvevex.familyphotoframe.ui.screen.LegacyScreen
import com.lorvevex.familyphotoframe.ui.screen.PhotoScreen
import com.lorvevex.familyphotoframe.ui.screen.ProScreen
import com.lorvevex.familyphotoframe.ui.screen.ScreenState
import com.lorvevex.familyphotoframe.utils.MediaHelper
import com.lorvevex.familyphotoframe.utils.rating.RatePrompt
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** The view model ShareActivity asks for. */
typealias ShareActivityViewModel = ShareViewModel

/**
 * The repository receives the Frame records built by saveFrame.
 */
class ShareViewModel(val repository: FrameRepository) : BaseViewModel() {

    val shareResult: MutableLiveData<ShareResult> = MutableLiveData()
    val screenData = MutableLiveData<ScreenState>()
    /**
     * These fields are set by each saveBitmap call under saveMutex and read back to build its
     * result, and they keep the last call's values afterwards.
     */
    private var saveDirPath: String? = null
    private var timestamp: Long = 0
    private var saveDir: File? = null
    private var savingFile: File? = null
    private var fileName: String? = null
    /**
     * Held across the whole background write, so a second saveBitmap waits until the first has
     * built its SaveResponse.
     */
    private val saveMutex = Mutex()

    /**
     * Maps the rating counter to a screen. A count of 5 gives PhotoScreen. A count of 3, 4 or
     * above 5 gives ProScreen only when shouldShowRate agrees. A count of 0 gives LegacyScreen if
     * no rate prompt was shown yet and the delay has passed. Other values, such as 1 or 2, give
     * FallbackScreen.
     */
    fun selectScreen(activity: ShareActivity) {
        val numberRated = RatePrompt.instance.ratingNumber
        screenData.value = when {
            numberRated == 5 -> PhotoScreen()
            numberRated >= 3 -> {
                if (RatePrompt.instance.shouldShowRate(activity)) ProScreen() else FallbackScreen()
            }

            numberRated == 0 -> {
                if (RatePrompt.instance.numberShowRate == 0) {
                    // When the delay has not passed, the method returns without assigning, so
                    // screenData keeps its previous value and observers get no update.
                    if (RatePrompt.instance.isRateDelayPassed()) LegacyScreen()
                    else return
                } else {
                    FallbackScreen()
                }
            }

            else -> FallbackScreen()
        }

    }


    /**
     * The interstitial after a save; the rating flow (selectScreen) follows once it closes, or at
     * once when no ad is loaded.
     */
    fun showInterstitialAd(activity: ShareActivity) {
        activity.showInterstitial(object : DialogHost.NavigationAction {
            override fun execute() = selectScreen(activity)
        })
    }

    /**
     * Runs in viewModelScope. It saves the thumbnail and the full image through MediaHelper, then
     * stores a Frame that refers to both saved paths.
     */
    fun saveFrame(context: Context, morFrame: MoreFrame) {
        viewModelScope.launch {
            try {
                val timestamp = System.currentTimeMillis()
                // This local timestamp shadows the field. For example, 123 gives
                // frame_local_123.png and thumbframe_local_123.png.
                val name = "frame_local_$timestamp.png"
                val nameThumbnail = "thumb$name"
                val imagePathThumbnail =
                    MediaHelper.saveImage(context, nameThumbnail, morFrame.imageThumbnail ?: "", true)
                val imagePath =
                    MediaHelper.saveImage(context, name, morFrame.imageUrl ?: "", false)
                // The coordinates are kept inside the Frame as a JSON string.
                val dataJson = Gson().toJson(morFrame.dataCoordinates)
                repository.saveFrame(
                    Frame(
                        name,
                        imagePathThumbnail ?: "",
                        dataJson,
                        imagePath ?: "",
                        morFrame.numberFrame,
                        morFrame.imageUrl
                    )
                )
            } catch (e: Exception) {
                // Any exception in the steps above ends the save, and its text goes to the
                // inherited message value.
                message.value = e.message
            }
        }
    }

    /**
     * Shows the toast first, then writes the bitmap off the main thread and publishes the result
     * on the main thread.
     */
    fun saveBitmap(bitmap: Bitmap?, activity: ShareActivity) {
        showToast()
        viewModelScope.launch {
            try {
                val data = saveMutex.withLock {
                withContext(Dispatchers.Default) {
                    // The directory is the external storage root plus the image_path string
                    // resource, joined by a slash.
                    saveDirPath =
                        Environment.getExternalStorageDirectory()
                            .toString() + "/" + activity.getString(R.string.image_path)
                    timestamp = System.currentTimeMillis()
                    fileName = FileNameUtils.generateFileName()
                    // A null or recycled bitmap writes nothing. The result then carries an
                    // empty path.
                    savingFile = null
                    if (bitmap != null && !bitmap.isRecycled) {
                        saveDir = File(saveDirPath)
                        saveDir?.mkdirs()
                        // The file name is the generated name followed by "saving". Any older file
                        // with that name is deleted before writing.
                        savingFile = File(saveDir, "${fileName}saving")
                        if (savingFile?.exists() == true) savingFile?.delete()
                        var out: FileOutputStream? = null
                        try {
                            out = FileOutputStream(savingFile)
                            // PNG is lossless, so the quality value 85 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 85, out)
                            out.flush()
                        } finally {
                            // The stream is closed even if compress or flush throws, and the
                            // exception then reaches the outer catch.
                            out?.close()
                        }
                    }
                    return@withContext SaveResponse(savingFile?.absolutePath ?: "", saveDir, fileName)
                }
                }

                // LiveData values set through value must be assigned on the main thread, hence the
                // switch back to Main.
                withContext(Dispatchers.Main) {
                    data?.let {
                        shareResult.value = ShareResult(
                            it.dir,
                            it.file,
                            it.timePath

                        )
                    }
                }
            } catch (e: Exception) {
                // On failure the toast is hidden and the error text is published, and shareResult
                // is left unchanged.
                toastVisible.value = false
                message.value = e.message
            }
        }
    }

}

/*
 * Holds the cutout screen's LiveData: a state stream of CutoutState values, the id of the chosen
 * frame, and the final rendered bitmap. Callers pick a mode through applyCutoutMode or a single
 * frame through loadFrame. Each decodes frame images from assets and publishes a state built from
 * them and the user image kept on MainApplication. captureCutout later draws the TVCutout view
 * into a new bitmap and posts it to resultBitmap. Errors during capture go to the inherited
 * message LiveData.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.util.BitmapLoader
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.callback.CutMode
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.ui.customview.template.TVCutout
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.lorvevex.familyphotoframe.utils.MediaHelper
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The AssetManager is only used to reload the frame list at the start of applyCutoutMode.
 */
class CutoutViewModel(val template: PhotoRenderer,
                      private val assets: AssetManager): FrameViewModel(){

    /**
     * Receives the finished bitmap drawn by captureCutout, kept apart from the state stream.
     */
    val resultBitmap = MutableLiveData<Bitmap>()
    fun showBitmap(bitmap: Bitmap) {
        setState(CutoutImageState(bitmap))
    }



    /**
     * Empty until the first applyCutoutMode call, which replaces it with the list read from
     * assets.
     */
    var frames: List<MoreFrame> = mutableListOf()

    val state = MutableLiveData<CutoutState>()

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setState(newState: CutoutState) {
        state.value = newState
    }

    /** Drops the chosen common background, as resetResult does for the other editors. */
    fun resetCommonBackground() = resetResult()

    /**
     * Holds the id parsed from the selected frame's name, or null when the name is missing;
     * CUT_OUTSIDE sets it to 1 directly.
     */
    val selectedFrame = MutableLiveData<Int>()



    fun loadFrame(context: Context, frame: MoreFrame) {
        selectedFrame.value = frame.name?.let { AppUtils.parseIdFromName(it) }
        // A null imageUrl becomes an empty asset path; a null result leaves the current state as
        // it was.
        val mask = MediaHelper.loadAssetBitmap(context, frame.imageUrl ?: "", 1080f)

        mask?.let {
            setState(CutoutMaskState(it))
        }
    }

    fun captureCutout(cutout: TVCutout) {
        runTask {
            try {
                // Drawing runs on Main, as the view requires; the LiveData write also runs on Main,
                // which setValue requires.
                val resultBitmap = withContext(Dispatchers.Main) {
                    cutout.invalidate()
                    // Sized to the view's current width and height; a view not yet laid out has
                    // zero size, so createBitmap throws and the catch below posts the error text.
                    val bitmap = Bitmap.createBitmap(cutout.width, cutout.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    cutout.draw(canvas)
                    bitmap
                }
                withContext(Dispatchers.Main) {
                    this@CutoutViewModel.resultBitmap.value = resultBitmap
                }
            } catch (e: Exception) {
                // Only the exception's message is posted, and that message may be null.
                message.value= e.message

            }
        }
    }

    fun applyCutoutMode(context: Context, mode: CutMode, index: Int) {
        // Reloaded on every call, so index refers to the list as it is now in assets.
        frames = FrameAssets.loadFrames(assets)
        val userImage = MainApplication.instance.thirdBitmap
        when (mode) {
            CutMode.CUT_OUTSIDE -> {
                if (userImage != null)
                    setState(CutoutDualBitmapState(null, userImage, mode))

                // Set even when there is no user image and no state was posted above.
                selectedFrame.value =1


            }
            CutMode.CUT_INSIDE -> {
                // The first frame is the mask, the user's photo is the client image
                val frameBmp = MediaHelper.loadAssetBitmap(context,frames[0].imageUrl?: "",1080f)
                // Both bitmaps are needed; if either is missing, only the selection below changes.
                if (frameBmp != null && userImage!=null)
                    setState(CutoutDualBitmapState(userImage, frameBmp, mode))

                selectedFrame.value = frames[0].name?.let { AppUtils.parseIdFromName(it) }

            }
            else -> {
                // Load the selected frame from the app's assets
                val currentContext = context as Activity
                BitmapLoader.loadBitmap(currentContext, Uri.parse("file:///android_asset/${frames[index].imageUrl}"), object : BitmapLoader.LoadCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap?) {
                        if (bitmap != null) {
                            // The loaded frame takes the second slot with null first, as the user
                            // image does in CUT_OUTSIDE.
                            setState( CutoutDualBitmapState(null, bitmap, mode))
                            selectedFrame.value = frames[index].name?.let { AppUtils.parseIdFromName(it) }
                        }
                    }
                    // A failed load leaves both state and selection unchanged.
                    override fun onLoadFailed() {}
                })
            }
        }
    }
}

/*
 * Backs the cutout choose screen with one result LiveData that carries ChooseResult values.
 * loadImage decodes the picked image through BitmapLoader and posts it as a ChooseBitmapState.
 * startCutout then asks the ProcessListener to render a mask for the chosen CutMode off the main
 * thread. It posts a ChooseCutState with that mask, or ChooseDefaultState when no mask comes back.
 * config holds fixed brush settings: brush type, black colour, stroke width 25 and full mask
 * alpha. Errors from startCutout go to the inherited message LiveData.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.choose

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.callback.CutMode
import com.lorvevex.familyphotoframe.callback.ProcessListener
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import app.util.BitmapLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CutoutChooseViewModel( renderer: PhotoRenderer): FrameViewModel(){
    init {
        MutableLiveData<Any>()
    }

    val result = MutableLiveData<ChooseResult>()
    /**
     * Uses setValue, which requires the main thread; this is why startCutout switches to
     * Dispatchers.Main before calling it.
     */
    fun setResult(res:ChooseResult){
        result.value = res
    }
     val config = LayoutModel.BrushSettings(
        type = LayoutModel.BrushType.BRUSH,
        source = LayoutModel.CutoutSource(""), // Khởi tạo mặc định rỗng
        label = LayoutModel.LabelInfo("", null),
        color = LayoutModel.ColorItem(Color.BLACK),
        strokeWidth =25f,
        maskAlpha = 1f
    )
    fun startCutout(listener: ProcessListener,mode:CutMode){
        runTask {
            try {
                // renderMask runs on Dispatchers.Default so mask rendering stays off the main
                // thread; any exception it throws lands in the catch below.
                val mask = withContext(Dispatchers.Default) {
                    listener.renderMask(mode)
                }
                withContext(Dispatchers.Main) {
                    if(mask == null){
                        // A null mask resets the screen to its default state, and
                        // return@withContext skips posting a cut result.
                        setResult(ChooseDefaultState())
                        return@withContext
                    }
                    this@CutoutChooseViewModel.setResult(ChooseCutState(mask,mode))
                }
            } catch (e: Exception) {
                // Only the exception's message is posted, and it may be null.
                message.value = e.message
            }
        }


    }
    fun loadImage(activity: Activity,path:String, onFailed: () -> Unit){
        // A null bitmap publishes nothing; a failed load calls onFailed.
        BitmapLoader.loadClampedBitmap(activity,1080,path,object : BitmapLoader.LoadCallback{
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                bitmap?.let {
                    setResult(ChooseBitmapState(it))
                }
            }

            override fun onLoadFailed() {
                Log.d("DEV", "onLoadFailed: ")
                onFailed()
            }

        })

    }
}

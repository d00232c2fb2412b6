package com.lorvevex.familyphotoframe.ui.screen.cutout.effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.ui.customview.template.TVCutoutEffect
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CutoutEffectViewModel(val source: PhotoRenderer) : BaseViewModel() {

    private val emptyData = ArrayList<PhotoRenderer>()
    val effectState  = MutableLiveData<CutoutEffectState>()

    val resultBitmap = MutableLiveData<Bitmap>()

    fun postEffectState(state: CutoutEffectState){
        effectState.value = state
    }

    /** Cleared when an effect panel is picked. */
    var isRendering = false

    fun getUiState() = effectState

    fun getCacheResultImage() = resultBitmap

    fun getBitmapManager(): PhotoRenderer = source

    /** Loads the filter list the filter panel shows. */
    fun initialize(activity: BaseActivity<*, *>) = loadFilterItems(activity)

    fun showPreview() = hideLoading()

    /** After the result went to the share screen, leaving counts as saved. */
    fun backToInit() = markReady()

    fun isModified(): Boolean = isReady()

    fun applyEffect(effect: TVCutoutEffect){
        runTask {
            try {
                // Drawing runs on the main thread, as view calls require. A zero width or height makes createBitmap
                // throw, and the catch below reports that as a message instead of posting a
                // bitmap.
                val bitmap = withContext(Dispatchers.Main) {
                    effect.invalidate()
                    val bitmap = Bitmap.createBitmap(
                        effect.width,
                        effect.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    effect.draw(canvas)
                    bitmap
                }
                // LiveData.value may only be set on the main thread, so the result is posted after
                // switching back.
                withContext(Dispatchers.Main) {
                    resultBitmap.value = bitmap
                }
            }catch (e:Exception){
                message.value = e.message
            }
        }
    }

    fun loadCurrentBitmap(context: Context) {
        // When no bitmap is held, nothing is posted and observers keep the previous state.
        val bitmap = MainApplication.getInstance().thirdBitmap
        if(bitmap!=null){
            postEffectState(EffectBitmapState(bitmap))
        }
    }

}

/*
 * Holds the shared state for a photo frame screen as LiveData fields, and loads bitmaps for it
 * from assets, URLs or file paths. Each loader calls showProgress before its work starts and
 * hideLoading when its callback returns. Loaded images go into bitmap, or into frameState as a
 * BitmapItem. Coroutine failures go through the private ExceptionHandler into handleError, which
 * turns them into retryEvent, reloadEvent or statusInfo updates on the main thread. isReady is
 * true only after markReady has set both ready and confirmed.
 */
package com.lorvevex.familyphotoframe.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.background.BaseBackground
import app.background.FileBackground
import app.background.PatternBackground
import app.util.BitmapLoader
import app.util.BitmapUtils
import com.lorvevex.familyphotoframe.data.error.ErrorMapper
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.lorvevex.familyphotoframe.utils.MediaHelper
import com.lorvevex.familyphotoframe.utils.NetworkUtils
import com.lorvevex.familyphotoframe.utils.SingleEventLiveData
import com.library.photo.frame.filter.FilterFactory
import com.library.photo.frame.filter.FilterItem
import com.library.photo.frame.filter.FilterLoader
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

abstract class FrameViewModel : ViewModel() {

     /**
      * The latest preview image, written by loadOrRetry for local assets and by loadPreview for
      * remote ones; a failed or null load leaves the previous value in place.
      */
     val bitmap = MutableLiveData<Bitmap>()

    val isLoading = MutableLiveData(false)

    val errorMessage = MutableLiveData<String?>()

    // ===== SIGNAL =====
     val retryEvent = SingleEventLiveData<Unit>()

     /**
      * Fired by handleError when a coroutine fails with SocketTimeoutException; a host lookup
      * failure fires retryEvent instead.
      */
     val reloadEvent = SingleEventLiveData<Unit>()

     val dismissEvent = SingleEventLiveData<Unit>()

     val closeEvent = SingleEventLiveData<Unit>()

    // ===== UI STATE =====

     val progressVisible = MutableLiveData(false)

     val dialogVisible = MutableLiveData(false)

    val isEditing = MutableLiveData<Boolean>()

    val saving = MutableLiveData<Boolean>()

    val enabled = MutableLiveData<Boolean>()

    val resultState = MutableLiveData<BaseBackground>()

    val patternState = MutableLiveData<PatternBackground>()

     /**
      * resetResult sets this to -1 when it clears the selection.
      */
     val selectedIndex = MutableLiveData<Int?>()

     val toastVisible = MutableLiveData<Boolean>(false)

    // ===== DATA =====

     val filterItems = MutableLiveData<List<FilterItem>>()
     var path: MutableLiveData<String?> =  MutableLiveData()
     var title: MutableLiveData<String?> =  MutableLiveData()
     var index: MutableLiveData<Int?> =  MutableLiveData()

     /**
      * Receives the mapped error message from handleError for any failure that is neither a host
      * lookup failure nor a timeout.
      */
     val statusInfo = MutableLiveData<String?>()

     val maxWidth  = MutableLiveData<Int?>()
    val maxHeight  = MutableLiveData<Int?>()

    val progress = MutableLiveData<Int?>()
    val count = MutableLiveData<Int?>()
    // ===== READY SIGNAL =====

    val ready = MutableLiveData(false)
    var stepIndex: MutableLiveData<Int?> =  MutableLiveData()
     val scale = MutableLiveData<Float?>()

    // ===== CONFIRM SIGNAL =====

     val confirmed = MutableLiveData(false)
    val selectedItem = MutableLiveData<ListScreenBase?>()

     val message = MutableLiveData<String?>()

     /**
      * Written by loadImage with a BitmapItem that carries the decoded bitmap and its step index.
      */
     val frameState =
        MutableLiveData<GridScreenBase?>()



    // ===== CORE =====

     var frameConfig =
        CacheImageModel(
        null, null, null, null, null, HashMap()
    )
     var busy = false

    /**
     * Added to the scope in runTask so an uncaught failure in a launched block ends up in
     * handleError.
     */
    private val exceptionHandler = ExceptionHandler(this)

    init {
        viewModelScope + exceptionHandler
    }


    /**
     * Sets both flags that isReady checks, so isReady returns true right after this call.
     */
    fun markReady() {
        ready.value = true

        setConfirmed(true)
    }

    fun setPath(value: String?) {
    }
    fun setSelectedItem(value: ListScreenBase?) {
        selectedItem.value = value
    }

    fun setIndex(value: Int) {
    }

    fun setStep(value: Int) {
    }

    fun setConfirmed(value: Boolean) {
        confirmed.value = value
    }

    /**
     * Both flags start as false, so the non-null assertions hold unless something stores null in
     * them.
     */
    fun isReady(): Boolean =
        ready.value!! &&
                confirmed.value!!

    /**
     * Without the JvmName, this getter would compile to the same JVM signature as the isReady()
     * function.
     */
    val isReady: Boolean @JvmName("isReadyValue") get() = isReady()

    /**
     * Clears the selected index to -1 and replaces the result with a new FileBackground.
     */
    fun resetResult() {
        selectedIndex.value = -1
        resultState.value = FileBackground()
    }


    fun showProgress() {
        progressVisible.value = true
    }

    /**
     * Alias of showProgress; showLoadingPlaceholder below is another.
     */
    fun showLoading() = showProgress()

    fun showLoadingPlaceholder() = showProgress()

    fun hideLoading() {
        progressVisible.value = false
    }


    /**
     * A local resource is decoded from assets at once, scaled to the screen width. Any other
     * sticker is fetched only after the connectivity check passes.
     */
    fun loadOrRetry(
        activity: Activity,
        stickers: MoreSticker,
        onNoInternet: () -> Unit
    ) {
        // A null imgUrl is passed to the asset loader as an empty string.
        if (stickers.isLocalRes == true) {
            bitmap.value =
                MediaHelper.loadAssetBitmap(
                    activity,
                    stickers.imgUrl ?: "",
                    activity.resources.displayMetrics.widthPixels.toFloat()
                )
            return
        } else if (stickers.isLocalRes == true) {
            loadPreview(activity,stickers)
            return
        }
        // The caller's onNoInternet runs when the connectivity check fails. loadPreview runs when it
        // passes.
        NetworkUtils.checkInternetAsync(
            {
                loadPreview(activity,stickers)
            },
            onNoInternet,
            activity
        )
    }

    /**
     * Progress is shown before the block starts; a thrown exception reaches exceptionHandler, and
     * handleError then hides the progress.
     */
    open fun runTask(
        block: suspend () -> Unit
    ): Job {
        showProgress()
        return (viewModelScope + exceptionHandler).launch {
            block()
        }
    }

    /**
     * Alias of runTask.
     */
    fun launchJob(block: suspend () -> Unit): Job = runTask(block)

    /**
     * Switches to the main thread because LiveData.value may only be set there. Every branch ends
     * in hideLoading, so the progress indicator is cleared whatever the error type.
     */
    open suspend fun handleError(
        throwable: Throwable
    ) {
        withContext(Dispatchers.Main) {

            when (throwable) {
                is UnknownHostException -> {
                    retryEvent.sendNull()
                }

                is SocketTimeoutException -> {
                    reloadEvent.sendNull()
                }

                else -> {
                    // ErrorMapper supplies the code and message; the message is written to
                    // statusInfo.
                    val error =
                        ErrorMapper.toAppException(throwable)

                    when (error.code) {
                        401 -> {
                        }
                    }
                    statusInfo.value = error.message
                }

            }

            hideLoading()
        }
    }


    // =========================
    // PREVIEW IMAGE
    // =========================

    fun loadPreview(
        activity: Activity,
        stickers: MoreSticker

    ) {
        // Both callbacks below call hideLoading, so the progress shown here ends whether the load
        // succeeds or fails.
        showProgress()

        val activityWidth = activity.resources.displayMetrics.widthPixels
        // The screen width in pixels is passed to loadClampedBitmap together with the sticker URL.
        BitmapLoader.loadClampedBitmap(activity, activityWidth, stickers.imgUrl, object : BitmapLoader.LoadCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                bitmap?.let {
                    this@FrameViewModel.bitmap.value = it
                }
                hideLoading()
            }

            override fun onLoadFailed() {
                hideLoading()
            }
        })
    }



    /**
     * On success, records path, index and step and publishes the bitmap to frameState; a null
     * bitmap publishes nothing and only hides the progress.
     */
    fun loadImage(
        path: String,
        stepIndex: Int,
        index: Int,
        activity: Activity
    ) {
        showProgress()
        val activityWidth = activity.resources.displayMetrics.widthPixels
        BitmapLoader.loadClampedBitmap(activity,activityWidth, path, object : BitmapLoader.LoadCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                bitmap?.let {
                    setPath(path)
                    setIndex(index)
                    setStep(stepIndex)
                    setFrameState(BitmapItem(bitmap,stepIndex))
                }

                hideLoading()
            }

            override fun onLoadFailed() {
                hideLoading()
            }
        })
    }

    fun setFrameState(
        value: GridScreenBase?
    ) {
        frameState.value = value
    }

    fun showToast() {
        toastVisible.value = true
    }


    fun hideDialog() {

        dialogVisible.value = false
    }

    fun applySize(widthPx: Int, heightPx: Int) {
    }

    /**
     * Extends AbstractCoroutineContextElement with the CoroutineExceptionHandler key, so it can be
     * added to a scope with the plus operator.
     */
    private class ExceptionHandler(
        private val viewModel: FrameViewModel
    ) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            // handleException cannot suspend, so a new coroutine in viewModelScope runs the
            // suspending handleError.
            viewModel.viewModelScope.launch {
                viewModel.handleError(
                    exception
                )
            }
        }
    }


    /**
     * Decodes the paths one after another, keeping their order. A path that fails is logged and
     * skipped, so with three paths where the second fails, the list holds the first and third
     * bitmaps.
     */
    suspend fun loadBitmaps(context: Context, mutable: List<String>, serverWidth: Int): ArrayList<Bitmap> {
        val list = ArrayList<Bitmap>()

        for (path in mutable) {
            try {
                val bitmap = decodeBitmap(context, path, serverWidth)
                list.add(bitmap)
            } catch (e: Exception) {
                Log.d("DEV", "onLoadFailed: image faild ")
            }
        }
        return list

    }


    /**
     * Turns the callback-based BitmapUtils.loadBitmap into a suspend call, and the coroutine
     * resumes exactly once, with a bitmap or with an exception.
     */
    suspend fun decodeBitmap(
        context: Context,
        path: String,
        serverWidth: Int
    ): Bitmap =
        suspendCoroutine { continuation ->

            BitmapUtils.loadBitmap(
                context,
                path,
                serverWidth,
                object : BitmapUtils.DecodeCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap) {

                        // The result is delivered on the UI thread of the calling activity.
                        (context as Activity).runOnUiThread {
                            continuation.resume(bitmap)
                        }
                    }

                    override fun onLoadFailed() {
                        // loadBitmaps catches this exception and skips the path.
                        continuation.resumeWithException(IllegalStateException("Bitmap decode failed"))
                    }
                }
            )
        }

    /**
     * Loads the filters first, because FilterFactory.getFilterItems is read only after loadFilters
     * returns. Any exception goes to handleError, which hides the loading indicator and reports
     * the error.
     */
    fun loadFilterItems(activity: BaseActivity<*,*>) {
        viewModelScope.launch {
            try {
                FilterLoader.loadFilters(activity)
                val filterItems = FilterFactory.getFilterItems()
                this@FrameViewModel.filterItems.value = filterItems
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }
}

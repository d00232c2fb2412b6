/*
 * Shows the app's saved photos in a grid grouped under date headers, lets the user select photos
 * to share or delete, and places one native ad after the first date header. The view model owns
 * the `photos` list; `initViews` observes its LiveData, refills that list and builds a new
 * `GalleryAdapter` on every emission. Delete results come back through `deleteDone`, and ad
 * loading starts whenever `pickerVisible` emits. When the adapter reports a path through
 * `ValueListener`, the PNG files on external storage are listed newest first and the preview
 * screen opens at that photo. Returning from a share or a successful preview triggers a reload.
 */
package com.lorvevex.familyphotoframe.ui.screen.album

import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast.CustomToast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.animation.DialogHost
import com.lorvevex.familyphotoframe.callback.ValueListener
import com.lorvevex.familyphotoframe.data.model.AlbumDate
import com.lorvevex.familyphotoframe.data.model.ImageItem
import com.lorvevex.familyphotoframe.databinding.LibraryBinding
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom
import com.lorvevex.familyphotoframe.ui.screen.indicator.GalleryAdapter
import com.library.photo.frame.customview.dialog.ConfirmDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FilenameFilter
import java.text.SimpleDateFormat
import java.util.Locale

class AlbumActivity : BaseActivity<LibraryBinding, AlbumViewModel>(), ValueListener {
    override val viewModel: AlbumViewModel by viewModel()
    private var photoAdapter: GalleryAdapter? = null
    private var photoDeleted = false
    private var confirmDialog: ConfirmDialog? = null
    private var imagePaths: MutableList<String>? = null
    private var adLoader: AdLoader? = null
    /**
     * Set after sharing so the next `onResume` reloads the photos and leaves selection mode.
     */
    private var resumeRefresh = false
    override fun getLayoutId(): Int =
        R.layout.activity_album_default
    /**
     * Matched in `onActivityResult` to recognise the result of the preview screen.
     */
    private val imageRequestCode = 10099
    /**
     * Number of ads requested per load; `insertNativeAds` only ever places `nativeAds[0]`.
     */
    private val adCount = 1
    private val nativeAds: MutableList<UnifiedNativeAd> = ArrayList()
    /**
     * Places at most one ad, either at index 0 of an empty list or right after the first
     * `AlbumDate` header. For example, [AlbumDate, img, img] becomes [AlbumDate, ad, img, img].
     * Without a header in a non-empty list, no ad is added.
     */
    private fun insertNativeAds() {
        if (nativeAds.size <= 0 || viewModel!!.photos.size < 0) return
        var added = false
        if (viewModel!!.photos.size == 0) {
            viewModel!!.photos.add(0, nativeAds[0])
            added = true
        }
        // Iterate over a copy, the live list is modified inside the loop
        viewModel!!.photos.toMutableList().forEachIndexed { index, photo ->
            if (photo is AlbumDate && !added) {
                viewModel!!.photos.add(index + 1, nativeAds[0])
                added = true
            }
        }
        if (photoAdapter != null) {
            photoAdapter!!.setItems(viewModel!!.photos)
        }
    }

    /**
     * Each load clears the previous ads. Insertion waits until the loader has stopped loading, so
     * it sees the full batch. A failure also inserts any ads already loaded. Exceptions are
     * printed and swallowed, so the screen works without ads.
     */
    private fun loadNativeAds() {
        try {
            nativeAds.clear()
            val builder: AdLoader.Builder =
                AdLoader.Builder(this, this.getString(R.string.native_id))
            builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                    nativeAds.add(unifiedNativeAd)
                    if (!(adLoader!!.isLoading)) {
                        insertNativeAds()
                    }
                }
            })
            builder.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    if (!adLoader!!.isLoading) {
                        insertNativeAds()
                    }
                }
            })
            adLoader = builder.build()
            adLoader?.loadAds(AdRequest.Builder().build(), adCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the selection flags on both photos and date headers before leaving selection mode.
     * The title reset is posted 200 ms later on the current thread's looper.
     */
    private fun resetSelection() {
        for (photo in viewModel!!.photos) {
            if (photo is ImageItem) {
                photo.isSelected = false
            }
            if (photo is AlbumDate) {
                photo.isSelected = false
            }
        }
        photoAdapter?.setSelectionMode(false)
        Handler().postDelayed({
            updateTitle(false)
        }, 200)
    }

    override fun initViews() {
        imagePaths = java.util.ArrayList()
        viewModel!!.setup()
        viewModel!!.photosLiveData.observe(
            this
        ) { photos: List<Any> ->
            viewModel!!.photos.clear()
            viewModel!!.photos.addAll(photos)
            // With no photos, the empty message shows and the share and delete buttons are hidden.
            if (viewModel!!.photos.size == 0) {
                findViewById<TextViewCustom>(R.id.txt_empty).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.image_share).visibility = View.GONE
                findViewById<ImageView>(R.id.image_delete).visibility = View.GONE
            } else {
                findViewById<TextViewCustom>(R.id.txt_empty).visibility = View.GONE
            }
            photoAdapter = GalleryAdapter(
                this,
                viewModel!!.photos,
                this,
                object : GalleryAdapter.OnPhotoLongClickListener {
                    // A long press enters selection mode, which reveals the share and delete
                    // buttons.
                    override fun onPhotoLongClick(photo: ImageItem) {
                        updateTitle(true)
                        photoAdapter?.setSelectionMode(true)
                        findViewById<ImageView>(R.id.image_share).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.image_delete).visibility = View.VISIBLE
                    }
                },
                object : GalleryAdapter.SelectionListener {
                    // The photo's flag is written before `toggleGroupSelection`, so the group
                    // update sees the new state. The title then shows the new count.
                    override fun onSelectionChanged(photo: ImageItem, isSelected: Boolean) {
                        photo.isSelected = isSelected
                        if (!isSelected) {
                            photoDeleted = false
                            photo.isSelected = false
                        }
                        photoAdapter?.toggleGroupSelection(photo)
                        updateTitle(true)
                    }

                    override fun onSelectionDone() {
                        updateTitle(true)
                    }

                    // Checking a date header selects or clears every photo in that date group.
                    override fun onDateSelectionChanged(date: String, isSelected: Boolean) {
                        Log.d("DEVLOG", "check all: " + date + "iscehck" + isSelected)
                        photoAdapter?.setSelectedForGroup(date, isSelected)
                    }
                })
            findViewById<RecyclerView>(R.id.rv_library).adapter = photoAdapter
            photoAdapter?.notifyDataSetChanged()
            viewModel!!.showPicker()
            viewModel!!.refreshPicker()
        }
        viewModel!!.deleteDone.observe(
            this
        ) { result: Boolean? ->
            if (confirmDialog != null) {
                confirmDialog!!.setCancelable(true)
                confirmDialog!!.setTitleText(getString(R.string.deleted))
                confirmDialog!!.setContentText(getString(R.string.noti_content_delete))
                confirmDialog!!.setConfirmText(getString(R.string.ok))
                confirmDialog!!.setConfirmClickListener(null)
                confirmDialog!!.changeAlertType(ConfirmDialog.SUCCESS_TYPE)
            }
            // The list is reloaded after deletion; the title is set again 100 ms later.
            viewModel!!.loadPhotos()
            updateTitle(false)
            if (viewModel!!.photos.size == 0) {
                findViewById<TextViewCustom>(R.id.txt_empty).visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.image_share).visibility = View.GONE
            findViewById<ImageView>(R.id.image_delete).visibility = View.GONE
            Handler().postDelayed({
                updateTitle(false)
            }, 100)
        }
        // Native ads are loaded again on every emission, and each load replaces the earlier ads.
        viewModel!!.pickerVisible.observe(this) {
            loadNativeAds()
        }
        viewModel!!.loadPhotos()
    }

    override fun initData() {
        val gridLayoutManager = GridLayoutManager(this, spanCount)
        // Date headers take the full row, and photos take one cell. With a span count of 4, a
        // header fills all 4 cells.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (photoAdapter != null && photoAdapter!!.isHeaderAt(position)) {
                    spanCount
                } else {
                    1
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_library).layoutManager = gridLayoutManager
        findViewById<ImageView>(R.id.image_back).setOnClickListener {
            onBackPressed()
        }
        // Deleting needs at least one selected photo. The actual deletion runs only after the
        // dialog is confirmed, and its result arrives through `deleteDone`.
        findViewById<ImageView>(R.id.image_delete).setOnClickListener {
            if (photoAdapter != null && photoAdapter!!.getSelectedCount() == 0) {
                CustomToast.info(
                    this,
                    resources.getString(R.string.noti_min_photo),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            confirmDialog =
                ConfirmDialog(this, ConfirmDialog.WARNING_TYPE)
            if (confirmDialog != null) {
                confirmDialog!!.setTitleText(getString(R.string.are_you_sure))
                confirmDialog!!
                    .setContentText(getString(R.string.message_content))
                confirmDialog!!.setConfirmText(getString(R.string.confirm_delete))
                confirmDialog!!.setConfirmClickListener(object : ConfirmDialog.OnConfirmClickListener {
                    override fun onClick(confirmDialog: ConfirmDialog) {
                        // The loading view appears before deletion starts.
                        showLoadingView()
                        viewModel!!.deleteSelectedPhotos(this@AlbumActivity)
                    }
                })
                confirmDialog!!.show()
            }
        }
        findViewById<ImageView>(R.id.image_share).setOnClickListener {
            if (photoAdapter != null && photoAdapter!!.getSelectedCount() == 0) {
                CustomToast.info(
                    this,
                    resources.getString(R.string.noti_min_photo),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // After the share dialog opens, `resumeRefresh` makes the return to this screen reload
            // the list and clear the selection.
            val paths = photoAdapter?.getSelectedPaths()
            if (paths != null) {
                DialogHost.DialogUtils.shareImages(this, this, paths)
                updateTitle(false)
                resumeRefresh = true
            }
        }
    }

    /**
     * Outside selection mode the title reads the album label. In selection mode it shows the
     * adapter's selected count followed by the selected label, e.g. "3 selected".
     */
    fun updateTitle(isSelectedMode: Boolean) {
        findViewById<TextViewCustom>(R.id.txt_title).text = if (!isSelectedMode) {
            getString(R.string.album)
        } else {
            photoAdapter?.getSelectedCount().toString() + " " + getString(R.string.selected_h)
        }
    }

    /**
     * Recomputed on every access from the current display. Portrait gives 4 columns, and landscape
     * or square gives 5. For example, a 1080×2340 screen gives 4.
     */
    val spanCount: Int
        get() {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            return if (displayMetrics.widthPixels < displayMetrics.heightPixels) 4 else 5
        }

    fun getPhotoAdapter(): GalleryAdapter? {
        return photoAdapter
    }

    /**
     * Matches names case-insensitively, so both "a.png" and "A.PNG" pass.
     */
    private class PngFileFilter : FilenameFilter {
        override fun accept(dir: File, name: String): Boolean {
            return name.lowercase(Locale.getDefault()).endsWith(".png")
        }
    }

    /**
     * Only `value` is used, as the absolute path of the chosen photo. If the directory has no PNG
     * files, nothing opens.
     */
    override fun onValueChanged(key: String, value: String) {
        if (imagePaths != null) {
            imagePaths!!.clear()
        }
        val dateFormat = SimpleDateFormat("d MMM yyyy")
        val directory = File(
            Environment.getExternalStorageDirectory()
                .toString() + "/" + getString(R.string.image_path)
        )
        val pngFiles = directory.listFiles(PngFileFilter())
        if (pngFiles != null && pngFiles.size > 0) {
            val imageFiles = pngFiles
            // Files are sorted oldest first by modification time, then reversed below, so the
            // newest comes first.
            if (imageFiles.size > 1) {
                imageFiles.sortBy { it.lastModified() }
            }
            for (file in imageFiles) {
                if (imagePaths != null) {
                    imagePaths!!.add(file.absolutePath)
                }
            }

            // If no path matches, the preview starts at position 0.
            var selectedPosition = 0
            if (imagePaths != null) {
                imagePaths!!.reverse()
                // The scan runs from the end to the start, so the lowest matching index wins. For
                // example, files a(t1), b(t3), c(t2) sort to a, c, b and reverse to b, c, a.
                // Choosing c gives position 1.
                for (i in imagePaths!!.indices.reversed()) {
                    if (value == imagePaths!![i]) {
                        selectedPosition = i
                    }
                }
            }
            val intent = Intent(this, ImagePreviewActivity::class.java)
            intent.putExtra("pos", selectedPosition)
            // The cast holds because `imagePaths` is created as a `java.util.ArrayList` in
            // `initViews`.
            intent.putStringArrayListExtra("images", imagePaths as ArrayList<String>)
            intent.putExtra("IS_TAB", 0)
            startActivityForResult(intent, imageRequestCode)

        }
    }

    /**
     * Lets other code request or cancel the reload on the next resume.
     */
    fun setResumeRefresh(refresh: Boolean) {
        resumeRefresh = refresh
    }

    fun setPhotoAdapter(adapter: GalleryAdapter?) {
        photoAdapter = adapter
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is reloaded only when the preview screen returns `RESULT_OK`.
        if (requestCode == imageRequestCode && resultCode == RESULT_OK) {
            // Refresh the photo list here
            showLoadingView()
            viewModel!!.loadPhotos()
        }
    }

    override fun onBackPressed() {
        // In selection mode, back only clears the selection and hides the action buttons instead
        // of leaving the screen.
        if (photoAdapter != null && photoAdapter!!.isSelectionMode()) {
            resetSelection()

            findViewById<ImageView>(R.id.image_share).visibility = View.GONE
            findViewById<ImageView>(R.id.image_delete).visibility = View.GONE
        } else {
            attachTo(this)
        }
    }

    override fun onDestroy() {
        // Loaded native ads are destroyed before the activity itself is torn down.
        nativeAds.forEach { it.destroy() }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset after one refresh, so later resumes do not reload again.
        if (resumeRefresh) {
            showLoadingView()
            viewModel!!.loadPhotos()
            resetSelection()
            findViewById<ImageView>(R.id.image_share).visibility = View.GONE
            findViewById<ImageView>(R.id.image_delete).visibility = View.GONE
            resumeRefresh = false
            Handler().postDelayed({
                updateTitle(false)
            }, 100)
        }
    }
}

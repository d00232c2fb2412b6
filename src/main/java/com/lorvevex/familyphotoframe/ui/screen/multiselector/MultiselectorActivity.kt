/*
 * Lets the user pick photos from the device's MediaStore images, grouped into albums by bucket, or
 * take a new one with the camera, then hands the chosen paths to whichever screen the ScreenType
 * extra names. initViews reads the screen type and any earlier selection, then asks for storage
 * permissions; only when they are granted does loadAlbums build the album strip and load the first
 * album's grid through albumEvent and loadAlbumPhotos. Grid taps, camera captures and picked URIs
 * all end in selectPhoto. In multi-photo modes selectPhoto grows selectedPaths up to maxSize; in
 * single-photo modes it replaces the selection and calls navigateToNext at once. selectedPaths is
 * the shared state: it is handed to both adapters and the view model, and it is saved and restored
 * with the instance state.
 */
package com.lorvevex.familyphotoframe.ui.screen.multiselector

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.callback.ChoiceType
import com.lorvevex.familyphotoframe.data.model.Album
import com.lorvevex.familyphotoframe.databinding.AlbumBaseBinding
import com.lorvevex.familyphotoframe.ui.screen.cutout.choose.CutoutChooseActivity
import com.lorvevex.familyphotoframe.ui.screen.freestyle.FreeStyleActivity
import com.lorvevex.familyphotoframe.ui.screen.multiselector.adapter.AlbumAdapter
import com.lorvevex.familyphotoframe.ui.screen.multiselector.adapter.AlbumDetailAdapter
import com.lorvevex.familyphotoframe.ui.screen.multiselector.adapter.SubListAdapter
import com.lorvevex.familyphotoframe.ui.screen.multiselector.capture.MultiselectorImageUtils
import com.lorvevex.familyphotoframe.ui.screen.multiselector.capture.CaptureLauncher
import com.lorvevex.familyphotoframe.ui.screen.photoeditor.PhotoEditorActivity
import com.lorvevex.familyphotoframe.utils.MediaHelper
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import com.lorvevex.familyphotoframe.utils.bindOnSingleClick

import java.io.File

import kotlinx.android.synthetic.main.activity_multiselector.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.ktx.PermissionsRequester
import permissions.dispatcher.ktx.constructPermissionsRequest
import unnamed.gone

class MultiselectorActivity : BaseActivity<AlbumBaseBinding, MultiselectorActivityViewModel>() {

    /**
     * Assigned only inside selectPhoto, which builds a new SubListAdapter on every call; its
     * remove callback reads this property back.
     */
    lateinit var mSubListAdapter: SubListAdapter
    private var albumDetailAdapter: AlbumDetailAdapter? = null
    /**
     * Rebuilt as a new list on each loadAlbumPhotos call, so switching albums replaces the grid
     * contents.
     */
    private var photoPaths: MutableList<String>? = null
    /**
     * Null until initViews fills it from the intent or the view model; after each change the code
     * calls notifyDataSetChanged on the adapters that were given it.
     */
    private var selectedPaths: MutableList<String>? = null
    private var screenType: ScreenType? = null
    private lateinit var permissionsRequester: PermissionsRequester
    private lateinit var permissionsRequesterWrite: PermissionsRequester

    /**
     * Elapsed-realtime stamp of the last accepted grid tap in single-photo modes; a tap less than
     * 1000 ms later is dropped.
     */
    var lastClickTime : Long = 0L
    /**
     * Written by the Q+ capture callback and saved under "IMAGE_PATH_FROM_CAMERA" so it survives
     * recreation.
     */
    var cameraImageUri: Uri? = null
    lateinit var registerTakePhotoResultLauncher: ActivityResultLauncher<Uri>
    /**
     * Target file for captures before Q; its absolute path is saved so a capture result arriving
     * after recreation can still be scanned.
     */
    var cameraFile: File? = null

    override fun getLayoutId(): Int = R.layout.activity_multiselector
    override val viewModel: MultiselectorActivityViewModel by lazy {
        getViewModel(MultiselectorActivityViewModel::class)
    }
    /**
     * Lazy, so it is computed on first read, which happens in selectPhoto after initViews has set
     * screenType: FREESTYLE allows 15 photos, every other type allows 5.
     */
    val maxSize: Int by lazy {
        if (screenType == ScreenType.FREESTYLE) 15 else 5
    }


    @SuppressLint("SetTextI18n")
    override fun initViews() {

        /**
         * Ad
         */
        adInstance = AdViewHelper.createBanner(this, ad_view_container)

        // The launching screen must pass a ScreenType under "SCREEN_TYPE"; every mode-specific
        // branch below depends on it.
        screenType = intent?.getSerializableExtra("SCREEN_TYPE") as ScreenType
        selectedPaths = intent.getStringArrayListExtra("key_list_path")
        // Without a passed-in list, the selection falls back to the view model's; the strip is
        // redrawn only when that list is non-empty, by passing the "Cache" marker, which adds
        // nothing.
        if (selectedPaths == null) {
            selectedPaths =
                viewModel.selectedPaths.value
            if ((selectedPaths?.size ?: 0) > 0) {
                selectPhoto("Cache")
            }
        } else {
            selectPhoto("Cache")
        }

        txtCount.text = countText

        // Single-photo modes move the guideline to 100% and hide the bottom bar, since they
        // navigate right after one tap and need no selection strip or start button.
        when (screenType) {
            ScreenType.EDITPHOTO, ScreenType.ADDFRAME, ScreenType.CUTOUT, ScreenType.CUTOUTADDIMAGE -> {
                val params = guideline1.layoutParams as ConstraintLayout.LayoutParams
                params.guidePercent = 1f
                guideline1.layoutParams = params
                rlBottomBarAlbum.gone()
            }
            else -> {}
        }

        /**
         * Permission
         */
        initPhotoPicker()
        // Albums load only in this request's grant callback, so the grid stays empty until storage
        // access is granted.
        requestWritePermission()
    }

    override fun initData() {
        tv_album_name.text = getString(R.string.album)
        fl_back_main.setOnClickListener {
            onBackPressed()
        }

        // Start button; navigateToNext itself refuses an empty selection.
        tvStart.bindOnSingleClick {
            navigateToNext()
        }
    }

    /**
     * Builds the album strip from a single query over all external images, newest first. Because
     * rows arrive newest first, each album keeps the newest non-GIF image of its bucket as its
     * cover path.
     */
    private fun loadAlbums() {
        val albums = ArrayList<Album>()
        rv_album.setHasFixedSize(true)
        rv_album.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val cursor = contentResolver?.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                "mime_type",
                "_data",
                "_id",
                "bucket_display_name",
                "bucket_id"
            ),
            null,
            null,
            "datetaken DESC "
        )
        // Albums are deduplicated by display name, not bucket id, so two buckets with the same
        // name collapse into whichever row comes first.
        val names: MutableSet<String> = HashSet()
        if (cursor != null) {
            val count = cursor.count
            for (i in 0 until count) {
                val album = Album()
                cursor.moveToPosition(i)
                val pathIndex = cursor.getColumnIndex("_data")
                val nameIndex = cursor.getColumnIndex("bucket_display_name")
                val bucketId = cursor.getColumnIndex("bucket_id")
                val mine = cursor.getColumnIndex("mime_type")
                val mimeType = cursor.getString(mine)
                // GIFs are skipped here and in loadAlbumPhotos, so a bucket that holds only GIFs
                // gets no album.
                if (!TextUtils.equals(mimeType, "image/gif")) {
                    val name = cursor.getString(nameIndex)
                    album.name = name
                    album.checked = false
                    album.path = cursor.getString(pathIndex)
                    album.id = cursor.getString(bucketId)
                    if (names.add(name)) {
                        albums.add(album)
                    }
                }
            }
            cursor.close()
        }
        if (albums.size > 0) {
            // Sorts case-insensitively: "beach", "Camera Roll" and "downloads" come out in that
            // order regardless of case.
            albums.sortWith(AlbumNameComparator())
        }
        // Inserted after sorting so the camera entry always stays at index 0; its listener starts
        // the camera permission flow.
        albums.add(0, Album("Camera"))
        val albumAdapter = AlbumAdapter(this, albums, object : AlbumAdapter.CameraClickListener {
            override fun onCameraClick() {
                requestCameraPermission()
            }
        })
        rv_album.adapter = albumAdapter

        // Position 1 is the first real album, the one whose photos are loaded just below.
        if (albums.size > 0) {
            albumAdapter.setSelectedPosition(1)
        } else {
            albumAdapter.setSelectedPosition(-1)
        }

        albumAdapter.notifyDataSetChanged()
        // A size above 1 means at least one real album besides the camera entry; it is loaded by
        // calling the event handler directly, without going through EventBus.
        if (albums.size > 1) {
            albumEvent(Album(albums[1].id, albums[1].name))
        }
    }

    /**
     * Null names compare as empty strings, so unnamed albums sort first.
     */
    private class AlbumNameComparator : Comparator<Album> {
        override fun compare(lhs: Album, rhs: Album): Int {
            return (lhs.name ?: "").compareTo(rhs.name ?: "", ignoreCase = true)
        }
    }

    /**
     * Fills the 4-column grid with one album's photos: rows for that bucket id, newest first, with
     * GIFs and zero-length files left out.
     */
    private fun loadAlbumPhotos(albumId: String) {
        val contentResolver = contentResolver
        val pvrCursor = contentResolver?.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                "mime_type",
                "_data",
                "_id"
            ),
            "bucket_id=?",
            arrayOf(albumId),
            "datetaken DESC"
        )
        photoPaths = ArrayList()
        if (pvrCursor != null) {
            val count = pvrCursor.count
            for (i in 0 until count) {
                pvrCursor.moveToPosition(i)
                val mine = pvrCursor.getColumnIndex("mime_type")
                val mimeType = pvrCursor.getString(mine)
                if (!TextUtils.equals(mimeType, "image/gif")) {
                    addPhotoPath(
                        pvrCursor,
                        pvrCursor.getColumnIndex("_data")
                    )
                }
            }
            pvrCursor.close()
        }
        val paths = photoPaths
        if (paths != null) {
            rv_album_detail.setHasFixedSize(true)
            val layoutManager = GridLayoutManager(this, 4)
            rv_album_detail.layoutManager = layoutManager
            // A new adapter is built for each album and given the current selectedPaths,
            // presumably to mark photos already chosen.
            albumDetailAdapter = AlbumDetailAdapter(
                this,
                paths,
                selectedPaths,
                object : AlbumDetailAdapter.OnPathSelectedListener {

                    override fun onPathSelected(path: String) {
                        when (screenType) {
                            ScreenType.EDITPHOTO, ScreenType.ADDFRAME, ScreenType.CUTOUT, ScreenType.CUTOUTADDIMAGE -> {

                                // Debounce: with taps at 5000 ms and 5600 ms, the second one
                                // returns here, so the next screen is not opened twice.
                                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                                    return
                                }

                                lastClickTime = SystemClock.elapsedRealtime()

                                // Single-photo modes replace the selection with just this path
                                // before leaving.
                                selectedPaths?.clear()
                                selectedPaths?.add(path)
                                viewModel.setSelectedPaths(selectedPaths)
                                navigateToNext()
                                return
                            }
                            else -> {}
                        }
                        selectPhoto(path)
                    }
                })
            rv_album_detail.adapter = albumDetailAdapter
            albumDetailAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * File.length() returns 0 both for empty files and for files that do not exist, so both kinds
     * of rows are skipped.
     */
    private fun addPhotoPath(cursor: Cursor, columnIndex: Int) {
        val file = File(cursor.getString(columnIndex))
        if (file.length() != 0L) {
            photoPaths?.add(cursor.getString(columnIndex))
        }
    }

    /**
     * Adds a path to the selection and rebuilds the bottom strip; the marker "Cache" only
     * rebuilds. With maxSize 5 and 5 already chosen, a sixth path shows the limit toast and
     * changes nothing.
     */
    fun selectPhoto(path: String) {
        if ((selectedPaths?.size
                ?: 0) >= maxSize && path != "Cache"
        ) {
            if (path != "Cache") Toast.makeText(
                this,
                "${getString(R.string.noti_max)} $maxSize ${getString(R.string.noti_max_photo)}",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The strip's layout manager and adapter are recreated on every accepted call,
            // including the "Cache" refresh.
            rvImages.setHasFixedSize(true)
            rvImages.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            if (path != "Cache") {
                when (screenType) {
                    // Same single-photo shortcut as the grid callback, for paths arriving from the
                    // camera or a picked URI.
                    ScreenType.EDITPHOTO, ScreenType.ADDFRAME, ScreenType.CUTOUT, ScreenType.CUTOUTADDIMAGE -> {
                        selectedPaths?.clear()
                        selectedPaths?.add(path)
                        viewModel.setSelectedPaths(selectedPaths)
                        navigateToNext()
                        return
                    }
                    else -> {}
                }
                // A path already in the list is appended again, and the limit counts every entry.
                selectedPaths?.add(path)
                viewModel.setSelectedPaths(selectedPaths)
            }
            txtCount.text = countText
            mSubListAdapter = SubListAdapter(
                selectedPaths ?: ArrayList(),
                object : SubListAdapter.OnItemRemoveListener {
                    override fun onItemRemove(position: Int) {
                        // After the adapter removes the entry, the list is pushed to the view
                        // model, and the grid and count are redrawn to match.
                        this@MultiselectorActivity.mSubListAdapter.removeAt(position)
                        viewModel.setSelectedPaths(selectedPaths)
                        albumDetailAdapter?.notifyDataSetChanged()
                        txtCount.text = countText
                        rvImages.background =
                            ContextCompat.getDrawable(this@MultiselectorActivity, R.color.white)
                    }
                })
            rvImages.adapter = mSubListAdapter
            mSubListAdapter.notifyDataSetChanged()
            albumDetailAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reads like "<label> ( 3 )" with three paths chosen; FRAME and the fallback branch use the
     * same label.
     */
    val countText: String
        get() = when (screenType) {
            ScreenType.FRAME ->
                resources.getString(R.string.txt_count_photo_frame) + " " + "( " + selectedPaths?.size + " )"
            ScreenType.FREESTYLE ->
                resources.getString(R.string.txt_count_photo) + " " + "( " + selectedPaths?.size + " )"
            else ->
                resources.getString(R.string.txt_count_photo_frame) + " " + "( " + selectedPaths?.size + " )"
        }

    /**
     * Sends the selection on by screen type; an empty or null selection only shows a toast.
     */
    private fun navigateToNext() {
        if (selectedPaths.isNullOrEmpty()) {
            Toast.makeText(this, resources.getString(R.string.noti_min_photo), Toast.LENGTH_SHORT)
                .show()
            return
        }
        when (screenType) {
            ScreenType.FREESTYLE -> {
                val intent = Intent(this, FreeStyleActivity::class.java)
                // Passes a new ArrayList copy, so later clearing of selectedPaths cannot change
                // the list carried by the intent.
                intent.putStringArrayListExtra("key_list_path", ArrayList(selectedPaths as ArrayList<String>))
                startActivity(intent)

            }
            ScreenType.EDITPHOTO -> {
                val intent = Intent(this, PhotoEditorActivity::class.java)
                intent.putStringArrayListExtra("key_list_path", ArrayList(selectedPaths as ArrayList<String>))
                startActivity(intent)
                // Cleared after launching, so returning to this screen shows no leftover picks.
                selectedPaths?.clear()
            }
            // ADDFRAME returns only the first path as the "key_path" result and closes.
            ScreenType.ADDFRAME -> {
                val intent = Intent()
                intent.putExtra("key_path", selectedPaths?.get(0))
                setResult(Activity.RESULT_OK, intent)
                finish()
                selectedPaths?.clear()
            }
            ScreenType.CUTOUT -> {
                val intent = Intent(this, CutoutChooseActivity::class.java)
                intent.putStringArrayListExtra("key_list_path", ArrayList(selectedPaths as ArrayList<String>))
                intent.putExtra("cutout_choose_type", ChoiceType.CAN_CHOOSE_TYPE)
                startActivity(intent)
                selectedPaths?.clear()
            }
            // This mode keeps the selection and waits on finishLauncher, so this screen closes
            // only if the chooser reports success.
            ScreenType.CUTOUTADDIMAGE -> {
                val intent = Intent(this, CutoutChooseActivity::class.java)
                intent.putStringArrayListExtra("key_list_path", ArrayList(selectedPaths as ArrayList<String>))
                intent.putExtra("cutout_choose_type", ChoiceType.CANT_CHOOSE_TYPE)
                finishLauncher.launch(intent)
            }
            else -> {}
        }
    }

    /**
     * Each row's "_data" file path goes through selectPhoto, so the limit and single-photo
     * navigation apply just as for grid taps; getColumnIndexOrThrow throws if a column is missing.
     */
    private fun handleUriSelected(uri: Uri?) {
        if (uri != null) {
            val uriToSearchRelativeTo = uri
            val projection = emptyArray<String>()
            val selection = null
            val selectionArgs = emptyArray<String>()
            val sortOrder: String? = null
            val cursor = contentResolver.query(
                uriToSearchRelativeTo,
                projection,
                selection,
                selectionArgs,
                sortOrder)
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"))
                    val displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                    val size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"))
                    val filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"))
                    selectPhoto(filePath)
                }
                cursor.close()
            }
        }
    }

    /**
     * When the cutout chooser returns RESULT_OK, this screen also returns RESULT_OK with its
     * launching intent and closes; any other result leaves it open.
     */
    private val finishLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        object : ActivityResultCallback<ActivityResult> {
            override fun onActivityResult(result: ActivityResult) {
                val resultCode = result.resultCode
                if (resultCode == RESULT_OK) {
                    Log.d("DEVLOG", ": ")
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        })


    /**
     * Every message is shown with a "Fragment " prefix.
     */
    private fun showToast(message: String) {
        Toast.makeText(this, "Fragment $message", Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs the media scanner on the captured file so MediaStore indexes it, then selects the
     * scanned path. The scan callback may arrive off the main thread, so the selection is posted
     * to the UI thread.
     */
    private fun scanCapturedPhoto(photoUri: Uri?) {
        if (photoUri == null) {
            showToast(getString(R.string.msg_photo_has_problem))
            return
        }
        val fileToScan = photoUri.path ?: ""
        val mimeTypesForScan = arrayOf("image/jpeg")
        MediaScannerConnection.scanFile(this, arrayOf(fileToScan), mimeTypesForScan, object : MediaScannerConnection.MediaScannerConnectionClient {
            override fun onMediaScannerConnected() {}
            override fun onScanCompleted(path: String, uri: Uri?) {
                if (path.isEmpty()) {
                    showToast(getString(R.string.msg_photo_has_problem))
                    return
                }
                runOnUiThread(Runnable {
                    Log.d("DEVLOG", "onScanCompleted: $path")
                    selectPhoto(path)
                })
            }
        })
    }

    /**
     * Delivered on the main thread while registered between onStart and onStop, and also called
     * directly from loadAlbums; it shows the album name and reloads the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun albumEvent(event: Album) {
        tv_album_name.text = event.name
        rv_album_detail.visibility = View.VISIBLE
        loadAlbumPhotos(event.id ?: "")
    }

    /**
     * Asks for write and read storage together; the rationale step continues automatically, denial
     * closes the screen and a grant loads the albums.
     */
    fun requestWritePermission() {
        permissionsRequesterWrite = constructPermissionsRequest(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            onShowRationale = ::showRationaleForCamera,
            onPermissionDenied = ::onWriteDenied
        ) { loadAlbums() }
        permissionsRequesterWrite.launch()
    }

    /**
     * Shared by the storage and camera requests; it continues the request without showing any
     * explanation.
     */
    fun showRationaleForCamera(request: PermissionRequest) {
        request.proceed()
    }

    /**
     * Closes the screen, since without storage access there are no albums to show.
     */
    fun onWriteDenied() {
        Toast.makeText(this, R.string.noti_permission, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Camera denial only shows a toast; the screen stays usable.
     */
    private fun onCameraDenied() {
        Toast.makeText(this, R.string.noti_permission, Toast.LENGTH_SHORT).show()
    }

    /**
     * On Q and above the capture goes through the registered launcher with a URI from
     * MultiselectorImageUtils; older versions write to a local file through launchCamera.
     */
    fun requestCameraPermission() {
        permissionsRequester = constructPermissionsRequest(
            Manifest.permission.CAMERA,
            onShowRationale = ::showRationaleForCamera,
            onPermissionDenied = ::onCameraDenied
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                registerTakePhotoResultLauncher.launch(MultiselectorImageUtils.createCaptureUri(this))
            } else {
                launchCamera()
            }
        }
        permissionsRequester.launch()
    }

    /**
     * Creates the target file and exposes it through the FileProvider authority
     * "<package>.provider". It grants read and write on that URI to the first activity resolving
     * the capture intent and pins the intent to that package, so the granted app is the one that
     * opens. Throws IllegalStateException when no camera app resolves or the file could not be
     * created.
     */
    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraFile = MediaHelper.createImageFile(this)
        if (intent.resolveActivity(packageManager) != null && cameraFile != null) {
            val photoURI = FileProvider.getUriForFile(this, "${applicationContext.packageName}.provider", cameraFile as File)
            val resInfoList = packageManager.queryIntentActivities(intent, 1048576)
            grantUriPermission(resInfoList[0].activityInfo.packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setPackage(resInfoList[0].activityInfo.packageName)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            cameraLauncher.launch(intent)
        } else {
            throw IllegalStateException("This Application do not have Camera Application")
        }
    }

    /**
     * Only RESULT_OK goes on to scanning; a cancelled capture leaves cameraFile set but unused.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Refresh Gallery when a photo has been captured taken with the default
                // camera application
                scanCapturedPhoto(Uri.fromFile(cameraFile))
            }
        }

    /**
     * Pauses the banner ad together with the activity.
     */
    override fun onPause() {
        super.onPause()
        adInstance?.pause()
    }

    /**
     * Resumes the banner ad when the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        Log.d("DEVLOG", "onResume: ")
        adInstance?.resume()
    }

    /**
     * The listener is cleared and the container emptied before destroy, so the banner view is no
     * longer attached or called back.
     */
    override fun onDestroy() {
        super.onDestroy()
        adInstance?.adListener = null
        ad_view_container.removeAllViews()
        adInstance?.destroy()
    }

    /**
     * Registers the Q+ capture launcher; the callback keeps the returned URI for state saving and
     * selects the image through handleUriSelected. A null application context returns before
     * registering.
     */
    fun initPhotoPicker() {
        val context = applicationContext ?: return
        registerTakePhotoResultLauncher = CaptureLauncher.registerLauncher(
            context,
            this,
        ) { uri ->
            cameraImageUri = uri
            handleUriSelected(uri)
        }
    }

    /**
     * A missing or empty saved string gives null, and parse failures are caught and logged, so the
     * result is either a parsed URI or null.
     */
    private fun restoreCameraUri(savedInstanceState: Bundle?): Uri? {
        // Restore instance state
        val uriString = savedInstanceState?.getString("IMAGE_PATH_FROM_CAMERA", "")
        var uri: Uri? = null
        try {
            if (!TextUtils.isEmpty(uriString)) {
                uri = Uri.parse(uriString)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    /**
     * Saves three keys: the Q+ capture URI (empty when none), the pre-Q capture file path (only
     * when set), and a copy of the selection.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val uriString: String = cameraImageUri?.toString() ?: ""
        outState.run {
            putString("IMAGE_PATH_FROM_CAMERA", uriString)
            cameraFile?.let { putString("CAMERA_FILE_PATH", it.absolutePath) }
            selectedPaths?.let {
                putStringArrayList("IMAGE_PATH_SELECTED", ArrayList(it))
            }
        }
        Log.d("DEVLOG", "save0: ${selectedPaths?.size}")
        super.onSaveInstanceState(outState)
    }

    /**
     * Reads back the keys written in onSaveInstanceState; keys that were never written leave
     * cameraFile untouched but set selectedPaths to null.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cameraImageUri = restoreCameraUri(savedInstanceState)
        savedInstanceState.getString("CAMERA_FILE_PATH")?.let { cameraFile = File(it) }
        selectedPaths = savedInstanceState.getStringArrayList("IMAGE_PATH_SELECTED")
        Log.d("DEVLOG", "restore0: ${selectedPaths?.size}")
    }

    /**
     * Registered only while started, so albumEvent is delivered only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}

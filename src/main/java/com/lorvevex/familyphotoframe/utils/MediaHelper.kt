/*
 * Downloads remote images over HTTP into app folders, loads bitmaps and drawables from packaged
 * assets, and builds the background picker's option lists from asset folders. It also handles a
 * few file chores: recursive delete, a timestamped camera file and a free-space check. saveImage
 * is the download entry point and chooses the target folder by SDK level. The object holds one
 * OkHttpClient that both download paths share. Those paths block on execute(), so they run inside
 * Dispatchers.IO, and each asset helper opens and closes its own stream.
 */
package com.lorvevex.familyphotoframe.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.`object`.model.BackgroundModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.CommonType

import app.background.Background.FitMode
import app.background.BaseBackground
import app.background.BaseBackground.Source
import app.background.FileBackground

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.buffer
import okio.sink

object MediaHelper {

    /**
     * One client serves every download, so OkHttp's connection pool and dispatcher are reused
     * across calls.
     */
    private val httpClient = OkHttpClient()

    private val STORAGE_LOCATION = MediaStore.Images.Media.getContentUri("external");

    fun init(context: Context) {
    }

    /**
     * Deletes children depth-first, then the directory itself. The Boolean comes only from the
     * final delete of directory, and that delete fails while any child is left behind. A directory
     * that does not exist goes straight to delete() and returns false.
     */
    fun deleteRecursively(directory: File): Boolean {
        if (directory.exists()) {
            // listFiles returns null for a non-directory or on an I/O error, and then the method
            // returns true without deleting anything.
            val files = directory.listFiles() ?: return true
            for (file in files) {
                if (file.isDirectory) {
                    deleteRecursively(file)
                } else {
                    file.delete()
                }
            }
        }
        return directory.delete()
    }


    /**
     * On Android 10 (Q) and above, the file goes under getExternalFilesDir; below that, it goes
     * into MainApplication's temp or thumb folder. Either way the caller gets the absolute path of
     * the written file, and HTTP or I/O failures propagate as exceptions.
     */
    suspend fun saveImage(
        context: Context,
        filename: String,
        url: String,
        isVideo: Boolean
    ): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadPhotoToCache(context, filename, url, isVideo)
        } else {
            downloadPhotoLegacy(context, filename, url, isVideo)
        }
    }


    suspend fun downloadPhotoLegacy(
        context: Context,
        filename: String,
        url: String,
        isVideo: Boolean
    ): String = withContext(Dispatchers.IO) {

        // isVideo false selects the temp folder and true the thumbnail folder. Nothing here
        // creates the folder, so it must already exist.
        val downloadFolder: File =
            if (isVideo.not()) File(MainApplication.getTempFolderPath(context)) else File(MainApplication.getThumbFolderPath(
                context
            ))
        val imageFile = File(downloadFolder, filename)
        val request = Request.Builder().url(url).build()
        // execute() blocks the current thread, which is why the body runs on Dispatchers.IO.
        // Network errors surface as IOException, and a non-2xx status throws RuntimeException.
        val response = httpClient.newCall(request).execute()
        // use closes the response and its body even when the status check throws.
        response.use {
        if (!response.isSuccessful) throw RuntimeException("OkHttp failed for some reason")

        // Opening the sink creates or truncates the file. If the response body is null, the result
        // is an empty file whose path is still returned.
        val sink = imageFile.sink().buffer()
        sink.use {
            response.body?.source()?.let { source ->
                sink.writeAll(source)
            }
        }
        }
        // Registers the file with the media store so gallery apps can list it. The null callback
        // means the scan result is never awaited.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(imageFile.getAbsolutePath()),
            arrayOf("image/*"),
            null
        )
        return@withContext imageFile.absolutePath
    }

    /**
     * Same download and status handling as the legacy path, but the target is
     * getExternalFilesDir(null) plus .FRAMEPHOTO/.THUMB or .TEMP, and no media scan follows.
     */
    suspend fun downloadPhotoToCache(
        context: Context,
        filename: String,
        url: String,
        isVideo: Boolean
    ): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).build()
        val response = httpClient.newCall(request).execute()
        response.use {
        if (!response.isSuccessful) throw RuntimeException("OkHttp failed for some reason")

        val sdparent = context.getExternalFilesDir(null)
        // The leading and trailing slashes are harmless, because File joins parent and child into
        // one normalized path.
        val sdpath = if (isVideo) "/.FRAMEPHOTO/.THUMB/" else "/.FRAMEPHOTO/.TEMP/"
        val photo = File(
            sdparent,
            sdpath
        )
        // The mkdirs result is ignored; if it fails, FileOutputStream below throws
        // FileNotFoundException.
        if (!photo.exists()) {
            photo.mkdirs()
        }

        val tempFile = File(photo, filename)

        val imagePath = tempFile.absolutePath
        // FileOutputStream truncates an existing file, so downloading again with the same filename
        // overwrites it.
        FileOutputStream(tempFile).use { fos ->
            val sink = fos.sink().buffer()
            response.body?.source()?.let { source ->
                sink.writeAll(source)
            }
            // Closing the buffered sink flushes its remaining bytes into fos before use closes the
            // stream. Without it, the end of the image could be lost.
            sink.close()
        }

        return@withContext imagePath
        }
    }


    /**
     * Decodes an asset image and stretches it to a width-by-width square, so the aspect ratio is
     * not kept. A width of 0 becomes 1, because createScaledBitmap rejects zero sizes. Fractions
     * are truncated: 120.7 gives 120x120.
     */
    fun loadAssetBitmap(context: Context, filePath: String?, width: Float): Bitmap? {
        var bitmap: Bitmap? = null
        var width = width
        if (width == 0F) {
            width = 1F
        }
        val assetManager = context.resources.assets
        var inputStream: InputStream? = null
        try {
            // Only IOException is caught. A null filePath, or a stream decodeStream cannot read
            // (the bitmap!! below), throws NullPointerException to the caller.
            inputStream = assetManager.open(filePath!!)
            bitmap = BitmapFactory.decodeStream(inputStream)
            bitmap = Bitmap.createScaledBitmap(
                bitmap!!,
                width.toInt(),
                width.toInt(),
                true
            )
        } catch (e: IOException) {
        } finally {
            inputStream?.close()
        }
        return bitmap
    }


    /**
     * Same open-and-close pattern as loadAssetBitmap, but it returns an unscaled Drawable. The
     * result is null when the asset cannot be opened.
     */
    fun loadAssetDrawable(context: Context, filePath: String?): Drawable? {
        var ds: Drawable? = null
        val assetManager = context.resources.assets
        var inputStream: InputStream? = null
        try {
            inputStream = assetManager.open(filePath!!)
            ds = Drawable.createFromStream(inputStream, null)
        } catch (e: IOException) {
        } finally {
            inputStream?.close()
        }
        return ds
    }


    /**
     * Creates an empty file named JPEG_, then a yyyyMMddHHmmss timestamp, an underscore, random
     * digits and .jpg, inside public DCIM/Camera. createTempFile adds the digits, so two calls
     * within the same second still get distinct names. Any IOException is printed and null is
     * returned.
     */
    fun createImageFile(context: Context): File? {
        val mPhotoFile: File
        try {
            val timeStamp = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "JPEG_" + timeStamp + "_"
            val storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM + "/Camera"
            )
            // Creates the folder when it is missing. If mkdirs fails, createTempFile throws
            // IOException and the method returns null.
            if (storageDir?.exists() != true) {
                storageDir?.mkdirs()
            }
            mPhotoFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
            )
            val uri: Uri = Uri.fromFile(mPhotoFile)
            return mPhotoFile
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds the picker list in a fixed order: the gallery entry first, then the color entry, then
     * one TEXTURE entry per subfolder of path. Each texture entry takes the subfolder name as its
     * title and the decoded first file listed in it as its icon. Every icon bitmap is fully
     * decoded on the calling thread.
     */
    fun loadBackgroundOptions(context: Activity, path: String): MutableList<BackgroundModel> {
        val backgroundList = mutableListOf<BackgroundModel>()
        val gallery = BackgroundModel(
            titleResId = context.getString(R.string.title_background_more),
            iconPResId = ContextCompat.getDrawable(
                context,
                R.drawable.ic_gallery_p
            ),
            type = CommonType.GALLERY
        )

        val color = BackgroundModel(
            titleResId = context.getString(R.string.title_background_color),
            iconPResId = ContextCompat.getDrawable(
                context,
                R.drawable.ic_background_color
            ),
            type = CommonType.COLOR
        )

        backgroundList.add(gallery)
        backgroundList.add(color)
        val assetManager = context.assets
        assetManager.list(path)?.let {
            for (filepath in it) {
                // AssetManager.list returns an empty array for a plain file or an empty folder, so
                // such entries yield null here and are skipped.
                val item = assetManager.list("${path}/${filepath}")?.firstOrNull()
                if (item != null) {
                    val bmp = assetManager.open("${path}/${filepath}/${item}").use {
                        BitmapFactory.decodeStream(it)
                    }
                    backgroundList.add(
                        BackgroundModel(
                            titleResId = filepath,
                            iconPResId = BitmapDrawable(context.resources, bmp),
                            type = CommonType.TEXTURE
                        )
                    )
                }
            }
        }
        return backgroundList
    }

    /**
     * Makes one FileBackground per entry directly under path, using "path/entry" as name, id and
     * asset path alike. Entries are not filtered, and a null listing gives an empty list.
     */
    fun loadAssetTextures(context: Activity, path: String): MutableList<BaseBackground> {
        val assetTextures = context.assets.list(path) ?: arrayOf()
        val backgrounds = mutableListOf<BaseBackground>()
        assetTextures.forEach { assetTexturePath ->
            backgrounds.add(
                buildAssetItem(
                    name = "$path/$assetTexturePath",
                    fitMode = FitMode.SCALE,
                    id = "$path/$assetTexturePath",
                    path = "$path/$assetTexturePath",
                    context = context
                )
            )
        }

        return backgrounds
    }

    /**
     * The id argument goes to setPath and path goes to setAssetPath. loadAssetTextures passes the
     * same string for both. setSourceType and setSource both receive Source.ASSERT.
     */
    fun buildAssetItem(
        name: String,
        fitMode: FitMode,
        id: String,
        path: String,
        context: Context
    ): FileBackground {
        val item = FileBackground()
        item.setContext(context)
        item.setName(name)
        item.setPath(id)
        item.setSourceType(Source.ASSERT)
        item.setAssetPath(path)
        item.setSource(Source.ASSERT)
        item.setMode(fitMode)
        return item
    }

    /**
     * Returns true only when the external storage root has more than 100 MiB (104,857,600 bytes)
     * free. Exactly 100 MiB counts as too little, shows a short toast and returns false. A null
     * context returns false with no toast.
     */
    fun hasEnoughStorage(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val path = Environment.getExternalStorageDirectory()
        return if (path.freeSpace > 100L * 1024 * 1024) {
            true
        } else {
            Toast.makeText(context, R.string.msg_not_enough_memory, Toast.LENGTH_SHORT).show()
            false
        }
    }
}

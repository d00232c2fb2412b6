package com.lorvevex.familyphotoframe.ui.screen.album

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.FrameViewModel as BaseViewModel
import com.lorvevex.familyphotoframe.data.model.AlbumDate
import com.lorvevex.familyphotoframe.data.model.ImageItem
import java.io.File
import java.io.FilenameFilter
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumViewModel(val resources: Resources) : BaseViewModel() {
    val photosLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    var photos: MutableList<Any> = ArrayList()
    val deleteDone: MutableLiveData<Boolean> = MutableLiveData()
    val pickerVisible: MutableLiveData<Boolean> = MutableLiveData()

    /** Starts each screen on an empty list of its own, which the photos observer fills. */
    fun setup() {
        photos = ArrayList()
    }

    fun showPicker() {
        pickerVisible.value = true
    }

    /** The list is shown: ends the loading that loadPhotos and deleteSelectedPhotos started. */
    fun refreshPicker() {
        hideLoading()
    }

    /**
     * Removes selected images from disk and from the list, then drops date headers that no
     * longer match any remaining image's date, with their closing "Line".
     */
    fun deleteSelectedPhotos(activity: AlbumActivity) = runTask {
        try {
            withContext(Dispatchers.Default) {
                // Removal goes through the iterator so the list can shrink mid-loop without a
                // ConcurrentModificationException.
                val iterator = photos.iterator()
                while (iterator.hasNext()) {
                    val photo = iterator.next()
                    if (photo is ImageItem && photo.isSelected) {
                        val path = photo.path
                        File(path).delete()
                        // Asks the media scanner to rescan the deleted path so other apps stop
                        // listing it.
                        activity.sendBroadcast(
                            Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(File(path))
                            )
                        )
                        iterator.remove()
                    }
                }

                // Remove date headers that no longer match the date of any remaining photo
                val iterator2 = photos.iterator()
                while (iterator2.hasNext()) {
                    val photo = iterator2.next()
                    if (photo is AlbumDate) {
                        // A date header survives only while some remaining ImageItem has a date
                        // equal to it.
                        var photoForDeleteDateExist = photos.any {
                            it is ImageItem && TextUtils.equals(it.date, photo.path)
                        }
                        if (!photoForDeleteDateExist) {
                            iterator2.remove()
                            // The group's closing "Line" now follows directly, as its images are gone.
                            if (iterator2.hasNext() && iterator2.next() == "Line") {
                                iterator2.remove()
                            }
                        }
                    }
                }
            }

            // LiveData.value must be set on the main thread.
            withContext(Dispatchers.Main) {
                deleteDone.value = true
            }


        } catch (e: Exception) {
            statusInfo.value = e.message
        }
    }

    fun loadPhotos() = runTask {
        try {
            val photos = withContext(Dispatchers.Default) {
                val photos: MutableList<Any> = ArrayList()
                val sdf = SimpleDateFormat("d MMM yyyy")
                val photoDirPath = Environment.getExternalStorageDirectory()
                    .toString() + "/" + resources.getString(R.string.image_path)
                val photoDir = File(photoDirPath)
                // This is null if the folder is missing or unreadable. Null or no PNGs leaves the
                // list empty, with no headers and no "Line".
                val files: Array<File>? = photoDir.listFiles(PngFileFilter())
                if (files != null && files.isNotEmpty()) {
                    // Sorting newest first keeps each date's files together, so each date gets one
                    // header. For example, files from days A, A, B give [A header, img, img,
                    // "Line", B header, img, "Line"].
                    Arrays.sort(files, AlbumFileComparator)
                    // Each date group gets a header; groups are separated by "Line" entries
                    var isFirstDate = true
                    for (file in files) {
                        val date = sdf.format(Date(file.lastModified()))
                        if (!photos.contains(AlbumDate(date))) {
                            if (!isFirstDate) {
                                photos.add("Line")
                            }
                            photos.add(AlbumDate(date, false))
                            isFirstDate = false
                        }
                        photos.add(ImageItem(file.absolutePath, date))
                    }
                    photos.add("Line")
                }
                photos
            }
            withContext(Dispatchers.Main) {
                // The activity copies the list into photos, so later deletions act on what is
                // shown.
                photosLiveData.value = photos
            }
        } catch (e: Exception) {
            statusInfo.value = e.message
        }
    }

    private class PngFileFilter : FilenameFilter {
        override fun accept(dir: File, name: String): Boolean {
            // Matching is case-insensitive, so ".PNG" is accepted.
            return name.lowercase(Locale.getDefault()).endsWith(".png")
        }
    }

}

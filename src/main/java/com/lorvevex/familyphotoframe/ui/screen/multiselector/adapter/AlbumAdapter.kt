/*
 * Shows an album picker in which position 0 is a camera tile and every later position is an album
 * row with a cover image, a "name(count)" label and a selection mark. Each time an album row is
 * bound, loadPhotos queries MediaStore for that album's images into the shared photos list, and
 * the label reads that list's size right away. Tapping an album posts an Album on the default
 * EventBus and moves selectedPosition, refreshing the old and new rows so only one shows the mark.
 * The camera tile only forwards taps to the CameraClickListener.
 */
package com.lorvevex.familyphotoframe.ui.screen.multiselector.adapter

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.Album
import com.lorvevex.familyphotoframe.databinding.AlbumItemBinding
import com.lorvevex.familyphotoframe.databinding.ImageBaseBinding
import com.lorvevex.familyphotoframe.utils.loadImage
import unnamed.setGone
import com.lorvevex.familyphotoframe.utils.setOnSingleClickListener
import unnamed.setVisible
import org.greenrobot.eventbus.EventBus
import java.io.File

class AlbumAdapter(
    val context: Context?,
    private val items: List<Album>,
    val listener:CameraClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes from getItemViewType; onCreateViewHolder builds an album row for any value
     * other than viewTypeCamera.
     */
    private val viewTypeCamera = 1
    private val viewTypeAlbum = 2

    /**
     * Replaced on every loadPhotos call, so it holds only the photos of the album bound most
     * recently and must be read in the same bind that loaded it.
     */
    private var photos: MutableList<Album>? = null

    /**
     * Adapter position of the highlighted album row; -1 matches no position, so no row shows the
     * mark.
     */
    private var selectedPosition:Int = -1

    fun interface CameraClickListener {
        fun onCameraClick()
    }

    inner class CameraViewHolder(private val binding: ImageBaseBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            with(binding){
                context?.let {
                    // The click handler is attached only when context is non-null, so with a null
                    // context the camera tile ignores taps.
                    imageView.setOnSingleClickListener {
                            imageView.startAnimation(
                                AnimationUtils.loadAnimation(it,R.anim.click_img_animation)
                            )
                        listener.onCameraClick()
                    }
                }
                executePendingBindings()
            }

        }
    }

    inner class AlbumViewHolder(private val binding: AlbumItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(album: Album) {

            // A MediaStore query runs on every bind of this row; a null album id is queried as an
            // empty bucket id.
            with(binding){

                // 加载相册的照片信息
                loadPhotos(album.id?:"")

                context?.let {
                    ivAlbum.loadImage(album.path)
                }

                // photos was just reset by loadPhotos, so the count is a number: an album named
                // Trips with 12 non-empty image files reads "Trips(12)".
                tvAlbumName.text = (album.name+"(" + photos?.size + ")")

                // The event carries only the album id and name; the old row is refreshed before
                // selectedPosition moves so it hides its mark, then the new row is refreshed to
                // show it.
                root.setOnClickListener{
                    EventBus.getDefault().post(Album(album.id,album.name))
                    notifyItemChanged(selectedPosition)
                    selectedPosition = adapterPosition
                    notifyItemChanged(selectedPosition)
                }

                // Runs on every bind, so a recycled holder drops a mark left over from another
                // album.
                if (selectedPosition == adapterPosition) {
                    imageSelectedview.setVisible()
                } else {
                    imageSelectedview.setGone()
                }
                executePendingBindings()
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == viewTypeCamera){
            CameraViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_album_detail_camera,
                parent,
                false
            )    )
        }else{
            AlbumViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_album,
                parent,
                false
            )    )
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the camera tile.
        return if(position == 0) viewTypeCamera else viewTypeAlbum
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Album rows receive items[position] from position 1 onward, so items[0] is never shown as
        // an album.
        if(holder is CameraViewHolder){
            holder.bind()
        }else{
            (holder as AlbumViewHolder).bind(items[position])
        }

    }

    /**
     * Fetches DATA and _ID for images whose BUCKET_ID equals the argument, newest DATE_TAKEN
     * first; photos is reset before the cursor is checked, so a null resolver or cursor leaves it
     * empty and the label count becomes 0.
     */
    private fun loadPhotos(selectedAlbum: String) {
        // 提取指定相册的照片信息
        val resolver = context?.contentResolver
        val cursor = resolver?.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID),
            MediaStore.Images.Media.BUCKET_ID + "=?",
            arrayOf(selectedAlbum),
            MediaStore.Images.Media.DATE_TAKEN + " DESC"
        )

        // 清空之前的数据
        photos = mutableListOf()

        // 遍历 Cursor 处理查询结果
        when {
            cursor!= null -> {
                // Visits each row by index; only the DATA column is used.
                repeat(cursor.count) {
                    cursor.moveToPosition(it)
                    addPhoto(cursor, cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                }
                cursor.close()
            }
        }
    }

    /**
     * A file whose length is 0 is skipped, which also drops missing files, since File.length
     * returns 0 for them; each kept path is wrapped as Album(path).
     */
    fun addPhoto(cursor: Cursor, columnIndexOrThrow: Int) {
        // 添加照片信息到 photos 列表
        val imageFile = File(cursor.getString(columnIndexOrThrow))
        if (imageFile.length() != 0L) {
            when (photos) {
                null -> {
                }
                else -> {
                    photos?.add(Album(cursor.getString(columnIndexOrThrow)))
                }
            }
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Does not notify the adapter, so the caller must refresh the affected rows for the mark to
     * change.
     */
    fun setSelectedPosition(position:Int){
        selectedPosition = position
    }
}

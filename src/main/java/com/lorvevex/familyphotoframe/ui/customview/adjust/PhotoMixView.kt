/*
 * Lets the user pick a photo-mix filter for a gallery photo and set its strength, and reports each
 * choice to a FilterEditListener. Assign photoMixCallbackMain, then call initWithActivity: it
 * wires the buttons and seek bar and creates the adapter that loadBitmapFromPath and the seek bar
 * listener need. loadBitmapFromPath turns the seek bar on, loads the photo through BitmapLoader,
 * shows it and applies the first filter. Both the adapter and the loader go through
 * filterCallback, which records currentFilterItem, syncs the seek bar and reports the filter with
 * bitmapGallery.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.BitmapLoader
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.callback.FilterListener
import com.lorvevex.familyphotoframe.databinding.AdjustPanelBinding
import com.lorvevex.familyphotoframe.ui.customview.adapter.FilterAdapter3
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.FilterEditListener
import com.lorvevex.familyphotoframe.utils.AppUtils
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions
import com.library.photo.frame.filter.FilterItem
import com.library.photo.frame.filter.FilterLoader

class PhotoMixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BindingFrameView<FilterItem, AdjustPanelBinding>(context, attrs, defStyleAttr) {

    var currentPath: String? = null
    /**
     * Set by filterCallback, cleared by the close button and passed to selectFilter by the done
     * button; if it is non-null when initWithActivity runs, it is applied again.
     */
    var currentFilterItem: FilterItem? = null
    /**
     * Filled in initWithActivity; the load callback reads element 0, so an empty list there would
     * throw IndexOutOfBoundsException.
     */
    lateinit var listFunction : List<FilterItem>
    private val saveButton: ImageView by lazy { controlsContainer.root.findViewById(R.id.iv_done) }
    private val seekbar: SeekBar by lazy { controlsContainer.root.findViewById(R.id.sb_strength) }
    private val cancelButton: ImageView by lazy { controlsContainer.root.findViewById(R.id.iv_close) }
    /**
     * Created only in initWithActivity; a seek bar change or loadBitmapFromPath before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var photoMixAdapter : FilterAdapter3
    /**
     * Stays null until a load returns a non-null bitmap, and is sent with every filter render.
     */
    var bitmapGallery : Bitmap? = null
    lateinit var photoMixCallbackMain: FilterEditListener
    var activity: Activity? = null
    private var viewCache: HashMap<Int, View?>? = null
    override val layoutRes: Int
        get() = R.layout.layout_custom_photomix

    /**
     * This view supplies no handler.
     */
    override val mHandler: Handler?
        get() = null

    // Looks up child views by id once and keeps them for later calls.
    fun findCachedViewById(id : Int) : View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing id caches null, so it is searched for again on every later call.
        var view : View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    fun initWithActivity(activity: Activity){
        this.activity = activity

        saveButton.setOnClickListener {
            photoMixCallbackMain.selectFilter(currentFilterItem)
        }
        cancelButton.setOnClickListener {
            currentFilterItem = null
            photoMixCallbackMain.onCancel()
        }
        (findCachedViewById(ViewIds.iv_gallery) as AppCompatImageView)
            .setOnClickListener {
                photoMixCallbackMain.onApply()
            }

        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags reach the adapter and listener, so the progress values set in
                // code by filterCallback and loadBitmapFromPath do not report back.
                if(fromUser){
                    photoMixAdapter.setStrength(progress)
                    photoMixCallbackMain.onProgress(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // The seek bar stays off until loadBitmapFromPath turns it on.
        seekbar.isActivated = false
        seekbar.isEnabled = false

        // The trailing lambda shows the photo-mix hint as a short toast on the host activity.
        photoMixAdapter = FilterAdapter3(context, filterCallback) {
            Toast.makeText(
                activity,
                AppUtils.getViewString(this, R.string.hint_photo_mix),
                Toast.LENGTH_SHORT
            ).show()
        }
        // Runs before EditorOptions.filterItems is read, and the adapter takes that list as its
        // items.
        FilterLoader.addPhotoMixFilters()
        listFunction = EditorOptions.filterItems
        photoMixAdapter.items = listFunction
        rv_bottom.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_bottom.adapter = photoMixAdapter
        photoMixAdapter.notifyDataSetChanged()
        if(currentFilterItem != null){
            (filterCallback.onFilterSelected(photoMixAdapter.selectedPosition,currentFilterItem!!))
        }
    }

    fun loadBitmapFromPath(path: String){
        currentPath = path
        seekbar.isActivated = true
        seekbar.isEnabled = true
        // The seek bar starts at 80; once the bitmap arrives, filterCallback moves it to the first
        // item's progress, while onProgress still reports 80.
        seekbar.progress = 80
        // Selecting position 0 here matches listFunction[0], which the load callback applies.
        photoMixAdapter.selectAndRefresh(0)
        if(context == null) return

        BitmapLoader.loadClampedBitmap(activity, 1080, currentPath, object :BitmapLoader.LoadCallback{
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                // A null bitmap, like onLoadFailed, leaves the shown image and current filter
                // unchanged.
                if(bitmap == null) return
                bitmapGallery = bitmap
                (findCachedViewById(ViewIds.iv_gallery) as AppCompatImageView).setImageBitmap(bitmapGallery)
                photoMixAdapter.setProcessing(true)
                // Pairs the adapter's selected position with the first list item.
                filterCallback.onFilterSelected(photoMixAdapter.selectedPosition,listFunction[0])
                photoMixCallbackMain.onProgress(80)
            }
            override fun onLoadFailed() {}
        })
    }

    /**
     * Built lazily so that the adapter created in initWithActivity and the load callback share one
     * listener.
     */
    val filterCallback: FilterListener by lazy {
        object : FilterListener {
            override fun onFilterSelected(position: Int, filterItem: FilterItem) {
                currentFilterItem = filterItem
                seekbar.progress = filterItem.progress
                photoMixCallbackMain.onFilterRendered(filterItem, bitmapGallery)
            }
        }
    }

    val rv_bottom: RecyclerView by lazy { controlsContainer.root.findViewById(R.id.lv_adjust) }

    init {
        addView(controlsContainer.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

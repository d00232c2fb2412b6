/*
 * Shows sticker categories in a horizontal list above a six-column grid of stickers loaded from
 * the app's assets for the chosen category. setUpWithActivity builds both lists and starts on the
 * category at index 2. Picking a category reloads the grid through categoryCallback, and picking a
 * sticker is forwarded to stickerCallbackMain as a loaded frame. setUpWithActivity has to run
 * before any category is chosen, because the grid adapter and activity are lateinit, and
 * stickerCallbackMain must be assigned before the lists are used.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.callback.RequestCallback
import com.lorvevex.familyphotoframe.callback.ResponseListener
import com.lorvevex.familyphotoframe.data.remote.response.CategorySticker
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.lorvevex.familyphotoframe.ui.customview.adapter.StickerAdapter
import com.lorvevex.familyphotoframe.ui.customview.adapter.StickerAdapter2
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.RemoteFrameListener
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets

class StickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // === lateinit ===
    lateinit var activity: BaseActivity<*, *>
    lateinit var stickerCallbackMain: RemoteFrameListener
    /**
     * Stickers currently shown in the grid; replaced whenever a category is chosen.
     */
    lateinit var listFunction: List<MoreSticker>
    lateinit var listCategory: List<CategorySticker>
    private lateinit var stickerAdapter: StickerAdapter2
    private lateinit var categoryStickerAdapter: StickerAdapter

    // === temps ===
    var currentCategory: CategorySticker? = null

    // === lazy instances (1 lần) ===
    private val controlsContainer: ViewGroup by lazy {
        // Inflated without attaching (false) so init can add it with explicit match-parent sizes.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_custom_sticker, this, false) as ViewGroup
    }

    /**
     * Looked up inside the inflated panel on first access rather than in this view.
     */
    val rv_sticker by lazy {
        controlsContainer.findViewById<RecyclerView>(R.id.rv_sticker)
    }

    val rv_category by lazy {
        controlsContainer.findViewById<HorizontalListView>(R.id.rv_category)
    }

    init {
        addView(controlsContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    // ===== Callbacks (lazy) =====
    val categoryCallback: RequestCallback by lazy {
        object : RequestCallback {
            override fun onStart() {
                // The start of a category request is reported to the listener as a retry.
                stickerCallbackMain.onRetry()
            }

            override fun onResult(c: CategorySticker) {
                currentCategory = c
                // A category without an id loads with an empty string as its asset key.
                listFunction = FrameAssets.loadStickers(activity.assets, c.id ?: "")
                stickerAdapter.setItems(listFunction)
                // The whole list is replaced, so the grid is fully refreshed.
                stickerAdapter.notifyDataSetChanged()
            }

            override fun onDismiss() {
                stickerCallbackMain.onDismiss()
            }
        }
    }

    private val stickerCallback: ResponseListener by lazy {
        object : ResponseListener {
            override fun onResponse(f: MoreSticker) {
                stickerCallbackMain.onFrameLoaded(f)
            }
        }
    }

    // ===== Exposed API =====
    fun setUpWithActivity(e: BaseActivity<*, *>) {
        // Stored first because loading the stickers below reads activity.assets.
        activity = e

        listCategory = EditorOptions.getCategoryStickers()
        categoryStickerAdapter = StickerAdapter(context, categoryCallback)
        categoryStickerAdapter.setItems(listCategory)
        rv_category.adapter = categoryStickerAdapter
        rv_category.layoutManager = LinearLayoutManager(e, RecyclerView.HORIZONTAL, false)
        // Highlights index 2 as the default. The lookup below needs at least three categories or
        // it throws an out-of-bounds error.
        categoryStickerAdapter.selectedPosition = 2
        categoryStickerAdapter.notifyDataSetChanged()

        listFunction = FrameAssets.loadStickers(activity.assets, listCategory[2].id ?: "")

        stickerAdapter = StickerAdapter2(context, stickerCallback)
        // Six stickers per row.
        rv_sticker.layoutManager = GridLayoutManager(context, 6)
        rv_sticker.adapter = stickerAdapter
        stickerAdapter.setItems(listFunction)
        stickerAdapter.notifyDataSetChanged()
    }
}

/*
 * Builds a three-level picker inside one inflated layout: style groups in a four-column grid, the
 * decorations of the chosen group below them, and the stickers for the chosen group and decoration
 * in a three-column grid. setupPanel must be called first, because it fills the lists, sets the
 * grids and wires the callbacks that link the levels. Picking a group replaces the decoration list
 * and hides the stickers. Picking a decoration loads and shows that pair's stickers. A sticker
 * click is passed on to stickerCallbackMain, which the owner must assign.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.callback.ResponseListener
import com.lorvevex.familyphotoframe.data.model.`object`.model.DecorationGroup
import com.lorvevex.familyphotoframe.data.model.`object`.model.DecorationItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.Gender
import com.lorvevex.familyphotoframe.data.model.`object`.model.Size
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.lorvevex.familyphotoframe.ui.customview.adapter.ColorStyleAdapter as ListSelectableAdapter
import com.lorvevex.familyphotoframe.ui.customview.adapter.StickerAdapter2 as ListStickerAdapter
import com.lorvevex.familyphotoframe.ui.customview.adapter.StyleAdapter as ListStyleAdapter
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.HelperListener
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.RatioListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.RemoteFrameListener
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import com.lorvevex.familyphotoframe.utils.assets.EditorOptions
import com.lorvevex.familyphotoframe.utils.assets.FrameAssets
import unnamed.gone
import unnamed.visible

class StylePanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created on the first findCachedView call; getOrPut treats a stored null as absent, so an id
     * that finds no view is searched again on every call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Inflated without attaching to this view, so init can add it itself with MATCH_PARENT in both
     * directions.
     */
    private val controlsContainerLazy by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_custom_style, this, false) as ViewGroup
    }

    private val rvHumanLazy by lazy {
        controlsContainer.findViewById<RecyclerView>(R.id.rv_human)
    }

    val rv_human : RecyclerView get() = rvHumanLazy
    private val rvPfLazy by lazy {
        controlsContainer.findViewById<HorizontalListView>(R.id.lv_part_face)
    }

    val rv_pf : HorizontalListView get() = rvPfLazy

    /**
     * Assigned only in setupPanel; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var listFunction: List<DecorationGroup>
    var currentStyle: DecorationGroup? = null
    var currentPf: DecorationItem? = null
    var mAdBanner: AdView? = null

    /**
     * These three are set inside setupPanel. stickerCallbackMain is never set here, so a sticker
     * click before the owner assigns it throws.
     */
    lateinit var styleCallback: RatioListener
    lateinit var partFaceCallback: HelperListener
    lateinit var stickerCallback: ResponseListener
    lateinit var stickerCallbackMain: RemoteFrameListener
    lateinit var listSticker: List<MoreSticker>

    private val controlsContainer: ViewGroup
        get() = controlsContainerLazy
    /**
     * Each adapter keeps the callback it reads on first access, so none may be touched before
     * setupPanel assigns the callbacks; their first use is the setItems calls after that.
     */
    private val styleAdapterLazy by lazy {
        ListStyleAdapter(context, styleCallback)
    }
    private val styleAdapter: ListStyleAdapter
        get() = styleAdapterLazy
    private val pfAdapterLazy by lazy {
        ListSelectableAdapter(context , partFaceCallback)
    }

    private val pfAdapter : ListSelectableAdapter get() = pfAdapterLazy
    private val stickerAdapterLazy by lazy {
        ListStickerAdapter(context, stickerCallback)
    }

    private val stickerAdapter : ListStickerAdapter get() = stickerAdapterLazy
    /**
     * Reading controlsContainer here is what inflates the layout, so the child views exist from
     * construction on.
     */
    init {
        addView(controlsContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        return viewCache!!.getOrPut(viewId) {
            findViewById(viewId)
        }
    }

    fun setupPanel(activity: Activity) {
        listFunction = EditorOptions.loadStyleGroups()
        // Decorations start in five columns whatever the first group's gender; onRatio later uses
        // 5 for MEN and 4 for any other value.
        rv_human.layoutManager = GridLayoutManager(context, 4)
        rv_pf.layoutManager = GridLayoutManager(context, 5)
        val rv_sticker: RecyclerView = findCachedView(R.id.rv_style) as RecyclerView
        rv_sticker.layoutManager = GridLayoutManager(context, 3)
        styleCallback = object : RatioListener {
            override fun onRatio(style: DecorationGroup) {
                currentStyle = style
                if (currentStyle?.gender == Gender.MEN) rv_pf.layoutManager = GridLayoutManager(context, 5)
                else rv_pf.layoutManager = GridLayoutManager(context, 4)
                // Clearing the selection to -1 stops the highlighted position from carrying over
                // into the new group's decorations.
                pfAdapter.setSelectedPosition(-1)
                pfAdapter.setItems(currentStyle?.decorations as MutableList<Size>)
                pfAdapter.notifyDataSetChanged()
                val rv_sticker: RecyclerView = findCachedView(R.id.rv_style) as RecyclerView
                // The stickers belong to the previous group's decoration, so they stay hidden
                // until a decoration of the new group is picked.
                rv_sticker.gone()
            }
        }

        stickerCallback = object : ResponseListener {
            override fun onResponse(moreSticker: MoreSticker) {
                stickerCallbackMain.onFrameLoaded(moreSticker)
            }
        }
        partFaceCallback = object : HelperListener {
            override fun onHelper(part: Size) {
                val rv_sticker: RecyclerView = findCachedView(R.id.rv_style) as RecyclerView
                rv_sticker.visible()
                currentPf = part as DecorationItem
                // If either selection is null, the method returns here, and the adapter keeps its
                // previous stickers while the grid is already visible.
                listSticker = FrameAssets.loadStyleStickers(context.assets, currentStyle ?: return, currentPf ?: return)
                stickerAdapter.setItems(listSticker)
                stickerAdapter.notifyDataSetChanged()
            }
        }
        // Index 0 assumes at least one group, and at least one decoration in it; an empty list
        // throws IndexOutOfBoundsException.
        currentStyle = listFunction[0]
        currentStyle?.let { style ->
            currentPf = style.decorations[0]
            currentPf?.let { pf ->
                listSticker = FrameAssets.loadStyleStickers(context.assets, style, pf)
            }
        }
        // The adapters are first touched here, after all three callbacks exist, so each one
        // captures a live listener.
        pfAdapter.setItems(listFunction[0].decorations as MutableList<Size>)
        styleAdapter.setItems(listFunction)
        stickerAdapter.setItems(listSticker)
        rv_human.adapter = styleAdapter
        rv_pf.adapter = pfAdapter
        rv_sticker.adapter = stickerAdapter
        styleAdapter.notifyDataSetChanged()
        pfAdapter.notifyDataSetChanged()
        stickerAdapter.notifyDataSetChanged()
        // The banner is created inside the ad_view_style container and kept in mAdBanner, so the
        // owner can reach it later.
        val adViewChange = findCachedView(R.id.ad_view_style) as FrameLayout
        mAdBanner = AdViewHelper.createBanner(
            activity,
            adViewChange
        )

    }

}

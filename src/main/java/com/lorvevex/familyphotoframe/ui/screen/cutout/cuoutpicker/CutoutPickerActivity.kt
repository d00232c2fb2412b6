/*
 * Shows cutout frames in a two-column grid, with a banner ad and a toolbar whose home arrow goes
 * back. initData runs its steps in a fixed order: the ad, the toolbar, the grid, then the
 * view-model observation. The observer fills frameAdapter, so the grid must be set up first.
 * Tapping a frame opens CutoutActivity, and the adapter's dismiss callback opens
 * MultiselectorActivity in cutout mode. The banner is paused, resumed and destroyed in step with
 * this activity's lifecycle.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.cuoutpicker

import android.content.Intent
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.callback.CutMode
import com.lorvevex.familyphotoframe.data.model.Album
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.FrameRecyclerBinding
import com.lorvevex.familyphotoframe.ui.customview.adapter.CutoutAdapter
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.MoreFrameListener
import com.lorvevex.familyphotoframe.ui.screen.cutout.CutoutActivity
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiselectorActivity
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

open class CutoutPickerActivity : BaseActivity<FrameRecyclerBinding, FramePickerViewModel>() {

    /**
     * Null until setupRecyclerView creates it, and the observer writes its items through a safe
     * call.
     */
    private var frameAdapter: CutoutAdapter? = null

    override val viewModel: FramePickerViewModel by viewModel()

    override fun getLayoutId() = R.layout.activity_cutout_picker

    override fun initViews() {
    }

    /**
     * This order keeps frameAdapter in place before any frame state is delivered to it.
     */
    override fun initData() {
        initAds()
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Apply the app font to the toolbar's title view
        for (i in 0 until findViewById<Toolbar>(ViewIds.toolbar).childCount) {
            val v = findViewById<Toolbar>(ViewIds.toolbar).getChildAt(i)
            if (v is TextView) {
                val txt = v.text as String
                // Only the child whose text matches the toolbar title gets the regular typeface,
                // and the loop stops at the first match.
                if (FontUtils.textEquals(txt, findViewById<Toolbar>(ViewIds.toolbar).title as String)) {
                    v.typeface = FontUtils.getRegularTypeface()
                    break
                }
            }
        }
    }

    private fun initAds() {
        // The banner is stored in the inherited adInstance so that onPause, onResume and onDestroy
        // can reach it.
        adInstance =
            AdViewHelper.createBanner(this, findViewById<FrameLayout>(ViewIds.ad_view_container))
    }

    fun setupRecyclerView() {
        frameAdapter = CutoutAdapter(this, object : MoreFrameListener {
            override fun onMoreFrameClick(frame: MoreFrame, index: Int) {
                val intent = Intent(this@CutoutPickerActivity, CutoutActivity::class.java)
                intent.putExtra("key_cutout_type", CutMode.CUT_LOCAL)
                // The adapter's click index is passed on unchanged as the background index.
                intent.putExtra("key_index_background", index)
                startActivity(intent)
            }

            // Opens the multiselector in cutout mode instead of a specific frame.
            override fun onDismiss() {
                val intentAnimation = Intent(this@CutoutPickerActivity, MultiselectorActivity::class.java)
                intentAnimation.putExtra("SCREEN_TYPE", EditorMode.CUTOUT)
                startActivity(intentAnimation)
            }
        })
        findViewById<RecyclerView>(ViewIds.rv_frame).apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = frameAdapter
            layoutManager = GridLayoutManager(this@CutoutPickerActivity, 2)
        }
    }

    fun observeViewModel() {
        viewModel.frameState2.observe(this, Observer { state ->
            when (state) {
                is PickerFrameListState -> {
                    viewModel.hideLoading()
                    // The list holds Any so that the Album entry can sit beside the frames.
                    // Inserting at 0 shifts every frame down one position.
                    val listTemp = ArrayList<Any>()
                    listTemp.addAll(state.frames)
                    // The camera entry always comes first
                    listTemp.add(0, Album("Camera"))
                    frameAdapter?.items = listTemp
                }
            }
        })
        // Loading starts only after the observer is attached.
        viewModel.loadFrames()
    }

    override fun onDestroy() {
        // The listener is cleared and the container emptied before the banner is destroyed, all
        // before super.onDestroy.
        adInstance?.setAdListener(null)
        findViewById<FrameLayout>(ViewIds.ad_view_container).removeAllViews()
        adInstance?.destroy()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow acts as back, and the superclass still supplies the returned result.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        adInstance?.pause()
    }

    override fun onResume() {
        super.onResume()
        adInstance?.resume()
    }
}

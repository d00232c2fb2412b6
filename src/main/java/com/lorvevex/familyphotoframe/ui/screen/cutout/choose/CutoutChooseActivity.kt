/*
 * Lets the user paint a selection over one photo with a brush or eraser, zoom it, and then cut
 * that selection out. initData reads the intent, wires the toolbar, strength bar and bottom
 * navigation, and hands the shared viewModel.config to the brush view of cutout_view. initViews
 * starts observing viewModel.result and loads the photo one second later. Each tool pick in
 * onGroupChange changes the brush type in the config and passes the config to the drawing view.
 * The cut result is kept in MainApplication and either opens CutoutActivity or goes back to the
 * caller with RESULT_OK, depending on cutoutType.
 */
package com.lorvevex.familyphotoframe.ui.screen.cutout.choose

import android.content.Intent
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BrushType
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateType
import com.lorvevex.familyphotoframe.databinding.CutoutBinding
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.animation.DialogHost.DialogUtils
import com.lorvevex.familyphotoframe.callback.ChoiceType
import com.lorvevex.familyphotoframe.callback.CutMode
import com.lorvevex.familyphotoframe.callback.ProcessListener
import com.lorvevex.familyphotoframe.ui.customview.CutoutView
import com.lorvevex.familyphotoframe.ui.customview.adjust.DrawPanelView
import com.lorvevex.familyphotoframe.ui.customview.adjust.callback.GroupListener
import com.lorvevex.familyphotoframe.ui.customview.mode.DrawMode
import com.lorvevex.familyphotoframe.ui.screen.cutout.CutoutActivity
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import app.toast.CustomToast
import kotlinx.android.synthetic.main.activity_cutout_choose.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.FileNotFoundException
import unnamed.setGone
import unnamed.setVisible

class CutoutChooseActivity : ModelBaseActivity<CutoutBinding, CutoutChooseViewModel>(),
    FrameAnimHost, GroupListener {

    //=============================USED FOR ADD VIEW==============================================
    private val drawView: DrawPanelView by lazy {
        DrawPanelView(this).apply {
            bindDrawData(this@CutoutChooseActivity, DrawMode.CUTOUTCHOOSEDRAW)
        }
    }

    /**
     * The brush layer of cutout_view, set in initData. Each call on it uses ?., so tool changes
     * made while it is null do nothing.
     */
    private var drawingView: ProcessListener? = null
    /**
     * Read from "key_list_path"; only the first entry is used, as the background photo.
     */
    private var imagePaths: List<String>? = null
    override val viewModel: CutoutChooseViewModel by viewModel()


    override fun getActivity(): android.content.Context = this
    override fun getLayoutId(): Int = R.layout.activity_cutout_choose
    override fun getMainLayout(): FrameLayout
        = findViewById(R.id.container_bottom)
    override fun getSecondLayout(): FrameLayout
        = findViewById(R.id.container_bottom_navigate)

    /**
     * Passed to loadImage and also forwarded to CutoutActivity. It stays at its default when the
     * intent has no path list.
     */
    private var backgroundPath = ""

    /**
     * Picks the save action: CAN_CHOOSE_TYPE asks inside or outside, and any other value cuts with
     * CUT_ADD_MORE.
     */
    private var cutoutType: ChoiceType = ChoiceType.CAN_CHOOSE_TYPE

    /**
     * Makes the zoom hint show at most once for each activity instance.
     */
    private var zoomHintShown = false

    override fun onBackPressed() {
        // Glide's own headless fragment does not count as an open screen
        val backStackEntryCount = supportFragmentManager.fragments
            .filterNot { it is SupportRequestManagerFragment }
            .size
        // Counts the fragments held by the manager, not the back-stack entries. While any
        // non-Glide fragment is present, back pops the stack, and otherwise the screen is closed
        // through handleActivity with the ready flag.
        if (backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        } else handleActivity(this , viewModel.isReady())
    }

    override fun initViews() {
        CustomToast.info(this, resources.getString(R.string.cutout_guide), Toast.LENGTH_SHORT)
            .show()
        showGuideAndLoadCutout()
    }


    override fun initData() {
        readIntent()
        // Keeps the drawing view before the first brush item is added, so the next two lines start
        // the screen in brush mode.
        drawingView = findViewById<CutoutView>(R.id.cutout_view).brushDrawingView
        viewModel.config.setBrushType(BrushType.BRUSH)
        drawingView?.onAddItem(viewModel.config)
    }




    /**
     * Each pick first clears the confirmed flag. CUT and ERASER lock gestures and show the
     * strength bar, ZOOM frees gestures and removes the brush item, and RESET, UNDO and REDO only
     * hide the bar and forward to the drawing view. For example, ZOOM followed by CUT re-adds a
     * BRUSH item with the current strength.
     */
    override fun onGroupChange(model: DrawNavigateModel) {
        viewModel.setConfirmed(false)
        when (model.type) {
            DrawNavigateType.CUT -> {
                disableZoomGestures()
                setVisible(toolbar_strength)
                viewModel.config.setBrushType(BrushType.BRUSH)
                drawingView?.onAddItem(viewModel.config)
            }

            DrawNavigateType.ZOOM -> {
                if (!zoomHintShown) {
                    CustomToast.info(this, resources.getString(R.string.hint_zoom), Toast.LENGTH_SHORT).show()
                    zoomHintShown = true
                }
                enableZoomGestures()
                setGone(toolbar_strength)
                viewModel.config.setBrushType(BrushType.ZOOM)
                // Removes the brush item, so finger moves pan and zoom instead of painting.
                drawingView?.onRemoveItem(viewModel.config)
            }

            DrawNavigateType.RESET -> {
                setGone(toolbar_strength)
                drawingView?.onCancel()
            }

            DrawNavigateType.UNDO -> {
                setGone(toolbar_strength)
                drawingView?.canUndo()
            }

            DrawNavigateType.REDO -> {
                setGone(toolbar_strength)
                drawingView?.canRedo()
            }

            DrawNavigateType.ERASER -> {
                disableZoomGestures()
                setVisible(toolbar_strength)
                viewModel.config.setBrushType(BrushType.ERASER)
                // The eraser goes through onSelectItem, not onAddItem, with the same shared
                // config.
                drawingView?.onSelectItem(viewModel.config)
            }

            else -> {}
        }
    }

    private fun showGuideAndLoadCutout() {
        loadAd()
        observeViewModel()
        // Loading starts one second later. A photo that can't be loaded is reported and the
        // screen closes, since no ChooseBitmapState follows. A FileNotFoundException is only
        // logged.
        Handler().postDelayed({
            try {
                viewModel.loadImage(this, backgroundPath) {
                    CustomToast.info(this, getString(R.string.msg_photo_has_problem), Toast.LENGTH_LONG).show()
                    finish()
                }
                // Asks for a new layout after the load is started.
                cutout_view.requestLayout()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }, 1000)
    }

    private fun observeViewModel() {
        viewModel.result.observe(this, Observer {
            when (it) {
                is ChooseBitmapState -> {
                    // The bitmap is only set once the layout pass has run, so cutout_view has a
                    // real measured width and height. The listener removes itself, so the bitmap
                    // is set once for each ChooseBitmapState.
                    val viewTreeObserver = gestureView.viewTreeObserver
                    gestureView.requestLayout()
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val width = cutout_view.measuredWidth
                            val height = cutout_view.measuredHeight
                            cutout_view.setCutoutBitmap(it.bitmap, width, height)
                            gestureView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                    // After a new photo, the screen goes back to brush mode with gestures locked.
                    disableZoomGestures()
                    setVisible(toolbar_strength)
                    viewModel.config.setBrushType(BrushType.BRUSH)
                    drawingView?.onAddItem(viewModel.config)
                }
                is ChooseCutState -> {
                    viewModel.hideLoading()
                    // The cut bitmap is kept in the application object. The intent carries only
                    // the cut mode and the background path.
                    MainApplication.instance.cutoutBitmap = it.bitmap
                    when (it.cutType) {
                        CutMode.CUT_INSIDE, CutMode.CUT_OUTSIDE -> {
                            val intent = Intent(this, CutoutActivity::class.java)
                            intent.putExtra("key_cutout_type", it.cutType)
                            intent.putExtra("key_path_background", backgroundPath)
                            startActivity(intent)
                            // Set after the editor opens. Back and home then pass it to
                            // handleActivity.
                            viewModel.markReady()
                        }
                        CutMode.CUT_ADD_MORE -> {
                            // Returns an empty OK result to the caller and closes, without opening
                            // the editor.
                            setResult(RESULT_OK, Intent())
                            finish()
                        }
                        else -> {}
                    }
                }
                is ChooseDefaultState -> {
                    viewModel.hideLoading()
                    CustomToast.info(this, resources.getString(R.string.cutout_guide), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * Finds the toolbar TextView whose text matches the title and gives it the regular typeface,
     * stopping at the first match.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView) {
                val title = view.text.toString()
                if (FontUtils.textEquals(title, toolbar.title.toString())) {
                    view.typeface = FontUtils.getRegularTypeface()
                    break
                }
            }
        }
    }

    //===================FOR ZOOM=========================================
    private fun enableZoomGestures() {
        // Zoom mode allows pan, pinch and double tap up to 2x, with no overscroll and an overzoom
        // factor of 2.
        val settings = gestureView.controller.settings
        settings.setMaxZoom(2f)
        settings.setDoubleTapZoom(-1f)
        settings.setPanEnabled(true)
        settings.setZoomEnabled(true)
        settings.setDoubleTapEnabled(true)
        settings.setOverscrollDistance(0f, 0f)
        settings.setOverzoomFactor(2f)
    }

    private fun disableZoomGestures() {
        // Only the three switches are turned off; the limits set in enableZoomGestures stay as
        // they were.
        val settings = gestureView.controller.settings
        settings.setPanEnabled(false)
        settings.setZoomEnabled(false)
        settings.setDoubleTapEnabled(false)
    }

    //==============================INTENT=================================================
    private fun readIntent() {
        val intent = intent
        if (intent != null) {
            imagePaths = intent.getStringArrayListExtra("key_list_path")
            // Expects a ChoiceType under "cutout_choose_type", because the cast has no fallback.
            cutoutType = intent.getSerializableExtra("cutout_choose_type") as ChoiceType
            backgroundPath = imagePaths?.get(0) ?: ""
        }
        // Runs whether or not an intent was present.
        setupListeners()
        setupToolbar()
        addNavigation()

    }

    private fun loadAd() {
        adView = AdViewHelper.createBanner(this, ad_view_container)
    }

    private fun setupListeners() {
        // Setting any click listener makes gestureView clickable; the click itself does nothing.
        gestureView.setOnClickListener(ClickNoOp)
        // The float strength is truncated for the bar, so 12.7f shows as 12.
        sb_strength.progress = viewModel.config.strength.toInt()
        sb_strength.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags write back, so the programmatic set above does not push an
                // update.
                if (fromUser) {
                    viewModel.config.strength = progress.toFloat()
                    drawingView?.onUpdateItem(viewModel.config)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Done only hides the strength bar; the config keeps the last value.
        iv_done.setOnClickListener {
            setGone(toolbar_strength)
        }
    }


    private fun addNavigation() {
        addViewNavigate(drawView)
    }

    //==============================================================================================

    //=============================ACTION BAR============================
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home behaves like back when no fragment is open.
        if (item.itemId == android.R.id.home) {
            handleActivity(this , viewModel.isReady())
        } else if (item.itemId == R.id.action_save) {
            when(cutoutType){
                ChoiceType.CAN_CHOOSE_TYPE ->{
                    // Nothing happens while the drawing view is null. Each dialog choice passes
                    // that view and its mode to startCutout.
                    drawingView?.let {
                        DialogUtils.showCutoutDialog(
                            this,
                            getString(R.string.title_dialog_cutout_inside),
                            { viewModel.startCutout(it, CutMode.CUT_INSIDE) },
                            getString(R.string.title_dialog_cutout_outside),
                            { viewModel.startCutout(it, CutMode.CUT_OUTSIDE) },
                            false,
                            false,
                            0f,
                            false
                        )
                    }
                }
                else ->{
                    drawingView?.let {
                        viewModel.startCutout(it, CutMode.CUT_ADD_MORE)
                    }
                }
            }

        }
        // The super result is returned for every item, including handled ones.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Hides the loading indicator again, for example on coming back from CutoutActivity.
        viewModel.hideLoading()
        adView?.resume()
    }

    override fun onDestroy() {
        // The ad listener is cleared and the container emptied before the ad view is destroyed.
        adView?.setAdListener(null)
        ad_view_container.removeAllViews()
        adView?.destroy()
        super.onDestroy()
    }

    private object ClickNoOp : View.OnClickListener {
        override fun onClick(v: View?) {}
    }
}

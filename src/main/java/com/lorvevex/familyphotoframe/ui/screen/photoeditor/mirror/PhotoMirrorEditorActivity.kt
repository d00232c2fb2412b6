/*
 * Mirror-editing screen: reads its input bitmap from MainApplication.thirdBitmap, shows a
 * MirrorPanel and forwards the panel's slot and layout changes to the listener of the TVMirror
 * view. On save, it renders TVMirror into a new bitmap and normalizes it with BitmapUtils. It
 * writes that bitmap back to thirdBitmap and finishes with RESULT_OK. The panel callbacks keep
 * mirrorType current, and while it is NONE saving just finishes without writing a result. initData
 * sets currentBitmap before adding the panel, so the callbacks see the input bitmap.
 */
package com.lorvevex.familyphotoframe.ui.screen.photoeditor.mirror

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.BitmapUtils
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.ModelBaseActivity
import com.lorvevex.familyphotoframe.animation.FrameAnimHost
import com.lorvevex.familyphotoframe.data.model.`object`.model.EditItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.LayoutType
import com.lorvevex.familyphotoframe.databinding.PhotoEditorBaseBinding
import com.lorvevex.familyphotoframe.ui.customview.adjust.MirrorPanel
import com.lorvevex.familyphotoframe.ui.customview.template.TVMirror
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.ObjectChangeListener
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.ImageLayoutListener
import com.lorvevex.familyphotoframe.utils.FontUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoMirrorEditorActivity : ModelBaseActivity<PhotoEditorBaseBinding, MirrorOption>(),
    FrameAnimHost {

    // Lazy initialization of PhotoMirrorView
    private val photoMirrorView: MirrorPanel by lazy {
        // Built on first access, which happens in initData; the callback is assigned before
        // setupView runs.
        MirrorPanel(this).apply {
            // Cấu hình setCallback ngay tại đây
            mirrorCallbackMain = object : ObjectChangeListener {
                override fun onObjectAdded(obj: EditItem?) {
                    // A null item counts as LayoutType.NONE, so the panel reporting nothing chosen
                    // finishes the screen without a result.
                    mirrorType = obj?.layoutType ?: LayoutType.NONE

                    if (mirrorType == LayoutType.NONE) {
                        finish()
                    } else {
                        saveMirrorResult()
                    }
                }

                // Updates the TVMirror slot and, when an input bitmap exists, applies the chosen
                // layout to it; mirrorType is recorded only after applying.
                override fun onObjectSelected(obj: EditItem) {
                    callbackTv.onSlotChanged(obj, viewModel.template)
                    val bitmap = currentBitmap
                    if(bitmap != null) callbackTv.onLayoutApplied(bitmap, obj.layoutType)
                    mirrorType = obj.layoutType
                }

                // Refreshes the view like selection but leaves mirrorType unchanged, so a later
                // save still uses the previous type.
                override fun onObjectRemoved(obj: EditItem) {
                    callbackTv.onSlotChanged(obj, viewModel.template)
                    val bitmap = currentBitmap
                    if(bitmap != null) callbackTv.onLayoutApplied(bitmap, obj.layoutType)
                }
            }
            setupView(this@PhotoMirrorEditorActivity)
        }
    }

    var mirrorType: LayoutType = LayoutType.NONE

    /**
     * Resolved lazily, so the first use must come after the content view containing R.id.tv_mirror
     * is in place.
     */
    val callbackTv: ImageLayoutListener by lazy {
        findViewById<TVMirror>(R.id.tv_mirror).callback
    }

    override fun getActivity(): Context {
        return this
    }

    /**
     * Set only in initData; stays null if thirdBitmap was null, and then layout changes skip the
     * onLayoutApplied call.
     */
    var currentBitmap: Bitmap? = null
        private set

    private val mirrorViewModel: MirrorOption by viewModel()

    override val viewModel: MirrorOption get() = mirrorViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_editor_mirror
    }

    override fun initViews() {
        setUpListener()
    }

    override fun initData() {
        // Get data from intent
        if (intent != null) {
            // The input comes from the shared application field rather than from intent extras;
            // the intent null check only gates reading it.
            val bitmap = MainApplication.instance.thirdBitmap
            if (bitmap != null) {
                currentBitmap = bitmap
            }
        }

        loadIntentData()
        setupToolbar()

        // Show PhotoMirrorView by default
        addViewAnimated(photoMirrorView, false)
    }

    private fun loadIntentData() {

    }

    private fun setUpListener() {
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Set custom typeface for toolbar title
        for (i in 0 until findViewById<Toolbar>(R.id.toolbar).childCount) {
            val child = findViewById<Toolbar>(R.id.toolbar).getChildAt(i)
            if (child is TextView) {
                val textView = child as TextView
                val titleText = textView.text.toString()
                val toolbarTitle = findViewById<Toolbar>(R.id.toolbar).title.toString()

                if (FontUtils.textEquals(titleText, toolbarTitle)) {
                    textView.typeface = FontUtils.getRegularTypeface()
                    break
                }
            }
        }
    }

    override fun getMainLayout(): FrameLayout {
        return findViewById<FrameLayout>(R.id.container_bottom)
    }

    override fun getSecondLayout(): FrameLayout {
        return findViewById<FrameLayout>(R.id.container_bottom_navigate)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Leaving goes through handleActivity with isReady rather than finishing directly.
            handleActivity(this, viewModel.isReady)
        } else if (item.itemId == R.id.action_save) {
            // Handle save based on current view type
            if (mirrorType == LayoutType.NONE) {
                finish()
            } else {
                // Save mirror result
                saveMirrorResult()
            }
        }
        // The result comes from super even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val fragmentManager: FragmentManager = getSupportFragmentManager()
        val fragments = fragmentManager.getFragments()

        // Glide attaches SupportRequestManagerFragment instances to the manager; excluding them
        // means only editor fragments count as open panels.
        val nonOverlayFragments = ArrayList<Fragment>()
        for (fragment in fragments) {
            if (fragment !is SupportRequestManagerFragment) {
                nonOverlayFragments.add(fragment)
            }
        }

        // If any other fragment is present, back pops one back-stack entry instead of leaving the
        // screen.
        if(nonOverlayFragments.size > 0){
            fragmentManager.popBackStack()
        }
        else{
            handleActivity(this, viewModel.isReady)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Loading is hidden on every resume and after state restore, so an indicator left over
        // from before does not stay visible.
        viewModel.hideLoading()
        getAdInstance()?.resume()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        viewModel.hideLoading()
    }

    private fun saveMirrorResult() {
        // Uses TVMirror's laid-out size; a zero width or height makes createBitmap throw, and
        // nothing here catches it.
        val width: Int = findViewById<TVMirror>(R.id.tv_mirror).width
        // Create bitmap from mirror view
        val bitmap = Bitmap.createBitmap(width, findViewById<TVMirror>(R.id.tv_mirror).height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        findViewById<TVMirror>(R.id.tv_mirror).draw(canvas)
        // The normalized copy overwrites the same thirdBitmap field that supplied the input, so
        // the caller reads the result from there after RESULT_OK.
        val normalizedBitmap: Bitmap = BitmapUtils.normBitmap(bitmap)

        // Hand the result bitmap to the application
        MainApplication.instance.thirdBitmap = normalizedBitmap

        // Set result and finish
        setResult(RESULT_OK, intent)
        finish()
    }

}

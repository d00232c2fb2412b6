/*
 * Lets the user pick a crop area on a shared bitmap and returns the cropped result to the caller.
 * initData loads secondBitmap from MainApplication into a locked, fit-to-screen image view. It
 * then sizes the crop overlay to the displayed bitmap and wires up a free option and a horizontal
 * ratio list, whose RatioAdapter calls back into onOpacityChanged. Saving goes from the toolbar
 * action through a confirmation dialog to saveCrop, which crops off the main thread, stores the
 * crop as both application bitmaps and finishes with RESULT_OK.
 */
package com.lorvevex.familyphotoframe.ui.screen.crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.Matrix3x3
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.callback.OpacityListener
import com.lorvevex.familyphotoframe.animation.showConfirmationDialog
import com.lorvevex.familyphotoframe.databinding.CropActivityBinding
import com.lorvevex.familyphotoframe.ui.screen.crop.touch.CropViewTouch
import com.library.photo.frame.customview.imagezoom.ImageViewBase as TouchImageViewBase
import com.lorvevex.familyphotoframe.ui.screen.fillmode.HorizontalSpacingDecoration
import com.library.photo.frame.customview.crop.CropImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class CropActivity : BaseActivity<CropActivityBinding, CropViewModel>(), OpacityListener {

    // Injected ViewModel
    override val viewModel: CropViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_crop

    override fun initViews() {}

    /**
     * Bitmap shown for cropping and also the source Crop cuts from, so the mapped crop rect is
     * read as pixel positions in it.
     */
    private var currentBitmap: Bitmap? = null
    private lateinit var ratioAdapter: RatioAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun initData() {
        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        currentBitmap = MainApplication.getInstance().secondBitmap
        findViewById<CropViewTouch>(ViewIds.image_crop).setImageBitmap(currentBitmap)
        setupRatioList()

        // Scaling, the touch listener and the enabled state are all switched off so the image
        // matrix stays at its fit-to-screen state, which is the matrix Crop later inverts.
        findViewById<CropViewTouch>(ViewIds.image_crop).apply {
            displayType = TouchImageViewBase.DisplayType.FIT_TO_SCREEN
            setScaleEnabled(false)
            setOnTouchListener(null)
            isEnabled = false

            // Deferred with post so bitmapRect is read after the view has had its layout pass
            // instead of during initData, when the view may not be sized yet.
            post {
                val rect = bitmapRect
                this@CropActivity.findViewById<CropImageView>(ViewIds.crop_view).setCropRect(rect)
            }
        }

        findViewById<LinearLayout>(ViewIds.ll_ratio_free).apply {
            isSelected = true
            // Free starts selected. Tapping it sets selectedPosition to -1, which matches no row,
            // so rebinding clears every ratio highlight, and -1f is passed as the ratio.
            setOnClickListener {
                isSelected = true
                ratioAdapter.selectedPosition = -1
                ratioAdapter.notifyDataSetChanged()
                this@CropActivity.findViewById<CropImageView>(ViewIds.crop_view)
                    .setAspectRatio(this@CropActivity.findViewById<CropViewTouch>(ViewIds.image_crop).bitmapRect, -1f)
            }
        }
    }

    /**
     * Set up the ratio list view.
     */
    private fun setupRatioList() {
        // The activity is passed as both context and OpacityListener, so ratio taps land in
        // onOpacityChanged.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        ratioAdapter = RatioAdapter(this, this)

        findViewById<RecyclerView>(ViewIds.rv_ratio_crop).apply {
            addItemDecoration(HorizontalSpacingDecoration())
            layoutManager = this@CropActivity.layoutManager
            adapter = ratioAdapter
            ratioAdapter.notifyDataSetChanged()
        }
    }

    // Maps the crop rectangle back into bitmap coordinates and cuts that area out of the bitmap.
    private fun Crop(bitmap: Bitmap): Bitmap {
        val rect = findViewById<CropImageView>(ViewIds.crop_view).cropRect
        val imageMatrix = findViewById<CropViewTouch>(ViewIds.image_crop).imageViewMatrix

        // android.graphics.Matrix exposes its 3x3 matrix as nine floats in row-major order, and
        // Matrix3x3 is built from those values.
        val values = FloatArray(9)
        imageMatrix.getValues(values)

        // The values from Matrix3x3.invert are loaded into a fresh Matrix, and mapRect rewrites
        // rect in place with the mapped bounds.
        val inverted = Matrix3x3(values).invert()
        val matrix = Matrix().apply {
            setValues(inverted.values)
            mapRect(rect)
        }

        // Coordinates are truncated by toInt, so a left of 10.7 and a width of 99.9 give a region
        // starting at 10 that is 99 pixels wide. createBitmap throws IllegalArgumentException if
        // the region reaches past the bitmap.
        return Bitmap.createBitmap(
            bitmap,
            rect.left.toInt(),
            rect.top.toInt(),
            rect.width().toInt(),
            rect.height().toInt()
        )
    }

    private fun showSaveDialog() {
        val message = getString(R.string.txt_crop_dialog)
        val yesLabel = getString(R.string.txt_yes)
        val noLabel = getString(R.string.txt_no)

        // Cannot be dismissed by tapping outside. In this code only the confirm button leads to
        // saveCrop, always with true.
        showConfirmationDialog(
            message = message,
            confirmButtonText = yesLabel,
            onConfirm = { saveCrop(true) },
            dismissButtonText = noLabel,
            isCancelable = false
        )
    }

    /**
     * isChange is handed back to the caller under the "is_change_blur" extra.
     */
    private fun saveCrop(isChange: Boolean) {
        showLoadingView()
        launch {
            // The crop runs on Dispatchers.Default, and the result is then handled on Main, where
            // the UI and Activity result calls are made.
            val croppedBitmap = withContext(Dispatchers.Default) {
                currentBitmap?.let { Crop(it) }
            }
            withContext(Dispatchers.Main) {
                croppedBitmap?.let {
                    hideLoadingView()
                    // The crop replaces both firstBitmap and secondBitmap, so later screens
                    // reading either one get the cropped image.
                    MainApplication.getInstance().apply {
                        firstBitmap = croppedBitmap
                        secondBitmap = croppedBitmap
                    }
                    val intent = Intent().apply {
                        putExtra("is_change_blur", isChange)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor_crop, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // If showing the dialog throws, the stack trace is printed and the activity still
            // finishes with RESULT_OK and an empty Intent, so no is_change_blur extra is set.
            R.id.action_save -> try {
                showSaveDialog()
            } catch (e: Exception) {
                e.printStackTrace()
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * opacityF carries the ratio from RatioAdapter and align its row position. The crop view gets
     * the reciprocal, so the 1.25 entry sets an aspect ratio of 0.8. Free is deselected because a
     * preset now applies.
     */
    override fun onOpacityChanged(opacityF: Float, align: Int) {
        findViewById<LinearLayout>(ViewIds.ll_ratio_free).isSelected = false
        findViewById<CropImageView>(ViewIds.crop_view)
            .setAspectRatio(findViewById<CropViewTouch>(ViewIds.image_crop).bitmapRect, 1 / opacityF)
    }
}

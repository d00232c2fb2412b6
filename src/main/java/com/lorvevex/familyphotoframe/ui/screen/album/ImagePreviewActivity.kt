/*
 * Shows a swipeable full-screen preview of the image files whose paths arrive in the launching
 * intent, with actions to share, set as wallpaper or delete the image on screen. initViews reads
 * the "images" list and the "pos" start index, builds the pager adapter and jumps to that page.
 * The page listener keeps currentPath and currentPosition in step with the pager, and every action
 * button reads currentPath. Deleting removes the file and its list entry, then either returns to
 * AlbumActivity when nothing is left or turns the same dialog into a "deleted" notice.
 */
package com.lorvevex.familyphotoframe.ui.screen.album

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.viewpager.widget.ViewPager
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.animation.DialogHost
import com.lorvevex.familyphotoframe.databinding.ActivityImagePreviewBinding
import com.lorvevex.familyphotoframe.ui.screen.MainActivity
import com.lorvevex.familyphotoframe.ui.screen.indicator.PreviewPagerAdapter
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.lorvevex.familyphotoframe.utils.ads.AdViewHelper
import com.lorvevex.familyphotoframe.utils.bindOnSingleClick
import com.library.photo.frame.customview.dialog.ConfirmDialog
import kotlinx.android.synthetic.main.activity_image_preview.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class ImagePreviewActivity : BaseActivity<ActivityImagePreviewBinding, ImagePreviewViewModel>(),
    ViewPager.OnPageChangeListener {
    override fun getLayoutId(): Int =
        R.layout.activity_image_preview

    override val viewModel: ImagePreviewViewModel by viewModel()

    /**
     * Shares imagePaths with this activity, so removing an entry here and calling
     * notifyDataSetChanged changes what the pager shows.
     */
    private lateinit var adapter: PreviewPagerAdapter
    private var confirmDialog: ConfirmDialog? = null

    private lateinit var imagePaths: MutableList<String>
    /**
     * Path of the page on screen, read by the share, wallpaper and delete actions; it is null only
     * before initViews has run.
     */
    private var currentPath: String? = null
    private var currentPosition = 0

    /**
     * Finds the toolbar's child TextView whose text matches the title and gives it the regular
     * typeface, stopping at the first match.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Apply the custom typeface to the toolbar's title view
        for (i in 0 until toolbar.childCount) {
            val view = toolbar.getChildAt(i)
            if (view is TextView) {
                val tv = view
                if (FontUtils.textEquals(
                        tv.text.toString(),
                        toolbar.title.toString()
                    )
                ) {
                    tv.typeface = FontUtils.getRegularTypeface()
                    break
                }
            }
        }
    }

    override fun initViews() {
        // Both extras are required in practice: a missing "images" list fails at the !!, and a
        // "pos" outside the list fails at the index on the next line.
        imagePaths = intent.getStringArrayListExtra("images")!!
        currentPosition = intent.getIntExtra("pos", 0)
        currentPath = imagePaths[currentPosition]
        adapter = PreviewPagerAdapter(this, imagePaths)
        viewpager.adapter = adapter
        adapter.notifyDataSetChanged()

        // Passing false skips the scroll animation, and the listener is added afterwards, so
        // currentPosition keeps the value from the "pos" extra.
        viewpager.setCurrentItem(currentPosition, false)
        viewpager.addOnPageChangeListener(this)
    }

    override fun initData() {
        imagePaths = ArrayList()
        setAdBanner(AdViewHelper.createBanner(this, ad_view_container))

        // The icon and the text label of each action call the same method.
        iv_wallpaper.bindOnSingleClick {
            setAsWallpaper()
        }
        txt_wallpaper.bindOnSingleClick {
            setAsWallpaper()
        }
        ic_share.bindOnSingleClick {
            // An empty path is passed when no page has set currentPath yet.
            DialogHost.DialogUtils.shareImage(this@ImagePreviewActivity,
                this@ImagePreviewActivity,
                currentPath ?: ""
            )
        }
        txt_share.bindOnSingleClick {
            DialogHost.DialogUtils.shareImage(this@ImagePreviewActivity,
                this@ImagePreviewActivity,
                currentPath ?: ""
            )
        }
        ic_delete.bindOnSingleClick {
            showDeleteDialog()
        }
        txt_delete.bindOnSingleClick {
            showDeleteDialog()
        }

        setupToolbar()
    }

    /**
     * Builds a new warning dialog on each call; the delete only runs from its confirm callback.
     */
    fun showDeleteDialog() {
        confirmDialog = ConfirmDialog(
            this@ImagePreviewActivity,
            ConfirmDialog.WARNING_TYPE
        )
        run {
            confirmDialog!!.setTitleText(getString(R.string.are_you_sure))
            confirmDialog!!.setContentText(getString(R.string.message_content))
            confirmDialog!!.setConfirmText(getString(R.string.confirm_delete))
            confirmDialog!!.setConfirmClickListener(
                object : ConfirmDialog.OnConfirmListener {
                    override fun onConfirm(confirmDialog: ConfirmDialog) {
                        confirmDialog.setCancelable(true)
                        // The file is deleted before the scan broadcast, so the scan sees the file
                        // as gone.
                        File(currentPath).delete()
                        // Let the media scanner pick up the removed file
                        sendBroadcast(
                            Intent(
                                "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                Uri.fromFile(
                                    File(currentPath)
                                )
                            )
                        )
                        // Removes by index, so currentPosition must still point at the deleted
                        // image here.
                        imagePaths.removeAt(currentPosition)
                        adapter.notifyDataSetChanged()
                        if (imagePaths.isNotEmpty()) {
                            // Clamps the index to the shortened list: with 3 images, deleting
                            // index 2 leaves size 2 and minOf(2, 1) gives 1, the new last image,
                            // while deleting index 0 keeps 0, which now points at the former
                            // second image.
                            currentPosition = minOf(currentPosition, imagePaths.size - 1)
                            currentPath = imagePaths[currentPosition]
                        }
                        // With no images left, the activity goes back to AlbumActivity, clearing
                        // the activities above it, and finishes.
                        if (imagePaths.size <= 0) {
                            val intent: Intent =
                                Intent(this@ImagePreviewActivity, AlbumActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            setResult(RESULT_OK, intent)
                            startActivity(intent)
                            finish()
                        }
                        // Reports RESULT_OK with this activity's own intent, so the caller learns
                        // that an image was removed.
                        setResult(RESULT_OK, getIntent())
                        // Turn the same dialog into the "deleted" notice
                        confirmDialog.setTitleText(getString(R.string.deleted))
                        confirmDialog.setContentText(getString(R.string.noti_content_delete))
                        confirmDialog.setConfirmText(getString(R.string.ok))
                        // Dropping the listener means pressing confirm on the notice can no longer
                        // run the delete again.
                        confirmDialog.setConfirmClickListener(null)
                        confirmDialog.changeAlertType(
                            ConfirmDialog.SUCCESS_TYPE
                        )
                    }
                })
            confirmDialog!!.show()
        }
    }

    fun setAsWallpaper() {
        val intent = Intent("android.intent.action.ATTACH_DATA")
        intent.addCategory("android.intent.category.DEFAULT")
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            uri =
                FileProvider.getUriForFile(this, "com.lorvevex.familyphotoframe.provider", File(currentPath))
        } else {
            uri = Uri.fromFile(File(currentPath))
        }
        // The MIME type is always image/png, whatever the file's real format.
        intent.setDataAndType(uri, "image/png")
        intent.putExtra("mimeType", "image/png")
        startActivity(
            Intent.createChooser(
                intent,
                getString(R.string.txt_set_as_wallpaper) + " :"
            )
        )
    }

    /**
     * Only finishes, so the result set during a delete is what the caller receives.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // action_home opens MainActivity with showMainKey set and clears the activities above it;
        // the up arrow (android.R.id.home) acts like back.
        if (item.itemId == R.id.action_home) {
            val intent: Intent = Intent(this@ImagePreviewActivity, MainActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(MainActivity.showMainKey, true)
            startActivity(intent)
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * While dragging, position is the page at the left edge of the view, so currentPath can change
     * before a new page is selected; currentPosition changes only in onPageSelected.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPath = imagePaths[position]
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }
}

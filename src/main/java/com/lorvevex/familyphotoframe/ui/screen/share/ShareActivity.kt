/*
 * Shows a saved photo-frame image and lets the user set it as wallpaper, share it or delete it.
 * initViews observes the view model's shareResult and then calls saveBitmap with the application's
 * thirdBitmap. When a ShareResult arrives, the frame from the intent bundle (if any) is passed to
 * saveFrame, and saveImage renames the temporary file and shows it. showPreview stores the final
 * path in filePath. The wallpaper, share and delete actions all read that field. Because
 * showPreview is also where the button listeners are attached, those buttons respond only after a
 * save has reached the preview step.
 */
package com.lorvevex.familyphotoframe.ui.screen.share

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.lorvevex.familyphotoframe.BuildConfig
import com.lorvevex.familyphotoframe.MainApplication
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.animation.DialogHost
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.databinding.ShareBinding
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom
import com.lorvevex.familyphotoframe.ui.screen.LegacyScreen
import com.lorvevex.familyphotoframe.ui.screen.MainActivity
import com.lorvevex.familyphotoframe.ui.screen.ProScreen
import com.lorvevex.familyphotoframe.ui.screen.ScreenState
import com.lorvevex.familyphotoframe.utils.FontUtils
import com.lorvevex.familyphotoframe.utils.PrefUtils
import com.lorvevex.familyphotoframe.utils.rating.RatePrompt
import com.library.photo.frame.customview.dialog.ConfirmDialog
import app.util.FileUtil
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

class ShareActivity : BaseActivity<ShareBinding, ShareActivityViewModel>(),
    View.OnClickListener {

    /**
     * Holds the delete confirmation dialog. It is replaced each time showDeleteDialog runs.
     */
    private var dialog: ConfirmDialog? = null
    /**
     * Absolute path of the previewed image. It stays empty until showPreview runs and is read by
     * the wallpaper, share and delete handlers.
     */
    private var filePath = ""
    override val viewModel by lazy {
        getViewModel<ShareActivityViewModel>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }

    /**
     * Null when the intent has no "key_bundle_share_frame" extra. In that case mFrame is also null
     * and saveFrame is skipped.
     */
    private val myBundle by lazy {
        intent.getBundleExtra("key_bundle_share_frame")
    }
    private val mFrame by lazy {
        myBundle?.getParcelable<MoreFrame>("key_frame")
    }

    /**
     * Moves the temporary file "<timePath>saving" to "<timePath>" inside outputFile. For example,
     * "1700.jpgsaving" becomes "1700.jpg". It then tells the media scanner, shows the preview and
     * may show an interstitial ad. With a null outputFile, File(null, name) treats the name as a
     * plain path, and only the directory from path (or "" when path is null) is created.
     */
    private fun saveImage(
        path: String?,
        outputFile: File?,
        timePath: String?
    ) {
        dismissErrorDialog()
        try {
            // Returns before counting or touching files once the activity is closing, so no
            // preview or ad is set up on a screen that is going away.
            if (isFinishing) return
            // The save counter rises before the move, so it still counts if a later step throws.
            RatePrompt.instance.incrementSaveNumber()
            if (outputFile == null) {
                File(path ?: "").mkdirs()
            }
            val fileName = File(
                outputFile,
                "$timePath" + "saving"
            )
            val name2 = File(
                outputFile,
                timePath
            )
            FileUtil.instance.moveFile(fileName, name2)
            // Scans the final file so gallery apps can see it; the completion callback does
            // nothing.
            MediaScannerConnection.scanFile(
                this,
                arrayOf(name2.toString()),
                null,
                object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(
                        path: String?,
                        uri: Uri?
                    ) {
                    }
                })
            // This local shadows the field; showPreview copies it into the field.
            val filePath = name2.absolutePath ?: ""
            showPreview(filePath)

            showInterstitialAd()

        } catch (e: Exception) {
            // Any failure is only printed. The preview and its button listeners are then never set
            // up, so the action buttons stay inert.
            e.printStackTrace()
        }
    }

    /**
     * Shows the ad only when the stored save count exceeds 1. For example, a count of 2 shows it
     * and a count of 1 does not.
     */
    fun showInterstitialAd() {
        if (PrefUtils.getSaveCount(this) > 1) {
            getViewModel3().showInterstitialAd(this)
        }
    }

    private fun setupPlaceholder() {
    }

    /**
     * Receives screenData updates. ProScreen, LegacyScreen and every other state all return
     * without any action.
     */
    object ScreenEventObserver : Observer<ScreenState> {
        override fun onChanged(state: ScreenState?) {
            if (state is ProScreen) {
                return
            } else if (state is LegacyScreen) {
                return
            }
        }
    }

    /**
     * Stores the path only when intent is non-null. BitmapFactory.decodeFile returns null for an
     * unreadable file, which leaves the preview empty. The three action buttons get their click
     * listener here, and the preview gets a no-op listener that consumes taps.
     */
    private fun showPreview(filePath: String) {
        if (intent != null) {
            this.filePath = filePath
            val bm = BitmapFactory.decodeFile(this.filePath)
            findViewById<ImageView>(ViewIds.imgPreview).setImageBitmap(bm)
        }
        findViewById<TextViewCustom>(ViewIds.iv_share_wallpaper).setOnClickListener(
            this
        )
        findViewById<TextViewCustom>(ViewIds.iv_delete).setOnClickListener(
            this
        )
        findViewById<TextViewCustom>(ViewIds.iv_share_other).setOnClickListener(
            this
        )
        findViewById<ImageView>(ViewIds.imgPreview).setOnClickListener { }
    }

    /**
     * Enables the Up arrow, which onOptionsItemSelected handles by finishing. It then gives the
     * regular typeface to the first toolbar TextView whose text matches the title, as compared by
     * FontUtils.textEquals.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        for (i in 0 until toolbar.childCount) {
            val view = findViewById<Toolbar>(ViewIds.toolbar).getChildAt(i)
            if (view is TextView) {
                if (FontUtils.textEquals(
                        view.text.toString(),
                        findViewById<Toolbar>(ViewIds.toolbar).title.toString()
                    )
                ) {
                    view.typeface = FontUtils.getRegularTypeface()
                    break
                }
            }
        }
    }

    /**
     * The shareResult observer is registered before saveBitmap starts. On each ShareResult,
     * saveFrame runs first, then saveImage receives the result's name, file and mimeType as its
     * path, output directory and time path.
     */
    override fun initViews() {
        getViewModel3().shareResult.observe(this) {
            when (it) {
                is ShareResult -> {
                    mFrame?.let { frame ->
                        getViewModel3().saveFrame(this, frame)
                    }
                    saveImage(it.name, it.file, it.mimeType)
                }
            }

        }
        // screenData and shareResult are observed with this activity as lifecycle owner, so
        // updates stop once it is destroyed.
        getViewModel3().screenData.observe(this, ScreenEventObserver)
        showMessages(getViewModel3().message)
        getViewModel3().saveBitmap(MainApplication.instance.thirdBitmap, this)
    }

    override fun initData() {
        val prefs = getSharedPreferences(BuildConfig.APPLICATION_ID, MODE_PRIVATE)
        setupPlaceholder()
        setupToolbar()
    }

    /**
     * The dialog works in two stages. Confirming deletes the file at filePath, broadcasts a scan
     * of that path, sets RESULT_OK and then turns the same dialog into a success message. On that
     * success message, both confirm and cancel open MainActivity with CLEAR_TOP and showMainKey
     * set to true.
     */
    fun showDeleteDialog() {
        dialog = ConfirmDialog(this, ConfirmDialog.WARNING_TYPE)
        dialog?.let { confirmDialog ->
            confirmDialog.setTitleText(getString(R.string.are_you_sure))
            confirmDialog.setContentText(getString(R.string.message_content))
            confirmDialog.setConfirmText(getString(R.string.confirm_delete))
            confirmDialog.setConfirmClickListener(object : ConfirmDialog.OnDialogClickListener {
                override fun onClick(dialog: ConfirmDialog) {
                    // The dialog is made non-cancelable before it becomes the success message.
                    dialog.setCancelable(false)
                    val fdelete = File(filePath)
                    // The Boolean from delete is not checked, and the broadcast and success step
                    // follow either way.
                    fdelete.delete()
                    // Let the media scanner know the file is gone
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(
                                File(
                                    filePath
                                )
                            )
                        )
                    )
                    // Returns the launching intent with RESULT_OK to whichever activity started
                    // this one for a result.
                    setResult(RESULT_OK, intent)

                    dialog.setTitleText(getString(R.string.deleted))

                    dialog.setContentText(getString(R.string.noti_content_delete))

                    dialog.setConfirmText(getString(R.string.ok))

                    dialog.setConfirmClickListener(object : ConfirmDialog.OnDialogClickListener {
                        override fun onClick(clickedDialog: ConfirmDialog) {
                            val intent = Intent(
                                this@ShareActivity,
                                MainActivity::class.java
                            )
                            // CLEAR_TOP brings an existing MainActivity instance forward and
                            // finishes the activities above it in the task, this one included.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra(MainActivity.showMainKey, true)
                            startActivity(intent)
                        }
                    })
                    dialog.setCancelClickListener(object : ConfirmDialog.OnDialogClickListener {
                        override fun onClick(clickedDialog: ConfirmDialog) {
                            val intent = Intent(
                                this@ShareActivity,
                                MainActivity::class.java
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra(MainActivity.showMainKey, true)
                            startActivity(intent)
                        }
                    })
                    dialog.changeAlertType(ConfirmDialog.SUCCESS_TYPE)
                }
            })
            confirmDialog.show()
        }
    }

    fun setAsWallpaper() {
        val intent = Intent(Intent.ACTION_ATTACH_DATA).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        val path = filePath
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Assigning flags replaces any earlier flags, leaving only the read grant.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            uri = FileProvider.getUriForFile(
                this,
                BuildConfig.APPLICATION_ID + ".provider", File(path)
            )
        } else uri = Uri.fromFile(File(path))
        // The type is always sent as image/png, whatever the file's actual format.
        intent.setDataAndType(uri, "image/png")
        intent.putExtra("mimeType", "image/png")
        startActivity(
            Intent.createChooser(
                intent,
                this@ShareActivity.getString(R.string.txt_set_as_wallpaper) + " :"
            )
        )
    }

    /**
     * Each button plays the same click animation before its action runs. The listener is attached
     * in showPreview, so these branches only run after a save.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_share_wallpaper -> {
                findViewById<TextViewCustom>(ViewIds.iv_share_wallpaper).startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.click_img_animation
                    )
                )

                setAsWallpaper()

            }

            R.id.iv_share_other -> {
                findViewById<TextViewCustom>(ViewIds.iv_share_other).startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.click_img_animation
                    )
                )
                try {
                    val shareIntent = Intent(
                        Intent.ACTION_SEND
                    ).apply {
                        type = "image/*"
                        val streamUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            FileProvider.getUriForFile(
                                this@ShareActivity,
                                BuildConfig.APPLICATION_ID + ".provider", File(filePath)
                            )
                        } else Uri.fromFile(
                            File(
                                filePath
                            )
                        )
                        putExtra(
                            Intent.EXTRA_STREAM, streamUri
                        )
                    }

                    startActivity(
                        Intent.createChooser(
                            shareIntent,
                            resources.getString(R.string.share_with)
                        )
                    )
                } catch (ex: Exception) {
                    // A failure, such as having no matching provider path, is only logged, and no
                    // chooser appears.
                    Log.v(
                        "FreeCollageFragment",
                        "Error sharing photo"
                    )
                }
            }

            R.id.iv_delete -> {
                findViewById<TextViewCustom>(ViewIds.iv_delete).startAnimation(
                    AnimationUtils.loadAnimation(
                        this,
                        R.anim.click_img_animation
                    )
                )
                showDeleteDialog()
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * dismissErrorDialog runs before super.onDestroy, while the activity is still in place.
     */
    override fun onDestroy() {
        dismissErrorDialog()
        super.onDestroy()
    }

    /**
     * Up finishes this activity. The home action only registers a NavigationAction. Every branch
     * falls through to return the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                finish()
            }

            R.id.action_home -> {
                // Navigation happens only when the action's execute is called, not directly on
                // tap.
                addListener(object : DialogHost.NavigationAction {
                    override fun execute() {
                        val intent =
                            Intent(this@ShareActivity, MainActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.putExtra(MainActivity.showMainKey, true)
                        startActivity(intent)
                    }
                })
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

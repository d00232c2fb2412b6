/*
 * Edits one text item's content and style with a live preview, then renders that preview to a PNG
 * on external storage and reports the file and the item through a callback. initViews loads the
 * item from the arguments or builds a default, and makes a working copy in backupItem. initData
 * reads textItem, so it relies on initViews having set it first, and then wires the listeners.
 * Each style control writes into backupItem and restyles the edit field and the preview together.
 * textItem receives the text and style only on confirm, when copyStyleFrom copies them over. The
 * segmented menu swaps the keyboard, font, color and shadow panels and refuses the last three
 * while the trimmed text is empty.
 */
package com.lorvevex.familyphotoframe.ui.screen.fontpicker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import app.toast.CustomToast
import app.util.BitmapUtils.ImageMath
import com.google.android.material.textfield.TextInputEditText
import com.lorvevex.familyphotoframe.AppConstants
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.adapter.BaseFragment
import com.lorvevex.familyphotoframe.callback.TextEditListener
import com.lorvevex.familyphotoframe.data.model.TextItem
import com.lorvevex.familyphotoframe.databinding.TextEditorBinding
import com.lorvevex.familyphotoframe.ui.customview.SegmentedView
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom
import com.rtugeek.android.colorseekbar.ColorSeekBar
import me.relex.circleindicator.CircleIndicator
import java.io.File
import java.io.FileOutputStream
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.FontPagerImpl as TextViewModel

/**
 * The fragment registers itself as the listener for the segmented menu, the two plain seek bars,
 * the text color bar and the font pager, so those callbacks below are driven by the views wired in
 * initData and onMenuTabSelected.
 */
class TextFragment : BaseFragment<TextEditorBinding, TextViewModel>(), SegmentedView.SegmentedViewListener,
    SeekBar.OnSeekBarChangeListener, ColorSeekBar.OnColorChangeListener, FontPagerAdapter.OnFontClickListener {


    override val layoutId: Int = R.layout.fragment_add_text

    /**
     * Created through Koin on first access.
     */
    override val viewModel: TextViewModel by lazy {
        getViewModel(TextViewModel::class, null, null)
    }


    /**
     * newInstance stores the item under the same key that initViews reads back; a null item makes
     * initViews build a default and mark the edit as new.
     */
    companion object TextEditorFragmentFactory {
        /**
         * A var, so fragmentTag returns whatever value it holds at call time.
         */
        public var TAG = "TextFragment"
        fun fragmentTag() = TAG
        fun newInstance(textItem: TextItem?): TextFragment {
            val f = TextFragment()
            val args = Bundle()
            args.putParcelable("bundle-text_item", textItem)
            f.arguments = args
            return f
        }
    }

    /**
     * Taken from the tag of the tapped font button and handed to each new pager adapter so the
     * highlight survives rebuilding the pager; -1 means no selection.
     */
    private var selectedFontIndex: Int? = -1
    /**
     * Current opacity shared by the opacity slider and the color bar, so picking a new hue keeps
     * the chosen opacity; it is 255 until either initData or the slider sets it.
     */
    private var alpha: Int = 255
    /**
     * The item being edited; it changes only in onConfirmClicked.
     */
    private var textItem: TextItem? = null
    /**
     * Set only after the PNG write succeeds; onConfirmClicked finishes the edit only when it is
     * non-null.
     */
    private var savedImagePath: String? = null
    /**
     * Last color reported by the color bar, used as the base color for opacity changes when
     * backupItem is null.
     */
    private var textColor: Int = 0
    /**
     * Working copy that every style listener writes into; it is copied onto textItem on confirm
     * and is exposed unchanged by getBackupItem.
     */
    private var backupItem: TextItem? = null
    /**
     * True when no item came in the arguments; it is forwarded to the callback so the receiver can
     * tell an add from an edit.
     */
    private var isNewItem: Boolean = false

    /**
     * Trimmed text shown in the preview; it gates menu tabs 1 to 3 and becomes the item's text on
     * confirm.
     */
    var currentText: String = ""
    /**
     * Untrimmed field content, so the delete-key check sees whitespace-only text as not empty.
     */
    var rawText: String = ""

    /**
     * Must be assigned by the host before confirm, since onConfirmClicked calls it unguarded and
     * an unset lateinit throws.
     */
    lateinit var textCallback: TextEditListener

    override fun initData() {
        requireView().findViewById<TextInputEditText>(ViewIds.edt_content)?.let { edtContent ->
            edtContent.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // Trimming drops every leading and trailing char up to the space, so "  Hi \n"
                // shows as "Hi" in the preview while rawText keeps the full string.
                override fun afterTextChanged(s: Editable) {
                    rawText = s.toString()
                    val text = s.toString().trim { it <= ' ' }
                    (requireView().findViewById<TextViewCustom>(ViewIds.txt_content)).text = text
                    currentText = text
                }
            })
        }

        // Consume the delete key while the field is already empty.
        requireView().findViewById<TextInputEditText>(ViewIds.edt_content).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Returning false for every other case leaves normal key handling to the field.
                return keyCode == KeyEvent.KEYCODE_DEL && rawText.isEmpty()
            }
        })


        requireView().findViewById<SegmentedView>(ViewIds.segmentViewText)?.let { segmentedView ->
            segmentedView.setSegmentedViewOnSelect(this)
        }

        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_color).setOnColorChangeListener(this)
        requireView().findViewById<AppCompatSeekBar>(ViewIds.seekbar_affect).setOnSeekBarChangeListener(this)
        // Stores the shadow color and bar position, then redraws the shadow with the offset
        // slider's progress divided by 4 as blur radius, e.g. 100 gives 25f, shifted 6 pixels up
        // and left.
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_shadow_color).setOnColorChangeListener(
            ColorSeekBar.OnColorChangeListener { position, _, color ->
                backupItem?.colorShadow = color
                backupItem?.colorShadowSeekbar = position
                val radius: Float =
                    requireView().findViewById<AppCompatSeekBar>(ViewIds.text_seek_bar_shadow_offset).progress.toFloat() / 4
                requireView().findViewById<TextInputEditText>(ViewIds.edt_content)
                    ?.setShadowLayer(radius, -6f, -6f, color)
                requireView().findViewById<TextViewCustom>(ViewIds.txt_content)
                    .setShadowLayer(radius, -6f, -6f, color)
            }
        )
        // Assigning progress below goes through onProgressChanged whenever the value changes,
        // because that handler ignores fromUser.
        requireView().findViewById<AppCompatSeekBar>(ViewIds.text_seek_bar_shadow_offset).setOnSeekBarChangeListener(this)
        // A default item has offset 127, which the handler turns into alpha 254; an item without a
        // stored offset falls back to 100, or alpha 200.
        this.requireView().findViewById<AppCompatSeekBar>(ViewIds.seekbar_affect)
            .progress = textItem?.colorSeekbarOffset ?: 100
        this.requireView().findViewById<AppCompatSeekBar>(ViewIds.text_seek_bar_shadow_offset)
            .progress = textItem?.colorShadowSeekbarOffset ?: 100

        // This runs after the progress assignment above, whose listener may already have colored
        // the text. Here the stored color is reapplied with alpha = offset
        // * 2, e.g. 127 gives 254.
        textItem?.colorSeekbarOffset?.let {
            val alpha = it * 2
            val color: Int = textItem?.color ?: 0
            val newColor: Int = Color.argb(
                alpha,
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            // Saved so a later hue change from the color bar keeps this opacity.
            this.alpha = alpha
            requireView().findViewById<TextInputEditText>(ViewIds.edt_content)?.setTextColor(newColor)
            requireView().findViewById<TextViewCustom>(ViewIds.txt_content)?.setTextColor(newColor)
        }

        // Done saves and reports the edit; back only closes, leaving textItem unchanged.
        this.requireView().findViewById<FrameLayout>(ViewIds.ivDone).setOnClickListener { onConfirmClicked() }
        this.requireView().findViewById<FrameLayout>(ViewIds.ivBackText)
            .setOnClickListener { this.onCloseClicked() }
    }

    /**
     * A missing argument yields a white 30-size item in the first font file, with opacity offset
     * 127 and both color bars at position 0.
     */
    override fun initViews() {
        textItem = arguments?.getParcelable("bundle-text_item")
        if (textItem == null) {
            textItem = TextItem().apply {
                text = ""
                textSize = 30f
                font = AppConstants.fontFiles[0].let { "fonts/$it" }
                color = Color.WHITE
                colorSeekbarOffset = 127
                colorSeekbar = 0
                colorShadow = 0
                colorShadowSeekbar = 0
            }
            isNewItem = true
        }
        // Style edits go to this copy, and textItem only receives them through copyStyleFrom on
        // confirm, so closing with back leaves textItem as it was.
        backupItem = textItem?.copy()

        // Both color bars run 0 to 100 over the same color seed array, and each restores the
        // item's stored position, falling back to 10.
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_color).maxPosition = 100
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_color).setColorSeeds(R.array.ingr_color_arr)
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_color).colorBarPosition = textItem?.colorSeekbar ?: 10
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_color).setBarHeight(90f)
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_color).setBarRadius(1)
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_color).thumbHeight = 60f
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_color).setBarMargin(10f)
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_shadow_color).maxPosition = 100
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_shadow_color).setColorSeeds(R.array.ingr_color_arr)
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_shadow_color)
            .colorBarPosition = textItem?.colorShadowSeekbar ?: 10
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_shadow_color).setBarHeight(90f)
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_shadow_color).setBarRadius(1)
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_shadow_color).thumbHeight = 60f
        requireView().findViewById<ColorSeekBar>(ViewIds.text_seek_bar_shadow_color).setBarMargin(10f)

        requireView().findViewById<TextInputEditText>(ViewIds.edt_content)?.setTextSize(textItem?.textSize ?: 30f)
        requireView().findViewById<TextViewCustom>(ViewIds.txt_content).setTextSize(textItem?.textSize ?: 30f)

        // currentText and rawText are set directly afterwards, so they hold the item's text
        // whether or not the text watcher is already attached.
        requireView().findViewById<TextInputEditText>(ViewIds.edt_content).setText(textItem?.text ?: "")
        requireView().findViewById<TextViewCustom>(ViewIds.txt_content).setText(textItem?.text ?: "")
        currentText = textItem?.text ?: ""
        rawText = textItem?.text ?: ""

        // Fonts are stored as asset-relative paths with a "fonts/" prefix, the same form
        // onFontSelected writes.
        requireView().findViewById<TextInputEditText>(ViewIds.edt_content)
            .setTypeface(Typeface.createFromAsset(activity?.assets, textItem?.font))
        requireView().findViewById<TextViewCustom>(ViewIds.txt_content)
            .setTypeface(Typeface.createFromAsset(activity?.assets, textItem?.font))

        // Runs the keyboard button's click handling at startup, as onResume does again when tab 0
        // is selected.
        requireView().findViewById<ImageButton>(ViewIds.ivKeyboard).performClick()

    }

    override fun onResume() {
        super.onResume()
        //select keyboard tab
        if (requireView().findViewById<SegmentedView>(ViewIds.segmentViewText).getSelectTab() == 0) {
            requireView().findViewById<ImageButton>(ViewIds.ivKeyboard).performClick()
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            requireView().findViewById<TextInputEditText>(ViewIds.edt_content).postDelayed({
                showKeyboard(requireView().findViewById<TextInputEditText>(ViewIds.edt_content))
            }, 100)
        }
    }

    /**
     * Focus is requested first because the input method shows only for the view that holds focus.
     */
    private fun showKeyboard(edtContent: AppCompatEditText) {
        edtContent.requestFocus()
        val imm = edtContent.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edtContent, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Index 0 is the keyboard, 1 fonts, 2 color, 3 shadow; each branch marks one button selected,
     * gives it the header color, clears the others and shows only its panel. Any other index does
     * nothing.
     */
    override fun onMenuTabSelected(menuIndex: Int) {
        when (menuIndex) {
            0 -> {
                // This toggles rather than shows, so tapping the keyboard tab while the keyboard
                // is up may hide it.
                toggleKeyboard()
                requireView().findViewById<ImageButton>(ViewIds.ivColor).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivKeyboard).isSelected = true
                requireView().findViewById<ImageButton>(ViewIds.ivFontStyle).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivShadow).isSelected = false
                requireView().findViewById<View>(ViewIds.text_menu_color_view).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.text_menu_font_view).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.text_menu_shadow_view).visibility = View.GONE

                requireView().findViewById<ImageButton>(ViewIds.ivColor)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<ImageButton>(ViewIds.ivKeyboard)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.bg_style_header, null))
                requireView().findViewById<ImageButton>(ViewIds.ivFontStyle)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<ImageButton>(ViewIds.ivShadow)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                // Restores the focusability that onConfirmClicked turns off, then puts the cursor
                // back in the field.
                requireView().findViewById<TextInputEditText>(ViewIds.edt_content).isSelected = true
                requireView().findViewById<TextInputEditText>(ViewIds.edt_content).isFocusableInTouchMode = true
                requireView().findViewById<TextInputEditText>(ViewIds.edt_content).requestFocus()
            }

            1 -> if (currentText.isNotEmpty()) {
                hideKeyboard()
                requireView().findViewById<ImageButton>(ViewIds.ivKeyboard).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivColor).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivFontStyle).isSelected = true
                requireView().findViewById<ImageButton>(ViewIds.ivShadow).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivColor)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<ImageButton>(ViewIds.ivKeyboard)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<ImageButton>(ViewIds.ivFontStyle)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.bg_style_header, null))
                requireView().findViewById<ImageButton>(ViewIds.ivShadow)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<View>(ViewIds.text_menu_color_view).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.text_menu_font_view).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.text_menu_shadow_view).visibility = View.GONE

                // A fresh adapter is built on every visit to this tab, seeded with the remembered
                // index so the picked font stays highlighted, and the circle indicator is rebound
                // to the pager.
                val fontPagerAdapter = FontPagerAdapter(context, this)
                fontPagerAdapter.setSelectedIndex(selectedFontIndex ?: -1)
                requireView().findViewById<ViewPager>(ViewIds.text_font_view_pager).adapter = fontPagerAdapter
                requireView().findViewById<CircleIndicator>(ViewIds.circleIndicator).setViewPager(
                    requireView().findViewById<ViewPager>(ViewIds.text_font_view_pager)
                )
            } else {
                // Tabs 1 to 3 all show this message when the trimmed text is empty and leave the
                // panels unchanged.
                Toast.makeText(activity, getString(R.string.msg_text_failed), Toast.LENGTH_SHORT).show()
            }

            2 -> if (currentText.isNotEmpty()) {
                hideKeyboard()
                requireView().findViewById<ImageButton>(ViewIds.ivKeyboard).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivColor).isSelected = true
                requireView().findViewById<ImageButton>(ViewIds.ivFontStyle).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivShadow).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivColor)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.bg_style_header, null))
                requireView().findViewById<ImageButton>(ViewIds.ivKeyboard)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<ImageButton>(ViewIds.ivFontStyle)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<ImageButton>(ViewIds.ivShadow)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<View>(ViewIds.text_menu_color_view).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.text_menu_font_view).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.text_menu_shadow_view).visibility = View.GONE
            } else {
                Toast.makeText(activity, getString(R.string.msg_text_failed), Toast.LENGTH_SHORT).show()
            }

            3 -> if (currentText.isNotEmpty()) {
                hideKeyboard()
                requireView().findViewById<ImageButton>(ViewIds.ivColor).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivKeyboard).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivFontStyle).isSelected = false
                requireView().findViewById<ImageButton>(ViewIds.ivShadow).isSelected = true
                requireView().findViewById<ImageButton>(ViewIds.ivColor)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<ImageButton>(ViewIds.ivKeyboard)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<ImageButton>(ViewIds.ivFontStyle)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.tranparent, null))
                requireView().findViewById<ImageButton>(ViewIds.ivShadow)
                    .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.bg_style_header, null))
                requireView().findViewById<View>(ViewIds.text_menu_color_view).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.text_menu_font_view).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.text_menu_shadow_view).visibility = View.VISIBLE
            } else {
                Toast.makeText(activity, getString(R.string.msg_text_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Two seek bars share this handler, told apart by id. fromUser is ignored, so values set in
     * initData restyle the text just as a drag does.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (seekBar.id == R.id.text_seek_bar_shadow_offset) {
            if (backupItem != null) {
                val color = backupItem!!.colorShadow
                // Blur radius is progress / 4, e.g. 40 gives 10f, drawn in the working item's
                // shadow color.
                val progressf = progress.toFloat() / 4
                requireView().findViewById<TextInputEditText>(ViewIds.edt_content)
                    ?.setShadowLayer(progressf, -6f, -6f, color)
                requireView().findViewById<TextViewCustom>(ViewIds.txt_content)
                    ?.setShadowLayer(progressf, -6f, -6f, color)
                backupItem?.colorShadowSeekbarOffset = progress
            }
            return
        }
        if (seekBar.id == R.id.seekbar_affect) {
            // Alpha is progress * 2, e.g. 64 gives 128. It is applied with the RGB of the working
            // item's color. Nothing changes while the field is empty, not even the stored
            // offset.
            val newPro = progress * 2
            val baseColor: Int = backupItem?.color ?: textColor
            // This reads the field itself, so whitespace-only text passes here even though the
            // menu tabs reject it.
            if (!TextUtils.isEmpty(requireView().findViewById<AppCompatEditText>(ViewIds.edt_content)?.text.toString())) {
                val newColor: Int = Color.argb(
                    newPro,
                    Color.red(baseColor),
                    Color.green(baseColor),
                    Color.blue(baseColor)
                )
                alpha = newPro
                requireView().findViewById<TextInputEditText>(ViewIds.edt_content)?.setTextColor(newColor)
                requireView().findViewById<TextViewCustom>(ViewIds.txt_content)?.setTextColor(newColor)
                // The raw progress is stored, not the alpha; initData doubles it again when the
                // item is reopened.
                backupItem?.colorSeekbarOffset = progress
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * The preview must have a nonzero laid-out size, since createBitmap rejects a zero width or
     * height. The item is updated and reported only once the PNG has been written.
     */
    private fun onConfirmClicked() {
        hideKeyboard()

        requireView().findViewById<TextInputEditText>(ViewIds.edt_content).clearFocus()
        requireView().findViewById<TextInputEditText>(ViewIds.edt_content).isSelected = false
        requireView().findViewById<TextInputEditText>(ViewIds.edt_content).isFocusableInTouchMode = false

        val text = getView()?.findViewById<TextInputEditText>(ViewIds.edt_content)?.text.toString()
        val textTrim = text.trim { it <= ' ' }
        // Whitespace-only input gets a toast and keeps the fragment open.
        if (TextUtils.isEmpty(textTrim)) {
            context?.let { CustomToast.makeText(it, resources.getString(R.string.msg_text_failed), Toast.LENGTH_SHORT).show() }
        } else {


            val bitmap: Bitmap = Bitmap.createBitmap(
                requireView().findViewById<TextViewCustom>(ViewIds.txt_content).width,
                requireView().findViewById<TextViewCustom>(ViewIds.txt_content).height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Drawing the preview view captures its current font, color, shadow and size in the
            // bitmap.
            requireView().findViewById<TextViewCustom>(ViewIds.txt_content).draw(canvas)
            saveBitmapToFile(bitmap)
            savedImagePath?.let {
                (activity as BaseActivity<*, *>).popFragment()
                textItem?.text = currentText
                copyStyleFrom(textItem)
                textItem?.let { it1 -> textCallback.onTextEdited(it, it1, isNewItem) }
            }
        }
    }

    /**
     * Without a focused view there is no window token to hide the keyboard from.
     */
    private fun hideKeyboard() {
        if (activity?.currentFocus == null) {
            return
        }
        val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
        // Hiding the keyboard alone is not enough here; setting the window mode to always hidden
        // keeps it down on the screen that appears next.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Pops without calling copyStyleFrom or the callback, so changes made in this session are not
     * applied to the item.
     */
    fun onCloseClicked() {
        hideKeyboard()
        (activity as BaseActivity<*, *>).popFragment()
    }

    /**
     * Copies color, both bar positions, font, both offsets and shadow color; text and textSize are
     * left alone. Nothing happens when backupItem or the target is null.
     */
    fun copyStyleFrom(textProperties: TextItem?) {
        if (backupItem != null) {
            textProperties?.color = backupItem!!.color
            textProperties?.colorSeekbar = backupItem!!.colorSeekbar
            textProperties?.font = backupItem!!.font

            textProperties?.colorShadowSeekbarOffset = backupItem!!.colorShadowSeekbarOffset
            textProperties?.colorSeekbarOffset = backupItem!!.colorSeekbarOffset
            textProperties?.colorShadow = backupItem!!.colorShadow
            textProperties?.colorShadowSeekbar = backupItem!!.colorShadowSeekbar
        }

    }

    /**
     * The processed bitmap is written as PNG to MY_TEXT under the external storage root, named
     * TEXT_ plus the current millis. PNG is lossless, so the 90 quality has no effect. On any
     * exception a toast shows the message and savedImagePath is not updated.
     */
    private fun saveBitmapToFile(bitmap: Bitmap) {
        var bitmap = bitmap
        bitmap = ImageMath.process(bitmap)
        val path = Environment.getExternalStorageDirectory().toString() + "/MY_TEXT/"
        val dir = File(path)
        dir.mkdirs()
        val file = File(dir, "TEXT_" + System.currentTimeMillis() + ".png")
        // Clears any file that already has the same timestamped name before writing.
        if (file.exists()) {
            file.delete()
        }
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
                out.close()
            }
            savedImagePath = file.path
        } catch (e: Exception) {
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun toggleKeyboard() {
        val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED with HIDE_IMPLICIT_ONLY toggles the keyboard's state instead of setting a
        // fixed one.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Detach, stop and destroy each hide the keyboard as well, so it does not stay open after the
     * fragment goes away.
     */
    override fun onDetach() {
        super.onDetach()
        hideKeyboard()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    /**
     * Sizes the menu panel as a share of the container height, skipping shares under a quarter.
     * With a 1800 container, 600 gives 0.333 and is applied, while 300 gives 0.167 and is ignored.
     * The panel must sit in a ConstraintLayout for the params cast to hold.
     */
    fun updateMenuHeight(height: Int) {
        val displaymetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        val constraintLayout = requireView().findViewById<RelativeLayout>(ViewIds.text_menu_content_view)
        val constraintSet = constraintLayout.layoutParams as ConstraintLayout.LayoutParams

        val h = height.toFloat()
        if (!(h / requireView().findViewById<ConstraintLayout>(ViewIds.container).height < 0.25)) {
            constraintSet.matchConstraintPercentHeight = h / requireView().findViewById<ConstraintLayout>(ViewIds.container).height
            requireView().findViewById<RelativeLayout>(ViewIds.text_menu_content_view).setLayoutParams(constraintSet)
            requireView().findViewById<RelativeLayout>(ViewIds.text_menu_content_view).requestLayout()
            Log.d("TOVE", "updateViewSize: ")
        }
    }

    /**
     * Returns the live working copy, not a snapshot, so changes made by the caller show up in what
     * confirm copies.
     */
    fun getBackupItem(): TextItem? {
        return backupItem
    }

    /**
     * Keeps the color's RGB but replaces its alpha with the current opacity, e.g. alpha 254 on
     * pure red gives 0xFEFF0000.
     */
    override fun onColorChangeListener(position: Int, alphaBarPosition: Int, color: Int) {
        textColor = color
        backupItem?.color = color
        backupItem?.colorSeekbar = position
        val newColor: Int = Color.argb(
            alpha,
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        requireView().findViewById<TextInputEditText>(ViewIds.edt_content)?.setTextColor(newColor)
        requireView().findViewById<TextViewCustom>(ViewIds.txt_content)?.setTextColor(newColor)

    }

    /**
     * The highlight index comes from the button's tag, which must be an Int, while the loaded font
     * comes from position.
     */
    override fun onFontSelected(position: Int, icon: Button?) {
        this.selectedFontIndex = icon?.tag as Int
        val typeface: Typeface = Typeface.createFromAsset(activity?.assets, "fonts/" + AppConstants.fontFiles[position])
        Log.d("TOVE", "fonts/" + AppConstants.fontFiles[position])
        requireView().findViewById<TextInputEditText>(ViewIds.edt_content)?.setTypeface(typeface)

        requireView().findViewById<TextViewCustom>(ViewIds.txt_content)?.setTypeface(typeface)
        // Stored with the "fonts/" prefix so initViews and the saved item can load it from assets
        // as is.
        backupItem?.font = "fonts/" + AppConstants.fontFiles[position]
    }

}

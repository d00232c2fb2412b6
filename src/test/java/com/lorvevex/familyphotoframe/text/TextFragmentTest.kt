/*
 * Hosts TextFragment in a minimal BaseActivity and drives it through its views. One test types
 * text, confirms it and checks the PNG passed to the listener. Another moves the opacity bar and
 * checks the text colour, and a third lays out the tab icons on a narrow screen and checks that
 * each drawable fits. Koin is started inside open and stopped after each test, and the main looper
 * is idled after each action so posted work runs before the checks.
 */
package com.lorvevex.familyphotoframe.text

import android.app.Application
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.ViewIds
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import com.lorvevex.familyphotoframe.callback.TextEditListener
import com.lorvevex.familyphotoframe.AppConstants
import com.lorvevex.familyphotoframe.data.model.TextItem
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.FontPagerImpl
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.TextFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextFragmentTest {

    /** The smallest screen that hosts the text editor, as the editors do: a BaseActivity with a container. */
    class HostActivity : BaseActivity<ViewDataBinding, FontPagerImpl>() {
        /**
         * The host uses FontPagerImpl as its view model, the same class that open provides through
         * Koin.
         */
        override val viewModel = FontPagerImpl()
        override fun getLayoutId() = R.layout.activity_cutout_picker
        override fun initViews() {}
        override fun initData() {}
    }

    @After
    fun tearDown() = stopKoin()

    /** Opens the text editor in the host; its listener hands the result to [onText]. */
    private fun open(item: TextItem? = null, onText: TextEditListener = TextEditListener { _, _, _ -> }): TextFragment {
        // startKoin runs on every call to open, and Koin rejects a second start, so open may run
        // only once per test. stopKoin in tearDown makes room for the next test.
        startKoin { modules(module { viewModel { FontPagerImpl() } }) }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = TextFragment.newInstance(item)
        fragment.textCallback = onText
        // No slide is used. The idle that follows runs the pending main-looper work, after which
        // the tests call requireView.
        activity.addFragment(fragment, TextFragment.TAG, true, BaseActivity.SlideDirection.NONE)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun confirmedTextIsRenderedIntoAPngThatReachesTheListener() {
        // The listener copies its three arguments into result. If the fragment never calls back,
        // result stays null and result!! below throws.
        var result: Triple<String, TextItem, Boolean>? = null
        val root = open(null) { path, item, isNew -> result = Triple(path, item, isNew) }.requireView()
        root.findViewById<EditText>(ViewIds.edt_content).setText("Hello")
        // Lets the work posted by the text change run before the confirm click.
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<View>(ViewIds.ivDone).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val (path, item, isNew) = result!!
        val file = File(path)
        assertTrue(file.exists())
        assertTrue(file.name.matches(Regex("TEXT_\\d+\\.png")))
        assertEquals("MY_TEXT", file.parentFile!!.name)
        assertEquals("Hello", item.text)
        // With null passed as the item, the fragment must report the text as new.
        assertTrue(isNew)
        val png = BitmapFactory.decodeFile(path)
        // getPixels fills the array row by row with stride png.width, covering the whole image.
        val pixels = IntArray(png.width * png.height).also { png.getPixels(it, 0, png.width, 0, 0, png.width, png.height) }
        // The default text is near-opaque white on a clear background: the glyphs leave white pixels.
        assertTrue(pixels.any { Color.alpha(it) > 200 && Color.red(it) > 200 && Color.blue(it) > 200 })
        // A fully transparent pixel shows the background was left clear rather than filled.
        assertTrue(pixels.any { Color.alpha(it) == 0 })
    }

    @Test
    fun theOpacityBarKeepsTheColourOfTheTextBeingEdited() {
        val root = open(TextItem(text = "Hi", font = "fonts/" + AppConstants.fontNames[0], color = Color.RED, colorSeekbarOffset = 127)).requireView()

        // Setting progress in code still fires the bar's change listener, with fromUser false.
        // Progress 64 must give alpha 128 while the red of the item is kept.
        root.findViewById<SeekBar>(ViewIds.seekbar_affect).progress = 64

        assertEquals(Color.argb(128, 255, 0, 0), root.findViewById<EditText>(ViewIds.edt_content).currentTextColor)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun onANarrowScreenEachTabShowsItsWholeWord() {
        val root = open().requireView()
        for (id in listOf(ViewIds.ivKeyboard, ViewIds.ivFontStyle, ViewIds.ivColor, ViewIds.ivShadow)) {
            val tab = root.findViewById<ImageView>(id)
            // The drawable bounds are mapped through imageMatrix into the content area, whose
            // origin sits inside the padding. The result is therefore compared against the size
            // left after padding, not the full view.
            val word = RectF(tab.drawable.bounds).also { tab.imageMatrix.mapRect(it) }
            assertTrue("tab $id draws its word at $word in ${tab.width}x${tab.height}",
                word.left >= 0 && word.top >= 0 && word.right <= tab.width - tab.paddingLeft - tab.paddingRight
                    && word.bottom <= tab.height - tab.paddingTop - tab.paddingBottom)
        }
    }
}

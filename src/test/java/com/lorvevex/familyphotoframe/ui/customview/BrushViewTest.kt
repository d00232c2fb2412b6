/*
 * Drives BrushView with synthetic touch strokes and checks what it shows over a white photo. A
 * brush stroke colours the pixels on its path and leaves the others, and an eraser stroke along
 * the same path brings the white back.
 */
package com.lorvevex.familyphotoframe.ui.customview

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrushViewTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun settings(type: LayoutModel.BrushType) = LayoutModel.BrushSettings(
        type, LayoutModel.LabelInfo(""), LayoutModel.CutoutSource(""), LayoutModel.ColorItem(Color.RED), 12f, 1f
    )

    // A horizontal finger stroke from x 10 to x 90 at height y.
    private fun BrushView.stroke(y: Float) {
        // All events share time 0. The view sees DOWN, four MOVEs and UP, with UP at the last
        // MOVE's point.
        onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, y, 0))
        for (x in listOf(30f, 50f, 70f, 90f)) onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0))
        onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 90f, y, 0))
    }

    // The brush layer drawn over a white photo, as the editor shows it.
    private fun BrushView.shownOver(photo: Bitmap): Bitmap {
        // The view draws into a transparent layer of its own size, which is then drawn over a copy
        // of the photo. The photo passed in is never changed, and each call starts afresh.
        val layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(layer))
        val shown = photo.copy(Bitmap.Config.ARGB_8888, true)
        Canvas(shown).drawBitmap(layer, 0f, 0f, null)
        return shown
    }

    @Test
    fun strokeChangesThePixelsUnderItAndEraseRestoresThem() {
        val photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val brush = BrushView(context)
        brush.setBrushConfig(settings(LayoutModel.BrushType.BRUSH))
        // Measure and layout give the view 100 × 100. Without them width and height stay 0, and
        // createBitmap in shownOver throws.
        val exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        brush.measure(exactly, exactly)
        brush.layout(0, 0, 100, 100)

        brush.stroke(50f)
        assertEquals(Color.RED, brush.shownOver(photo).getPixel(50, 50))
        // (50, 20) is 30 px above the stroke line, so it stays white.
        assertEquals(Color.WHITE, brush.shownOver(photo).getPixel(50, 20))

        brush.setBrushConfig(settings(LayoutModel.BrushType.ERASER))
        brush.stroke(50f)
        assertEquals(Color.WHITE, brush.shownOver(photo).getPixel(50, 50))
    }
}

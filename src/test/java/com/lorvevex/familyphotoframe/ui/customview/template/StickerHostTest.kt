/*
 * Adds a sticker to TVCutout through createEditView and works it by touch. It checks that the
 * sticker is attached and current, that a drag moves it by the finger's offset, and that a tap on
 * its top-left corner removes it. Positions are read from the sticker's matrix.
 */
package com.lorvevex.familyphotoframe.ui.customview.template

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerHostTest {

    private fun touch(view: View, action: Int, x: Float, y: Float) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    private fun values(matrix: Matrix) = FloatArray(9).also { matrix.getValues(it) }

    @Test
    fun stickerIsAddedMovedAndRemovedThroughTheTemplateHost() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cutout = TVCutout(activity)
        val exactly = View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY)
        cutout.measure(exactly, exactly)
        cutout.layout(0, 0, 960, 960)
        val container = cutout.stickerView!!
        val photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

        // As the cutout editor adds a cut-out person.
        val sticker = cutout.createEditView(activity, photo, cutout::setCurrentEdit, cutout::onDeleteSticker, EditorMode.CUTOUT)
        assertSame(container, sticker.parent)
        assertSame(sticker, cutout.mCurrentView)

        // A drag on the sticker's middle moves it by the finger's offset.
        sticker.draw(Canvas(Bitmap.createBitmap(960, 960, Bitmap.Config.ARGB_8888)))
        val before = values(sticker.matrix)
        val scale = before[Matrix.MSCALE_X]
        // The photo is 300 px square, so its middle lies 150 px in, scaled and shifted by the
        // matrix; for example, MTRANS_X 330 at scale 1 gives 480. MSCALE_X serves both axes, which
        // holds only while the sticker is unrotated.
        val middleX = before[Matrix.MTRANS_X] + 150 * scale
        val middleY = before[Matrix.MTRANS_Y] + 150 * scale
        touch(sticker, MotionEvent.ACTION_DOWN, middleX, middleY)
        touch(sticker, MotionEvent.ACTION_MOVE, middleX + 40, middleY + 30)
        touch(sticker, MotionEvent.ACTION_UP, middleX + 40, middleY + 30)
        val after = values(sticker.matrix)
        // A move of (+40, +30) must shift the translation by the same amounts, within 0.01.
        assertEquals(before[Matrix.MTRANS_X] + 40, after[Matrix.MTRANS_X], 0.01f)
        assertEquals(before[Matrix.MTRANS_Y] + 30, after[Matrix.MTRANS_Y], 0.01f)

        // The delete handle sits on the sticker's top-left corner; a tap there takes it off.
        sticker.draw(Canvas(Bitmap.createBitmap(960, 960, Bitmap.Config.ARGB_8888)))
        // After a fresh draw, DOWN lands on the mapped top-left corner at MTRANS_X, MTRANS_Y.
        touch(sticker, MotionEvent.ACTION_DOWN, after[Matrix.MTRANS_X], after[Matrix.MTRANS_Y])
        assertNull(sticker.parent)
        assertEquals(0, container.childCount)
    }
}

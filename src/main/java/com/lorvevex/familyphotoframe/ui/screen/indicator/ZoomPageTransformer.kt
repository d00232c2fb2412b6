package com.lorvevex.familyphotoframe.ui.screen.indicator

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Shrinks pages to at least 90% and fades them to at least 50% as they move away from the centre.
 * Pages fully off screen are only made invisible.
 */
class ZoomPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val w = page.width
        val h = page.height
        var alpha = 0f
        // Outside [-1, 1] the scale and translation are left unchanged and only alpha is set to 0.
        if (!(position < -1) && position <= 1) {
            // For example, position 0.05 gives a scale of 0.95, and position 0.5 is held at the
            // 0.9 floor.
            val scaleFactor: Float = Math.max(MIN_SCALE, 1 - Math.abs(position))
            val vertMargin = h * (1 - scaleFactor) / 2
            val horzMargin = w * (1 - scaleFactor) / 2
            if (position < 0) {
                // Shifts the shrunken page back toward the centre: right for pages on the left,
                // left for pages on the right.
                page.translationX = horzMargin - vertMargin / 2
            } else {
                page.translationX = -horzMargin + vertMargin / 2
            }

            page.scaleX = scaleFactor
            page.scaleY = scaleFactor

            // Maps scale 0.9..1 to alpha 0.5..1, so a scale of 0.95 gives 0.5 + 0.5 × 0.5 = 0.75.
            alpha =
                MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)

        }
        page.alpha =alpha
    }

    companion object {
        const val MIN_ALPHA = 0.5f
        const val MIN_SCALE = 0.9f
    }

}

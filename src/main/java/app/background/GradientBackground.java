/*
 * Each createDrawable call turns a colour array, an orientation and a gradient type into a new
 * GradientDrawable; the defaults are a linear gradient over two colour slots that start at 0.
 */
package app.background;

import android.graphics.drawable.GradientDrawable;

public class GradientBackground extends Background {
    int[] colors;
    GradientDrawable.Orientation orientation;
    int gradientType = GradientDrawable.LINEAR_GRADIENT;

    public GradientBackground() {
        colors = new int[2];
    }

    public GradientDrawable createDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        gradientDrawable.setGradientType(gradientType);

        return gradientDrawable;
    }
}

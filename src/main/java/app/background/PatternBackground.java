/*
 * Both constructors ignore their arguments, leaving only Background's default state.
 */
package app.background;

import java.util.List;

public class PatternBackground extends Background {

    public PatternBackground() {
    }

    public PatternBackground(int borderColor, int borderSize, int margin, List<Object> colors, int gradientType) {
    }
}

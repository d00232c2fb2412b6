/*
 * Stores a single colour int, either set directly or resolved from a resource id; resolveColor
 * needs a context to be set first.
 */
package app.background;

public class ColorBackground  extends Background {
    private int color;

    public void resolveColor(int id) {
        this.color = this.getResources().getColor(id);
    }


    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public int getColor2() {
        return color;
    }
}

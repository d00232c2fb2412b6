/*
 * Mutable pair of double coordinates that prints as (x,y).
 */
package app.image.effect;

public class PointD {
    public double x;
    public double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return String.format("(%f,%f)", x, y);
    }
}

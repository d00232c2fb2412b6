/*
 * Holds a 3x3 affine matrix as nine floats in row order, matching the layout above. getValues and
 * copy return independent arrays or instances. invert builds a new matrix and leaves this one
 * unchanged.
 */
package app.util;

/**
 * Represents a 3 x 3 matrix.
 *
 * <p><pre>
 *     Example:
 * -----------------------------------------------------------------
 * | x scale |        |x ordinate skew factor|       | x position |
 * -----------------------------------------------------------------
 * |       y ordinate skew factor |    y scale      |  y position |
 * -----------------------------------------------------------------
 * |            0.0               |     0.0         |      1      |
 * -----------------------------------------------------------------
 *
 * </pre></p>
 */
public class Matrix3x3 {
    private float[] values = new float[9];

    public Matrix3x3() { }

    public Matrix3x3(float[] values) {
        this();
        setValues(values);
    }

    public Matrix3x3 copy() {
        return new Matrix3x3(getValues());
    }

    public float[] getValues() {
        float[] copy = new float[9];
        System.arraycopy(values, 0, copy, 0, 9);
        return copy;
    }

    /**
     * Inverts only the scale and position entries and sets the skew entries to zero. For example,
     * x scale 2 with x position 10 becomes scale 0.5 and position -5, and a zero scale gives
     * infinity.
     */
    public Matrix3x3 invert() {
        float[] copy = copy().getValues();

        float di_x = copy[0],
                di_y = copy[4];

        copy[0] = 1 / di_x;
        copy[1] = 0;
        copy[2] = values[2] / di_x * -1;
        copy[3] = 0;
        copy[4] = 1 / di_y;
        copy[5] = values[5] / di_y * -1;
        copy[6] = 0;
        copy[7] = 0;
        copy[8] = 1;

        return new Matrix3x3(copy);
    }

    public void setValues(float[] values) {
        // Copies values.length entries, so a shorter array leaves the remaining slots unchanged,
        // and one longer than nine throws ArrayIndexOutOfBoundsException.
        int length = values.length;

        for (int i = 0; i < length; i++) {
            this.values[i] = values[i];
        }
    }
}

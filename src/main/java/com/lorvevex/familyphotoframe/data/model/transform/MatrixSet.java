/*
 * Groups the six matrices that a photo item composes into its transform.
 */
package com.lorvevex.familyphotoframe.data.model.transform;

import android.graphics.Matrix;

public class MatrixSet implements Cloneable {
    public Matrix center = new Matrix();
    public Matrix rotation = new Matrix();
    public Matrix translation = new Matrix();
    public Matrix scaling = new Matrix();
    public Matrix skew = new Matrix();
    public Matrix flip = new Matrix();

    @Override
    public MatrixSet clone() throws CloneNotSupportedException {
        // super.clone alone would share the Matrix objects, so each field gets its own copy and
        // edits to one set never reach the other.
        MatrixSet set = (MatrixSet) super.clone();
        set.center = new Matrix(this.center);
        set.rotation = new Matrix(this.rotation);
        set.translation = new Matrix(this.translation);
        set.scaling = new Matrix(this.scaling);
        set.skew = new Matrix(this.skew);
        set.flip = new Matrix(this.flip);
        return set;
    }
}

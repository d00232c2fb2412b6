/*
 * Wraps a photo with its size and a set of transform matrices. It composes them into one matrix,
 * clamped so the image stays partly on its canvas, and uses that matrix both to draw and to
 * hit-test. Gesture code multiplies new matrices into rotation, flip and scaling, but replaces
 * translation, skew and center outright. Every draw and every hit test rebuilds the matrix from
 * scratch.
 */
package com.lorvevex.familyphotoframe.data.model.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.lorvevex.familyphotoframe.data.model.PhotoModel;

public class PhotoItem extends SizedItem implements Cloneable {
    private MatrixSet matrices;
    private PhotoModel photo;

    /**
     * Width and height come from the photo, so it must not be null; they bound hit tests and set
     * the pivot.
     */
    public PhotoItem(PhotoModel photo) {
        this.photo = photo;
        this.width = photo.getWidth();
        this.height = photo.getHeight();
        this.initMatrices();
    }

    // Moves the translation back so that part of the transformed bitmap stays within the photo's canvas.
    private void clampToBounds(Matrix matrix) {
        if (this.getPhoto().canvasHeight == 0f) {
            return;
        }

        // The four bitmap corners are mapped by hand through the matrix to get the transformed
        // bounding box.
        float values[] = new float[9];
        Bitmap bitmap = this.photo.getBitmap();
        matrix.getValues(values);

        float x0 = (values[Matrix.MSCALE_X] * 0) + (values[Matrix.MSKEW_X] * 0) + values[Matrix.MTRANS_X];
        float y0 = (values[Matrix.MSKEW_Y] * 0) + (values[Matrix.MSCALE_Y] * 0) + values[Matrix.MTRANS_Y];
        float x1 = (values[Matrix.MSCALE_X] * bitmap.getWidth()) + (values[Matrix.MSKEW_X] * 0) + values[Matrix.MTRANS_X];
        float y1 = (values[Matrix.MSKEW_Y] * bitmap.getWidth()) + (values[Matrix.MSCALE_Y] * 0) + values[Matrix.MTRANS_Y];
        float x2 = (values[Matrix.MSCALE_X] * 0) + (values[Matrix.MSKEW_X] * bitmap.getHeight()) + values[Matrix.MTRANS_X];
        float y2 = (values[Matrix.MSKEW_Y] * 0) + (values[Matrix.MSCALE_Y] * bitmap.getHeight()) + values[Matrix.MTRANS_Y];
        float x3 = (values[Matrix.MSCALE_X] * bitmap.getWidth()) + (values[Matrix.MSKEW_X] * bitmap.getHeight()) + values[Matrix.MTRANS_X];
        float y3 = (values[Matrix.MSKEW_Y] * bitmap.getWidth()) + (values[Matrix.MSCALE_Y] * bitmap.getHeight()) + values[Matrix.MTRANS_Y];

        float minx = Math.min(Math.min(x0, x2), Math.min(x1, x3));
        float maxx = Math.max(Math.max(x0, x2), Math.max(x1, x3));
        float miny = Math.min(Math.min(y0, y2), Math.min(y1, y3));
        float maxy = Math.max(Math.max(y0, y2), Math.max(y1, y3));

        float diffx_range;
        float diffy_range;
        // Half the image's transformed extent per axis sets the margin that must stay on the
        // canvas. The larger half is halved while it exceeds twice the smaller: 400 and 100 give
        // 200, which stops since 200/100 is not above 2.
        float diffx = Math.max(Math.abs(values[Matrix.MSCALE_X]) * bitmap.getWidth() / 2f, Math.abs(values[Matrix.MSKEW_Y]) * bitmap.getWidth() / 2f);
        float diffy = Math.max(Math.abs(values[Matrix.MSKEW_X]) * bitmap.getHeight() / 2f, Math.abs(values[Matrix.MSCALE_Y]) * bitmap.getHeight() / 2f);

        float diff_range = Math.max(diffx, diffy);
        float diff_range_min = Math.min(diffx, diffy);
        while ((float) diff_range / diff_range_min > 2f) {
            diff_range = Math.max(diff_range / 2f, diff_range_min);
        }
        diffx_range = diff_range;
        diffy_range = diff_range;

        // If the right edge falls left of the margin, the translation puts the right-most corner
        // exactly on the margin, but never below minus the margin.
        if (maxx < diffx_range) {
            float deltax = Math.min(Math.min(diffx_range - values[Matrix.MSCALE_X] * 0 - values[Matrix.MSKEW_X] * 0,
                            diffx_range - values[Matrix.MSKEW_X] * 0 - bitmap.getWidth() * values[Matrix.MSCALE_X]),
                    Math.min(diffx_range - values[Matrix.MSCALE_X] * 0 - bitmap.getHeight() * values[Matrix.MSKEW_X],
                            diffx_range - bitmap.getWidth() * values[Matrix.MSCALE_X] - bitmap.getHeight() * values[Matrix.MSKEW_X]));
            if (deltax < -diffx_range) {
                deltax = -diffx_range;
            }
            values[Matrix.MTRANS_X] = deltax;
        }

        // The mirror case: a left edge past canvasWidth minus the margin is pulled back so the
        // left-most corner lies on that line, with the translation floored at it.
        if (minx > (this.getPhoto().canvasWidth - diffx_range)) {
            float mi = this.getPhoto().canvasWidth - diffx_range;
            float deltax = Math.max(Math.max(mi - values[Matrix.MSCALE_X] * 0 - values[Matrix.MSKEW_X] * 0,
                            mi - values[Matrix.MSKEW_X] * 0 - bitmap.getWidth() * values[Matrix.MSCALE_X]),
                    Math.max(mi - values[Matrix.MSCALE_X] * 0 - bitmap.getHeight() * values[Matrix.MSKEW_X],
                            mi - values[Matrix.MSCALE_X] * bitmap.getWidth() - values[Matrix.MSKEW_X] * bitmap.getHeight()));
            values[Matrix.MTRANS_X] = deltax;
            if (values[Matrix.MTRANS_X] < mi) {
                values[Matrix.MTRANS_X] = mi;
            }
        }

        // The vertical checks repeat these two moves against the top margin and against
        // canvasHeight minus the margin, without the extra floor.
        if (maxy < diffy_range) {
            values[Matrix.MTRANS_Y] = Math.min(Math.min(diffy_range - values[Matrix.MSKEW_Y] * 0 - values[Matrix.MSCALE_Y] * 0,
                            diffy_range - values[Matrix.MSKEW_Y] * bitmap.getWidth() - values[Matrix.MSCALE_Y] * 0),
                    Math.min(diffy_range - values[Matrix.MSKEW_Y] * 0 - values[Matrix.MSCALE_Y] * bitmap.getHeight(),
                            diffy_range - values[Matrix.MSKEW_Y] * bitmap.getWidth() - values[Matrix.MSCALE_Y] * bitmap.getHeight()));
        }

        if (miny > (this.getPhoto().canvasHeight - diffy_range)) {
            float mi = this.getPhoto().canvasHeight - diffy_range;
            values[Matrix.MTRANS_Y] = Math.max(Math.max(mi - values[Matrix.MSKEW_Y] * 0 - values[Matrix.MSCALE_Y] * 0,
                            mi - values[Matrix.MSKEW_Y] * bitmap.getWidth() - values[Matrix.MSCALE_Y] * 0),
                    Math.max(mi - values[Matrix.MSKEW_Y] * 0 - values[Matrix.MSCALE_Y] * bitmap.getHeight(),
                            mi - values[Matrix.MSKEW_Y] * bitmap.getWidth() - values[Matrix.MSCALE_Y] * bitmap.getHeight()));
        }
        matrix.setValues(values);
    }

    @Override
    public PhotoItem clone() throws CloneNotSupportedException {
        // The shallow copy shares the same photo, while the matrix set becomes fresh identity
        // matrices, so the clone starts untransformed.
        PhotoItem item = (PhotoItem) super.clone();
        item.matrices = new MatrixSet();
        return item;
    }

    public boolean containsPoint(float x, float y) {
        // Maps the touch back into item space and tests it against 0..width by 0..height; a matrix
        // that cannot be inverted, such as one with zero scale, contains no point.
        Matrix transformInverse = new Matrix();
        if (!buildMatrix().invert(transformInverse))
            return false;
        float pt[] = {x, y};
        transformInverse.mapPoints(pt);
        RectF rect = new RectF(0, 0, width, height);
        return rect.contains(pt[0], pt[1]);
    }

    public void draw(Canvas canvas) {
        if (!this.visible)
            return;
        // The photo draws with whatever matrix it holds, so it is refreshed just before.
        this.photo.matrix = buildMatrix();
        this.photo.draw(canvas);
    }

    public PhotoModel getPhoto() {
        return photo;
    }

    protected void initMatrices() {
        if (photo != null)
            matrices = new MatrixSet();
    }

    public Matrix getScaling() {
        return this.matrices.scaling;
    }

    public Matrix getFlip() {
        return this.matrices.flip;
    }

    public Matrix getRotation() {
        return this.matrices.rotation;
    }

    public Matrix buildMatrix() {
        Matrix matrix = new Matrix();
        // Read right to left, a point is shifted so the item's middle sits at the origin, then
        // skewed, flipped, passed through center and rotated. It is shifted back, scaled about the
        // canvas origin, translated, and finally clamped.
        matrix.setTranslate(this.width / 2, this.height / 2);
        matrix.preConcat(getRotation());
        matrix.preConcat(getCenter());
        matrix.preConcat(getFlip());
        matrix.preConcat(getSkew());
        matrix.preTranslate(-this.width / 2, -this.height / 2);
        matrix.postConcat(getScaling());
        matrix.postConcat(getTranslation());
        clampToBounds(matrix);
        return matrix;
    }

    public Matrix getTranslation() {
        return matrices.translation;
    }

    public Matrix getSkew() {
        return matrices.skew;
    }

    public Matrix getCenter() {
        return matrices.center;
    }

    /**
     * apply methods multiply into the stored matrix, so repeated calls accumulate.
     */
    public void applyScaling(Matrix m) {
        this.matrices.scaling.postConcat(m);
    }

    public void applyFlip(Matrix m) {
        this.matrices.flip.postConcat(m);
    }

    public void applyRotation(Matrix m) {
        this.matrices.rotation.postConcat(m);
    }
    /**
     * set methods keep the caller's Matrix object itself, so later changes to it show up in this
     * item.
     */
    public void setTranslation(Matrix m) {
        this.matrices.translation = m;
    }

    public void setSkew(Matrix m) {
        this.matrices.skew = m;
    }

    public void setCenter(Matrix m) {
        this.matrices.center = m;
    }

}

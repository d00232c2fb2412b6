/*
 * Lays out photos in rows across the output area. splitCounts picks how many photos go in each
 * row. createLayout turns that split into centred column and row positions, then builds one
 * translate, scale and rotate Matrix set per photo, with a random tilt and sideways jitter.
 * splitCounts records in two fields whether the last row gets its own spacing, and createLayout
 * reads them right after it, so the pair always reflects the latest split.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.render;

import android.content.Context;
import android.graphics.Matrix;

import com.lorvevex.familyphotoframe.data.model.object.model.MatrixModel;
import com.lorvevex.familyphotoframe.utils.AppUtils2;
import app.util.BitmapUtils.ImageMath;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class RandomLayoutProvider implements LayoutProvider {
    private final Context context;

    private boolean hasLastRow;
    private int lastRowCount;

    public RandomLayoutProvider(Context context) {

        this.context = context;
    }

    /**
     * Integer division rounded toward positive infinity. For 7 and 2, the division gives 3 with a
     * remainder and equal signs, so the result is 4. For -7 and 2, it gives -3 and stays -3. b
     * must not be 0.
     */
    private final int ceilDivide(int a, int b) {

        int div = a / b;
        boolean equalDiv = a % b == 0;
        if (equalDiv) {
            return div;
        }
        boolean sgnEqual = (b > 0) == (a > 0);
        if (sgnEqual) {
            ++div;
        }
        return div;
    }

    // Splits the items into rows; a shorter final row is remembered so it can be placed on its own.
    private final int[] splitCounts(int maxCount) {

        hasLastRow = false;
        lastRowCount = 0;

        int count;
        // More than 6 items aim for 4 per row, 4 to 6 items aim for 3, and up to 3 items go one
        // per row; this target fixes the row count.
        if (maxCount > 6) {
            count = 4;
        } else if (maxCount > 3) {
            count = 3;
        } else {
            count = 1;
        }

        int indices = (int) Math.ceil(((double) maxCount) / ((double) count));
        int[] elements = new int[indices];
        int maxPerG = 1;
        // Items are then spread evenly. For example, 7 items in 2 rows allow at most 4 per row and
        // split as [4, 3] with lastRowCount 3.
        if (maxCount > 3) {
            maxPerG = ceilDivide(maxCount, indices);
        }

        int i;
        int totalN = maxCount;

        for (i = 0; i < indices; ++i) {
            if (totalN > maxPerG) {
                elements[i] = maxPerG;
            } else {
                elements[i] = totalN;
                // Only totals above 4 flag a last row, even a full one: 6 items give [3, 3]
                // flagged with 3, while 4 items give [2, 2] unflagged.
                if (maxCount > 4) {
                    hasLastRow = true;
                    lastRowCount = totalN;
                }
            }

            totalN -= elements[i];
        }

        return elements;
    }

    private final int randomBetween(int start, int stop) {

        // Inclusive on both ends, so (-25, 25) yields any of 51 values.
        return (new Random()).nextInt(stop - start + 1) + start;
    }

    // Places the photos in rows, each with a random tilt and a small random horizontal shift.
    @Override
    public List<MatrixModel> createLayout(int itemCount, float outputWidth, float outputHeight) {
        List<MatrixModel> result = new ArrayList<MatrixModel>();
        int photoSize = AppUtils2.Helper.INSTANCE.getPhotoSize(context);
        int size = ImageMath.calculateItemSize(photoSize, itemCount);
        // itemCount must be at least 1, because with 0 the split is empty and splitCounts[0]
        // throws.
        int[] splitCounts = splitCounts(itemCount);
        int rows = splitCounts.length;
        float[] xOffsets = new float[splitCounts[0]];
        float[] lastRowXOffsets = new float[lastRowCount];
        float[] yOffsets = new float[rows];

        // Sets the jitter bound: a width of 1000 over 2 rows gives 50, so each photo shifts at
        // most 50 either way.
        int offset = (int) (outputWidth / (float) rows / (float) 10);
        // Centres the first photo in its column cell, and the loop below adds one cell width per
        // column. For width 1000, 4 columns and size 200, the photos start at 25, 275, 525 and
        // 775.
        xOffsets[0] = (outputWidth / (float) xOffsets.length - (float) size) / 2;
        if (itemCount == 1) {
            yOffsets[0] = (float) (size / 2);
        } else {
            yOffsets[0] = 0.0F;
        }

        int x;
        for (x = 1; x < xOffsets.length; ++x) {
            xOffsets[x] += xOffsets[x - 1] + outputWidth / (float) xOffsets.length;
        }

        int y;
        for (y = 1; y < yOffsets.length; ++y) {
            yOffsets[y] += yOffsets[y - 1] + outputHeight / (float) rows;
        }

        int index;
        // Recentres the last row for its own count: 3 photos in width 1000 at size 200 give cells
        // of about 333, with the first photo near 67.
        if (hasLastRow) {
            int lastCount = lastRowCount;
            lastRowXOffsets[0] = (outputWidth / (float) lastCount - (float) size) / 2;

            for (index = 1; index < lastRowXOffsets.length; ++index) {
                lastRowXOffsets[index] += lastRowXOffsets[index - 1] + outputWidth / (float) lastRowCount;
            }
        }

        for (y = 0; y < rows; ++y) {

            for (index = 0; index < splitCounts[y]; ++index) {

                int angle = randomBetween(-25, 25);
                int offsetX = randomBetween(-offset, offset);
                Matrix matrixRotate = new Matrix();
                // postRotate without a pivot turns about the origin.
                matrixRotate.postRotate((float) angle);
                Matrix matrixTranslate = new Matrix();
                Matrix matrixScale = new Matrix();
                float newX;
                if (hasLastRow) {

                    if (y == rows - 1) {
                        newX = lastRowXOffsets[index] + (float) offsetX;
                        matrixTranslate.postTranslate(newX, yOffsets[y]);
                    } else {
                        newX = xOffsets[index] + (float) offsetX;
                        matrixTranslate.postTranslate(newX, yOffsets[y]);
                    }
                } else {
                    newX = xOffsets[index] + (float) offsetX;
                    matrixTranslate.postTranslate(newX, yOffsets[y]);
                }

                result.add(new MatrixModel(matrixTranslate, matrixScale, matrixRotate, size));
            }

        }

        return result;
    }
}

/*
 * Freestyle state carrying a list of bitmaps and a list of MatrixModel items; both lists are
 * stored as given, so later changes by the caller show through the getters.
 */
package com.lorvevex.familyphotoframe.ui.screen.freestyle;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.data.model.object.model.MatrixModel;

import java.util.List;

public final class BitmapItemState extends FreeStyleState {

    private final List<Bitmap> bitmaps;
    private final List<MatrixModel> items;

    public BitmapItemState(List<Bitmap> bitmaps, List<MatrixModel> items) {
        this.bitmaps = bitmaps;
        this.items = items;
    }

    public final List<Bitmap> getBitmaps() {
        return bitmaps;
    }
    public final List<MatrixModel> getItems() {
        return items;
    }
}

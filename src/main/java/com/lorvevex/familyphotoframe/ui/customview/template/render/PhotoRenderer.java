/*
 * Extends RenderControl with bitmap work: filtering, transforms, blend rendering, per-index bitmap
 * storage and frame size. Its default methods add no logic of their own. Each one forwards its
 * arguments unchanged to a single abstract method here or in RenderControl, so an implementer
 * writes only the abstract methods and every alias follows their behaviour.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.render;

import android.graphics.Bitmap;

import com.lorvevex.familyphotoframe.data.model.ChangeFrameData;
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode;
import com.lorvevex.familyphotoframe.data.model.object.model.CacheImageModel;
import com.lorvevex.familyphotoframe.adapter.FrameViewModel;
import com.lorvevex.familyphotoframe.ui.customview.template.ImageViewTouchFrame;
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode;
import com.library.photo.frame.customview.imagezoom.ImageTransformType;
import com.library.photo.frame.filter.FilterItem;

import java.util.List;

public interface PhotoRenderer extends RenderControl {
    Bitmap applyFilterItem(FilterItem filterItem, Bitmap bitmap);

    Bitmap applyMode(Bitmap bitmap, int index, EditorMode editorMode);

    Bitmap applyTransform(Bitmap bitmap, ImageTransformType imageTransformType);

    ChangeFrameData createTemplateData(FrameViewModel frameViewModel, int index, List<ImageViewTouchFrame> list);

    Bitmap getBitmap(int index);

    Bitmap getBitmapAt(int index);

    List<Bitmap> getBitmaps();

    Bitmap renderBlend(CacheImageModel cacheImageModel, Bitmap bitmap);

    Bitmap renderPhoto2(CacheImageModel cacheImageModel, Bitmap bitmap);

    void setBitmapMode(Bitmap bitmap, int index, EditorMode editorMode);

    void setFrameSize(int width, int height);

    // The editors call the methods above under these names as well.

    default void swapBitmaps(int from, int to) {
        setFrameSize(from, to);
    }

    /**
     * applyFilter, applyEffects and applyAdjust all return renderPhoto's result for the same
     * arguments, so they render identically.
     */
    default Bitmap applyFilter(CacheImageModel cacheImageModel, Bitmap bitmap) {
        return renderPhoto(cacheImageModel, bitmap);
    }

    default Bitmap applyEffects(CacheImageModel cacheImageModel, Bitmap bitmap) {
        return renderPhoto(cacheImageModel, bitmap);
    }

    default Bitmap applyAdjust(CacheImageModel cacheImageModel, Bitmap bitmap) {
        return renderPhoto(cacheImageModel, bitmap);
    }

    /**
     * Passes all four arguments through to setPhoto in the same order.
     */
    default void applyEffect(CacheImageModel cacheImageModel, BlendFilterMode blendFilterMode, boolean flag, int index) {
        setPhoto(cacheImageModel, blendFilterMode, flag, index);
    }

    /**
     * getFilterModel, getCacheModel, loadCacheModel and createFrameModel all return
     * pickPhoto(flag, index); none of them builds or loads anything itself.
     */
    default CacheImageModel getFilterModel(boolean flag, int index) {
        return pickPhoto(flag, index);
    }

    default CacheImageModel getCacheModel(boolean flag, int index) {
        return pickPhoto(flag, index);
    }

    default CacheImageModel loadCacheModel(boolean flag, int index) {
        return pickPhoto(flag, index);
    }

    default CacheImageModel createFrameModel(boolean flag, int index) {
        return pickPhoto(flag, index);
    }

    /**
     * cacheBitmap, setBitmap, addBitmap and updateBitmap are the same call to setBitmapMode, so
     * adding and replacing at an index behave alike.
     */
    default void cacheBitmap(Bitmap bitmap, int index, EditorMode editorMode) {
        setBitmapMode(bitmap, index, editorMode);
    }

    default void setBitmap(Bitmap bitmap, int index, EditorMode editorMode) {
        setBitmapMode(bitmap, index, editorMode);
    }

    default void addBitmap(Bitmap bitmap, int index, EditorMode editorMode) {
        setBitmapMode(bitmap, index, editorMode);
    }

    default void updateBitmap(Bitmap bitmap, int index, EditorMode editorMode) {
        setBitmapMode(bitmap, index, editorMode);
    }

    /**
     * Index rules are exactly those of removeAt.
     */
    default void removeBitmap(int index) {
        removeAt(index);
    }

    /**
     * Frees exactly what clear frees.
     */
    default void release() {
        clear();
    }

    /**
     * Forwards any ImageTransformType, including the rotations and RESET, to applyTransform, not
     * only flips.
     */
    default Bitmap flipBitmap(Bitmap bitmap, ImageTransformType imageTransformType) {
        return applyTransform(bitmap, imageTransformType);
    }

    default List<Bitmap> getBitmapList() {
        return getBitmaps();
    }

    /**
     * getImageCount and getBitmapCount both report getSelectedCount.
     */
    default int getImageCount() {
        return getSelectedCount();
    }

    default int getBitmapCount() {
        return getSelectedCount();
    }
}

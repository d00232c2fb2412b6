/*
 * Binds the crop screen layout: mapBindings finds the root FrameLayout and eight views by id, and
 * the constructor hands those eight to CropActivityBinding in that class's parameter order. No
 * variable or observable feeds the views, so the dirty-flag cycle only records that a first pass
 * is due. invalidateAll sets bit 0x1, requestRebind schedules executeBindings, and executeBindings
 * clears the flags.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvevex.familyphotoframe.R;

public class CropScreenBinding extends CropActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array, and slot 0 is the root, so 8 ids plus
        // the root give the 9 slots passed to mapBindings.
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.image_crop, 2);
        viewIds.put(R.id.crop_view, 3);
        viewIds.put(R.id.hs_crop, 4);
        viewIds.put(R.id.ll_ratio_free, 5);
        viewIds.put(R.id.iv_free, 6);
        viewIds.put(R.id.text_free, 7);
        viewIds.put(R.id.rv_ratio_crop, 8);
    }

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CropScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    private CropScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's order, not slot order. The first is slot 3
        // (crop_view, a CropImageView) and the third is slot 2 (image_crop), so a cast has to move
        // with its slot.
        super(bindingComponent, root, 0
                , (com.library.photo.frame.customview.crop.CropImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.lorvevex.familyphotoframe.ui.screen.crop.touch.CropViewTouch) bindings[2]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

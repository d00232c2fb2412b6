/*
 * Binds the photo mix item by handing its outer frame, mask, image, strength text and name text to
 * FrameTextBaseBinding while keeping the root LinearLayout. Unlike the other four views, the frame
 * in slot 1 has no id entry in the table. Because the layout has no variables, the pass that
 * invalidateAll schedules only clears the dirty flag.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;

/**
 * Binds item_photo_mix. It has no variables, so a pass only clears the dirty flag.
 */
public class FilterStrengthBinding extends FrameTextBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2 because slot 1 is the frame without an id entry, and with 5 as the
        // highest slot the count passed to mapBindings is 6.
        sViewsWithIds.put(R.id.iv_filter, 2);
        sViewsWithIds.put(R.id.frame_mask, 3);
        sViewsWithIds.put(R.id.txt_strength, 4);
        sViewsWithIds.put(R.id.tv_effect_name, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FilterStrengthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FilterStrengthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches FrameTextBaseBinding's constructor, with the unlisted frame from slot
        // 1 first, and txt_strength must be a TextViewCustom or the cast fails.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[2]
            , (TextViewCustom) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The frame from slot 1, stored by the base as bottomFrame, has its tag cleared just like
        // the root.
        this.bottomFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

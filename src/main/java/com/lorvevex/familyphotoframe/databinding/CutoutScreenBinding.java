/*
 * Binds the cutout screen layout by resolving twelve views by id into slots 1 to 12 of the mapped
 * array and handing them to the base binding, which holds them as fields. Slot 0 is the root
 * ConstraintLayout, kept privately. The layout has no variables, so after the constructor calls
 * invalidateAll the only pending work is a pass that clears the dirty flag.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.customview.template.TVCutout;

/**
 * Binds activity_cutout. It has no variables, so a pass only clears the dirty flag.
 */
public class CutoutScreenBinding extends BaseTemplateCutoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array built by mapBindings, and slots must
        // stay unique and below the count of 13 passed to it; R.id.container at 12 is the highest.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.guideline1, 3);
        sViewsWithIds.put(R.id.guideline2, 4);
        sViewsWithIds.put(R.id.ad_view_container, 5);
        sViewsWithIds.put(R.id.container_bottom_navigate, 6);
        sViewsWithIds.put(R.id.container_bottom, 7);
        sViewsWithIds.put(R.id.container_bottom_fragment, 8);
        sViewsWithIds.put(R.id.rlMain, 9);
        sViewsWithIds.put(R.id.tv_cutout, 10);
        sViewsWithIds.put(R.id.container_full_without_toolbar, 11);
        sViewsWithIds.put(R.id.container, 12);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public CutoutScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 13 is one slot for the root plus twelve id entries, so adding an id at slot
        // 13 without raising it would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CutoutScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 11
        // (container_full_without_toolbar) comes first and the Toolbar from slot 1 near the end,
        // so any reordering must match that constructor.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[12]
            , (FrameLayout) bindings[5]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            , (Guideline) bindings[4]
            , (RelativeLayout) bindings[9]
            , (Toolbar) bindings[1]
            , (TVCutout) bindings[10]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of the flag with 0x1 and asks for a pass, so
        // hasPendingBindings reports true until that pass runs.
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

/*
 * Builds the binding for layout_custom_frame, whose root includes layout_stylish_toolbar.
 * mapBindings fills three slots; the HorizontalListView and the included DoneToggleBinding go to
 * ColorListBaseBinding, and the LinearLayout root stays here. Each lifecycle call is mirrored onto
 * innerBinding, a binding held by ColorListBaseBinding. Invalidating, checking for pending work,
 * setting a lifecycle owner and running a pass therefore reach it as well as this binding.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

/**
 * Binds layout_custom_frame. It has no variables, so a pass only clears the dirty flag.
 */
public class FrameListBinding2 extends ColorListBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root, 1 is the binding of the layout included under view index 0,
        // and 2 is the view with id lv_frame.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"layout_stylish_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.layout_stylish_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_frame, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FrameListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FrameListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HorizontalListView) bindings[2]
            , (DoneToggleBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // innerBinding is marked dirty before the rebind is scheduled, so the later
        // executeBindingsOn call finds work to run.
        innerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer flag may already be clear while innerBinding still waits, for example after
        // only innerBinding was invalidated; that still counts as pending.
        if (innerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so innerBinding defers and resumes its rebinds under the same lifecycle owner
        // as this binding.
        innerBinding.setLifecycleOwner(lifecycleOwner);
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
        // Runs innerBinding's pending pass synchronously inside this one, after this binding's own
        // flag is cleared.
        executeBindingsOn(innerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

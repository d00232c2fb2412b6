/*
 * Binds a loading layout that holds a SpinKitView spinner inside a ConstraintLayout root, with no
 * variables or observed fields. The constructor maps a two-slot array, passes the spinner to the
 * base binding, attaches this binding to the root and calls invalidateAll. dirtyFlags then moves
 * from 0x1 to 0 when executeBindings runs, and hasPendingBindings reports whether that has
 * happened yet.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lorvevex.familyphotoframe.R;

public class LoadingBinding2 extends AbstractLoadingSpinnerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The spinner's id maps to slot 1 because slot 0 is the root, which gives the 2 slots
        // requested from mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.spin_kit, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1 so the binding counts as pending even before invalidateAll runs in the
     * constructor.
     */
    private long dirtyFlags = -1L;

    public LoadingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private LoadingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SpinKitView) bindings[1]
        );
        // The root is kept private. Its tag is cleared before setRootTag attaches this binding to
        // it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Concrete binding for a panel whose constraint-layout root holds a horizontal list view and an
 * included layout bound by a DoneToggleBinding. It observes one local field, index 0.
 * Invalidation, pending checks and the lifecycle owner are forwarded to panelBinding, whose
 * bindings run on every pass.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public class RatioPanelBindingImpl extends HorizontalListBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table is sized to the three binding slots; setIncludes(0, ...) places
        // layout_stylish_toolbar inside the root with its binding at slot 1, and lv_ratio takes
        // slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"layout_stylish_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.layout_stylish_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_ratio, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public RatioPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RatioPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (HorizontalListView) bindings[2]
            , (DoneToggleBinding) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        panelBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in panelBinding counts as pending here, even when this binding's own flags
        // are zero.
        if (panelBinding.hasPendingBindings()) {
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
        panelBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((DoneToggleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(DoneToggleBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change reported with field id 0 sets only bit 0x1, which
                        // executeBindings does not test, so that rebind skips the visibility
                        // setters and only runs the child's bindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, so 0x2 & 0x2 is nonzero and both
        // visibilities are set; after only a toolbar change they are 0x1, and this block is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {

                this.panelBinding.setPrimaryVisible(Boolean.FALSE);
                this.panelBinding.setSecondaryVisible(Boolean.TRUE);
        }
        executeBindingsOn(panelBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a rotate and reset panel that embeds an included header layout, bound as a
 * SeekBarPanelBinding. The static block tells mapBindings that slot 1, the ConstraintLayout, holds
 * that include in slot 2, and maps six ids to slots 3 to 8, so 9 slots are needed. The outer
 * binding forwards invalidation, pending checks and the lifecycle owner to includedPanel. On a
 * full pass it sets the panel's flags and runs the panel's bindings at once.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvevex.familyphotoframe.R;

public class RotateResetBinding extends TitledPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Arguments are the parent slot 1, the include's layout tag, the slot 2 it fills, and the
        // layout resource whose binding fills that slot.
        includes.setIncludes(1
                , new String[]{"layout_stylish_header"}
                , new int[]{2}
                , new int[]{R.layout.layout_stylish_header});
        viewIds.put(R.id.iv_rotate, 3);
        viewIds.put(R.id.text_rotate90, 4);
        viewIds.put(R.id.iv_reset, 5);
        viewIds.put(R.id.text_reset, 6);
        viewIds.put(R.id.guideline, 7);
        viewIds.put(R.id.guideline2, 8);
    }

    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RotateResetBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private RotateResetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Guideline) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (com.lorvevex.familyphotoframe.databinding.SeekBarPanelBinding) bindings[2]
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the bit executeBindings tests before pushing the header flags; bit 0x1
            // comes only from header changes.
            mDirtyFlags = 2;
        }
        // The header keeps its own dirty flags, so it has to be invalidated separately to get a
        // full pass as well.
        includedPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, so executePendingBindings on this
        // binding is not skipped while only the header needs a pass.
        if (includedPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStylishHeader((com.lorvevex.familyphotoframe.databinding.SeekBarPanelBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: after invalidateAll, dirtyFlags is 0x2, so the header is set to not enabled and
        // selected. A header change alone gives 0x1 and skips these setters.
        if ((dirtyFlags & 2) != 0) {
            this.includedPanel.setEnabledFlag(false);
            this.includedPanel.setSelectedFlag(true);
        }
        // Runs on every pass, even when no flag was set, so the header values set just above take
        // effect in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedPanel);
    }

    // any change of the included header marks it dirty
    private boolean onChangeStylishHeader(com.lorvevex.familyphotoframe.databinding.SeekBarPanelBinding StylishHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the header the same lifecycle owner, which ViewDataBinding needs before
        // it observes any LiveData.
        includedPanel.setLifecycleOwner(lifecycleOwner);
    }

}

/*
 * Binds a list screen whose ConstraintLayout root holds a HorizontalListView and an included
 * header with its own SeekBarPanelBinding. In dirtyFlags, bit 0x2 means a full rebind and bit 0x1
 * means a change reported by the header. invalidateAll sets bit 0x2 and invalidates the header. On
 * a full rebind executeBindings sets the header's enabled flag to false and its selected flag to
 * true, and on every pass it runs the header's pending bindings, so the header always shows those
 * initial values after a full rebind.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public class StylishListBinding extends AbstractStylishListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public StylishListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private StylishListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers local field 0, the header, which onFieldChange handles.
        // Slot 2 is the lv_draw list and slot 1 the included header binding.
        super(bindingComponent, root, 1, (HorizontalListView) bindings[2], (SeekBarPanelBinding) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Declares that the root in slot 0 contains one include of layout_stylish_header whose
        // binding goes in slot 1. mapBindings creates that child binding in the array.
        sIncludes.setIncludes(0, new String[]{"layout_stylish_header"}, new int[]{1}, new int[]{
                R.layout.layout_stylish_header
        });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lv_draw, 2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.stylishHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit 0x2 directly, replacing any pending 0x1 bit.
            dirtyFlags = 2;
        }
        stylishHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Still pending while the header has bindings it has not executed, even if this binding's
        // own flags are 0.
        return stylishHeader.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeStylishHeader((SeekBarPanelBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeStylishHeader(SeekBarPanelBinding stylishHeader, int fieldId) {
        // Only fieldId 0, a change of the whole header binding, sets bit 0x1 and returns true to
        // request a rebind. Other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock, so changes made during this pass set new
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After invalidateAll the flags are 2, and 2 & 0x2 is nonzero, so both header flags are
        // set. When only the header reported a change the flags are 1, and 1 & 0x2 is 0, so they
        // are left as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            stylishHeader.setEnabledFlag(Boolean.FALSE);
            stylishHeader.setSelectedFlag(Boolean.TRUE);
        }
        // Runs on every pass so the header applies its own pending values, including the two just
        // set.
        ViewDataBinding.executeBindingsOn(stylishHeader);
    }
}

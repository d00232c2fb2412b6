/*
 * Binds a blur screen layout: a FrameLayout root and a ConstraintLayout holding a gallery row, a
 * title, a seek bar, a RecyclerView and an included toolbar with its own DoneToggleBinding. In
 * dirtyFlags, bit 0x2 means a full rebind and bit 0x1 means a change reported by the included
 * binding. invalidateAll sets bit 0x2 and invalidates the child. executeBindings then sets the
 * child's primary flag to false on a full rebind and runs the child's pending bindings on every
 * pass, so parent and child update together.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.familyphotoframe.R;

public class GalleryBlurBinding extends FilterListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final ConstraintLayout contentLayout;

    public GalleryBlurBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GalleryBlurBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches onFieldChange, which handles only local field 0, the
        // included toolbar. Each cast has to match the slot assigned in the static block; for
        // example, bindings[6] is the seekbar_blur view.
        super(bindingComponent, root, 1, (ImageView) bindings[4], (LinearLayout) bindings[3], (RecyclerView) bindings[7],
                (AppCompatSeekBar) bindings[6], (DoneToggleBinding) bindings[2], (TextView) bindings[5]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Declares that the view in slot 1, contentLayout, contains one include of
        // layout_stylish_toolbar whose binding goes in slot 2. mapBindings creates that child
        // binding and places it in the array.
        sIncludes.setIncludes(1, new String[]{"layout_stylish_toolbar"}, new int[]{2}, new int[]{
                R.layout.layout_stylish_toolbar
        });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_gallery, 3);
        sViewsWithIds.put(R.id.iv_gallery, 4);
        sViewsWithIds.put(R.id.tv_title_blur, 5);
        sViewsWithIds.put(R.id.seekbar_blur, 6);
        sViewsWithIds.put(R.id.rv_common, 7);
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
        this.includedPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is replaced by the full-rebind bit
            // 0x2 tested in executeBindings.
            dirtyFlags = 2;
        }
        includedPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the included toolbar still has bindings it has
        // not executed.
        return includedPanel.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeStylishToolbar((DoneToggleBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeStylishToolbar(DoneToggleBinding includedPanel, int fieldId) {
        // Only fieldId 0, a change of the whole child binding, marks this binding dirty and
        // returns true to request a rebind. Any other field id returns false.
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
        // Copies and clears the flags under the lock, so a change that arrives during the rebind
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only on a full rebind. After invalidateAll the flags are 2, and 2 & 0x2 is nonzero,
        // so primary visibility is forced to false. After a toolbar change alone the flags are 1,
        // and 1 & 0x2 is 0, so the setter is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            includedPanel.setPrimaryVisible(Boolean.FALSE);
        }
        // Runs whatever the flags are, so the toolbar applies its own pending values, including
        // the one just set.
        ViewDataBinding.executeBindingsOn(includedPanel);
    }
}

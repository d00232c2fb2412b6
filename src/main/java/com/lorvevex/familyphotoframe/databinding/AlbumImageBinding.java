/*
 * Binds a single album image item layout that has no variables. The constructor maps the root and
 * two id-tagged views into an array, hands them to the base binding and marks everything dirty.
 * dirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under a lock on this.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.customview.DynamicCustomAlbumView;
import com.lorvevex.familyphotoframe.ui.customview.DynamicHeightFrameView;

public class AlbumImageBinding extends AbstractAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 0 of the bindings array is the root, so the ids start at 1, and mapBindings is
        // asked for 3 slots to cover the root plus these two.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.image_view, 1);
        viewsWithIds.put(R.id.custom_album, 2);
    }

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the single bit 0x1.
     */
    private long dirtyFlags = -1L;

    public AlbumImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    /**
     * The root in bindings[0] is passed as heightFrameView, the custom album view comes from slot
     * 2 and the image view from slot 1. The order follows the base constructor's parameters, not
     * the slot numbers.
     */
    private AlbumImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DynamicCustomAlbumView) bindings[2]
                , (DynamicHeightFrameView) bindings[0]
                , (ImageView) bindings[1]
        );
        // The root's layout tag is cleared before setRootTag attaches this binding to the root
        // view.
        this.heightFrameView.setTag(null);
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

/*
 * Binds a square photo cell to the CheckableImageItemBinding fields: a SquareLayout root holding a
 * photo image, a shadow image and a selection CheckBox. The public constructor maps the root and
 * three ids into a four-slot array, and the private one casts them. invalidateAll then schedules a
 * first rebind, which only clears the dirty flag because the binding has no variables.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.customview.SquareLayout;

public class PhotoItemBinding extends CheckableImageItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero so the binding is pending from construction. invalidateAll sets it to 1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final SquareLayout rootSquare;

    public PhotoItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PhotoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in the order checkbox, shadow, photo, which reverses their
        // slot numbers 3, 2, 1.
        super(bindingComponent, root, 0, (CheckBox) bindings[3], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]);
        this.rootSquare = (SquareLayout) bindings[0];
        // Removes the root's lookup tag before setRootTag attaches this binding to the view.
        this.rootSquare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // These slot numbers must match the indices cast in the private constructor; the array
        // size 4 covers the root plus these three.
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.image_shadow, 2);
        sViewsWithIds.put(R.id.checkbox_selected, 3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Accepts any variable id and keeps nothing.
            default:
                return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding as pending, and executeBindings resets it to 0.
            dirtyFlags = 1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

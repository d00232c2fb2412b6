/*
 * Binds a bottom-bar item made of an image and a text label inside a LinearLayout root, with no
 * variables or observed fields. The constructor maps a 3-slot array, passes the image and text to
 * the base binding, attaches this binding to the root and calls invalidateAll. dirtyFlags is set
 * to 0x1 by invalidateAll, read by hasPendingBindings and reset by executeBindings, each under a
 * lock on this.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;

public class BottomTypeBinding2 extends AbstractTextImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The root takes slot 0, so the id views start at 1, and mapBindings is asked for 3 slots
        // to hold all three.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.img_bottom, 1);
        viewsWithIds.put(R.id.txt_bottom_type, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 leaves every bit dirty until invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public BottomTypeBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private BottomTypeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this layout observes nothing, and onFieldChange likewise
        // returns false for every input.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // The LinearLayout root is kept private. Its tag is cleared before setRootTag attaches
        // this binding to it.
        this.rootLayout = (LinearLayout) bindings[0];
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

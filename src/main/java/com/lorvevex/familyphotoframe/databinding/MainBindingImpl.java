/*
 * Concrete binding for the main screen. Its public constructor has the data-binding runtime map
 * the root and six id'd views into a seven-slot array and casts each slot to the parent's field
 * types. It then clears the root's inflation tag and requests a first rebind. Variable id 8 is
 * accepted as a frame view model, but its setter keeps nothing, and no expressions are bound, so
 * executeBindings just resets the dirty flags.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.customview.template.TVFrame;

public class MainBindingImpl extends MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root itself and the ids fill slots 1 to 6; for example, rlMain at slot 3
        // becomes the RelativeLayout passed as mainLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ad_view_container, 2);
        sViewsWithIds.put(R.id.rlMain, 3);
        sViewsWithIds.put(R.id.templateView, 4);
        sViewsWithIds.put(R.id.container_bottom_navigate, 5);
        sViewsWithIds.put(R.id.container_bottom, 6);
    }

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (TVFrame) bindings[4]
            , (Toolbar) bindings[1]
            );
        // The parent has already stored the root as rootLayout, so its tag is cleared through that
        // field rather than a separate root field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, and hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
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
        // Id 8 is cast to the frame screen's FrameViewModel; any other id leaves the binding
        // untouched and returns false.
        if (8 == variableId) {
            setFrameHandler((com.lorvevex.familyphotoframe.ui.screen.frame.FrameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFrameHandler(@Nullable com.lorvevex.familyphotoframe.ui.screen.frame.FrameViewModel FrameHandler) {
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

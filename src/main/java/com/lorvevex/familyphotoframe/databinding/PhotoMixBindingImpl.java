/*
 * Maps the photo mix layout into a PhotoMixBinding by view id and accepts a PhotoMixPresenter as
 * variable 8. No view depends on an expression and nothing is observed, so a rebind pass only
 * clears the dirty flags.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;

public class PhotoMixBindingImpl extends PhotoMixBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets a fixed slot in the bindings array; slot 0 is the root frame, which is
        // found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_bottom, 6);
        sViewsWithIds.put(R.id.container_bottom_navigate, 5);
        sViewsWithIds.put(R.id.fl_main_photomix, 2);
        sViewsWithIds.put(R.id.iv_background, 3);
        sViewsWithIds.put(R.id.iv_blend, 4);
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public PhotoMixBindingImpl(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Seven slots: the root plus the six ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PhotoMixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters: slot 6 (container_bottom) fills
        // containerBottom and slot 5 fills containerBottomNavigate, then slots 2, 3, 4 and 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.library.photo.frame.customview.imagezoom.ImageViewTouch) bindings[3]
            , (com.library.photo.frame.customview.imagezoom.ImageViewTouch) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Only the root frame carries a binding tag, so only its tag is cleared.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 for a full invalidate, with 0x1 left for the presenter variable.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        // Variable id 8 goes to setPhotomix; any other id returns false.
        if (8 == variableId) {
            setPhotomix((com.lorvevex.familyphotoframe.ui.screen.photoeditor.photomix.PhotoMixPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhotomix(@Nullable com.lorvevex.familyphotoframe.ui.screen.photoeditor.photomix.PhotoMixPresenter Photomix) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and nothing reaches this
        // method.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only clears the pending state.
            this.dirtyFlags = 0;
        }
    }
    private  long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a layout holding a FrameLayout container and a zoomable ImageViewTouch, finding both views
 * once through mapBindings and handing them to BaseBackgroundBinding. The mirror variable is
 * accepted through setVariable but drives no view update. As a result, executeBindings only clears
 * the dirty flags that invalidateAll sets.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvevex.familyphotoframe.R;

public class BackgroundBinding extends BaseBackgroundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Slot 1 of the bindings array is the image and slot 0 is the root, so mapBindings is
        // asked for 2 slots.
        viewIds.put(R.id.iv_background, 1);
    }

    private long mDirtyFlags = -1L;

    public BackgroundBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 8 is the only id routed to setMirror; any other id returns false, which tells the
        // caller the variable was not handled.
        switch (variableId) {
            case 8:
                setMirror((com.lorvevex.familyphotoframe.ui.screen.photoeditor.mirror.MirrorOption) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMirror(@Nullable com.lorvevex.familyphotoframe.ui.screen.photoeditor.mirror.MirrorOption Mirror) {
    }

    private BackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (com.library.photo.frame.customview.imagezoom.ImageViewTouch) bindings[1]
        );
        // Clears the binding tag that mapBindings used to find the container, which leaves getTag
        // free for other code.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag this class sets; hasPendingBindings reports true until
            // executeBindings resets the flags to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

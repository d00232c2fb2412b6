/*
 * Binds the custom sticker panel. mapBindings collects the root RelativeLayout, the rv_category
 * HorizontalListView and the rv_sticker RecyclerView, and all three go to
 * BaseHorizontalListBinding's constructor, so this class keeps no view field of its own. A first
 * pass is scheduled at the end of construction and, with no variables, only clears the flag.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

/**
 * Binds layout_custom_sticker. It has no variables, so a pass only clears the dirty flag.
 */
public class StickerPanelBindingImpl extends BaseHorizontalListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_category, 1);
        sViewsWithIds.put(R.id.rv_sticker, 2);
    }

    public StickerPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StickerPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, passed up like the two lists.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (HorizontalListView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // this.root is the inherited field holding slot 0, the same view as the root parameter
        // that setRootTag uses on the next line.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock that guards every write of the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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

/*
 * Binds an opacity toolbar layout with no variables or observed fields. Its ConstraintLayout root
 * holds a toolbar area, an opacity icon, a SeekBar, a done icon and a horizontal color list. The
 * constructor maps a 6-slot array, passes five views to the base binding in its parameter order,
 * attaches this binding to the root and calls invalidateAll. After that, dirtyFlags is the only
 * state: invalidateAll sets it to 0x1 and executeBindings clears it, both under a lock on this,
 * while hasPendingBindings reports whether it is nonzero.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public class OpacityBinding extends AbstractSeekBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 5 hold the id views and slot 0 holds the root, which is why mapBindings is
        // asked for 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_toolbar_color, 1);
        viewsWithIds.put(R.id.iv_opacity, 2);
        viewsWithIds.put(R.id.sb_opacity, 3);
        viewsWithIds.put(R.id.iv_done, 4);
        viewsWithIds.put(R.id.lv_colors, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 keeps the binding pending until executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public OpacityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private OpacityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots to match the base parameters: toolbar (1), done icon (4),
        // opacity icon (2), color list (5), then the seek bar (3).
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (HorizontalListView) bindings[5]
                , (SeekBar) bindings[3]
        );
        // The root is kept private. Its tag is cleared before setRootTag attaches this binding to
        // it.
        this.rootLayout = (ConstraintLayout) bindings[0];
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

/*
 * Binds a color-picker toolbar with no variables or observed fields. A FrameLayout root wraps a
 * toolbar ConstraintLayout with close and done icons, a title and a horizontal color list. The
 * constructor maps a 6-slot array, passes five views to the base binding in its parameter order,
 * attaches this binding to the root and calls invalidateAll. dirtyFlags is then set to 0x1,
 * cleared by executeBindings and read by hasPendingBindings, each under a lock on this.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public class ToolbarColorBinding extends AbstractHorizontalListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot 0 is the root, so these five ids fill slots 1 to 5, and mapBindings is asked for 6.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar_color, 1);
        viewsWithIds.put(R.id.iv_close, 2);
        viewsWithIds.put(R.id.tv_title_name, 3);
        viewsWithIds.put(R.id.iv_done, 4);
        viewsWithIds.put(R.id.rv_color, 5);
    }

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * -1 means every bit is dirty until invalidateAll sets 0x1.
     */
    private long dirtyFlags = -1L;

    public ToolbarColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ToolbarColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order, not the slot order: close icon (2), done icon
        // (4), color list (5), toolbar (1), title (3).
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (HorizontalListView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
        );
        // The root is kept private. Its tag is cleared before setRootTag attaches this binding to
        // it.
        this.rootLayout = (FrameLayout) bindings[0];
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

/*
 * Shows or hides three views of a header row, a title, a close button and a strength seek bar,
 * from three Boolean variables. Each setter stores its value, ORs in its own dirty bit, notifies
 * listeners of the property and requests a rebind. executeBindings then copies and clears the bits
 * under the lock and updates only the views whose bit, or the full-rebind bit, is set. A null
 * value unboxes to false, so an unset variable leaves its view GONE.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.BR;
import com.lorvevex.familyphotoframe.R;

/**
 * Binds layout_stylish_header. isVisibleTitle, isVisibleClose and isVisibleSb show the title, the
 * close button and the strength seek bar when true and hide them otherwise.
 */
public class ControlPanelBindingImpl extends SeekBarPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        // The title in slot 2 has no id entry; mapBindings finds it through its binding tag, which
        // the constructor then clears.
        sViewsWithIds.put(R.id.sb_strength, 3);
        sViewsWithIds.put(R.id.iv_done, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView ivClose;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final SeekBar sbStrength;

    public ControlPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ControlPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivClose = (ImageView) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.sbStrength = (SeekBar) bindings[3];
        setRootTag(root);
        // Called last, once the view fields are assigned, because the pass it schedules reads
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is a full rebind; 0x1, 0x2 and 0x4 mark the three variables.
                mDirtyFlags = 0x8L;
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
        if (BR.isVisibleTitle == variableId) {
            // The cast throws ClassCastException for a non-Boolean value; null passes through and
            // later counts as false.
            setEnabledFlag((Boolean) variable);
        }
        else if (BR.isVisibleClose == variableId) {
            setVisibleFlag((Boolean) variable);
        }
        else if (BR.isVisibleSb == variableId) {
            setSelectedFlag((Boolean) variable);
        }
        else {
            // Unknown ids return false, telling the caller the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabledFlag(@Nullable Boolean IsVisibleTitle) {
        this.mIsVisibleTitle = IsVisibleTitle;
        synchronized(this) {
            // ORing keeps bits set by other setters that have not been bound yet, so several
            // changes before one pass are all applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isVisibleTitle);
        super.requestRebind();
    }

    @Override
    public void setVisibleFlag(@Nullable Boolean IsVisibleClose) {
        this.mIsVisibleClose = IsVisibleClose;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isVisibleClose);
        super.requestRebind();
    }

    @Override
    public void setSelectedFlag(@Nullable Boolean IsVisibleSb) {
        this.mIsVisibleSb = IsVisibleSb;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isVisibleSb);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter called during the pass sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the title bit 0x1 plus the full-rebind bit 0x8. Example: after only
        // setVisibleFlag(false) the flags are 0x2, so this test and the 0xc test fail and only
        // ivClose changes, to GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            this.titleView.setVisibility(safeUnbox(mIsVisibleTitle) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.ivClose.setVisibility(safeUnbox(mIsVisibleClose) ? View.VISIBLE : View.GONE);
        }
        // 0xc pairs the seek-bar bit 0x4 with 0x8; right after construction the flags are 0x8, so
        // all three tests pass and, with nothing set yet, all three views become GONE.
        if ((dirtyFlags & 0xcL) != 0) {
            this.sbStrength.setVisibility(safeUnbox(mIsVisibleSb) ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

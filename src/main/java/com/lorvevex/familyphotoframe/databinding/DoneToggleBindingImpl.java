/*
 * Binds the panel toolbar and drives the visibility of its close and done buttons from two Boolean
 * variables. Each setter stores its value, sets its own dirty bit, notifies property listeners and
 * schedules a rebind. executeBindings then takes and clears the flags under the lock and updates
 * only the buttons whose bit, or the full-rebind bit, is set. A null or true value shows a button,
 * and only Boolean.FALSE hides it.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.BR;
import com.lorvevex.familyphotoframe.R;

/**
 * Binds layout_stylish_toolbar. isVisibleClose and isVisibleDone set the visibility of the close
 * and done buttons; a null value leaves the button shown.
 */
public class DoneToggleBindingImpl extends DoneToggleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the close and done buttons are kept as fields; the title at slot 2 is mapped but
        // not stored.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.iv_done, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView ivClose;
    @NonNull
    private final ImageView ivDone;

    public DoneToggleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DoneToggleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivClose = (ImageView) bindings[1];
        this.ivDone = (ImageView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is a full rebind; 0x1 and 0x2 mark the two variables.
                mDirtyFlags = 0x4L;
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
        // Dispatches on the variable id. A value that isn't a Boolean throws ClassCastException at
        // the cast, and any other id makes the method return false.
        if (BR.isVisibleClose == variableId) {
            setPrimaryVisible((Boolean) variable);
        }
        else if (BR.isVisibleDone == variableId) {
            setSecondaryVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimaryVisible(@Nullable Boolean IsVisibleClose) {
        this.mIsVisibleClose = IsVisibleClose;
        synchronized(this) {
            // OR-ing the bit keeps bits already pending, so two setter calls before one pass both
            // take effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isVisibleClose);
        super.requestRebind();
    }

    @Override
    public void setSecondaryVisible(@Nullable Boolean IsVisibleDone) {
        this.mIsVisibleDone = IsVisibleDone;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isVisibleDone);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is the close bit 0x1 plus the full bit 0x4. After setPrimaryVisible(false) the flags
        // are 0x1, so only ivClose changes, to GONE. The first pass after construction (0x4) sets
        // both buttons.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivClose.setVisibility(Boolean.FALSE.equals(mIsVisibleClose) ? View.GONE : View.VISIBLE);
        }
        // 0x6 pairs the done bit 0x2 with the full bit. For a null value Boolean.FALSE.equals
        // returns false, so the button becomes VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivDone.setVisibility(Boolean.FALSE.equals(mIsVisibleDone) ? View.GONE : View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

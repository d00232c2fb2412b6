/*
 * Binds one downloadable frame tile: it holds a MoreFrame item and a position, and loads the
 * item's thumbnail into ivFrame. setMoreFrame stores the item, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later copies and clears the flags under a lock, then reads the thumbnail
 * and hands it to BindingAdapters.bindImage. The position set through setCurrentPosition is only
 * stored and marks nothing dirty, so it never triggers image loading here. Variables arrive either
 * through these setters or through setVariable with ids 5 and 6.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame;
import com.lorvevex.familyphotoframe.ui.customview.SquareLayoutFrame;
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;
import com.lorvevex.familyphotoframe.utils.BindingAdapters;

public class MoreFrameBinding extends AbstractMoreFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // 4 slots cover the root, the frame image in slot 1, the downloaded text and the done
        // icon.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_downloaded, 2);
        viewsWithIds.put(R.id.iv_done_frame, 3);
    }

    @NonNull
    private final SquareLayoutFrame frameRoot;

    /**
     * -1 marks all bits dirty. invalidateAll then sets 0x4, a bit inside the 0x5 mask checked by
     * executeBindings, so the first pass loads the image.
     */
    private long dirtyFlags = -1L;

    public MoreFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private MoreFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: slot 3 is the done icon, slot 1
        // the frame image and slot 2 the downloaded text.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (TextViewCustom) bindings[2]
        );
        this.ivFrame.setTag(null);
        this.frameRoot = (SquareLayoutFrame) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        if (5 == variableId) {
            setMoreFrame((MoreFrame) variable);
        } else if (6 == variableId) {
            // The Integer is auto-unboxed to int here, so a null variable for id 6 throws a
            // NullPointerException.
            setCurrentPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurrentPosition(int CurrentPosition) {
        this.mCurrentPosition = CurrentPosition;
    }

    @Override
    public void setMoreFrame(@Nullable MoreFrame MoreFrame) {
        this.mMoreFrame = MoreFrame;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 5 before scheduling the rebind that applies the new item.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then clearing the flags inside the lock means that a setMoreFrame call
        // arriving during the image load marks the binding dirty again instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String moreFrameImageThumbnail = null;
        MoreFrame moreFrame = mMoreFrame;

        // 0x5 combines the item bit 0x1 and the full-rebind bit 0x4. For example, after
        // setMoreFrame the flags are 0x1, and 0x1 & 0x5 = 0x1, so the thumbnail is reloaded. With
        // a null item the thumbnail stays null and is still passed on.
        if ((dirtyFlags & 0x5L) != 0) {
            if (moreFrame != null) {
                moreFrameImageThumbnail = moreFrame.getImageThumbnail();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.bindImage(this.ivFrame, moreFrameImageThumbnail, null, true, false, false, false, false, false, null, null);
        }
    }
}

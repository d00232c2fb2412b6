/*
 * Binds a layout whose root ConstraintLayout includes a title layout and a header layout, plus
 * four views found by id, and hands these to the base binding class. Change tracking uses dirty
 * bits: 0x2 requests the one-time static setup of the title text and header flags, and 0x1 records
 * header changes. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also forward to both included bindings, so the included layouts rebind alongside this one.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.R;

public class PhotoMixBinding2 extends StylishMirrorBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes the title layout at slot 1 and the header layout at slot 2;
        // with the four id-mapped views at slots 3 to 6 this fills all seven slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"layout_stylish_title", "layout_stylish_header"},
                new int[]{1, 2},
                new int[]{R.layout.layout_stylish_title, R.layout.layout_stylish_header});
        // Each id maps to a fixed slot, so mapBindings drops each found view at that index, and
        // the private constructor then casts the views by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.tv_gallery, 4);
        sViewsWithIds.put(R.id.iv_gallery, 5);
        sViewsWithIds.put(R.id.lv_adjust, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final TextNameBinding mboundView1;

    public PhotoMixBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns an Object[7] indexed as set up in the static
        // block; the size and indexes must agree with that block, or the casts below read the
        // wrong slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PhotoMixBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the base class by slot: content 3, image 5, list 6, header panel 2, text
        // 4; changing the slot tables means changing these indexes too.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView) bindings[6]
                , (SeekBarPanelBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                );
        this.mboundView1 = (TextNameBinding) bindings[1];
        // Registering the title binding as contained sends its rebind requests through this
        // binding.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the layout tag from the root, which is used only while the
        // views are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be found from that view later.
        setRootTag(root);
        // Sets the 0x2 bit and schedules the first executeBindings, which applies the static title
        // and header values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2, rather than OR-ing it in, replaces any pending bits, including the
            // all-ones start value, with just the static-setup bit.
            mDirtyFlags = 0x2L;
        }
        // Each included binding keeps its own flags, so each one is invalidated separately.
        mboundView1.invalidateAll();
        stylishHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the lock because onFieldChange may set bits at the same
            // time.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either included binding also counts, so a caller asking this binding
        // learns about the whole tree.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (stylishHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner to both includes lets their observed data follow the same lifecycle
        // as this binding.
        mboundView1.setLifecycleOwner(lifecycleOwner);
        stylishHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return markHeaderDirty((SeekBarPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean markHeaderDirty(SeekBarPanelBinding object, int fieldId) {
        // Only field id 0 on the header sets bit 0x1; any other field id leaves the flags
        // untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, so this block runs once; a later
        // header change sets only 0x1, and 0x1 & 0x2 is 0, so the title and header flags are not
        // applied again.
        if ((dirtyFlags & 0x2L) != 0) {

            // The title is read from resources at bind time, so it follows the current
            // configuration's strings.
            mboundView1.setText(getRoot().getResources().getString(R.string.title_navigate_photo_mix));

            this.stylishHeader.setEnabledFlag(Boolean.FALSE);
            this.stylishHeader.setVisibleFlag(Boolean.TRUE);
            this.stylishHeader.setSelectedFlag(Boolean.TRUE);
        }
        // The included bindings run on every pass whatever the bits are, so their own pending
        // changes are flushed here.
        executeBindingsOn(mboundView1);
        executeBindingsOn(stylishHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for the tool panel. The public constructor has the data-binding runtime walk
 * the inflated root and fill a 33-slot array: slot 0 is the scroll-view root, slot 1 is the
 * constraint layout that hosts an included layout, slot 2 is that include's StickerPanelBinding,
 * and slots 3 to 32 are the id'd views. The private constructor casts those slots into the
 * parent's 31 fields, registers the included binding as a child and calls invalidateAll. This
 * binding has no expressions of its own: a rebind clears its flag and runs the child's bindings.
 * Invalidation, pending checks and the lifecycle owner are passed down to the child.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import me.grantland.widget.AutofitTextView;

public class ToolPanelBindingImpl extends ToolPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 33 slots; setIncludes(1, ...) says layout_panel_tool_favorite_frame sits
        // inside the view at slot 1 and that its binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1
            , new String[] {"layout_panel_tool_favorite_frame"}
            , new int[] {2}
            , new int[] {R.layout.layout_panel_tool_favorite_frame});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 32 come from view ids; for example, txtFrame maps to slot 11, which the
        // constructor casts to TextViewCustom and passes as the txtFrame argument.
        sViewsWithIds.put(R.id.view_pager2, 3);
        sViewsWithIds.put(R.id.ll_indicator, 4);
        sViewsWithIds.put(R.id.spring_dots_indicator, 5);
        sViewsWithIds.put(R.id.cv_frame, 6);
        sViewsWithIds.put(R.id.cl_frame, 7);
        sViewsWithIds.put(R.id.ic_anim, 8);
        sViewsWithIds.put(R.id.guideline_item_main, 9);
        sViewsWithIds.put(R.id.item_image, 10);
        sViewsWithIds.put(R.id.txtFrame, 11);
        sViewsWithIds.put(R.id.cv_freestyle, 12);
        sViewsWithIds.put(R.id.ic_anim_free, 13);
        sViewsWithIds.put(R.id.guideline_item_freestyle, 14);
        sViewsWithIds.put(R.id.item_freestyle, 15);
        sViewsWithIds.put(R.id.txtFreeStyle, 16);
        sViewsWithIds.put(R.id.cv_album, 17);
        sViewsWithIds.put(R.id.ic_anim_album, 18);
        sViewsWithIds.put(R.id.guideline_item_album, 19);
        sViewsWithIds.put(R.id.item_album, 20);
        sViewsWithIds.put(R.id.txtAlbum, 21);
        sViewsWithIds.put(R.id.cv_cutout, 22);
        sViewsWithIds.put(R.id.ic_anim_cutout, 23);
        sViewsWithIds.put(R.id.guideline_item_cutout, 24);
        sViewsWithIds.put(R.id.iv_cutout, 25);
        sViewsWithIds.put(R.id.txtCutout, 26);
        sViewsWithIds.put(R.id.cv_editor, 27);
        sViewsWithIds.put(R.id.guideline_item_editor, 28);
        sViewsWithIds.put(R.id.ic_anim_editor, 29);
        sViewsWithIds.put(R.id.iv_editor, 30);
        sViewsWithIds.put(R.id.txtEditor, 31);
        sViewsWithIds.put(R.id.tv_favorite, 32);
    }
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Holds slot 2, the binding of the included favorite-frame layout; the invalidate,
     * pending-check, lifecycle and rebind methods below all dereference it.
     */
    @Nullable
    private final StickerPanelBinding mboundView15;

    public ToolPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ToolPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[22]
            , (FrameLayout) bindings[27]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[12]
            , (Guideline) bindings[19]
            , (Guideline) bindings[24]
            , (Guideline) bindings[28]
            , (Guideline) bindings[14]
            , (Guideline) bindings[9]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[18]
            , (AppCompatImageView) bindings[23]
            , (AppCompatImageView) bindings[29]
            , (AppCompatImageView) bindings[13]
            , (ImageView) bindings[20]
            , (ImageView) bindings[15]
            , (ImageView) bindings[10]
            , (ImageView) bindings[25]
            , (ImageView) bindings[30]
            , (LinearLayout) bindings[4]
            , (SpringDotsIndicator) bindings[5]
            , (TextViewCustom) bindings[32]
            , (TextViewCustom) bindings[21]
            , (TextViewCustom) bindings[26]
            , (TextViewCustom) bindings[31]
            , (TextViewCustom) bindings[11]
            , (AutofitTextView) bindings[16]
            , (ViewPager2) bindings[3]
            );
        // rootLayout is slot 1, not the root; the actual root at slot 0 has its tag cleared
        // separately just below.
        this.rootLayout.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // This must be assigned before invalidateAll runs on the last line, because invalidateAll
        // calls mboundView15.invalidateAll() and would hit a null field otherwise.
        this.mboundView15 = (StickerPanelBinding) bindings[2];
        setContainedBinding(this.mboundView15);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set before the child is invalidated and a rebind is requested,
                // and hasPendingBindings stays true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts here, so this returns true even when this binding's own
        // flags are already 0.
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is cast to the adapter package's FrameViewModel, a different class from the one
        // MainBindingImpl expects under the same id. Any other id returns false.
        if (8 == variableId) {
            setToolHandler((com.lorvevex.familyphotoframe.adapter.FrameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The body is empty, so a value passed for id 8 is accepted and dropped.
     */
    public void setToolHandler(@Nullable com.lorvevex.familyphotoframe.adapter.FrameViewModel ToolHandler) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner to the child keeps the included layout observing under the same
        // lifecycle as this binding.
        mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change marks this
        // binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work as part of this pass, after this binding's own
        // flags are cleared.
        executeBindingsOn(mboundView15);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

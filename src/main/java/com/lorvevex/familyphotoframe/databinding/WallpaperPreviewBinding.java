/*
 * Binds a wallpaper preview screen to the MainActivityBinding fields: a toolbar, a ViewPager,
 * share, wallpaper and delete controls with icons and labels, and an ad container. The public
 * constructor maps the root and ten ids into an eleven-slot array, and the private one casts each
 * slot and passes it on. The binding has no variables or observed fields, so after invalidateAll
 * the rebind only clears the dirty flag.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;

public class WallpaperPreviewBinding extends MainActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero until the first executeBindings, so the binding is pending from construction.
     * invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout2;

    public WallpaperPreviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is slot 0 for the root plus slots 1 to 10 from the id table; it has to
        // change together with that table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WallpaperPreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. For example,
        // bindings[10], the ad_view_container FrameLayout, comes first, and bindings[2], the
        // ViewPager, comes last, so each cast must match the slot its id was given.
        super(bindingComponent, root, 0, (FrameLayout) bindings[10], (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[4], (Toolbar) bindings[1], (TextViewCustom) bindings[9],
                (TextViewCustom) bindings[7], (TextViewCustom) bindings[5], (ViewPager) bindings[2]);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        // Clears the root's lookup tag; setRootTag then attaches this binding to the root view.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Each id gets a fixed slot that the private constructor reads back by index, so
        // renumbering here requires updating the casts there.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.cl_button_share, 3);
        sViewsWithIds.put(R.id.iv_wallpaper, 4);
        sViewsWithIds.put(R.id.txt_wallpaper, 5);
        sViewsWithIds.put(R.id.ic_share, 6);
        sViewsWithIds.put(R.id.txt_share, 7);
        sViewsWithIds.put(R.id.ic_delete, 8);
        sViewsWithIds.put(R.id.txt_delete, 9);
        sViewsWithIds.put(R.id.ad_view_container, 10);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and nothing is stored.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit in use and schedules a rebind that will reset it.
            dirtyFlags = 1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No views are updated here; the pass only marks the binding as up to date.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

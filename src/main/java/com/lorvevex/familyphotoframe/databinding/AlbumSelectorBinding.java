/*
 * Binds the album multi-selector screen. A static table maps 15 view ids and one included line
 * layout into an 18-slot array, and the constructor passes those slots to AlbumBaseBinding in its
 * parameter order. The included horizontal line is a child binding whose state is folded into this
 * one: invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each forward to
 * it, and a change it reports sets a dirty bit here through onFieldChange. A view model can be set
 * through variable id 8. dirtyFlags, guarded by synchronizing on this, records what still needs a
 * rebind.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiSelectorViewModel;

public class AlbumSelectorBinding extends AlbumBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // 18 slots: the root at 0, the content layout at 1, the included line at 2 and the 15 id
        // views at 3 to 17.
        includes = new ViewDataBinding.IncludedLayouts(18);
        // the horizontal line layout is included inside the content layout at index 1
        includes.setIncludes(1
                , new String[]{"horizontal_line"}
                , new int[]{2}
                , new int[]{R.layout.horizontal_line});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.container, 3);
        viewsWithIds.put(R.id.rlTopAlbum, 4);
        viewsWithIds.put(R.id.fl_back_main, 5);
        viewsWithIds.put(R.id.title, 6);
        viewsWithIds.put(R.id.tv_album_name, 7);
        viewsWithIds.put(R.id.guideline, 8);
        viewsWithIds.put(R.id.guideline1, 9);
        viewsWithIds.put(R.id.rv_album, 10);
        viewsWithIds.put(R.id.rv_album_detail, 11);
        viewsWithIds.put(R.id.rlBottomBarAlbum, 12);
        viewsWithIds.put(R.id.rlMaxText, 13);
        viewsWithIds.put(R.id.txtCount, 14);
        viewsWithIds.put(R.id.tvStart, 15);
        viewsWithIds.put(R.id.rvImages, 16);
        viewsWithIds.put(R.id.ad_view_container, 17);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ConstraintLayout contentLayout;

    /**
     * -1 marks all bits dirty until the constructor's invalidateAll sets only 0x4. Bit 0x1 is
     * raised by onLineChanged when the included line reports a change.
     */
    private long dirtyFlags = -1L;

    public AlbumSelectorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    private AlbumSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, used for the included line at
        // localFieldId 0 in onFieldChange. Slots are cast in the base constructor's order, so for
        // instance bindings[17] becomes adViewContainer and bindings[14] becomes txtCount.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[17]
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[5]
                , (Guideline) bindings[8]
                , (Guideline) bindings[9]
                , (SimpleBinding) bindings[2]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[4]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[11]
                , (RecyclerView) bindings[16]
                , (TextViewCustom) bindings[6]
                , (TextViewCustom) bindings[7]
                , (TextViewCustom) bindings[15]
                , (TextViewCustom) bindings[14]
        );
        // The root and the content layout that hosts the include are kept private, since the base
        // class exposes only the id-tagged views.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit, then invalidates the child so its own bindings also rerun
            // on the next pass.
            dirtyFlags = 0x4L;
        }
        horizontalLine.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included line counts as pending here too, so a caller that
        // checks this before executing pending bindings also flushes the child.
        if (horizontalLine.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the variable id routed to the view model. Any other id returns false so the caller
        // knows it was not handled.
        if (8 == variableId) {
            setViewModel((MultiSelectorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MultiSelectorViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included line binding. Returning true from its handler tells the
        // framework a rebind is needed, and any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onLineChanged((SimpleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLineChanged(SimpleBinding Line, int fieldId) {
        switch (fieldId) {
            // Field id 0 is BR._all, a change of the whole child. It sets bit 0x1 and asks for a
            // rebind by returning true, while other field ids are ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock before the child runs, so a change that arrives
        // while it executes sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(horizontalLine);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The child gets the same lifecycle owner, so its bindings follow this screen's lifecycle
        // as well.
        super.setLifecycleOwner(lifecycleOwner);
        this.horizontalLine.setLifecycleOwner(lifecycleOwner);
    }
}

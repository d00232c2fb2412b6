/*
 * Binds a paging view model to the list screen's views. Setting the view model or a change in one
 * of its three LiveData values sets bits in dirtyFlags and requests a rebind; executeBindings then
 * reads only the parts selected by those bits and pushes them into the progress bars, the
 * RecyclerView scroll listener and the swipe-refresh state. Bit 0x1 marks progressVisible, 0x2
 * refreshing, 0x4 loadingMore, 0x8 the view model itself and 0x10 a full invalidate.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.BR;

public class FrameListBindingImpl extends FrameListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts and no id-only views, so every view reaches the bindings array
        // through layout tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FrameListBindingImpl(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
        // Five slots: 0 root layout, 1 progressMore, 2 swipeRefresh, 3 recyclerView, 4
        // progressLoading.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FrameListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0, 1 and 2 for the progressVisible, refreshing and
        // loadingMore LiveData registrations.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // Tags are cleared once the views are mapped so they do not keep the binding markers.
        this.rootLayout.setTag(null);
        this.progressMore.setTag(null);
        this.progressLoading.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the views reflect the initial view model state even if none
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is matched by every mask in executeBindings, so all views are refreshed on
                // the next pass.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // dirtyFlags starts with all bits set, so bindings are reported pending until the
            // first pass clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted and routed to setViewModel; any other id returns false so
        // the caller knows it was not applied.
        if (8 == variableId) {
            setViewModel((com.lorvevex.familyphotoframe.adapter.BasePagingFragment<java.lang.Object>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lorvevex.familyphotoframe.adapter.BasePagingFragment<java.lang.Object> ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every mask in executeBindings, so a new view model re-reads its
            // listeners and all three LiveData values.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        // Schedules executeBindings rather than running it at once, so several changes merge into
        // one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 progressVisible, 1
        // refreshing, 2 loadingMore.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRefreshing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMoreLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        // Only a whole-value change (BR._all) is handled; any other field id is ignored and
        // reported as not consumed.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Marks only the loading bar as stale; the next pass runs only the blocks whose mask
            // includes 0x1.
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeRefreshing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Marks only the swipe-refresh state as stale.
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeMoreLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingMore, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Marks only the load-more bar as stale.
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving while this pass
        // runs sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelLoadingGetValue = false;
        com.lorvevex.familyphotoframe.adapter.BasePagingFragment<java.lang.Object> viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener viewModelRefreshListener = null;
        int viewModelLoadingMoreViewVISIBLEViewGONE = 0;
        com.lorvevex.familyphotoframe.animation.EndlessScrollListener viewModelLoadMoreListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingMore = null;
        boolean viewModelLoadingMoreGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRefreshing = null;
        java.lang.Boolean viewModelRefreshingGetValue = null;

        // 0x1f covers all five input bits; with none set, no value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The listeners depend only on the view model object, so mask 0x18 (view model or full
            // refresh) selects this block.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshListener
                        viewModelRefreshListener = viewModel.getRefreshListener();
                        // read viewModel.loadMoreListener
                        viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    // Re-registers slot 0 with the current LiveData; with a null view model the
                    // slot is registered with null.
                    updateLiveDataRegistration(0, viewModelProgressVisible);


                    // safeUnbox turns a null value into false, so a null LiveData or value hides
                    // the bar.
                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.getValue()
                        viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelProgressVisible.getValue());
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.progressVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x1a: a refreshing change (0x2), a new view model or a full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    // Registers slot 1 so later changes to refreshing call onChangeRefreshing.
                    updateLiveDataRegistration(1, viewModelRefreshing);


                    // Kept boxed and may stay null; it is handed to bindRefreshing as is.
                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.getValue()
                        viewModelRefreshingGetValue = viewModelRefreshing.getValue();
                    }
            }
            // Mask 0x1c: loadingMore change (0x4), new view model or full refresh. Example:
            // dirtyFlags 0x4 skips the 0x18, 0x19 and 0x1a blocks and only updates progressMore.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingMore
                        viewModelLoadingMore = viewModel.getLoadingMore();
                    }
                    // Registers slot 2 so later changes to loadingMore call onChangeMoreLoading.
                    updateLiveDataRegistration(2, viewModelLoadingMore);


                    if (viewModelLoadingMore != null) {
                        // read viewModel.loadingMore.getValue()
                        viewModelLoadingMoreGetValue = ViewDataBinding.safeUnbox(viewModelLoadingMore.getValue());
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelLoadingMoreGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.loadingMore.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingMoreViewVISIBLEViewGONE = ((viewModelLoadingMoreGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // View writes use the same masks as the reads above, so each view is touched only when its
        // inputs changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.progressMore.setVisibility(viewModelLoadingMoreViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.progressLoading.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both listeners are set together because both come from the view model alone.
            com.lorvevex.familyphotoframe.utils.BindingAdapters.bindOnScrollListener(this.recyclerView, viewModelLoadMoreListener);
            com.lorvevex.familyphotoframe.utils.BindingAdapters.bindOnRefreshListener(this.swipeRefresh, viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs only for masks 0x1a, so a loadingMore change alone never resets the refresh
            // spinner.
            com.lorvevex.familyphotoframe.utils.BindingAdapters.bindRefreshing(this.swipeRefresh, viewModelRefreshingGetValue);
        }
    }
    /**
     * Starts with all bits set so that hasPendingBindings is true until the first pass.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}

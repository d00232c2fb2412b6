/*
 * Keeps the frame picker views in step with a PagedFrameViewModel: the progress bar follows its
 * loadingMore LiveData, and the RecyclerView receives its load-more scroll listener. setViewModel
 * and LiveData changes set bits in mDirtyFlags (0x1 for LiveData, 0x2 for the view model, 0x4 for
 * a full invalidation) and request a rebind. executeBindings then reads and clears those bits
 * under the lock and updates only the views whose inputs changed. ViewDataBinding observes the
 * LiveData only once a lifecycle owner is set.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvevex.familyphotoframe.R;

public class FramePickerBinding extends BaseFramePickerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();

    static {
        // Only these five views are found by id. Slots 0 to 3 (container, root layout, progress
        // bar, list) are found by their binding tags, which is why the constructor clears those
        // four tags.
        viewIds.put(R.id.dialog_frame, 4);
        viewIds.put(R.id.iv_no_connect, 5);
        viewIds.put(R.id.ll_choose_category, 6);
        viewIds.put(R.id.spinner_category, 7);
        viewIds.put(R.id.txt_nodata, 8);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FramePickerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                setViewModel((com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.PagedFrameViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.PagedFrameViewModel ViewModel) {
        // Stores the model first, then sets bit 0x2 so that the next executeBindings re-reads both
        // the scroll listener and the LiveData from the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    private FramePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which executeBindings fills with the
        // loadingMore LiveData.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[0]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[7]
                , (com.lorvevex.familyphotoframe.ui.customview.TextViewCustom) bindings[8]
        );
        this.container.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 falls inside both masks, 0x7 and 0x6, so a full pass refreshes both the
            // progress bar and the scroll listener.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing in one locked step means a flag set by another thread during this
        // pass is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataLoadingMoreViewVISIBLEViewGONE = 0;
        java.lang.Boolean dataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> data = null;
        com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.PagedFrameViewModel viewModel = this.viewModel;
        com.lorvevex.familyphotoframe.animation.EndlessScrollListener viewModelLoadMoreListener = null;

        // Example: if only the LiveData changed, dirtyFlags is 0x1. Then 0x1 & 0x7 enters this
        // block, but 0x1 & 0x6 is 0, so the listener is neither fetched nor rebound.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        viewModelLoadMoreListener = viewModel.getLoadMoreListener();
                    }
                }


                if (viewModel != null) {
                    data = viewModel.getLoadingMore();
                }
                // Slot 0 is re-registered on every pass. With a null view model, null is passed,
                // so the binding stops observing the previous model's LiveData.
                updateLiveDataRegistration(0, data);


                if (data != null) {
                    dataGetValue = data.getValue();
                }


                // safeUnbox turns a null value or a missing LiveData into false, so the bar stays
                // GONE until loading is reported as true.
                boolean dataGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(dataGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(dataGetValueBoolean) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }


                // progress bar is shown only while more items are loading
                dataLoadingMoreViewVISIBLEViewGONE = ((dataGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.progressBar.setVisibility(dataLoadingMoreViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lorvevex.familyphotoframe.utils.BindingAdapters.bindOnScrollListener(this.recyclerView, viewModelLoadMoreListener);
        }
    }

    private boolean onChangeData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> Data, int fieldId) {
        // Field id 0 stands for a change of the whole LiveData value; returning true tells
        // ViewDataBinding to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}

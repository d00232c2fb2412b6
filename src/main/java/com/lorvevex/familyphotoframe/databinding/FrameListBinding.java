/*
 * Declares the view fields of a paged list screen: a root layout, a swipe-to-refresh container
 * around a RecyclerView, and two progress bars, one for the first load and one for loading more.
 * The concrete binding fills these fields from the inflated layout and drives them from the paging
 * view model held in mViewModel.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvevex.familyphotoframe.adapter.BasePagingFragment;

public abstract class FrameListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressMore;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Set through setViewModel in FrameListBindingImpl; a null value leaves both progress bars
   * hidden and the listeners bound as null.
   */
  @Bindable
  protected BasePagingFragment<Object> mViewModel;

  /**
   * Subclasses pass views already found in the layout; the constructor only stores them and does
   * no lookup itself.
   */
  protected FrameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ProgressBar progressMore, ProgressBar progressLoading,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressMore = progressMore;
    this.progressLoading = progressLoading;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }
}

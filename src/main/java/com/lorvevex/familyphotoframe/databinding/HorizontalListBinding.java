/*
 * Declares the views of a horizontal list screen: a HorizontalListView and a nested
 * DoneToggleBinding for the included panel layout.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorvevex.familyphotoframe.ui.widgets.pensdk.views.HorizontalListView;

public abstract class HorizontalListBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalListView horizontalList;

  @NonNull
  public final DoneToggleBinding panelBinding;

  protected HorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalListView horizontalList, DoneToggleBinding panelBinding) {
    // The parent must be set up before the nested binding is attached.
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalList = horizontalList;
    this.panelBinding = panelBinding;
    // Registers the included binding as a child so it is rebound and released together with this
    // one.
    setContainedBinding(this.panelBinding);
  }
}

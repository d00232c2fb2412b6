package com.lorvevex.familyphotoframe;

/**
 * Ids of the bindable variables and properties of this app's data-binding layouts. 0..8 follow
 * AppDataBinderMapper's InnerBrLookup; vm, the variable BaseActivity and BaseFragment set, is the
 * layouts' viewModel variable.
 */
public class BR {
  public static final int _all = 0;

  public static final int isVisibleClose = 1;

  public static final int isVisibleDone = 2;

  public static final int isVisibleSb = 3;

  public static final int isVisibleTitle = 4;

  public static final int item = 5;

  public static final int position = 6;

  public static final int titleString = 7;

  public static final int viewModel = 8;

  public static final int vm = viewModel;
}

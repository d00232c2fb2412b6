/*
 * Abstract data-binding holder that exposes eight views of a crop screen as final fields: a crop
 * image view, a custom touch view, a preview image, a bottom bar, a list, a title, a toolbar and a
 * constraint-layout root. A concrete binding passes the inflated views to the protected
 * constructor, which only stores them.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.familyphotoframe.ui.screen.crop.touch.CropViewTouch;
import com.library.photo.frame.customview.crop.CropImageView;

public abstract class CropActivityBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView cropImage;
  @NonNull
  public final ConstraintLayout cropRoot;
  @NonNull
  public final CropViewTouch touchCropView;
  @NonNull
  public final ImageView previewImage;
  @NonNull
  public final LinearLayout bottomBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and stored as given, and the rootLayout argument lands in cropRoot,
   * so a subclass must pass the views in exactly this order.
   */
  protected CropActivityBinding(Object _bindingComponent, View root, int localFieldCount,
      CropImageView cropImage, ConstraintLayout rootLayout, CropViewTouch touchCropView,
      ImageView previewImage, LinearLayout bottomBar, RecyclerView recyclerView,
      TextView titleView, Toolbar toolbar) {
    super(_bindingComponent, root, localFieldCount);
    this.cropImage = cropImage;
    this.cropRoot = rootLayout;
    this.touchCropView = touchCropView;
    this.previewImage = previewImage;
    this.bottomBar = bottomBar;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

}

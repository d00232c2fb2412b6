/*
 * Declares the views of the photo mix editor screen: a root frame, a toolbar, the main constraint
 * layout holding two zoomable images for background and blend, and two bottom containers. It
 * extends PhotoEditorBaseBinding, which receives only the common binding arguments.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.library.photo.frame.customview.imagezoom.ImageViewTouch;

public abstract class PhotoMixBinding extends PhotoEditorBaseBinding {
  @NonNull
  public final FrameLayout containerBottom;

  @NonNull
  public final FrameLayout containerBottomNavigate;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ConstraintLayout flMainPhotomix;

  @NonNull
  public final ImageViewTouch ivBackground;

  @NonNull
  public final ImageViewTouch ivBlend;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order: rootFrame comes first, then containerBottom and
   * containerBottomNavigate. Callers must follow this order.
   */
  protected PhotoMixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, FrameLayout containerBottom, FrameLayout containerBottomNavigate,
      ConstraintLayout flMainPhotomix, ImageViewTouch ivBackground, ImageViewTouch ivBlend,
      Toolbar toolbar) {
    // The base class receives only the component, root and local field count; every view is stored
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBottom = containerBottom;
    this.containerBottomNavigate = containerBottomNavigate;
    this.rootFrame = rootFrame;
    this.flMainPhotomix = flMainPhotomix;
    this.ivBackground = ivBackground;
    this.ivBlend = ivBlend;
    this.toolbar = toolbar;
  }
}

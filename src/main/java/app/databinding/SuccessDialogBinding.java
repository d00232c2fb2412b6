/*
 * Abstract view binding for a dialog layout with a success tick, an error mark, a warning area, a
 * title, content text, a custom image and cancel and confirm buttons. Its constructor receives
 * every view already resolved and stores each in a public final field, so callers reach views
 * directly without lookups. SuccessDialogBindingImpl supplies those views from the inflated
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.library.photo.frame.customview.dialog.SuccessTickView;

public abstract class SuccessDialogBinding extends ViewDataBinding {

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView customImage;

  @NonNull
  public final FrameLayout errorFrame;

  @NonNull
  public final ImageView errorX;

  @NonNull
  public final View maskLeft;

  @NonNull
  public final View maskRight;

  @NonNull
  public final FrameLayout successFrame;

  @NonNull
  public final SuccessTickView successTick;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout warningFrame;

  protected SuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton, TextView contentText, ImageView customImage,
      FrameLayout errorFrame, ImageView errorX, View maskLeft, View maskRight,
      FrameLayout successFrame, SuccessTickView successTick, TextView titleText,
      FrameLayout warningFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.customImage = customImage;
    this.errorFrame = errorFrame;
    this.errorX = errorX;
    this.maskLeft = maskLeft;
    this.maskRight = maskRight;
    this.successFrame = successFrame;
    this.successTick = successTick;
    this.titleText = titleText;
    this.warningFrame = warningFrame;
  }
}

/*
 * Holds typed references to the views of the popup_dialog layout and resolves that layout in its
 * static inflate and bind methods; no bindable variable is declared here. Overloads without a
 * component delegate with DataBindingUtil.getDefaultComponent(). Every path reaches
 * ViewDataBinding.inflateInternal or the base bind with AppResources.LayoutIds.popup_dialog.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class PopupDialogBinding extends ViewDataBinding {

  /**
   * Typed as a plain View rather than a Button, so only View methods are available without a cast.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ConstraintLayout popupLayout;

  @NonNull
  public final View backgroundView;

  /**
   * Views are assigned in parameter order to renamed fields, for example llBtns to buttonLayout
   * and popupWindowConstraintLayout to popupLayout. btnFirst and btnSecond are both Buttons, so
   * swapping them at the call site compiles but exchanges the two.
   */
  public PopupDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnClose, Button btnFirst, Button btnSecond, ImageView imageContent,
      LinearLayout llBtns, ConstraintLayout popupWindowConstraintLayout, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = btnClose;
    this.firstButton = btnFirst;
    this.secondButton = btnSecond;
    this.contentImage = imageContent;
    this.buttonLayout = llBtns;
    this.popupLayout = popupWindowConstraintLayout;
    this.backgroundView = viewBackground;
  }

  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below with the popup_dialog layout id.
    return ViewDataBinding.<PopupDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.popup_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as passing a null root and attachToRoot false to the overload above.
    return ViewDataBinding.<PopupDialogBinding>inflateInternal(inflater, AppResources.LayoutIds.popup_dialog, null, false, component);
  }

  public static PopupDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of a popup_dialog layout; the cast hands the caller this
    // abstract type.
    return (PopupDialogBinding)bind(component, view, AppResources.LayoutIds.popup_dialog);
  }
}

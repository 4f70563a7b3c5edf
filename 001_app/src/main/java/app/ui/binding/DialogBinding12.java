/*
 * Holds typed references to one dialog layout's views: title and content text, close, left and
 * right buttons, a button row and a background container. Callers use these fields instead of
 * looking views up by id. Every inflate overload ends in a call that passes the DIALOG_12 layout
 * id to the data-binding inflater. Both bind forms attach to a view already inflated from that
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class DialogBinding12 extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views the subclass has already resolved. _localFieldCount goes to the base class,
   * which sizes its set of observed-field listeners by it.
   */
  public DialogBinding12(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, Button leftButton, Button rightButton, ConstraintLayout backgroundLayout,
      LinearLayout buttonLayout, TextView contentText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.backgroundLayout = backgroundLayout;
    this.buttonLayout = buttonLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogBinding12 inflate(@NonNull LayoutInflater inflater) {
    // Without a component argument, the process-wide default from DataBindingUtil is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBinding12 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBinding12 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBinding12>inflateInternal(inflater, AppResources.LayoutIds.DIALOG_12, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogBinding12 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated hierarchy stays detached and the layout_ attributes on its
    // root are not applied against any parent.
    return ViewDataBinding.<DialogBinding12>inflateInternal(inflater, AppResources.LayoutIds.DIALOG_12, null, false, component);
  }

  public static DialogBinding12 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBinding12 bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from the DIALOG_12 layout, since the base class chooses
    // the binding by that layout id.
    return (DialogBinding12)bind(component, view, AppResources.LayoutIds.DIALOG_12);
  }
}

/*
 * Holds the views of a dialog layout with a title, content text, a close frame and a background
 * container. A concrete subclass passes the four views to the constructor, and the fields stay
 * fixed after that. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the dialog9 layout id. The shorter overloads fill in
 * DataBindingUtil's default component before they delegate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class DialogBinding9 extends ViewDataBinding {
  @NonNull
  public final FrameLayout dialogClose;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout dialogBackground;

  /**
   * The views arrive already located. _localFieldCount goes to the base class unchanged and sets
   * how many observable slots a subclass may register.
   */
  public DialogBinding9(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dlgClose, TextView dlgContentTv, TextView dlgTitle,
      ConstraintLayout viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogClose = dlgClose;
    this.dialogContent = dlgContentTv;
    this.dialogTitle = dlgTitle;
    this.dialogBackground = viewBackground;
  }

  @NonNull
  public static DialogBinding9 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and takes no layout params from a
    // container. This chains to the component-only overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, LayoutInflater adds the new view to root, so root must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBinding9>inflateInternal(inflater, AppResources.LayoutIds.dialog9, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBinding9 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the caller places the returned root
    // itself.
    return ViewDataBinding.<DialogBinding9>inflateInternal(inflater, AppResources.LayoutIds.dialog9, null, false, component);
  }

  public static DialogBinding9 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBinding9 bind(@NonNull View view, @Nullable Object component) {
    // The dialog9 layout id passed here picks which binding is built for the view, so the view
    // should be the root of that layout.
    return ViewDataBinding.<DialogBinding9>bind(component, view, AppResources.LayoutIds.dialog9);
  }
}

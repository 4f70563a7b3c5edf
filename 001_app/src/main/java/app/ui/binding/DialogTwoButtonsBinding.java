/*
 * Declares the view holder for the two-button dialog layout: a close control, a background view, a
 * scrolling content area with its text, a title and two buttons, each kept in a final field set
 * once in the constructor. All the static factories go through the data-binding library with the
 * dialogTwoButtons layout id. The inflate methods use inflateInternal and the bind methods use
 * bind. The overloads that take no component fall back to DataBindingUtil.getDefaultComponent().
 * The class is abstract, so the instance returned is a subclass that the library picks for that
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class DialogTwoButtonsBinding extends ViewDataBinding {

  @NonNull
  public final View closeButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View backgroundView;

  public DialogTwoButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnClose, Button btnFirst, Button btnSecond, LinearLayout llBtns,
      NestedScrollView svContent, TextView tvContent, TextView tvTitle,
      View viewBackground) {
    // _localFieldCount is handed to the base class, which sizes its observable-field slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = btnClose;
    this.firstButton = btnFirst;
    this.secondButton = btnSecond;
    this.buttonLayout = llBtns;
    this.contentScroll = svContent;
    this.contentText = tvContent;
    this.titleText = tvTitle;
    this.backgroundView = viewBackground;
  }

  @NonNull
  public static DialogTwoButtonsBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTwoButtonsBinding inflateViewAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTwoButtonsBinding inflateViewComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the new tree detached, with no layout params from a parent.
    return (DialogTwoButtonsBinding)ViewDataBinding.<DialogTwoButtonsBinding>inflateInternal(inflater, AppResources.LayoutIds.dialogTwoButtons, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogTwoButtonsBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null, because the inflated tree is added to it.
    return (DialogTwoButtonsBinding)ViewDataBinding.<DialogTwoButtonsBinding>inflateInternal(inflater, AppResources.LayoutIds.dialogTwoButtons, root, attachToRoot, component);
  }

  public static DialogTwoButtonsBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTwoButtonsBinding bindViewWith(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from the dialogTwoButtons layout for the
    // library to match it to this binding.
    return (DialogTwoButtonsBinding)bind(component, view, AppResources.LayoutIds.dialogTwoButtons);
  }

}

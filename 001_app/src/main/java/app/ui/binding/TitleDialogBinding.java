/*
 * Abstract data-binding base for the title dialog layout: it holds the title text view, a
 * background view and a bindable DialogViewModel from game.search, and a subclass supplies
 * setViewModel. The static factories inflate or bind against titleDialogLayout. The overloads
 * without a component fill in DataBindingUtil's default component before calling the deprecated
 * overloads.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources.LayoutIds;

import game.search.DialogViewModel;

public abstract class TitleDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dlgTitle;

  @NonNull
  public final View viewBackground;

  /**
   * Null until a view model is stored; getViewModel returns it unchanged.
   */
  @Bindable
  public DialogViewModel mViewModel;

  public TitleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dlgTitle, View viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlgTitle = dlgTitle;
    this.viewBackground = viewBackground;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TitleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TitleDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleDialogBinding>inflateInternal(inflater, LayoutIds.titleDialogLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TitleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching here, so the caller must add the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<TitleDialogBinding>inflateInternal(inflater, LayoutIds.titleDialogLayout, null, false, component);
  }

  @Deprecated
  public static TitleDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for the titleDialogLayout ID on an existing view, and the
    // result is cast to this type.
    return (TitleDialogBinding)bind(component, view, LayoutIds.titleDialogLayout);
  }
}

/*
 * Declares the view holder for a layout that exposes one title text view, with the view model kept
 * in the bindable mViewModel field that getViewModel returns. Writing that field is left to a
 * subclass through setViewModel. The static inflate and bind methods go through the data-binding
 * library with the title layout id, using DataBindingUtil.getDefaultComponent() when no component
 * is given.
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

import com.tencent.start.AppResources;
import viewmodel2.BaseViewModel2;

public abstract class TitleBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  /**
   * Stays null until a subclass stores a model; nothing in this class writes it.
   */
  @Bindable
  public BaseViewModel2 mViewModel;

  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = tvTitle;
  }

  public abstract void setViewModel(@Nullable BaseViewModel2 viewModel);

  @Nullable
  public BaseViewModel2 getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TitleBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TitleBinding inflateViewAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleBinding inflateViewComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the new tree detached.
    return (TitleBinding)ViewDataBinding.<TitleBinding>inflateInternal(inflater, AppResources.LayoutIds.title, null, false, component);
  }

  @Deprecated
  @NonNull
  public static TitleBinding inflateViewWith(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TitleBinding)ViewDataBinding.<TitleBinding>inflateInternal(inflater, AppResources.LayoutIds.title, root, attachToRoot, component);
  }

  public static TitleBinding bindView(@NonNull View view) {
    return bindViewWith(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleBinding bindViewWith(@NonNull View view, @Nullable Object component) {
    // The view must come from the title layout for the library to produce this binding.
    return (TitleBinding)bind(component, view, AppResources.LayoutIds.title);
  }

}

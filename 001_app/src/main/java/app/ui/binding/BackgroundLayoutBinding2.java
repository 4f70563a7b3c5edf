/*
 * Binds the background_layout resource to a LinearLayout field and a DialogViewModel variable. The
 * static inflate overloads build the view tree through ViewDataBinding.inflateInternal, while bind
 * wraps a view already inflated from that layout. Pushing the model into the views is left to the
 * subclass that implements setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import viewmodel2.DialogViewModel;

import com.tencent.start.R;

public abstract class BackgroundLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutBkg;

  /**
   * Holds the last model given to setViewModel; getViewModel reads it back and returns null until
   * one is set.
   */
  @Bindable
  public DialogViewModel viewModel;

  public BackgroundLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutBkg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBkg = layoutBkg;
  }

  public abstract void setViewModel(@Nullable DialogViewModel viewModel);

  @Nullable
  public DialogViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BackgroundLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the two-argument form with the default component, so the layout is inflated
    // without a parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackgroundLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (BackgroundLayoutBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.background_layout, null, false, component);
  }

  @NonNull
  public static BackgroundLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackgroundLayoutBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root. With a null root nothing is attached
    // and no parent layout params are applied.
    return (BackgroundLayoutBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.background_layout, root, attachToRoot, component);
  }

  /**
   * Binds an existing view tree instead of inflating a new one, using the default component.
   */
  public static BackgroundLayoutBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackgroundLayoutBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (BackgroundLayoutBinding2) ViewDataBinding.bind(component, view, R.layout.background_layout);
  }
}

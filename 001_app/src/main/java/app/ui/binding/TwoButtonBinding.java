/*
 * Base binding for the two-button layout. It exposes both buttons and a bindable
 * EditMyControlTemplateItem. Its static factories inflate or wrap R.layout.layout_two_button
 * through ViewDataBinding, using the default binding component unless one is given. How the model
 * reaches the buttons is left to the concrete setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import app.game2.EditMyControlTemplateItem;

public abstract class TwoButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * Returned by getViewModel; it stays null until a model is assigned.
   */
  @Bindable
  public EditMyControlTemplateItem mViewModel;

  /**
   * Only assigns the two final button fields; both must come from the same inflated hierarchy as
   * _root.
   */
  public TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Nullable
  public EditMyControlTemplateItem getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EditMyControlTemplateItem viewModel);

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TwoButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TwoButtonBinding>inflateInternal(inflater, R.layout.layout_two_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TwoButtonBinding>inflateInternal(inflater, R.layout.layout_two_button, null, false, component);
  }

  @Deprecated
  public static TwoButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated root instead of creating new views; that view must come from
    // layout_two_button.
    return ViewDataBinding.<TwoButtonBinding>bind(component, view, R.layout.layout_two_button);
  }
}

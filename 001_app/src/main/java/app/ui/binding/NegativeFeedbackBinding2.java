/*
 * Declares the binding for a feedback layout and exposes its root ConstraintLayout and a tips
 * TextView as fields; it has no bindable variable. All inflate overloads end in inflateInternal,
 * and both bind overloads in ViewDataBinding.bind, with the negative-feedback layout id. The
 * data-binding library creates the concrete object that is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class NegativeFeedbackBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutNegativeFeedback;

  @NonNull
  public final TextView menuTagPopTips;

  /**
   * The concrete subclass hands in both views after the library has located them, and they stay
   * fixed for the binding's lifetime.
   */
  public NegativeFeedbackBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutNegativeFeedback, TextView menuTagPopTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNegativeFeedback = layoutNegativeFeedback;
    this.menuTagPopTips = menuTagPopTips;
  }

  @NonNull
  public static NegativeFeedbackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component. The deprecated four-argument overload below does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NegativeFeedbackBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NegativeFeedbackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NegativeFeedbackBinding2>inflateInternal(inflater, AppResources.LayoutIds.negativeFeedbackLayout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NegativeFeedbackBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add getRoot() to a view tree itself.
    return ViewDataBinding.<NegativeFeedbackBinding2>inflateInternal(inflater, AppResources.LayoutIds.negativeFeedbackLayout, null, false, component);
  }

  public static NegativeFeedbackBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NegativeFeedbackBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Only valid for a view inflated from the negative-feedback layout, since the cast relies on
    // the library finding this binding class for it.
    return (NegativeFeedbackBinding2)bind(component, view, AppResources.LayoutIds.negativeFeedbackLayout);
  }
}

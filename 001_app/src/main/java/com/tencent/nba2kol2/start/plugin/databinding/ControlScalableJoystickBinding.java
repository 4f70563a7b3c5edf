/*
 * Declares the binding for the scalable joystick layout. It holds the root ConstraintLayout and
 * four ControlElement views as final fields, plus the bound ScalableJoyStickControlViewModel.
 * Every static inflate and bind factory resolves to R.layout.control_scalable_joystick through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Concrete subclasses supply setViewModel, which stores the
 * value in mViewModel.
 */
package com.tencent.nba2kol2.start.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.nba2kol2.start.plugin.R;
import com.tencent.nba2kol2.start.plugin.controls.view.ControlElement;
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.ScalableJoyStickControlViewModel;

public abstract class ControlScalableJoystickBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ControlElement scalableJoystickCenter;

  @NonNull
  public final ControlElement scalableJoystickStick;

  @NonNull
  public final ControlElement scalableJoystickTip;

  @NonNull
  public final ControlElement scalableJoystickTouch;

  /**
   * This field is written only by a subclass's setViewModel, so getViewModel returns null until a
   * view model is set.
   */
  @Bindable
  protected ScalableJoyStickControlViewModel mViewModel;

  public ControlScalableJoystickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ControlElement scalableJoystickCenter,
      ControlElement scalableJoystickStick, ControlElement scalableJoystickTip,
      ControlElement scalableJoystickTouch) {
    // The view fields are set once here from the views the subclass found, and they are never
    // reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.scalableJoystickCenter = scalableJoystickCenter;
    this.scalableJoystickStick = scalableJoystickStick;
    this.scalableJoystickTip = scalableJoystickTip;
    this.scalableJoystickTouch = scalableJoystickTouch;
  }

  public abstract void setViewModel(@Nullable ScalableJoyStickControlViewModel viewModel);

  @Nullable
  public ScalableJoyStickControlViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static ControlScalableJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root or root is used only for
    // layout parameters.
    return ViewDataBinding.<ControlScalableJoystickBinding>inflateInternal(inflater, R.layout.control_scalable_joystick, root, attachToRoot, component);
  }

  @NonNull
  public static ControlScalableJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlScalableJoystickBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlScalableJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControlScalableJoystickBinding>inflateInternal(inflater, R.layout.control_scalable_joystick, null, false, component);
  }

  public static ControlScalableJoystickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlScalableJoystickBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout is cast to this type.
    return (ControlScalableJoystickBinding)bind(component, view, R.layout.control_scalable_joystick);
  }
}

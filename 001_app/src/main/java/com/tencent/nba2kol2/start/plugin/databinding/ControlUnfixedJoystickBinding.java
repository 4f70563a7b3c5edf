/*
 * Declares the typed handle for the control_unfixed_joystick layout: a ConstraintLayout root
 * holding four ControlElement views named center, stick, tip and touch, plus the
 * UnFixedJoyStickControlViewModel they show. Callers get an instance from inflate or bind, which
 * hand R.layout.control_unfixed_joystick to the data binding library, and then call setViewModel.
 * The concrete subclass implements setViewModel and copies view model values into the four
 * elements.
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
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.UnFixedJoyStickControlViewModel;

public abstract class ControlUnfixedJoystickBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ControlElement unfixedJoystickCenter;

  @NonNull
  public final ControlElement unfixedJoystickStick;

  @NonNull
  public final ControlElement unfixedJoystickTip;

  @NonNull
  public final ControlElement unfixedJoystickTouch;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until a view model
   * has been set.
   */
  @Bindable
  protected UnFixedJoyStickControlViewModel mViewModel;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * slots the superclass tracks, and the joystick implementation passes 1 for its single view
   * model.
   */
  public ControlUnfixedJoystickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ControlElement unfixedJoystickCenter,
      ControlElement unfixedJoystickStick, ControlElement unfixedJoystickTip,
      ControlElement unfixedJoystickTouch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.unfixedJoystickCenter = unfixedJoystickCenter;
    this.unfixedJoystickStick = unfixedJoystickStick;
    this.unfixedJoystickTip = unfixedJoystickTip;
    this.unfixedJoystickTouch = unfixedJoystickTouch;
  }

  public abstract void setViewModel(@Nullable UnFixedJoyStickControlViewModel viewModel);

  @Nullable
  public UnFixedJoyStickControlViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies DataBindingUtil's default component and forwards to the four-argument inflate, which
   * inflates control_unfixed_joystick under the given parent.
   */
  @NonNull
  public static ControlUnfixedJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ControlUnfixedJoystickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControlUnfixedJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControlUnfixedJoystickBinding>inflateInternal(inflater, R.layout.control_unfixed_joystick, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ControlUnfixedJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControlUnfixedJoystickBinding>inflateInternal(inflater, R.layout.control_unfixed_joystick, null, false, component);
  }

  /**
   * Binds a view that was already inflated from control_unfixed_joystick, using the default
   * component, and casts the library's result to this type.
   */
  public static ControlUnfixedJoystickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlUnfixedJoystickBinding bind(@NonNull View view, @Nullable Object component) {
    return (ControlUnfixedJoystickBinding)bind(component, view, R.layout.control_unfixed_joystick);
  }
}

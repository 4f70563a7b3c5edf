/*
 * Declares the binding type for the joystick control layout. It holds five views from that layout
 * and a JoyStickControlViewModel, and leaves setViewModel to a concrete subclass. Every static
 * inflate and bind method resolves to R.layout.control_joystick. Overloads without a component
 * argument pass DataBindingUtil's default component, while the deprecated ones let the caller
 * supply one.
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
import com.tencent.nba2kol2.start.plugin.controls.viewmodel.JoyStickControlViewModel;

public abstract class ControlJoystickBinding extends ViewDataBinding {
  @NonNull
  public final ControlElement joystickCenter;

  @NonNull
  public final ControlElement joystickTip;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ControlElement stick;

  @NonNull
  public final ControlElement touch;

  @Bindable
  protected JoyStickControlViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed objects will be registered. The five
   * views arrive already located and are stored as final fields.
   */
  public ControlJoystickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ControlElement joystickCenter, ControlElement joystickTip, ConstraintLayout root,
      ControlElement stick, ControlElement touch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joystickCenter = joystickCenter;
    this.joystickTip = joystickTip;
    this.root = root;
    this.stick = stick;
    this.touch = touch;
  }

  public abstract void setViewModel(@Nullable JoyStickControlViewModel viewModel);

  @Nullable
  public JoyStickControlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ControlJoystickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // A null parent with attachToRoot false yields a detached root view that has no parent layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.control_joystick, null, false, dataBindingComponent);
  }

  @NonNull
  public static ControlJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ControlJoystickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.control_joystick, root, attachToRoot, dataBindingComponent);
  }

  public static ControlJoystickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlJoystickBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // Binds to a view that was already inflated; the cast assumes the view came from the
    // control_joystick layout.
    return (ControlJoystickBinding)bind(dataBindingComponent, view, R.layout.control_joystick);
  }
}

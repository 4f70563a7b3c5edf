/*
 * Declares the binding for panel_d: no view references, only a bindable DialogViewModel kept in
 * mPanelModel and assigned through the abstract setPanelModel. Short factory methods forward with
 * DataBindingUtil's default component, and the deprecated ones pass panel_d to ViewDataBinding's
 * inflateInternal or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;

import viewmodel2.DialogViewModel;

public abstract class PanelBinding extends ViewDataBinding {
  /**
   * getPanelModel returns this field directly, so it reflects the last assignment and starts as
   * null.
   */
  @Bindable
  public DialogViewModel mPanelModel;

  public PanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPanelModel(@Nullable DialogViewModel panelModel);

  @Nullable
  public DialogViewModel getPanelModel() {
    return mPanelModel;
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, keeping root and attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PanelBinding>inflateInternal(inflater, R.layout.panel_d, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<PanelBinding>inflateInternal(inflater, R.layout.panel_d, null, false, component);
  }

  @Deprecated
  public static PanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which layout to bind; the cast narrows the result to
    // this type.
    return (PanelBinding)bind(component, view, R.layout.panel_d);
  }
}

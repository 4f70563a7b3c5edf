/*
 * Holds typed references to the bottom tips layout's two text views and its button, plus the panel
 * view model bound to them. Each static inflate overload ends in inflateInternal with the same
 * layout id and differs only in parent, attach flag and binding component. bind wraps a view that
 * was already inflated from that layout. setModel is abstract, so a concrete subclass decides how
 * a new model reaches the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.PanelViewModel;

public abstract class BottomTipsBinding extends ViewDataBinding {
  @NonNull
  public final Button emptyButton;

  @NonNull
  public final TextView freeTimeTipsText;

  @NonNull
  public final TextView moneyTipsText;

  @Bindable
  public PanelViewModel mModel;

  /**
   * Subclasses must pass the views in this order: free-time text, money text, then the button. The
   * assignments below store them under different names than the parameters.
   */
  public BottomTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomFreeTimeTipsTv, TextView bottomMoneyTipsTv, Button homeShortcutEmptyBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freeTimeTipsText = bottomFreeTimeTipsTv;
    this.moneyTipsText = bottomMoneyTipsTv;
    this.emptyButton = homeShortcutEmptyBtn;
  }

  public abstract void setModel(@Nullable PanelViewModel model);

  @Nullable
  public PanelViewModel getModel() {
    // Returns whatever mModel holds, or null before a model is set; reading it does not trigger a
    // rebind.
    return mModel;
  }

  @NonNull
  public static BottomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload with the default component, which inflates with no
    // parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When a root is given with attachToRoot false, the layout still takes that parent's layout
    // params but is not added to it.
    return ViewDataBinding.<BottomTipsBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.bottomTips, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and no attach, so the caller adds the returned root
    // view itself.
    return ViewDataBinding.<BottomTipsBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.bottomTips, null, false, component);
  }

  public static BottomTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which concrete binding to build for the view, and the
    // result is cast to this base type.
    return (BottomTipsBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.bottomTips);
  }
}

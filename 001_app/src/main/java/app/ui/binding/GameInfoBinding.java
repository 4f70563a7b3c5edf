/*
 * Abstract data-binding base for the game_info layout that holds ten child views and a bindable
 * DialogViewModel. The static inflate and bind overloads all end in ViewDataBinding's
 * inflateInternal or bind for that layout id; the overloads that take no component pass the
 * default one. A generated subclass supplies setViewModel and the binding logic that fills the
 * viewModel field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

import viewmodel2.DialogViewModel;

public abstract class GameInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutBkg;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final LinearLayout layoutLink;

  @NonNull
  public final TextView textGameCoin;

  @NonNull
  public final TextView textGameCoinDesc;

  @NonNull
  public final TextView textGameTime;

  @NonNull
  public final TextView textGameTimeDesc;

  @NonNull
  public final TextView textRule;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewDiv;

  /**
   * Read through getViewModel; only the subclass's setViewModel is expected to assign it.
   */
  @Bindable
  public DialogViewModel viewModel;

  /**
   * The local field count is passed on so the base class can size its observable registrations;
   * the views come from the subclass's mapping of the layout.
   */
  public GameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutBkg, LinearLayout layoutBtn, LinearLayout layoutLink,
      TextView textGameCoin, TextView textGameCoinDesc, TextView textGameTime,
      TextView textGameTimeDesc, TextView textRule, TextView textTitle, View viewDiv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBkg = layoutBkg;
    this.layoutBtn = layoutBtn;
    this.layoutLink = layoutLink;
    this.textGameCoin = textGameCoin;
    this.textGameCoinDesc = textGameCoinDesc;
    this.textGameTime = textGameTime;
    this.textGameTimeDesc = textGameTimeDesc;
    this.textRule = textRule;
    this.textTitle = textTitle;
    this.viewDiv = viewDiv;
  }

  @NonNull
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, via the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding registered for its id, cast to
    // this type.
    return ViewDataBinding.<GameInfoBinding>inflateInternal(inflater, AppResources.LayoutIds.game_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false gives a view that has no parent.
    return ViewDataBinding.<GameInfoBinding>inflateInternal(inflater, AppResources.LayoutIds.game_info, null, false, component);
  }

  public static GameInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the game_info layout, or the result will not be this binding type.
    return (GameInfoBinding)bind(component, view, AppResources.LayoutIds.game_info);
  }

  @Nullable
  public DialogViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable DialogViewModel viewModel);
}

/*
 * Declares the views of the expire-time layout as final fields and offers the usual ways to get a
 * binding for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * AppResources.LayoutIds.expireTime, and bind casts the result of the library's bind for the same
 * layout id. The overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class ExpireTimeBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView expireDateText;

  @NonNull
  public final TextView freeTimeText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView backgroundContentView;

  /**
   * The concrete subclass passes in views it has already located, in this parameter order,
   * together with its own count of observable fields to listen to.
   */
  public ExpireTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, LinearLayout buttonsLayout, TextView expireDateText,
      TextView freeTimeText, TextView hourText, ImageView backgroundView,
      ImageView backgroundContentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonsLayout = buttonsLayout;
    this.expireDateText = expireDateText;
    this.freeTimeText = freeTimeText;
    this.hourText = hourText;
    this.backgroundView = backgroundView;
    this.backgroundContentView = backgroundContentView;
  }

  @NonNull
  public static ExpireTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component; with no parent given, the inflated root is not attached to
    // anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExpireTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExpireTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which concrete binding class the library creates, so the cast holds
    // only for views inflated from this layout.
    return ViewDataBinding.<ExpireTimeBinding>inflateInternal(inflater, AppResources.LayoutIds.expireTime, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExpireTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExpireTimeBinding>inflateInternal(inflater, AppResources.LayoutIds.expireTime, null, false, component);
  }

  public static ExpireTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExpireTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an expire-time layout; the library's lookup for a view from
    // another layout gives a type that fails this cast.
    return (ExpireTimeBinding)bind(component, view, AppResources.LayoutIds.expireTime);
  }
}

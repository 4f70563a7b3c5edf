/*
 * Holds typed references to the views of the bindAccount layout and a bindable
 * GameBindAccountComponent item, and offers static factories that inflate or bind that layout.
 * Each factory without a component argument fills in DataBindingUtil's default component and
 * forwards to a deprecated overload, which hands the layout id to ViewDataBinding so the library
 * builds the concrete binding. The item is written through the abstract setItem, so a subclass
 * decides how it reaches the views, while getItem reads the shared mItem field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bindcallback.GameBindAccountComponent;

public abstract class AccountBinding extends ViewDataBinding {
  @NonNull
  public final View actionBase;

  @NonNull
  public final View accountDivider;

  @NonNull
  public final LinearLayout nickBgView;

  @NonNull
  public final TextView selectAccountTitle;

  @NonNull
  public final TextView selectQqText;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final TextView selectWxText;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView hasBindIcon;

  @NonNull
  public final ConstraintLayout loginWxLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * No code in this class assigns it; getItem returns whatever a subclass stored through setItem,
   * or null before any such call.
   */
  @Bindable
  public GameBindAccountComponent mItem;

  /**
   * Stores each view already located in the inflated layout unchanged; _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  public AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bindAccountActionBase, View bindAccountDivider, LinearLayout bindAccountNickBg2View,
      TextView bindAccountSelectAccountTitleTv, TextView bindAccountSelectQqTv,
      TextView bindAccountSelectTitleTv, TextView bindAccountSelectWxTv,
      ConstraintLayout bindAccountStatusLayout, TextView bindAccountTitleDesc,
      TextView bindAccountTitleTv, ImageView hasBindAccountIv,
      ConstraintLayout layoutLoginWx, ProgressBar progressLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBase = bindAccountActionBase;
    this.accountDivider = bindAccountDivider;
    this.nickBgView = bindAccountNickBg2View;
    this.selectAccountTitle = bindAccountSelectAccountTitleTv;
    this.selectQqText = bindAccountSelectQqTv;
    this.selectTitle = bindAccountSelectTitleTv;
    this.selectWxText = bindAccountSelectWxTv;
    this.statusLayout = bindAccountStatusLayout;
    this.titleDesc = bindAccountTitleDesc;
    this.titleText = bindAccountTitleTv;
    this.hasBindIcon = hasBindAccountIv;
    this.loginWxLayout = layoutLoginWx;
    this.loadingProgress = progressLoading;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the bindAccount layout and returns the binding attached to it; root
    // only supplies layout params unless attachToRoot is true, in which case the new view is added
    // to it.
    return ViewDataBinding.<AccountBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.bindAccount, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AccountBinding>inflateInternal(inflater, com.tencent.start.AppResources.LayoutIds.bindAccount, null, false, component);
  }

  public static AccountBinding bind(@NonNull View view) {
    // Unlike inflate, this attaches a binding to a view that already exists, locating its child
    // views from the bindAccount layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (AccountBinding)bind(component, view, com.tencent.start.AppResources.LayoutIds.bindAccount);
  }

  public abstract void setItem(@Nullable GameBindAccountComponent item);

  @Nullable
  public GameBindAccountComponent getItem() {
    return mItem;
  }
}

/*
 * Exposes six views of the tips_new_user_free_time layout as final fields on a binding with no
 * bindable variables: a button, three text views and two image views. The constructor only stores
 * the view references passed to it, so each field is set once and keeps that view for the
 * binding's lifetime. The static factories follow the same pattern as the other bindings here. The
 * short inflateView forms pass the default binding component on to the deprecated variants, which
 * either inflate the layout or bind a view that already contains it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;

public abstract class PurchaseCardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFirst;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvFreeTime;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final ImageView viewBackground;

  @NonNull
  public final ImageView viewBackgroundContent;

  /**
   * Receives each view already located by the caller and keeps the references as given, while the
   * local field count goes unchanged to the superclass.
   */
  public PurchaseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFirst, TextView tvExpireDate, TextView tvFreeTime, TextView tvHour,
      ImageView viewBackground, ImageView viewBackgroundContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFirst = btnFirst;
    this.tvExpireDate = tvExpireDate;
    this.tvFreeTime = tvFreeTime;
    this.tvHour = tvHour;
    this.viewBackground = viewBackground;
    this.viewBackgroundContent = viewBackgroundContent;
  }

  @NonNull
  public static PurchaseCardBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PurchaseCardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithParentAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PurchaseCardBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PurchaseCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tips_new_user_free_time, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PurchaseCardBinding inflateViewWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When root is given but attachToRoot is false, root only supplies layout parameters for the
    // inflated view.
    return (PurchaseCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tips_new_user_free_time, root, attachToRoot, bindingComponent);
  }

  public static PurchaseCardBinding bindView(@NonNull View viewRoot) {
    return bindViewWithComponent(viewRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PurchaseCardBinding bindViewWithComponent(@NonNull View viewRoot,
      @Nullable Object bindingComponent) {
    // Binds a view tree already inflated from this same layout instead of inflating a new one.
    return (PurchaseCardBinding)ViewDataBinding.bind(bindingComponent, viewRoot, R.layout.tips_new_user_free_time);
  }
}

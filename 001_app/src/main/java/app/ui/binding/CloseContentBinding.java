/*
 * Declares the typed holder for the closeContent layout: a close button and a RoundCornerImage.
 * Its static inflate and bind overloads resolve the layout through ViewDataBinding and cast the
 * result to this type. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;
import com.tencent.start.base.common.view.RoundCornerImage;

public abstract class CloseContentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final RoundCornerImage btnContent;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the concrete binding
   * registers.
   */
  public CloseContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, RoundCornerImage btnContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnContent = btnContent;
  }

  @NonNull
  public static CloseContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CloseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CloseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates AppResources.LayoutIds.closeContent and returns the binding created
    // for that layout. The cast fails if the layout is bound to a different type.
    return (CloseContentBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.closeContent, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CloseContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument overload with a null parent and no attaching.
    return (CloseContentBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.closeContent, null, false, component);
  }

  public static CloseContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CloseContentBinding bind(@NonNull View view, @Nullable Object component) {
    // This binds an already inflated view, so the view must come from the closeContent layout for
    // the cast to hold.
    return (CloseContentBinding)bind(component, view, AppResources.LayoutIds.closeContent);
  }
}

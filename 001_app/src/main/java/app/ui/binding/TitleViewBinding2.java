/*
 * Declares the abstract data-binding base for the title layout, holding its title text and
 * background view, with static factories that inflate or bind that layout. The overloads without a
 * binding component pass DataBindingUtil's default component to the deprecated overloads. Those
 * call the ViewDataBinding helpers for the titleView layout and cast the binding they return.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.AppResources;

public abstract class TitleViewBinding2 extends ViewDataBinding {

  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final View viewBackground;

  /**
   * localFieldCount is passed on to ViewDataBinding, which uses it as the number of observable
   * slots this binding can register.
   */
  public TitleViewBinding2(Object bindingComponent, View root, int localFieldCount,
      TextView tvTitle, View viewBackground) {
    super(bindingComponent, root, localFieldCount);
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static TitleViewBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return (TitleViewBinding2) inflateInternal(inflater, AppResources.LayoutIds.titleView, null, false, bindingComponent);
  }

  @NonNull
  public static TitleViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TitleViewBinding2)inflateInternal(inflater, AppResources.LayoutIds.titleView, root, attachToRoot, bindingComponent);
  }

  public static TitleViewBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleViewBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The result is cast to this type, so the binding produced for the titleView layout must
    // extend it.
    return (TitleViewBinding2)bind(bindingComponent, view, AppResources.LayoutIds.titleView);
  }
}

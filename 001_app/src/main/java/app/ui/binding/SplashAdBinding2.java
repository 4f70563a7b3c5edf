/*
 * Declares the typed holder for the splashAd layout, with an animated close view, an image, two
 * text views and a bindable ShareStateModel. The abstract setData is implemented by the concrete
 * binding for the layout. The static inflate and bind overloads cast what ViewDataBinding returns
 * for that layout to this type, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ShareStateModel;
import com.tencent.start.AppResources;
import com.tencent.start.common.view.StartAnimView;

public abstract class SplashAdBinding2 extends ViewDataBinding {
  @NonNull
  public final StartAnimView imgMoveCloseAd;

  @NonNull
  public final ImageView ivSplashView;

  @NonNull
  public final TextView tvJump;

  @NonNull
  public final TextView tvSplashJumpTitle;

  /**
   * Read by getData; only a setData implementation is expected to assign it, so that the bound
   * views update along with the field.
   */
  @Bindable
  public ShareStateModel data;

  /**
   * The four views are taken as given, and _localFieldCount is the number of observable slots the
   * concrete binding uses.
   */
  public SplashAdBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      StartAnimView imgMoveCloseAd, ImageView ivSplashView, TextView tvJump,
      TextView tvSplashJumpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMoveCloseAd = imgMoveCloseAd;
    this.ivSplashView = ivSplashView;
    this.tvJump = tvJump;
    this.tvSplashJumpTitle = tvSplashJumpTitle;
  }

  /**
   * Passing null is allowed by the annotation.
   */
  public abstract void setData(@Nullable ShareStateModel data);

  @Nullable
  public ShareStateModel getData() {
    return data;
  }

  @NonNull
  public static SplashAdBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashAdBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashAdBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast to SplashAdBinding2 holds only if splashAd is bound to this type.
    return (SplashAdBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.splashAd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SplashAdBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This is the same as the four-argument overload with no parent and no attaching.
    return (SplashAdBinding2) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.splashAd, null, false, component);
  }

  public static SplashAdBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashAdBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The view must already be inflated from splashAd, or the cast or lookup fails.
    return (SplashAdBinding2)bind(component, view, AppResources.LayoutIds.splashAd);
  }
}

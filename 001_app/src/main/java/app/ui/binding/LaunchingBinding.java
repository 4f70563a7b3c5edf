/*
 * Abstract holder for the seven views of the launching layout, including a StartExoPlayer, with
 * static factories that inflate or bind that layout. The overloads without a binding component
 * supply DataBindingUtil's default component and forward to deprecated variants. Those variants
 * call inflateInternal or bind with R.layout.launching. Because the class is abstract, each
 * returned object is an instance of the subclass that the layout is mapped to.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.start.R;
import com.tencent.start.common.view.exo.StartExoPlayer;

public abstract class LaunchingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout viewLaunchingDefaultLoading;
  @NonNull
  public final ImageView viewLaunchingDefaultLogo;
  @NonNull
  public final TextView viewLaunchingDefaultText;
  @NonNull
  public final ConstraintLayout viewLaunchingPlayContainer;
  @NonNull
  public final ProgressBar viewLaunchingPlayLoading;
  @NonNull
  public final TextView viewLaunchingPlayText;
  @NonNull
  public final StartExoPlayer viewLaunchingPlayVideo;

  public LaunchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout viewLaunchingDefaultLoading, ImageView viewLaunchingDefaultLogo,
      TextView viewLaunchingDefaultText, ConstraintLayout viewLaunchingPlayContainer,
      ProgressBar viewLaunchingPlayLoading, TextView viewLaunchingPlayText,
      StartExoPlayer viewLaunchingPlayVideo) {
    // _localFieldCount sets how many observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLaunchingDefaultLoading = viewLaunchingDefaultLoading;
    this.viewLaunchingDefaultLogo = viewLaunchingDefaultLogo;
    this.viewLaunchingDefaultText = viewLaunchingDefaultText;
    this.viewLaunchingPlayContainer = viewLaunchingPlayContainer;
    this.viewLaunchingPlayLoading = viewLaunchingPlayLoading;
    this.viewLaunchingPlayText = viewLaunchingPlayText;
    this.viewLaunchingPlayVideo = viewLaunchingPlayVideo;
  }

  @NonNull
  public static LaunchingBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the two-argument overload, which passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LaunchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LaunchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit type witness gives inflateInternal's generic result the LaunchingBinding type
    // without a cast.
    return ViewDataBinding.<LaunchingBinding>inflateInternal(inflater, R.layout.launching, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LaunchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LaunchingBinding>inflateInternal(inflater, R.layout.launching, null, false, bindingComponent);
  }

  public static LaunchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LaunchingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the view is bound to a class other than
    // LaunchingBinding.
    return (LaunchingBinding)bind(bindingComponent, view, R.layout.launching);
  }
}

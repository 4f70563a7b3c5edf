/*
 * Ties the banner layout to a ViewPager reference and a GeneralBannerData view model on top of the
 * data binding runtime. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * AppResources.LayoutResources.banner. A concrete subclass supplies setViewModel and the actual
 * view updates.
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
import androidx.viewpager.widget.ViewPager;

import com.tencent.start.AppResources;

import game.search.GeneralBannerData;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager bannerPager;

  /**
   * getViewModel returns this field as is, and nothing in this class writes it, so it stays null
   * until a subclass's setViewModel or another caller assigns it.
   */
  @Bindable
  public GeneralBannerData mBannerViewModel;

  public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager bannerPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
  }

  public abstract void setViewModel(@Nullable GeneralBannerData viewModel);

  @Nullable
  public GeneralBannerData getViewModel() {
    return mBannerViewModel;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below, using
    // the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, AppResources.LayoutResources.banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, AppResources.LayoutResources.banner, null, false, component);
  }

  public static BannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to BannerBinding, so the view must come from the banner layout passed
    // alongside it.
    return (BannerBinding)bind(component, view, AppResources.LayoutResources.banner);
  }
}

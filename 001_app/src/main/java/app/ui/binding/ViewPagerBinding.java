/*
 * Abstract binding type for the view-pager layout, exposing its ViewPager and a bindable
 * ViewItemPager view model. Every static factory resolves to the library's bind or inflateInternal
 * with the VIEW_PAGER layout id, and the plain forms pass the default component. Each factory
 * casts the result, so the layout id must map to a subclass of this type, and that subclass
 * supplies setViewModel.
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

import game.search.ViewItemPager;

public abstract class ViewPagerBinding extends ViewDataBinding {
  public static ViewPagerBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewPagerBinding) bind(bindingComponent, view, AppResources.LayoutIds.VIEW_PAGER);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPagerBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPagerBinding inflateWithRootAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewPagerBinding) inflateInternal(inflater, AppResources.LayoutIds.VIEW_PAGER, root, attachToRoot,
        bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewPagerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the inflated root is left unattached.
    return (ViewPagerBinding) inflateInternal(inflater, AppResources.LayoutIds.VIEW_PAGER, null, false, bindingComponent);
  }

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  public ViewItemPager viewModel;

  public ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    // _localFieldCount is handed to the library as the number of observable slots the subclass
    // will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @Nullable
  public ViewItemPager getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable ViewItemPager viewModel);
}

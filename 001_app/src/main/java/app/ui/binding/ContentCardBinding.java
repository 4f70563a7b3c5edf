/*
 * Binds the content_card layout, exposing its RoundCornerImage background and its title text, and
 * carries a QuickLaunchItemWrapper as the bindable model. Instances come from the static inflate
 * and bind methods, which route through ViewDataBinding with the content_card layout id. The
 * concrete subclass implements setViewModel to push the wrapper into the two views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewdata.QuickLaunchItemWrapper;

import com.tencent.start.R;
import com.tencent.start.base.common.view.RoundCornerImage;

public abstract class ContentCardBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerImage ivBgImage;

  @NonNull
  public final TextView ivContentTitle;

  /**
   * Last wrapper passed to setViewModel; it is null until a model is set, and getViewModel returns
   * it unchanged.
   */
  @Bindable
  public QuickLaunchItemWrapper viewModel;

  public ContentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImage ivBgImage, TextView ivContentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBgImage = ivBgImage;
    this.ivContentTitle = ivContentTitle;
  }

  public abstract void setViewModel(@Nullable QuickLaunchItemWrapper viewModel);

  @Nullable
  public QuickLaunchItemWrapper getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the caller must add the card to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContentCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_card, null, false, component);
  }

  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true also adds the card to root; the binding is returned either way.
    return (ContentCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_card, root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view already inflated from content_card instead of creating a new one.
   */
  public static ContentCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentCardBinding) ViewDataBinding.bind(component, view, R.layout.content_card);
  }
}

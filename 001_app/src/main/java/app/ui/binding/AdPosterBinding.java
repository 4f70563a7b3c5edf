/*
 * Declares the data-binding class for the ad poster layout. It holds the bound AdViewModel and
 * final references to four views of that layout. Its static factories either inflate
 * LayoutIds.adPoster or attach to a view that is already inflated, all through ViewDataBinding.
 * setModel is abstract, so callers get a usable instance only from these factories.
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

import com.qq.e.tg.nativ.MediaView;
import com.qq.e.tg.nativ.widget.NativeAdContainer;
import com.tencent.start.AppResources.LayoutIds;
import com.tencent.start.base.common.view.RoundCornerImage;

import app.viewmodel.AdViewModel;

public abstract class AdPosterBinding extends ViewDataBinding {
  /**
   * getModel returns this field as it is, so it stays null until something assigns it.
   */
  @Bindable
  public AdViewModel model;
  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final RoundCornerImage posterImage;

  @NonNull
  public final NativeAdContainer adContainer;

  @NonNull
  public final TextView negativeText;

  public AdPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaView mediaView, RoundCornerImage posterImage, NativeAdContainer adContainer,
      TextView negativeText) {
    // The arguments go to ViewDataBinding unchanged, and only then are the four view references
    // stored; the constructor does no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaView = mediaView;
    this.posterImage = posterImage;
    this.adContainer = adContainer;
    this.negativeText = negativeText;
  }

  public abstract void setModel(@Nullable AdViewModel model);

  @Nullable
  public AdViewModel getModel() {
    return model;
  }

  @NonNull
  public static AdPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which may be null, and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AdPosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdPosterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // LayoutIds.adPoster tells ViewDataBinding which layout the view came from, and the result is
    // cast to this type.
    return (AdPosterBinding) ViewDataBinding.bind(component, view,LayoutIds.adPoster);
  }

  @Deprecated
  @NonNull
  public static AdPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the returned tree has no parent and the
    // caller must add it to a hierarchy.
    return (AdPosterBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adPoster, null, false, component);
  }

  @NonNull
  public static AdPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate ends here with the default component; a non-null root with
    // attachToRoot true adds the inflated view to root.
    return (AdPosterBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adPoster, root, attachToRoot, component);
  }
}

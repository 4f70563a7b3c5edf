/*
 * Holds direct references to the views of the APK download item layout, along with the bindable
 * ApkDownloadItem, and offers static factories that inflate the layout or attach to an existing
 * view. The short inflate and bind overloads add DataBindingUtil's default component and forward
 * to the deprecated overloads that take a component. Those overloads name
 * LayoutIds.apkDownloadItem as the layout. Subclasses supply setItem.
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

import com.tencent.start.ResourceIds.LayoutIds;
import com.tencent.start.base.common.view.RoundCornerImage;
import com.tencent.start.view.DownloadProgressBar;
import com.tencent.start.vo.ApkDownloadItem;

public abstract class ApkDownloadItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerImage icon;

  @NonNull
  public final DownloadProgressBar downloadProgress;

  @NonNull
  public final TextView apkStatus;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView downloadSize;

  @NonNull
  public final TextView title;

  @Bindable
  public ApkDownloadItem apkDownloadItem;

  public ApkDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerImage icon, DownloadProgressBar downloadProgress, TextView apkStatus,
      TextView delete, TextView downloadSize, TextView title) {
    // Only the component, root and local field count go to ViewDataBinding. Each view argument is
    // stored unchanged in its matching final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.downloadProgress = downloadProgress;
    this.apkStatus = apkStatus;
    this.delete = delete;
    this.downloadSize = downloadSize;
    this.title = title;
  }

  /**
   * This is abstract, so the subclass decides how a value reaches apkDownloadItem and the views.
   */
  public abstract void setItem(@Nullable ApkDownloadItem apkDownloadItem);

  @Nullable
  public ApkDownloadItem getApkDownloadItem() {
    return apkDownloadItem;
  }

  @NonNull
  public static ApkDownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers without a custom component get the one currently set as DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ApkDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this matches the four-argument form called with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ApkDownloadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ApkDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is handed the layout id, so every inflate path produces this same layout.
    return ViewDataBinding.<ApkDownloadItemBinding>inflateInternal(inflater, LayoutIds.apkDownloadItem, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ApkDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ApkDownloadItemBinding>inflateInternal(inflater, LayoutIds.apkDownloadItem, null, false, component);
  }

  @Deprecated
  public static ApkDownloadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the given layout id, so the result is cast
    // to this type.
    return (ApkDownloadItemBinding)bind(component, view, LayoutIds.apkDownloadItem);
  }
}

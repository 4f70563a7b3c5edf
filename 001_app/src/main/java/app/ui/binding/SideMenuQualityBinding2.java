/*
 * Declares the abstract binding for the side_menu_quality layout. It holds thirteen view
 * references handed in by a subclass constructor and a bindable QualityItemViewModel field whose
 * setter the subclass supplies. The static inflate and bind overloads all resolve to that single
 * layout id and fall back to the default binding component when none is given. Callers therefore
 * get a concrete binding typed as this class without naming the subclass.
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

import com.tencent.start.AppResources;

import game.search.QualityItemViewModel;

/**
 * A subclass passes the views in the order of the constructor parameters. The fields are final, so
 * each reference is fixed for the binding's lifetime.
 */
public abstract class SideMenuQualityBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView ivClickDetailContent;

  @NonNull
  public final ImageView ivFhdTipsIcon;

  @NonNull
  public final ImageView ivHdTipsIcon;

  @NonNull
  public final ImageView ivSideMenuQualitySuperFhd;

  @NonNull
  public final TextView ivSideMenuQualitySuperFhdDesc;

  @NonNull
  public final ImageView ivSuperHdTipsIcon;

  @NonNull
  public final TextView tvSideMenuQuality;

  @NonNull
  public final TextView tvSideMenuQualityDetail;

  @NonNull
  public final TextView tvSideMenuQualityFhd;

  @NonNull
  public final TextView tvSideMenuQualityHd;

  @NonNull
  public final TextView tvSideMenuQualitySd;

  @NonNull
  public final TextView tvSideMenuQualitySuperFhd;

  @NonNull
  public final TextView tvTryTips;

  /**
   * Returned by getItem. New values arrive through setItem, whose body is left to the subclass.
   */
  @Bindable
  public QualityItemViewModel item;

  public SideMenuQualityBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClickDetailContent, ImageView ivFhdTipsIcon, ImageView ivHdTipsIcon,
      ImageView ivSideMenuQualitySuperFhd, TextView ivSideMenuQualitySuperFhdDesc,
      ImageView ivSuperHdTipsIcon, TextView tvSideMenuQuality, TextView tvSideMenuQualityDetail,
      TextView tvSideMenuQualityFhd, TextView tvSideMenuQualityHd, TextView tvSideMenuQualitySd,
      TextView tvSideMenuQualitySuperFhd, TextView tvTryTips) {
    // _localFieldCount is the number of observable slots the subclass will register for change
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClickDetailContent = ivClickDetailContent;
    this.ivFhdTipsIcon = ivFhdTipsIcon;
    this.ivHdTipsIcon = ivHdTipsIcon;
    this.ivSideMenuQualitySuperFhd = ivSideMenuQualitySuperFhd;
    this.ivSideMenuQualitySuperFhdDesc = ivSideMenuQualitySuperFhdDesc;
    this.ivSuperHdTipsIcon = ivSuperHdTipsIcon;
    this.tvSideMenuQuality = tvSideMenuQuality;
    this.tvSideMenuQualityDetail = tvSideMenuQualityDetail;
    this.tvSideMenuQualityFhd = tvSideMenuQualityFhd;
    this.tvSideMenuQualityHd = tvSideMenuQualityHd;
    this.tvSideMenuQualitySd = tvSideMenuQualitySd;
    this.tvSideMenuQualitySuperFhd = tvSideMenuQualitySuperFhd;
    this.tvTryTips = tvTryTips;
  }

  public abstract void setItem(@Nullable QualityItemViewModel item);

  @Nullable
  public QualityItemViewModel getItem() {
    return item;
  }

  @NonNull
  public static SideMenuQualityBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the returned root view is not attached to any
    // view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SideMenuQualityBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged. With attachToRoot true the inflated
    // layout is added to root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SideMenuQualityBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates side_menu_quality and returns the binding created for it, typed as
    // this class.
    return ViewDataBinding.<SideMenuQualityBinding2>inflateInternal(inflater, AppResources.layout.side_menu_quality, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SideMenuQualityBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent and no attachment.
    return ViewDataBinding.<SideMenuQualityBinding2>inflateInternal(inflater, AppResources.layout.side_menu_quality, null, false, component);
  }

  public static SideMenuQualityBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SideMenuQualityBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for an already inflated view using the side_menu_quality layout id. The
    // cast assumes the view was inflated from that layout.
    return (SideMenuQualityBinding2)bind(component, view, AppResources.layout.side_menu_quality);
  }
}

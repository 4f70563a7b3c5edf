/*
 * Binds the hang_panel layout, giving typed access to its buttons, text views and setting frames,
 * plus a nested SideMenuTimePickerBinding2 for the time picker. An ObnoDexPlayViewModel serves as
 * the bindable model. The static inflate and bind methods create instances through ViewDataBinding
 * using the hang_panel layout id, and the concrete subclass implements setViewModel to push model
 * data into these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.obnodex.home.ObnoDexPlayViewModel;

import com.tencent.start.R;

/**
 * 挂机面板
 */
public abstract class HangPanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView hangBtnAttach;

  /**
   * Holds an included layout's binding rather than a plain view, so the picker's own child views
   * are reached through this field.
   */
  @NonNull
  public final SideMenuTimePickerBinding2 hangTimePicker;

  @NonNull
  public final ConstraintLayout layoutOperationSettingFrame;

  @NonNull
  public final ConstraintLayout layoutSeekHelpOperate;

  @NonNull
  public final TextView restTimeText;

  @NonNull
  public final Button startHang;

  @NonNull
  public final FrameLayout startHangGroup;

  @NonNull
  public final Button stopHang;

  @NonNull
  public final TextView tvHangGuide;

  @NonNull
  public final TextView tvHangHelpEntry;

  @NonNull
  public final TextView tvSideMenuHangTimeWarning;

  /**
   * Model set through setViewModel and returned by getViewModel; it is null until set.
   */
  @Bindable
  public ObnoDexPlayViewModel viewModel;

  /**
   * Stores each view passed in into its matching final field without checks. Because the fields
   * are marked NonNull, the caller must supply every view.
   */
  public HangPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hangBtnAttach, SideMenuTimePickerBinding2 hangTimePicker,
      ConstraintLayout layoutOperationSettingFrame, ConstraintLayout layoutSeekHelpOperate,
      TextView restTimeText, Button startHang, FrameLayout startHangGroup, Button stopHang,
      TextView tvHangGuide, TextView tvHangHelpEntry, TextView tvSideMenuHangTimeWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hangBtnAttach = hangBtnAttach;
    this.hangTimePicker = hangTimePicker;
    this.layoutOperationSettingFrame = layoutOperationSettingFrame;
    this.layoutSeekHelpOperate = layoutSeekHelpOperate;
    this.restTimeText = restTimeText;
    this.startHang = startHang;
    this.startHangGroup = startHangGroup;
    this.stopHang = stopHang;
    this.tvHangGuide = tvHangGuide;
    this.tvHangHelpEntry = tvHangHelpEntry;
    this.tvSideMenuHangTimeWarning = tvSideMenuHangTimeWarning;
  }

  public abstract void setViewModel(@Nullable ObnoDexPlayViewModel viewModel);

  @Nullable
  public ObnoDexPlayViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static HangPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with the default component and no parent, so the panel is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HangPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HangPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hang_panel, null, false, component);
  }

  @NonNull
  public static HangPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HangPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument form ends here. hang_panel is inflated against root, which supplies
    // layout params, and is added to root only when attachToRoot is true.
    return (HangPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hang_panel, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from hang_panel instead of creating a new tree.
   */
  public static HangPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HangPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (HangPanelBinding) ViewDataBinding.bind(component, view, R.layout.hang_panel);
  }
}

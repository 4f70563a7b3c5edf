/*
 * View binding for the hang_time layout, whose root is a ScrollView. inflate loads the layout
 * detached, adds it to the parent if asked, and passes the root to bind. bind looks up eleven
 * views in a fixed order and passes them with the root to the constructor. One of those views is
 * the root of an included time picker, which bind wraps with SideMenuTimePickerBinding.bind. The
 * first view not found ends the lookups, and bind throws a NullPointerException naming that view's
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;

public final class HangTimeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView hangBtnAttach;

  /**
   * This is a nested binding, not a View; the picker's own views are reached through its fields.
   */
  @NonNull
  public final SideMenuTimePickerBinding hangTimePicker;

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

  public HangTimeBinding(@NonNull ScrollView rootView, @NonNull TextView hangBtnAttach,
      @NonNull SideMenuTimePickerBinding hangTimePicker, @NonNull ConstraintLayout layoutOperationSettingFrame,
      @NonNull ConstraintLayout layoutSeekHelpOperate, @NonNull TextView restTimeText, @NonNull Button startHang,
      @NonNull FrameLayout startHangGroup, @NonNull Button stopHang, @NonNull TextView tvHangGuide,
      @NonNull TextView tvHangHelpEntry, @NonNull TextView tvSideMenuHangTimeWarning) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same view that bind received, cast to ScrollView.
    return rootView;
  }

  @NonNull
  public static HangTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HangTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout params, while false keeps the
    // returned View as the layout's own root.
    View root = inflater.inflate(AppResources.LayoutIds.hang_time, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HangTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the first missing view.
    // For example, if start_hang is absent, the five earlier lookups succeed, id is start_hang and
    // the last five views are never searched.
    missingId: {
      id = AppResources.ViewIds.hang_btn_attach;
      TextView hangBtnAttach = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hangBtnAttach == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hang_time_picker;
      // Kept as a plain View because it is the included layout's root, which is handed to the
      // nested binding below.
      View timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }
      // Runs only once the picker root has been found; any exception thrown by the nested bind
      // passes out of this method unchanged, before the remaining lookups.
      SideMenuTimePickerBinding hangTimePicker = SideMenuTimePickerBinding.bind(timePicker);

      id = AppResources.ViewIds.layout_operation_setting_frame;
      ConstraintLayout layoutOperationSettingFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOperationSettingFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_seek_help_operate;
      ConstraintLayout layoutSeekHelpOperate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekHelpOperate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rest_time_text;
      TextView restTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restTimeText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.start_hang;
      Button startHang = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startHang == null) {
        break missingId;
      }

      id = AppResources.ViewIds.start_hang_group;
      FrameLayout startHangGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (startHangGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stop_hang;
      Button stopHang = (Button) ViewBindings.findChildViewById(rootView, id);
      if (stopHang == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_hang_guide;
      TextView tvHangGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHangGuide == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_hang_help_entry;
      TextView tvHangHelpEntry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHangHelpEntry == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_hang_time_warning;
      TextView tvSideMenuHangTimeWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuHangTimeWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new HangTimeBinding((ScrollView) rootView, hangBtnAttach, hangTimePicker,
          layoutOperationSettingFrame, layoutSeekHelpOperate, restTimeText, startHang, startHangGroup, stopHang,
          tvHangGuide, tvHangHelpEntry, tvSideMenuHangTimeWarning);
    }
    // getResourceName gives the id's package:type/name form, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

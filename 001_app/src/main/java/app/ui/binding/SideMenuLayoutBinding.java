/*
 * View binding for the side_menu_layout layout, a ScrollView root whose 36 named descendants are
 * held in final fields. It declares no data variables, so callers set each view directly. inflate
 * never attaches during inflation; it adds the root to the parent itself when asked and then hands
 * the tree to bind. bind looks up every child by id in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names that id's resource name. Only when
 * all lookups succeed does it build the binding through the constructor, which just stores each
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.R;
import com.tencent.start.common.view.SideMenuSeekBar;
import com.tencent.start.common.view.SideMenuSeekBarGroup;
import com.tencent.start.common.view.SideMenuSettingListView;
import com.tencent.start.common.view.SideMenuSpinner;
import com.tencent.start.common.view.edit.SideMenuSceneEditListView;

/**
 * Final and not a data-binding class, so there are no dirty flags or rebind step; the views found
 * at bind time stay fixed for the binding's life.
 */
public final class SideMenuLayoutBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * ConstraintLayout Group widgets, whose visibility is applied to the views they reference in the
   * layout. The field names drop the word layout from their ids, so groupAiDismiss comes from
   * group_layout_ai_dismiss.
   */
  @NonNull
  public final Group groupAiDismiss;

  @NonNull
  public final Group groupAlpha;

  @NonNull
  public final Group groupDisplay;

  @NonNull
  public final Group groupEdit;

  @NonNull
  public final Group groupGuide;

  @NonNull
  public final Group groupTemplateMode;

  @NonNull
  public final ImageView icSetting;

  /**
   * Typed as the app's own list view class; a view of another class under this id fails in bind
   * rather than here.
   */
  @NonNull
  public final SideMenuSettingListView layoutKeyAiDismiss;

  @NonNull
  public final SideMenuSettingListView layoutKeyDisplay;

  /**
   * Plain ConstraintLayout containers kept by reference; the binding sets no properties on them.
   */
  @NonNull
  public final ConstraintLayout layoutMenuSeekHelpBubbleOperate;

  @NonNull
  public final ConstraintLayout layoutOperationSettingFrame;

  @NonNull
  public final ConstraintLayout layoutSeekHelpOperate;

  @NonNull
  public final SideMenuSeekBarGroup layoutSensitivityAdjustment;

  @NonNull
  public final ConstraintLayout layoutSettingNothing;

  @NonNull
  public final ConstraintLayout layoutSettingOperate;

  @NonNull
  public final SideMenuSettingListView layoutSideMenuModeSelector;

  @NonNull
  public final ConstraintLayout layoutTouchMode;

  @NonNull
  public final SideMenuSceneEditListView listViewSideMenuEdit;

  /**
   * The app's seek bar and spinner classes are only referenced; the binding does no setup on them.
   */
  @NonNull
  public final SideMenuSeekBar seekBarLayoutAlpha;

  @NonNull
  public final SideMenuSpinner spinnerTemplateMode;

  /**
   * Text views are found by id only, so their text comes from the layout or from whatever the
   * caller sets later.
   */
  @NonNull
  public final TextView tvSeekHelpOperate;

  @NonNull
  public final TextView tvSideMenuKeyAiDismiss;

  @NonNull
  public final TextView tvSideMenuKeyDisplay;

  @NonNull
  public final TextView tvSideMenuKeyMethod;

  @NonNull
  public final TextView tvSideMenuModeSelect;

  @NonNull
  public final TextView tvSideMenuMouseDisplay;

  @NonNull
  public final TextView tvSideMenuMouseModeGuide;

  @NonNull
  public final TextView tvSideMenuOperationMouseTips;

  @NonNull
  public final TextView tvSideMenuTemplateMode;

  @NonNull
  public final TextView tvSideMenuTimePickerTitle;

  @NonNull
  public final TextView tvSideMenuTouchModeGuide;

  @NonNull
  public final TextView tvSideMenuVideoGuide;

  @NonNull
  public final TextView tvSideMenuWatchVideo;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvVirtualGuide;

  /**
   * Only stores its arguments and performs no null checks, so every field being non-null rests on
   * bind having found each view. Argument order must match bind's final call, since many
   * parameters share a type and a swapped pair would still compile.
   */
  public SideMenuLayoutBinding(@NonNull ScrollView rootView, @NonNull Group groupLayoutAiDismiss,
      @NonNull Group groupLayoutAlpha, @NonNull Group groupLayoutDisplay,
      @NonNull Group groupLayoutEdit, @NonNull Group groupLayoutGuide,
      @NonNull Group groupLayoutTemplateMode, @NonNull ImageView icSetting,
      @NonNull SideMenuSettingListView layoutKeyAiDismiss,
      @NonNull SideMenuSettingListView layoutKeyDisplay,
      @NonNull ConstraintLayout layoutMenuSeekHelpBubbleOperate,
      @NonNull ConstraintLayout layoutOperationSettingFrame,
      @NonNull ConstraintLayout layoutSeekHelpOperate,
      @NonNull SideMenuSeekBarGroup layoutSensitivityAdjustment,
      @NonNull ConstraintLayout layoutSettingNothing,
      @NonNull ConstraintLayout layoutSettingOperate,
      @NonNull SideMenuSettingListView layoutSideMenuModeSelector,
      @NonNull ConstraintLayout layoutTouchMode,
      @NonNull SideMenuSceneEditListView listViewSideMenuEdit,
      @NonNull SideMenuSeekBar seekBarLayoutAlpha, @NonNull SideMenuSpinner spinnerTemplateMode,
      @NonNull TextView tvSeekHelpOperate, @NonNull TextView tvSideMenuKeyAiDismiss,
      @NonNull TextView tvSideMenuKeyDisplay, @NonNull TextView tvSideMenuKeyMethod,
      @NonNull TextView tvSideMenuModeSelect, @NonNull TextView tvSideMenuMouseDisplay,
      @NonNull TextView tvSideMenuMouseModeGuide,
      @NonNull TextView tvSideMenuOperationMouseTips,
      @NonNull TextView tvSideMenuTemplateMode,
      @NonNull TextView tvSideMenuTimePickerTitle,
      @NonNull TextView tvSideMenuTouchModeGuide, @NonNull TextView tvSideMenuVideoGuide,
      @NonNull TextView tvSideMenuWatchVideo, @NonNull TextView tvTips1,
      @NonNull TextView tvTips2, @NonNull TextView tvVirtualGuide) {
    this.rootView = rootView;
    this.groupAiDismiss = groupLayoutAiDismiss;
    this.groupAlpha = groupLayoutAlpha;
    this.groupDisplay = groupLayoutDisplay;
    this.groupEdit = groupLayoutEdit;
    this.groupGuide = groupLayoutGuide;
    this.groupTemplateMode = groupLayoutTemplateMode;
    this.icSetting = icSetting;
    this.layoutKeyAiDismiss = layoutKeyAiDismiss;
    this.layoutKeyDisplay = layoutKeyDisplay;
    this.layoutMenuSeekHelpBubbleOperate = layoutMenuSeekHelpBubbleOperate;
    this.layoutOperationSettingFrame = layoutOperationSettingFrame;
    this.layoutSeekHelpOperate = layoutSeekHelpOperate;
    this.layoutSensitivityAdjustment = layoutSensitivityAdjustment;
    this.layoutSettingNothing = layoutSettingNothing;
    this.layoutSettingOperate = layoutSettingOperate;
    this.layoutSideMenuModeSelector = layoutSideMenuModeSelector;
    this.layoutTouchMode = layoutTouchMode;
    this.listViewSideMenuEdit = listViewSideMenuEdit;
    this.seekBarLayoutAlpha = seekBarLayoutAlpha;
    this.spinnerTemplateMode = spinnerTemplateMode;
    this.tvSeekHelpOperate = tvSeekHelpOperate;
    this.tvSideMenuKeyAiDismiss = tvSideMenuKeyAiDismiss;
    this.tvSideMenuKeyDisplay = tvSideMenuKeyDisplay;
    this.tvSideMenuKeyMethod = tvSideMenuKeyMethod;
    this.tvSideMenuModeSelect = tvSideMenuModeSelect;
    this.tvSideMenuMouseDisplay = tvSideMenuMouseDisplay;
    this.tvSideMenuMouseModeGuide = tvSideMenuMouseModeGuide;
    this.tvSideMenuOperationMouseTips = tvSideMenuOperationMouseTips;
    this.tvSideMenuTemplateMode = tvSideMenuTemplateMode;
    this.tvSideMenuTimePickerTitle = tvSideMenuTimePickerTitle;
    this.tvSideMenuTouchModeGuide = tvSideMenuTouchModeGuide;
    this.tvSideMenuVideoGuide = tvSideMenuVideoGuide;
    this.tvSideMenuWatchVideo = tvSideMenuWatchVideo;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvVirtualGuide = tvVirtualGuide;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers get scroll methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the tree comes back detached and without layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout params generated by that parent, but
    // attaching is always false here and done just below instead.
    View root = inflater.inflate(R.layout.side_menu_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    // bind receives the inflated root itself, not the parent, so every lookup searches under the
    // ScrollView.
    return bind(root);
  }

  /**
   * Nothing checks that rootView came from side_menu_layout; any tree with a ScrollView root and
   * all 36 ids, each on a view of the declared class, binds successfully.
   */
  @NonNull
  public static SideMenuLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block with its id.
    int id;
    // Locals declared inside the block go out of scope at the break, so only id survives to build
    // the error message.
    missingId: {
      id = R.id.group_layout_ai_dismiss;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of counting as missing.
      Group groupAiDismiss = ViewBindings.findChildViewById(rootView, id);
      if (groupAiDismiss == null) {
        break missingId;
      }

      id = R.id.group_layout_alpha;
      Group groupAlpha = ViewBindings.findChildViewById(rootView, id);
      if (groupAlpha == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported: if both group_layout_display and
      // ic_setting were absent, the message would name group_layout_display because it is checked
      // first.
      id = R.id.group_layout_display;
      Group groupDisplay = ViewBindings.findChildViewById(rootView, id);
      if (groupDisplay == null) {
        break missingId;
      }

      id = R.id.group_layout_edit;
      Group groupEdit = ViewBindings.findChildViewById(rootView, id);
      if (groupEdit == null) {
        break missingId;
      }

      id = R.id.group_layout_guide;
      Group groupGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide == null) {
        break missingId;
      }

      id = R.id.group_layout_template_mode;
      Group groupTemplateMode = ViewBindings.findChildViewById(rootView, id);
      if (groupTemplateMode == null) {
        break missingId;
      }

      id = R.id.ic_setting;
      ImageView icSetting = ViewBindings.findChildViewById(rootView, id);
      if (icSetting == null) {
        break missingId;
      }

      id = R.id.layout_key_ai_dismiss;
      SideMenuSettingListView layoutKeyAiDismiss = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyAiDismiss == null) {
        break missingId;
      }

      id = R.id.layout_key_display;
      SideMenuSettingListView layoutKeyDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyDisplay == null) {
        break missingId;
      }

      id = R.id.layout_menu_seek_help_bubble_operate;
      ConstraintLayout layoutMenuSeekHelpBubbleOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuSeekHelpBubbleOperate == null) {
        break missingId;
      }

      id = R.id.layout_operation_setting_frame;
      ConstraintLayout layoutOperationSettingFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperationSettingFrame == null) {
        break missingId;
      }

      id = R.id.layout_seek_help_operate;
      ConstraintLayout layoutSeekHelpOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekHelpOperate == null) {
        break missingId;
      }

      id = R.id.layout_sensitivity_adjustment;
      SideMenuSeekBarGroup layoutSensitivityAdjustment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSensitivityAdjustment == null) {
        break missingId;
      }

      id = R.id.layout_setting_nothing;
      ConstraintLayout layoutSettingNothing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingNothing == null) {
        break missingId;
      }

      id = R.id.layout_setting_operate;
      ConstraintLayout layoutSettingOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingOperate == null) {
        break missingId;
      }

      id = R.id.layout_side_menu_mode_selector;
      SideMenuSettingListView layoutSideMenuModeSelector = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideMenuModeSelector == null) {
        break missingId;
      }

      id = R.id.layout_touch_mode;
      ConstraintLayout layoutTouchMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutTouchMode == null) {
        break missingId;
      }

      id = R.id.list_view_side_menu_edit;
      SideMenuSceneEditListView listViewSideMenuEdit = ViewBindings.findChildViewById(rootView, id);
      if (listViewSideMenuEdit == null) {
        break missingId;
      }

      // A plain SeekBar under seek_bar_layout_alpha would fail the assignment cast, since the
      // declared type is the app's own seek bar class.
      id = R.id.seek_bar_layout_alpha;
      SideMenuSeekBar seekBarLayoutAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayoutAlpha == null) {
        break missingId;
      }

      id = R.id.spinner_template_mode;
      SideMenuSpinner spinnerTemplateMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTemplateMode == null) {
        break missingId;
      }

      id = R.id.tv_seek_help_operate;
      TextView tvSeekHelpOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekHelpOperate == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_key_ai_dismiss;
      TextView tvSideMenuKeyAiDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuKeyAiDismiss == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_key_display;
      TextView tvSideMenuKeyDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuKeyDisplay == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_key_method;
      TextView tvSideMenuKeyMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuKeyMethod == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_mode_select;
      TextView tvSideMenuModeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuModeSelect == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_mouse_display;
      TextView tvSideMenuMouseDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuMouseDisplay == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_mouse_mode_guide;
      TextView tvSideMenuMouseModeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuMouseModeGuide == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_operation_mouse_tips;
      TextView tvSideMenuOperationMouseTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuOperationMouseTips == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_template_mode;
      TextView tvSideMenuTemplateMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuTemplateMode == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_time_picker_title;
      TextView tvSideMenuTimePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuTimePickerTitle == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_touch_mode_guide;
      TextView tvSideMenuTouchModeGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuTouchModeGuide == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_video_guide;
      TextView tvSideMenuVideoGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuVideoGuide == null) {
        break missingId;
      }

      id = R.id.tv_side_menu_watch_video;
      TextView tvSideMenuWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuWatchVideo == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every variable declared in this block is
      // non-null.
      id = R.id.tv_virtual_guide;
      TextView tvVirtualGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualGuide == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all 36 lookups succeed; a root of another class
      // then fails with ClassCastException, not the missing-view error.
      return new SideMenuLayoutBinding((ScrollView) rootView, groupAiDismiss, groupAlpha,
          groupDisplay, groupEdit, groupGuide, groupTemplateMode, icSetting, layoutKeyAiDismiss,
          layoutKeyDisplay, layoutMenuSeekHelpBubbleOperate, layoutOperationSettingFrame,
          layoutSeekHelpOperate, layoutSensitivityAdjustment, layoutSettingNothing,
          layoutSettingOperate, layoutSideMenuModeSelector, layoutTouchMode, listViewSideMenuEdit,
          seekBarLayoutAlpha, spinnerTemplateMode, tvSeekHelpOperate, tvSideMenuKeyAiDismiss,
          tvSideMenuKeyDisplay, tvSideMenuKeyMethod, tvSideMenuModeSelect, tvSideMenuMouseDisplay,
          tvSideMenuMouseModeGuide, tvSideMenuOperationMouseTips, tvSideMenuTemplateMode,
          tvSideMenuTimePickerTitle, tvSideMenuTouchModeGuide, tvSideMenuVideoGuide,
          tvSideMenuWatchVideo, tvTips1, tvTips2, tvVirtualGuide);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message and throws Resources.NotFoundException if id matches
    // no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown instead of returning null, so callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the game side menu layout, using the AndroidX ViewBinding
 * API with no model or observers. inflate builds the view tree, and bind then looks up each
 * required view by id, in a fixed order, inside a labeled block. The first lookup that returns
 * null breaks out, and that view's id is turned into a resource name for a NullPointerException.
 * Three entries are included layouts, each wrapped at once by its own binding's bind. Only when
 * every lookup succeeds is the root cast to ConstraintLayout and passed, with all views, to the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.common.view.SideMenuBottomBannerViewV2;
import com.tencent.start.game.view.GameMenuBannerLayout;

public final class GameMenuBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backGameIcon;

  @NonNull
  public final ImageView callKeyboardIcon;

  @NonNull
  public final ImageView hangSettingIcon;

  @NonNull
  public final ImageView helpFeedbackIcon;

  @NonNull
  public final ImageView normalSettingIcon;

  @NonNull
  public final ImageView operationSettingIcon;

  @NonNull
  public final ImageView quitGameIcon;

  @NonNull
  public final ImageView rebootGameIcon;

  @NonNull
  public final ImageView shareApplicationIcon;

  /**
   * Each menu row, its icon and its label are looked up under separate ids, so all three must
   * exist for each row.
   */
  @NonNull
  public final RelativeLayout backGameLayout;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final RelativeLayout graphicLayout;

  @NonNull
  public final RelativeLayout hangLayout;

  /**
   * A nested binding rather than a view: bind builds it with HangTimeBinding.bind from the view
   * found under layoutHangSetting.
   */
  @NonNull
  public final HangTimeBinding hangSettingLayout;

  @NonNull
  public final View menuContentBase;

  @NonNull
  public final View modeDivider;

  /**
   * A nested binding built with SideMenuBinding.bind from the view found under
   * layoutNormalSetting.
   */
  @NonNull
  public final SideMenuBinding normalSettingLayout;

  @NonNull
  public final RelativeLayout operationLayout;

  /**
   * A nested binding built with SideMenuLayoutBinding.bind from the view found under
   * layoutOperationSetting.
   */
  @NonNull
  public final SideMenuLayoutBinding operationSettingLayout;

  @NonNull
  public final RelativeLayout quitGameLayout;

  @NonNull
  public final RelativeLayout rebootGameLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final View shareDivider;

  /**
   * Typed as the custom view class, so the view under this id must be of that class or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final SideMenuBottomBannerViewV2 sideMenuBottomBannerView;

  @NonNull
  public final GameMenuBannerLayout sideMenuOperateBannerLayout;

  @NonNull
  public final RelativeLayout virtualKeyboardLayout;

  @NonNull
  public final RelativeLayout mainMenu;

  @NonNull
  public final View notchContainer;

  @NonNull
  public final ScrollView scrollMenu;

  @NonNull
  public final TextView callKeyboardText;

  @NonNull
  public final TextView hangSettingText;

  @NonNull
  public final TextView helpFeedbackText;

  @NonNull
  public final TextView normalSettingText;

  @NonNull
  public final TextView operationSettingText;

  @NonNull
  public final TextView shareApplicationText;

  /**
   * The divider fields are plain Views, but they are looked up and required like the others, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final View hangupDivider;

  @NonNull
  public final View keyboardDivider;

  @NonNull
  public final View operationDivider;

  /**
   * The parameters keep the names used in bind, while the fields use other names. bind passes the
   * values by position, so this parameter order and that argument list must change together. The
   * values are stored as given, because bind has already rejected nulls.
   */
  public GameMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackGame,
      @NonNull ImageView ivCallKeyboard, @NonNull ImageView ivHangSetting,
      @NonNull ImageView ivHelpFeedback, @NonNull ImageView ivNormalSetting,
      @NonNull ImageView ivOperationSetting, @NonNull ImageView ivQuitGame,
      @NonNull ImageView ivRebootGame, @NonNull ImageView ivShareApplication,
      @NonNull RelativeLayout layoutBackGame, @NonNull RelativeLayout layoutFeedback,
      @NonNull RelativeLayout layoutGraphic, @NonNull RelativeLayout layoutHang,
      @NonNull HangTimeBinding layoutHangSetting, @NonNull View layoutMenuContentBase,
      @NonNull View layoutModeDivider, @NonNull SideMenuBinding layoutNormalSetting,
      @NonNull RelativeLayout layoutOperation,
      @NonNull SideMenuLayoutBinding layoutOperationSetting,
      @NonNull RelativeLayout layoutQuitGame, @NonNull RelativeLayout layoutRebootGame,
      @NonNull RelativeLayout layoutShare, @NonNull View layoutShareDivider,
      @NonNull SideMenuBottomBannerViewV2 layoutSideMenuBottomBannerV2,
      @NonNull GameMenuBannerLayout layoutSideMenuOperateBannerLayout,
      @NonNull RelativeLayout layoutVirtualKeyboard, @NonNull RelativeLayout mainMenu,
      @NonNull View notchContainer, @NonNull ScrollView scrollMenu, @NonNull TextView tvCallKeyboard,
      @NonNull TextView tvHangSetting, @NonNull TextView tvHelpFeedback,
      @NonNull TextView tvNormalSetting, @NonNull TextView tvOperationSetting,
      @NonNull TextView tvShareApplication, @NonNull View viewHangupDivider,
      @NonNull View viewKeyboardDivider, @NonNull View viewOperationDivider) {
    this.rootView = rootView;
    this.backGameIcon = ivBackGame;
    this.callKeyboardIcon = ivCallKeyboard;
    this.hangSettingIcon = ivHangSetting;
    this.helpFeedbackIcon = ivHelpFeedback;
    this.normalSettingIcon = ivNormalSetting;
    this.operationSettingIcon = ivOperationSetting;
    this.quitGameIcon = ivQuitGame;
    this.rebootGameIcon = ivRebootGame;
    this.shareApplicationIcon = ivShareApplication;
    this.backGameLayout = layoutBackGame;
    this.feedbackLayout = layoutFeedback;
    this.graphicLayout = layoutGraphic;
    this.hangLayout = layoutHang;
    this.hangSettingLayout = layoutHangSetting;
    this.menuContentBase = layoutMenuContentBase;
    this.modeDivider = layoutModeDivider;
    this.normalSettingLayout = layoutNormalSetting;
    this.operationLayout = layoutOperation;
    this.operationSettingLayout = layoutOperationSetting;
    this.quitGameLayout = layoutQuitGame;
    this.rebootGameLayout = layoutRebootGame;
    this.shareLayout = layoutShare;
    this.shareDivider = layoutShareDivider;
    this.sideMenuBottomBannerView = layoutSideMenuBottomBannerV2;
    this.sideMenuOperateBannerLayout = layoutSideMenuOperateBannerLayout;
    this.virtualKeyboardLayout = layoutVirtualKeyboard;
    this.mainMenu = mainMenu;
    this.notchContainer = notchContainer;
    this.scrollMenu = scrollMenu;
    this.callKeyboardText = tvCallKeyboard;
    this.hangSettingText = tvHangSetting;
    this.helpFeedbackText = tvHelpFeedback;
    this.normalSettingText = tvNormalSetting;
    this.operationSettingText = tvOperationSetting;
    this.shareApplicationText = tvShareApplication;
    this.hangupDivider = viewHangupDivider;
    this.keyboardDivider = viewKeyboardDivider;
    this.operationDivider = viewOperationDivider;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than the parent, which bind needs. A non-null parent still supplies layout params.
    View root = inflater.inflate(com.tencent.start.AppResources.LayoutIds.gameMenu, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break; each lookup sets it
    // first, so it always holds the id that just failed.
    int id;
    // A single exit for every missing-view case: a break skips the constructor call and falls
    // through to the exception below.
    missingId: {
      id = com.tencent.start.AppResources.ViewIds.ivBackGame;
      // findChildViewById searches the views below the root and returns null when none has the id.
      // Its generic result is cast to the variable's type, so a view of another class throws
      // ClassCastException instead of breaking.
      ImageView ivBackGame = ViewBindings.findChildViewById(rootView, id);
      // Example: if this view exists but ivCallKeyboard does not, the next break leaves id equal
      // to ViewIds.ivCallKeyboard. No later lookup runs, and the message names that resource.
      if (ivBackGame == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.ivCallKeyboard;
      ImageView ivCallKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivCallKeyboard == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.ivHangSetting;
      ImageView ivHangSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivHangSetting == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.ivHelpFeedback;
      ImageView ivHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpFeedback == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.ivNormalSetting;
      ImageView ivNormalSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalSetting == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.ivOperationSetting;
      ImageView ivOperationSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationSetting == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.ivQuitGame;
      ImageView ivQuitGame = ViewBindings.findChildViewById(rootView, id);
      if (ivQuitGame == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.ivRebootGame;
      ImageView ivRebootGame = ViewBindings.findChildViewById(rootView, id);
      if (ivRebootGame == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.ivShareApplication;
      ImageView ivShareApplication = ViewBindings.findChildViewById(rootView, id);
      if (ivShareApplication == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutBackGame;
      RelativeLayout layoutBackGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackGame == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutFeedback;
      RelativeLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutGraphic;
      RelativeLayout layoutGraphic = ViewBindings.findChildViewById(rootView, id);
      if (layoutGraphic == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutHang;
      RelativeLayout layoutHang = ViewBindings.findChildViewById(rootView, id);
      if (layoutHang == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutHangSetting;
      // For an included layout, the view is first looked up as a plain View and must be non-null
      // before its binding is built from it.
      View hangSettingView = ViewBindings.findChildViewById(rootView, id);
      if (hangSettingView == null) {
        break missingId;
      }
      // Built right away, so any exception from the nested bind propagates before the lookups
      // after it run.
      HangTimeBinding layoutHangSetting = HangTimeBinding.bind(hangSettingView);

      id = com.tencent.start.AppResources.ViewIds.layoutMenuContentBase;
      View layoutMenuContentBase = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuContentBase == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutModeDivider;
      View layoutModeDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeDivider == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutNormalSetting;
      View layoutNormalSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalSetting == null) {
        break missingId;
      }
      // Same pattern as the hang setting block: the view found by id becomes the root of a
      // SideMenuBinding.
      SideMenuBinding normalSettingLayout = SideMenuBinding.bind(layoutNormalSetting);

      id = com.tencent.start.AppResources.ViewIds.layoutOperation;
      RelativeLayout layoutOperation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutOperationSetting;
      View layoutOperationSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperationSetting == null) {
        break missingId;
      }
      // The nested binding, not the view found above, is what reaches the constructor.
      SideMenuLayoutBinding operationSettingLayout = SideMenuLayoutBinding.bind(layoutOperationSetting);

      id = com.tencent.start.AppResources.ViewIds.layoutQuitGame;
      RelativeLayout layoutQuitGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuitGame == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutRebootGame;
      RelativeLayout layoutRebootGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutRebootGame == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutShare;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutShareDivider;
      View layoutShareDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareDivider == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutSideMenuBottomBannerV2;
      // Assigning the result casts the found view to SideMenuBottomBannerViewV2.
      SideMenuBottomBannerViewV2 layoutSideMenuBottomBannerV2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideMenuBottomBannerV2 == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutSideMenuOperateBannerLayout;
      // Same implicit cast, here to GameMenuBannerLayout.
      GameMenuBannerLayout layoutSideMenuOperateBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSideMenuOperateBannerLayout == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.layoutVirtualKeyboard;
      RelativeLayout layoutVirtualKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutVirtualKeyboard == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.mainMenu;
      RelativeLayout mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.notchContainer;
      View notchContainer = ViewBindings.findChildViewById(rootView, id);
      if (notchContainer == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.scrollMenu;
      // Must be a ScrollView; any other class under this id fails the cast on assignment.
      ScrollView scrollMenu = ViewBindings.findChildViewById(rootView, id);
      if (scrollMenu == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.tvCallKeyboard;
      TextView tvCallKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvCallKeyboard == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.tvHangSetting;
      TextView tvHangSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvHangSetting == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.tvHelpFeedback;
      TextView tvHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpFeedback == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.tvNormalSetting;
      TextView tvNormalSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalSetting == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.tvOperationSetting;
      TextView tvOperationSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationSetting == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.tvShareApplication;
      TextView tvShareApplication = ViewBindings.findChildViewById(rootView, id);
      if (tvShareApplication == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.viewHangupDivider;
      View viewHangupDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHangupDivider == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.viewKeyboardDivider;
      View viewKeyboardDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardDivider == null) {
        break missingId;
      }

      id = com.tencent.start.AppResources.ViewIds.viewOperationDivider;
      // This is the last required view; reaching the return below means every id resolved.
      View viewOperationDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewOperationDivider == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even when every child was found. Several neighbouring arguments
      // share a type, so a swapped pair would still compile but bind the wrong views.
      return new GameMenuBinding((ConstraintLayout) rootView, ivBackGame, ivCallKeyboard,
          ivHangSetting, ivHelpFeedback, ivNormalSetting, ivOperationSetting, ivQuitGame,
          ivRebootGame, ivShareApplication, layoutBackGame, layoutFeedback, layoutGraphic,
          layoutHang, layoutHangSetting, layoutMenuContentBase, layoutModeDivider,
          normalSettingLayout, layoutOperation, operationSettingLayout, layoutQuitGame,
          layoutRebootGame, layoutShare, layoutShareDivider, layoutSideMenuBottomBannerV2,
          layoutSideMenuOperateBannerLayout, layoutVirtualKeyboard, mainMenu, notchContainer,
          scrollMenu, tvCallKeyboard, tvHangSetting, tvHelpFeedback, tvNormalSetting,
          tvOperationSetting, tvShareApplication, viewHangupDivider, viewKeyboardDivider,
          viewOperationDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that handle a missing view must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

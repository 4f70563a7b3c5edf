/*
 * Binds the side_menu_setting layout, whose root is a ScrollView, to typed references for each of
 * its named child views: text labels, an image, ConstraintLayout containers,
 * SideMenuSettingListView rows and one SideMenuQualityView. The inflate overloads inflate that
 * layout and hand its root to bind. Bind looks each child up by id in a fixed order and stops at
 * the first one it cannot find. Only when every lookup succeeds does bind call the constructor,
 * which stores the views in final fields; otherwise it throws with the resource name of the
 * missing id. Nothing is kept beyond those fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.start.AppResources;
import com.tencent.start.common.view.SideMenuQualityView;
import com.tencent.start.common.view.SideMenuSettingListView;

/**
 * Implements ViewBinding, so callers get the inflated hierarchy through getRoot and reach children
 * through the public fields instead of calling findViewById themselves.
 */
public final class SideMenuBinding6 implements ViewBinding {
  /**
   * The root passed to bind; it is not looked up by id but cast directly, so the layout root must
   * be a ScrollView.
   */
  @NonNull public final ScrollView rootView;

  /**
   * This field and every one after it is final and filled once by the constructor; when the
   * binding comes from bind, none is null, because bind throws before construction if any lookup
   * returns null.
   */
  @NonNull public final TextView btnFramePositive;

  @NonNull public final ImageView ivSideRouterAcc;

  /**
   * The SideMenuSettingListView fields, this one included, are custom rows; bind casts each lookup
   * to that type, so a layout element with the same id but another class makes bind throw
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull public final SideMenuSettingListView layoutFrameFps;

  @NonNull public final SideMenuSettingListView layoutFrameRation;

  @NonNull public final SideMenuSettingListView layoutFrameResolution;

  /**
   * The ConstraintLayout fields, starting here, hold container groups; as with the others, their
   * declared type must match the element class in the layout for bind's cast to succeed.
   */
  @NonNull public final ConstraintLayout layoutMenuSeekHelpBubble;

  @NonNull public final ConstraintLayout layoutMenuSeekVoiceHelpBubble;

  @NonNull public final ConstraintLayout layoutNetworkAccFrame;

  @NonNull public final ConstraintLayout layoutNormalSettingDelayFrame;

  @NonNull public final ConstraintLayout layoutNormalSettingGraphicFrame;

  @NonNull public final ConstraintLayout layoutSeekHelp;

  @NonNull public final ConstraintLayout layoutSeekVoiceHelp;

  @NonNull public final SideMenuSettingListView layoutSideMenuDelayDisplay;

  @NonNull public final SideMenuSettingListView layoutSideMenuPhoneShake;

  @NonNull public final SideMenuSettingListView layoutSideMenuVoiceDisplay;

  @NonNull public final SideMenuSettingListView layoutSideMenuVoiceSwitch;

  /**
   * The container and the voice rows are held as separate fields; the binding records no relation
   * between a container and the views inside it.
   */
  @NonNull public final ConstraintLayout layoutVoiceContainer;

  @NonNull public final TextView resolutionPositive;

  @NonNull public final TextView streamRatePositive;

  /**
   * Unlike its stream-rate neighbours, which are TextViews, this one is a SideMenuSettingListView,
   * and bind casts it to that type.
   */
  @NonNull public final SideMenuSettingListView streamRateSwitch;

  @NonNull public final TextView streamRateWifi;

  @NonNull public final TextView textGraphicSettings;

  @NonNull public final TextView textGraphicSettingsInterest;

  @NonNull public final TextView textNetworkOpt;

  @NonNull public final TextView tvFpsTitleBubble;

  @NonNull public final TextView tvNetworkRouterAcc;

  @NonNull public final TextView tvResolutionTitleBubble;

  @NonNull public final TextView tvSeekHelp;

  @NonNull public final TextView tvSeekVoiceHelp;

  @NonNull public final TextView tvSideMenuDelayDisplay;

  @NonNull public final TextView tvSideMenuFrameFps;

  @NonNull public final TextView tvSideMenuPhoneShake;

  @NonNull public final TextView tvSideMenuResolution;

  @NonNull public final TextView tvSideMenuScale;

  @NonNull public final TextView tvSideMenuStreamRate;

  @NonNull public final TextView tvSideMenuVideoTips;

  @NonNull public final TextView tvSideMenuVoiceDisplay;

  @NonNull public final TextView tvSideMenuVoiceSetting;

  @NonNull public final TextView tvSideMenuVoiceSwitch;

  @NonNull public final TextView tvTips1;

  @NonNull public final TextView tvTips2;

  @NonNull public final TextView tvTips3;

  @NonNull public final TextView tvTryTipsFps;

  @NonNull public final TextView tvVoiceTips1;

  @NonNull public final TextView tvVoiceTips2;

  /**
   * Looked up last in bind, so a failure on any earlier id is reported before this view is ever
   * searched.
   */
  @NonNull public final SideMenuQualityView viewLayoutQuality;

  /**
   * Stores the arguments without checking them, so a caller that bypasses bind must pass non-null
   * views from this layout; several parameters share a type, so passing two of them in swapped
   * order compiles yet binds the wrong views.
   */
  public SideMenuBinding6(@NonNull ScrollView rootView, @NonNull TextView btnFramePositive,
      @NonNull ImageView ivSideRouterAcc,
      @NonNull SideMenuSettingListView layoutFrameFps,
      @NonNull SideMenuSettingListView layoutFrameRation,
      @NonNull SideMenuSettingListView layoutFrameResolution,
      @NonNull ConstraintLayout layoutMenuSeekHelpBubble,
      @NonNull ConstraintLayout layoutMenuSeekVoiceHelpBubble,
      @NonNull ConstraintLayout layoutNetworkAccFrame,
      @NonNull ConstraintLayout layoutNormalSettingDelayFrame,
      @NonNull ConstraintLayout layoutNormalSettingGraphicFrame,
      @NonNull ConstraintLayout layoutSeekHelp, @NonNull ConstraintLayout layoutSeekVoiceHelp,
      @NonNull SideMenuSettingListView layoutSideMenuDelayDisplay,
      @NonNull SideMenuSettingListView layoutSideMenuPhoneShake,
      @NonNull SideMenuSettingListView layoutSideMenuVoiceDisplay,
      @NonNull SideMenuSettingListView layoutSideMenuVoiceSwitch,
      @NonNull ConstraintLayout layoutVoiceContainer, @NonNull TextView resolutionPositive,
      @NonNull TextView streamRatePositive,
      @NonNull SideMenuSettingListView streamRateSwitch, @NonNull TextView streamRateWifi,
      @NonNull TextView textGraphicSettings, @NonNull TextView textGraphicSettingsInterest,
      @NonNull TextView textNetworkOpt, @NonNull TextView tvFpsTitleBubble,
      @NonNull TextView tvNetworkRouterAcc, @NonNull TextView tvResolutionTitleBubble,
      @NonNull TextView tvSeekHelp, @NonNull TextView tvSeekVoiceHelp,
      @NonNull TextView tvSideMenuDelayDisplay, @NonNull TextView tvSideMenuFrameFps,
      @NonNull TextView tvSideMenuPhoneShake, @NonNull TextView tvSideMenuResolution,
      @NonNull TextView tvSideMenuScale, @NonNull TextView tvSideMenuStreamRate,
      @NonNull TextView tvSideMenuVideoTips, @NonNull TextView tvSideMenuVoiceDisplay,
      @NonNull TextView tvSideMenuVoiceSetting, @NonNull TextView tvSideMenuVoiceSwitch,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTips3,
      @NonNull TextView tvTryTipsFps, @NonNull TextView tvVoiceTips1,
      @NonNull TextView tvVoiceTips2,
      @NonNull SideMenuQualityView viewLayoutQuality) {
    // Each assignment is independent, so their order does not matter; what matters is that each
    // field gets the parameter of the same name.
    this.rootView = rootView;
    this.btnFramePositive = btnFramePositive;
    this.ivSideRouterAcc = ivSideRouterAcc;
    this.layoutFrameFps = layoutFrameFps;
    this.layoutFrameRation = layoutFrameRation;
    this.layoutFrameResolution = layoutFrameResolution;
    this.layoutMenuSeekHelpBubble = layoutMenuSeekHelpBubble;
    this.layoutMenuSeekVoiceHelpBubble = layoutMenuSeekVoiceHelpBubble;
    this.layoutNetworkAccFrame = layoutNetworkAccFrame;
    this.layoutNormalSettingDelayFrame = layoutNormalSettingDelayFrame;
    this.layoutNormalSettingGraphicFrame = layoutNormalSettingGraphicFrame;
    this.layoutSeekHelp = layoutSeekHelp;
    this.layoutSeekVoiceHelp = layoutSeekVoiceHelp;
    this.layoutSideMenuDelayDisplay = layoutSideMenuDelayDisplay;
    this.layoutSideMenuPhoneShake = layoutSideMenuPhoneShake;
    this.layoutSideMenuVoiceDisplay = layoutSideMenuVoiceDisplay;
    this.layoutSideMenuVoiceSwitch = layoutSideMenuVoiceSwitch;
    this.layoutVoiceContainer = layoutVoiceContainer;
    this.resolutionPositive = resolutionPositive;
    this.streamRatePositive = streamRatePositive;
    this.streamRateSwitch = streamRateSwitch;
    this.streamRateWifi = streamRateWifi;
    this.textGraphicSettings = textGraphicSettings;
    this.textGraphicSettingsInterest = textGraphicSettingsInterest;
    this.textNetworkOpt = textNetworkOpt;
    this.tvFpsTitleBubble = tvFpsTitleBubble;
    this.tvNetworkRouterAcc = tvNetworkRouterAcc;
    this.tvResolutionTitleBubble = tvResolutionTitleBubble;
    this.tvSeekHelp = tvSeekHelp;
    this.tvSeekVoiceHelp = tvSeekVoiceHelp;
    this.tvSideMenuDelayDisplay = tvSideMenuDelayDisplay;
    this.tvSideMenuFrameFps = tvSideMenuFrameFps;
    this.tvSideMenuPhoneShake = tvSideMenuPhoneShake;
    this.tvSideMenuResolution = tvSideMenuResolution;
    this.tvSideMenuScale = tvSideMenuScale;
    this.tvSideMenuStreamRate = tvSideMenuStreamRate;
    this.tvSideMenuVideoTips = tvSideMenuVideoTips;
    this.tvSideMenuVoiceDisplay = tvSideMenuVoiceDisplay;
    this.tvSideMenuVoiceSetting = tvSideMenuVoiceSetting;
    this.tvSideMenuVoiceSwitch = tvSideMenuVoiceSwitch;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTryTipsFps = tvTryTipsFps;
    this.tvVoiceTips1 = tvVoiceTips1;
    this.tvVoiceTips2 = tvVoiceTips2;
    this.viewLayoutQuality = viewLayoutQuality;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Each lookup follows the same steps: store the id in id, search under rootView, cast, and leave
   * the labelled block on null. Because the checks run one after another, only the first missing
   * id is reported even if several are absent, and the views found before it are discarded.
   */
  @NonNull
  public static SideMenuBinding6 bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it is still in scope after a break and names the
    // id whose lookup failed.
    int id;
    // Any break from this block skips the constructor call and falls through to the exception
    // below; completing the block always returns.
    missingId: {
      id = AppResources.ViewIds.btn_frame_positive;
      // The cast runs before the null check; casting null is allowed in Java, so a missing view
      // reaches the check as null, while a present view of another type throws ClassCastException
      // here.
      TextView btnFramePositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnFramePositive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_side_router_acc;
      ImageView ivSideRouterAcc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSideRouterAcc == null) {
        break missingId;
      }

      // From here the lookups reach custom view classes, which behave the same way: a missing id
      // breaks out, a wrong class throws from the cast.
      id = AppResources.ViewIds.layout_frame_fps;
      SideMenuSettingListView layoutFrameFps = (SideMenuSettingListView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFrameFps == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_frame_ration;
      SideMenuSettingListView layoutFrameRation = (SideMenuSettingListView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFrameRation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_frame_resolution;
      SideMenuSettingListView layoutFrameResolution = (SideMenuSettingListView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFrameResolution == null) {
        break missingId;
      }

      // findChildViewById is given rootView each time, so a view nested inside one of these
      // containers is still found without searching the container directly.
      id = AppResources.ViewIds.layout_menu_seek_help_bubble;
      ConstraintLayout layoutMenuSeekHelpBubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuSeekHelpBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_menu_seek_voice_help_bubble;
      ConstraintLayout layoutMenuSeekVoiceHelpBubble = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuSeekVoiceHelpBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_network_acc_frame;
      ConstraintLayout layoutNetworkAccFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkAccFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_normal_setting_delay_frame;
      ConstraintLayout layoutNormalSettingDelayFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalSettingDelayFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_normal_setting_graphic_frame;
      ConstraintLayout layoutNormalSettingGraphicFrame = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNormalSettingGraphicFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_seek_help;
      ConstraintLayout layoutSeekHelp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekHelp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_seek_voice_help;
      ConstraintLayout layoutSeekVoiceHelp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekVoiceHelp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_side_menu_delay_display;
      SideMenuSettingListView layoutSideMenuDelayDisplay = (SideMenuSettingListView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSideMenuDelayDisplay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_side_menu_phone_shake;
      SideMenuSettingListView layoutSideMenuPhoneShake = (SideMenuSettingListView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSideMenuPhoneShake == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_side_menu_voice_display;
      SideMenuSettingListView layoutSideMenuVoiceDisplay = (SideMenuSettingListView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSideMenuVoiceDisplay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_side_menu_voice_switch;
      SideMenuSettingListView layoutSideMenuVoiceSwitch = (SideMenuSettingListView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSideMenuVoiceSwitch == null) {
        break missingId;
      }

      // Required like every other id here; bind has no optional views, so a layout variant without
      // this container cannot use this binding.
      id = AppResources.ViewIds.layout_voice_container;
      ConstraintLayout layoutVoiceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.resolution_positive;
      TextView resolutionPositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resolutionPositive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stream_rate_positive;
      TextView streamRatePositive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streamRatePositive == null) {
        break missingId;
      }

      // If this id were missing, id would hold stream_rate_switch when the block is left, and the
      // exception message would end with that entry name.
      id = AppResources.ViewIds.stream_rate_switch;
      SideMenuSettingListView streamRateSwitch = (SideMenuSettingListView) ViewBindings.findChildViewById(rootView, id);
      if (streamRateSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stream_rate_wifi;
      TextView streamRateWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (streamRateWifi == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_graphic_settings;
      TextView textGraphicSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGraphicSettings == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_graphic_settings_interest;
      TextView textGraphicSettingsInterest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textGraphicSettingsInterest == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_network_opt;
      TextView textNetworkOpt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNetworkOpt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_fps_title_bubble;
      TextView tvFpsTitleBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFpsTitleBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_network_router_acc;
      TextView tvNetworkRouterAcc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkRouterAcc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_resolution_title_bubble;
      TextView tvResolutionTitleBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionTitleBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_seek_help;
      TextView tvSeekHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekHelp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_seek_voice_help;
      TextView tvSeekVoiceHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeekVoiceHelp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_delay_display;
      TextView tvSideMenuDelayDisplay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuDelayDisplay == null) {
        break missingId;
      }

      // Each remaining TextView lookup repeats the same pattern; adding a new required view means
      // adding a field, a constructor parameter, an assignment, a lookup block here and an
      // argument in the final constructor call, all in matching order.
      id = AppResources.ViewIds.tv_side_menu_frame_fps;
      TextView tvSideMenuFrameFps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuFrameFps == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_phone_shake;
      TextView tvSideMenuPhoneShake = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuPhoneShake == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_resolution;
      TextView tvSideMenuResolution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuResolution == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_scale;
      TextView tvSideMenuScale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuScale == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_stream_rate;
      TextView tvSideMenuStreamRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuStreamRate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_video_tips;
      TextView tvSideMenuVideoTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuVideoTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_voice_display;
      TextView tvSideMenuVoiceDisplay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuVoiceDisplay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_voice_setting;
      TextView tvSideMenuVoiceSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuVoiceSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_side_menu_voice_switch;
      TextView tvSideMenuVoiceSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSideMenuVoiceSwitch == null) {
        break missingId;
      }

      // The three tip labels are separate required ids; a layout that dropped tv_tips3 alone would
      // still fail bind after tv_tips1 and tv_tips2 were found.
      id = AppResources.ViewIds.tv_tips1;
      TextView tvTips1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_tips2;
      TextView tvTips2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_tips3;
      TextView tvTips3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_try_tips_fps;
      TextView tvTryTipsFps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTryTipsFps == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_voice_tips1;
      TextView tvVoiceTips1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTips1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_voice_tips2;
      TextView tvVoiceTips2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTips2 == null) {
        break missingId;
      }

      // Reaching this lookup means all earlier ids were found; if it succeeds, every local below
      // is non-null and the constructor call runs.
      id = AppResources.ViewIds.view_layout_quality;
      SideMenuQualityView viewLayoutQuality = (SideMenuQualityView) ViewBindings.findChildViewById(rootView, id);
      if (viewLayoutQuality == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, and rootView is cast to
      // ScrollView here, so a root of another class throws ClassCastException only after every
      // child lookup has succeeded.
      return new SideMenuBinding6((ScrollView) rootView, btnFramePositive, ivSideRouterAcc,
          layoutFrameFps, layoutFrameRation, layoutFrameResolution, layoutMenuSeekHelpBubble,
          layoutMenuSeekVoiceHelpBubble, layoutNetworkAccFrame, layoutNormalSettingDelayFrame,
          layoutNormalSettingGraphicFrame, layoutSeekHelp, layoutSeekVoiceHelp,
          layoutSideMenuDelayDisplay, layoutSideMenuPhoneShake, layoutSideMenuVoiceDisplay,
          layoutSideMenuVoiceSwitch, layoutVoiceContainer, resolutionPositive, streamRatePositive,
          streamRateSwitch, streamRateWifi, textGraphicSettings, textGraphicSettingsInterest,
          textNetworkOpt, tvFpsTitleBubble, tvNetworkRouterAcc, tvResolutionTitleBubble, tvSeekHelp,
          tvSeekVoiceHelp, tvSideMenuDelayDisplay, tvSideMenuFrameFps, tvSideMenuPhoneShake,
          tvSideMenuResolution, tvSideMenuScale, tvSideMenuStreamRate, tvSideMenuVideoTips,
          tvSideMenuVoiceDisplay, tvSideMenuVoiceSetting, tvSideMenuVoiceSwitch, tvTips1, tvTips2,
          tvTips3, tvTryTipsFps, tvVoiceTips1, tvVoiceTips2, viewLayoutQuality);
    }
    // Reached only through a break. For example, if btn_frame_positive and iv_side_router_acc are
    // found but layout_frame_fps is not, id still holds the layout_frame_fps id and
    // getResourceName returns its full name in package:type/entry form, ending in
    // layout_frame_fps.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with NullPointerException rather than returning null, so callers of
    // bind and inflate never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form for callers with no parent at hand; it forwards to the three-argument
   * overload.
   */
  @NonNull
  public static SideMenuBinding6 inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the returned root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own ScrollView
    // rather than the parent, which is what bind needs; a non-null parent still supplies layout
    // parameters for the root.
    View root = inflater.inflate(AppResources.LayoutIds.side_menu_setting, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true the parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the root is already in the parent when bind looks
    // up its children.
    return bind(root);
  }
}

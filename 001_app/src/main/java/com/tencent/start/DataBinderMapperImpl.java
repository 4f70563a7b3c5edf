/*
 * Maps the app's layout resource ids to data-binding classes and answers the library's reverse
 * lookups. getDataBinder first returns a binding for four layouts tested directly against R.layout
 * ids, without reading any tag. For any other layout it turns the resource id into a local id from
 * 1 to 199 through resourceToLayoutId, requires a tag on the root view, and picks one of four
 * helpers by blocks of 50 ids. Each helper accepts only the exact tag string for its layout and
 * builds the binding either by a direct constructor or by name through newBinding. getLayoutId and
 * convertBrIdToString read the two nested tables, and collectDependencies lists the other mappers
 * consulted alongside this one.
 */
package com.tencent.start;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table here is static and filled once in static initializers, and no method writes instance
 * state, so any number of instances give identical answers. The data-binding library calls the
 * overridden methods with layout resource ids, root-view tags and BR ids, and each method below
 * answers from those tables alone.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because getDataBinder reads 0, the value SparseIntArray.get
   * returns for an absent key, as meaning the layout is not handled here. A constant set to 0
   * would make its layout unreachable even though it was put into the table.
   */
  public static final int LAYOUT_ACTIVITY_ACCOUNT_SECURITY_ID = 1;

  /**
   * The local ids run dense and ascending, 1 to 199 with no gaps. getDataBinder divides by 50 to
   * choose a helper, so a constant's value, not its name or its place in a group, decides which
   * helper's switch must hold its case.
   */
  public static final int LAYOUT_ACTIVITY_APP_VERSION_MANAGER_ID = 2;

  public static final int LAYOUT_ACTIVITY_DIALOG_QUICK_LOGIN_ID = 3;

  public static final int LAYOUT_ACTIVITY_DOWNLOAD_MANAGER_ID = 4;

  public static final int LAYOUT_ACTIVITY_EDIT_ID = 5;

  /**
   * Each constant is used in three ways: as the value stored in resourceToLayoutId, as a case
   * label in one helper, and through its block index. For this one that index is (6-1)/50 = 0,
   * which sends it to getDataBinderForIds1To50.
   */
  public static final int LAYOUT_ACTIVITY_GENERAL_JALDEREL_RENDER_ID = 6;

  public static final int LAYOUT_ACTIVITY_LAUNCH_ID = 7;

  public static final int LAYOUT_ACTIVITY_MAIN_PAGE_ID = 8;

  public static final int LAYOUT_ACTIVITY_NETWORK_ID = 9;

  public static final int LAYOUT_ACTIVITY_PERMISSION_ID = 10;

  /**
   * Worked routing: local 11 gives (11-1)/50 = 10/50 = 0 under integer division, so
   * getDataBinderForIds1To50 receives it. That helper has a case for every id from 1 through 50.
   */
  public static final int LAYOUT_ACTIVITY_PLAY_ID = 11;

  public static final int LAYOUT_ACTIVITY_QUICK_CLOUD_PC_ID = 12;

  public static final int LAYOUT_ACTIVITY_SEARCH_ID = 13;

  public static final int LAYOUT_ACTIVITY_SETTINGS_ID = 14;

  public static final int LAYOUT_ACTIVITY_SPLASH_ID = 15;

  public static final int LAYOUT_ACTIVITY_SPLASH_HOT_ID = 16;

  public static final int LAYOUT_ACTIVITY_UPGRADE_ID = 17;

  public static final int LAYOUT_ACTIVITY_WEBVIEW_CONTAINER_ID = 18;

  /**
   * Ids 19 and 20 carry the CLOUD_GAME_CPC prefix and close the first run of unprefixed ACTIVITY
   * layouts. Renumbering either needs no case to move unless the new value crosses a multiple of
   * 50, because the case label follows the constant.
   */
  public static final int LAYOUT_CLOUD_GAME_CPC_ACTIVITY_EDIT_ID = 19;

  public static final int LAYOUT_CLOUD_GAME_CPC_DIALOG_SCENE_LIST_ID = 20;

  /**
   * The OBNODEX-prefixed run spans 21 to 75 and so straddles the first block boundary. Ids 21–50
   * are cases in getDataBinderForIds1To50, and ids 51–75 are cases in getDataBinderForIds51To100.
   */
  public static final int LAYOUT_OBNODEX_ACTIVITY_ACCOUNT_SECURITY_ID = 21;

  public static final int LAYOUT_OBNODEX_ACTIVITY_ADMIN_SOLUTION_ID = 22;

  public static final int LAYOUT_OBNODEX_ACTIVITY_CREATE_SOLUTION_ID = 23;

  public static final int LAYOUT_OBNODEX_ACTIVITY_EDIT_ID = 24;

  public static final int LAYOUT_OBNODEX_ACTIVITY_LAUNCH_ID = 25;

  public static final int LAYOUT_OBNODEX_ACTIVITY_MAIN_PAGE_ID = 26;

  public static final int LAYOUT_OBNODEX_ACTIVITY_PERMISSION_ID = 27;

  public static final int LAYOUT_OBNODEX_ACTIVITY_PLAY_ID = 28;

  public static final int LAYOUT_OBNODEX_ACTIVITY_SETTINGS_ID = 29;

  public static final int LAYOUT_OBNODEX_ACTIVITY_WEBVIEW_CONTAINER_ID = 30;

  public static final int LAYOUT_OBNODEX_DIALOG_DELETE_SCENE_ID = 31;

  public static final int LAYOUT_OBNODEX_DIALOG_DELETE_SOLUTION_ID = 32;

  public static final int LAYOUT_OBNODEX_DIALOG_EDIT_SOLUTION_NAME_ID = 33;

  public static final int LAYOUT_OBNODEX_DIALOG_FULL_COVER_LOADING_ID = 34;

  public static final int LAYOUT_OBNODEX_DIALOG_GRAPHICS_CARD_INFO_ID = 35;

  public static final int LAYOUT_OBNODEX_DIALOG_HANG_GUIDE_ID = 36;

  public static final int LAYOUT_OBNODEX_DIALOG_QUEUE_PERMISSION_ID = 37;

  public static final int LAYOUT_OBNODEX_DIALOG_RETURN_BACK_SOLUTION_ID = 38;

  public static final int LAYOUT_OBNODEX_DIALOG_SCENE_LIST_ID = 39;

  public static final int LAYOUT_OBNODEX_DIALOG_SHORTCUT_AUTO_ADD_ID = 40;

  public static final int LAYOUT_OBNODEX_FRAGMENT_HOME_V2_ID = 41;

  public static final int LAYOUT_OBNODEX_FRAGMENT_MINE_ID = 42;

  public static final int LAYOUT_OBNODEX_GAME_POPUP_BIG_IMG_ID = 43;

  public static final int LAYOUT_OBNODEX_GAME_POPUP_IMG_ID = 44;

  public static final int LAYOUT_OBNODEX_GAME_POPUP_TXT_ID = 45;

  public static final int LAYOUT_OBNODEX_ITEM_ADMIN_SOLUTION_ID = 46;

  public static final int LAYOUT_OBNODEX_ITEM_CREATE_SOLUTION_ID = 47;

  public static final int LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_ID = 48;

  public static final int LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_INTELLIGENT_ID = 49;

  /**
   * 50 is the last id of the first block: (50-1)/50 = 49/50 = 0. Adding a layout before this point
   * would push this id to 51 and force its case into the second helper.
   */
  public static final int LAYOUT_OBNODEX_LAYOUT_ERROR_REFRESH_V2_ID = 50;

  /**
   * 51 opens the second block: (51-1)/50 = 1. So this id's case lives in
   * getDataBinderForIds51To100, although it belongs to the same OBNODEX run as id 50 in the first
   * helper.
   */
  public static final int LAYOUT_OBNODEX_LAYOUT_HOME_TOP_ITEM_ID = 51;

  public static final int LAYOUT_OBNODEX_LAYOUT_LAUNCH_QUEUE_ID = 52;

  public static final int LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID = 53;

  public static final int LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_PORTRAIT_ID = 54;

  public static final int LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_BOTTOM_VIEW_ID = 55;

  public static final int LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_HANG_SETTING_VIEW_ID = 56;

  public static final int LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_NORMAL_SETTING_VIEW_ID = 57;

  public static final int LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_OPERATION_SETTING_VIEW_ID = 58;

  public static final int LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_VIEW_ID = 59;

  public static final int LAYOUT_OBNODEX_S_SCENE_ITEM_ID = 60;

  public static final int LAYOUT_OBNODEX_S_SCENE_LIST_ITEM_ID = 61;

  public static final int LAYOUT_OBNODEX_TIPS_IMAGE_ADS_ID = 62;

  public static final int LAYOUT_OBNODEX_TIPS_PUSH_NORMAL_DIALOG_ID = 63;

  public static final int LAYOUT_OBNODEX_TIPS_TXT_ADS_ID = 64;

  public static final int LAYOUT_OBNODEX_VIEW_AD_BANNER_ID = 65;

  public static final int LAYOUT_OBNODEX_VIEW_FLOATING_LAYOUT_ID = 66;

  public static final int LAYOUT_OBNODEX_VIEW_FRAME_POSITIVE_TIPS_ID = 67;

  public static final int LAYOUT_OBNODEX_VIEW_ITEM_SHORTCUT_ID = 68;

  public static final int LAYOUT_OBNODEX_VIEW_SIDE_MENU_FPS_ID = 69;

  public static final int LAYOUT_OBNODEX_VIEW_SIDE_MENU_NETWORK_DELAY_ID = 70;

  public static final int LAYOUT_OBNODEX_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID = 71;

  public static final int LAYOUT_OBNODEX_VIEW_SIDE_MENU_QUALITY_ID = 72;

  public static final int LAYOUT_OBNODEX_VIEW_SIDE_MENU_SCALE_TYPE_ID = 73;

  public static final int LAYOUT_OBNODEX_VIEW_SIDE_MENU_SEEK_HELP_POPUPWINDOW_LAYOUT_ID = 74;

  /**
   * 75 closes the OBNODEX run. Ids from 76 onward take other prefixes and continue in the second
   * block up to 100.
   */
  public static final int LAYOUT_OBNODEX_VIEW_SIDE_MENU_SHORCUT_AUTO_ADD_ID = 75;

  /**
   * From 76 to 97 come the DIALOG_, FRAGMENT_ and GAME_POPUP_ layouts. For 76 the block index is
   * (76-1)/50 = 1.
   */
  public static final int LAYOUT_DIALOG_BIND_ACCOUNT_LAYOUT_ID = 76;

  public static final int LAYOUT_DIALOG_DOWNLOAD_NETWORK_ID = 77;

  public static final int LAYOUT_DIALOG_HANG_GUIDE_ID = 78;

  public static final int LAYOUT_DIALOG_HANG_PERMISSION_ID = 79;

  public static final int LAYOUT_DIALOG_NETWORK_TRAFFIC_SETTING_ID = 80;

  public static final int LAYOUT_DIALOG_PLUGIN_UPGRADE_ID = 81;

  public static final int LAYOUT_DIALOG_QUEUE_PERMISSION_ID = 82;

  public static final int LAYOUT_DIALOG_QUEUE_STATUS_ID = 83;

  public static final int LAYOUT_DIALOG_QUEUE_SUCCESS_V2_ID = 84;

  public static final int LAYOUT_DIALOG_SCORE_ID = 85;

  public static final int LAYOUT_DIALOG_SCORE_THANKS_ID = 86;

  public static final int LAYOUT_DIALOG_SELECT_GAME_ZONE_ID = 87;

  public static final int LAYOUT_DIALOG_SIDE_MENU_QUALITY_HD_ID = 88;

  public static final int LAYOUT_DIALOG_SVIP_QUALITY_SIDE_MENU_ID = 89;

  public static final int LAYOUT_FRAGMENT_HOME_V3_ID = 90;

  public static final int LAYOUT_FRAGMENT_PRE_PLAYING_V3_ID = 91;

  public static final int LAYOUT_FRAGMENT_SVIP_MINE_V3_ID = 92;

  public static final int LAYOUT_FRAGMENT_WELFARE_CENTER_ID = 93;

  public static final int LAYOUT_GAME_POPUP_BIG_IMG_ID = 94;

  public static final int LAYOUT_GAME_POPUP_IMG_ID = 95;

  public static final int LAYOUT_GAME_POPUP_TXT_ID = 96;

  public static final int LAYOUT_GAME_POPUP_TXT_WITH_IMG_ID = 97;

  public static final int LAYOUT_ADT_TIPS_POP_WINDOW_ID = 98;

  public static final int LAYOUT_ALERT_DIALOG_WITH_CANCEL_ID = 99;

  /**
   * 100 is the last id of the second block: (100-1)/50 = 99/50 = 1. Its case is therefore the last
   * one in getDataBinderForIds51To100.
   */
  public static final int LAYOUT_CONVERT_VIP_TIME_DIALOG_ID = 100;

  /**
   * 101 starts the third block: (101-1)/50 = 2, which routes to getDataBinderForIds101To150.
   */
  public static final int LAYOUT_ERROR_REFRESH_ID = 101;

  /**
   * The LAUNCH_ group runs from 102 to 142 and sits wholly inside the third block, so all of its
   * cases share one helper.
   */
  public static final int LAYOUT_LAUNCH_AREA_CHECK_ID = 102;

  public static final int LAYOUT_LAUNCH_AREA_CHECK_WARNING_ID = 103;

  public static final int LAYOUT_LAUNCH_CHECK_CONVERT_VIP_TIME_ID = 104;

  public static final int LAYOUT_LAUNCH_CHECK_GAME_PLUGIN_ID = 105;

  public static final int LAYOUT_LAUNCH_CHECK_PLUGIN_ID = 106;

  public static final int LAYOUT_LAUNCH_CHILD_AUTH_ID = 107;

  public static final int LAYOUT_LAUNCH_CHILD_PROTECT_WARNING_ID = 108;

  public static final int LAYOUT_LAUNCH_CONTROLLER_CHECK_ID = 109;

  public static final int LAYOUT_LAUNCH_COPY_GAME_TIME_RUN_OUT_ID = 110;

  public static final int LAYOUT_LAUNCH_DECODE_ALERT_ID = 111;

  public static final int LAYOUT_LAUNCH_DELAY_ALERT_ID = 112;

  public static final int LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_1_ID = 113;

  public static final int LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_2_ID = 114;

  public static final int LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_3_ID = 115;

  public static final int LAYOUT_LAUNCH_GAME_COIN_INSUFFICIENT_ID = 116;

  public static final int LAYOUT_LAUNCH_GAME_COIN_NOTICE_1_ID = 117;

  public static final int LAYOUT_LAUNCH_GAME_COIN_NOTICE_2_ID = 118;

  public static final int LAYOUT_LAUNCH_GAME_COIN_UNPAID_ID = 119;

  public static final int LAYOUT_LAUNCH_GAME_ERROR_ID = 120;

  public static final int LAYOUT_LAUNCH_GAME_MAINTAIN_ID = 121;

  public static final int LAYOUT_LAUNCH_GAME_POPUP_ID = 122;

  public static final int LAYOUT_LAUNCH_GAME_TIME_RUN_OUT_ID = 123;

  public static final int LAYOUT_LAUNCH_GAME_TIMEOUT_ID = 124;

  public static final int LAYOUT_LAUNCH_GLOBAL_MAINTAIN_ID = 125;

  public static final int LAYOUT_LAUNCH_HARDWARE_ALERT_ID = 126;

  public static final int LAYOUT_LAUNCH_KEYBOARD_CHECK_ID = 127;

  public static final int LAYOUT_LAUNCH_LOADING_ID = 128;

  public static final int LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_INTERCEPT_ID = 129;

  public static final int LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_NOT_INTERCEPT_ID = 130;

  public static final int LAYOUT_LAUNCH_NET_MOBIE_DISABLE_ID = 131;

  public static final int LAYOUT_LAUNCH_NET_OPT_SUGGEST_ID = 132;

  public static final int LAYOUT_LAUNCH_NETWORK_ALERT_ID = 133;

  public static final int LAYOUT_LAUNCH_NETWORK_NOT_AVAILABLE_ID = 134;

  public static final int LAYOUT_LAUNCH_OTHER_BUSINESS_RUNNING_ID = 135;

  public static final int LAYOUT_LAUNCH_PERMISSION_GAME_TIME_RUN_OUT_ID = 136;

  public static final int LAYOUT_LAUNCH_PRIVACY_POPUP_WINDOW_ID = 137;

  public static final int LAYOUT_LAUNCH_PROTECT_FORBIDDEN_ID = 138;

  public static final int LAYOUT_LAUNCH_QUEUE_V2_ID = 139;

  public static final int LAYOUT_LAUNCH_QUITTING_ID = 140;

  public static final int LAYOUT_LAUNCH_RECONNECT_OK_ID = 141;

  public static final int LAYOUT_LAUNCH_RECONNECTING_ID = 142;

  public static final int LAYOUT_MENU_TAG_POP_WINDOW_ID = 143;

  public static final int LAYOUT_NO_TIME_CONVERT_DIALOG_ID = 144;

  public static final int LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID = 145;

  public static final int LAYOUT_PERMISSION_TIPS_PORTRAIT_ID = 146;

  public static final int LAYOUT_QUEUE_STUB_LAYOUT_ID = 147;

  public static final int LAYOUT_SEARCH_HISTORY_ID = 148;

  public static final int LAYOUT_SIDE_MENU_BOTTOM_BANNDER_V2_ID = 149;

  /**
   * 150 is the last id of the third block: 149/50 = 2.
   */
  public static final int LAYOUT_SIDE_SCENE_EDIT_ENTRY_LIST_ID = 150;

  /**
   * 151 opens the fourth block: 150/50 = 3, which routes to getDataBinderForIds151To199.
   */
  public static final int LAYOUT_START_SPLASH_AD_VIDEO_VIEW_ID = 151;

  public static final int LAYOUT_START_SPLASH_AD_VIEW_ID = 152;

  public static final int LAYOUT_START_WEB_VIEW_ID = 153;

  public static final int LAYOUT_SWITCH_APP_VERSION_DIALOG_ID = 154;

  public static final int LAYOUT_VIP_EXPIRE_DATE_LIST_ID = 155;

  public static final int LAYOUT_S_MINE_ITEM_ID = 156;

  public static final int LAYOUT_S_MINE_SVIP_ITEM_ID = 157;

  public static final int LAYOUT_S_NETWORK_ITEM_ID = 158;

  public static final int LAYOUT_S_SCENE_ITEM_ID = 159;

  public static final int LAYOUT_S_TRAFFIC_ITEM_ID = 160;

  public static final int LAYOUT_SCENE_DROP_DOWN_ITEM_ID = 161;

  public static final int LAYOUT_START_BANNER_LAYOUT_ID = 162;

  public static final int LAYOUT_START_GAME_LOADING_VIEW_ID = 163;

  public static final int LAYOUT_TIPS_IMAGE_ADS_ID = 164;

  public static final int LAYOUT_TIPS_NEW_USER_FREE_TIME_ID = 165;

  public static final int LAYOUT_TIPS_NEW_USER_INTERESTS_ID = 166;

  public static final int LAYOUT_TIPS_OLD_USER_FREE_TIME_ID = 167;

  public static final int LAYOUT_TIPS_PUSH_NORMAL_DIALOG_ID = 168;

  public static final int LAYOUT_TIPS_TXT_ADS_ID = 169;

  public static final int LAYOUT_TIPS_WEEK_FREE_TIME_ID = 170;

  public static final int LAYOUT_VIEW_FLOATING_LAYOUT_FREE_USER_ID = 171;

  public static final int LAYOUT_VIEW_FLOATING_LAYOUT_SVIP_USER_ID = 172;

  public static final int LAYOUT_VIEW_FRAME_POSITIVE_TIPS_ID = 173;

  public static final int LAYOUT_VIEW_GDT_CUSTOM_CONTAINER_ID = 174;

  public static final int LAYOUT_VIEW_HANG_FLOATING_LAYOUT_ID = 175;

  public static final int LAYOUT_VIEW_ITEM_BANNER_IMG_ID = 176;

  public static final int LAYOUT_VIEW_ITEM_DOWNLOAD_MANAGER_ID = 177;

  public static final int LAYOUT_VIEW_ITEM_SCENE_EDIT_ENTRY_ITEM_ID = 178;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_BOTTOM_ID = 179;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_HOT_ITEM_ID = 180;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_HOT_LIST_ID = 181;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_HOT_RANK_ID = 182;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_LEVEL_A_ID = 183;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_LEVEL_B_ID = 184;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_NEWS_ID = 185;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_ID = 186;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_BLANK_ID = 187;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_USER_LOVE_PLAY_ID = 188;

  public static final int LAYOUT_VIEW_ITEM_SEARCH_USER_WISH_ID = 189;

  public static final int LAYOUT_VIEW_ITEM_SPACE_LAYOUT_ID = 190;

  public static final int LAYOUT_VIEW_ITEM_V2_BOTTOM_BANNER_ID = 191;

  public static final int LAYOUT_VIEW_ITEM_V3_IMG_ID = 192;

  public static final int LAYOUT_VIEW_ITEM_V3_IMG_COVER_ID = 193;

  public static final int LAYOUT_VIEW_ITEM_V3_PAGER_IMG_SEARCH_ID = 194;

  public static final int LAYOUT_VIEW_ITEM_VIDEO_WITH_IMG_ID = 195;

  public static final int LAYOUT_VIEW_SEARCH_ITEM_HEADER_ID = 196;

  public static final int LAYOUT_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID = 197;

  public static final int LAYOUT_VIEW_SIDE_MENU_QUALITY_ID = 198;

  /**
   * 199 is the highest local id: 198/50 = 3. A new id 200 would still give index 3 and would need
   * a case in the fourth helper. Id 201 would give index 4, which getDataBinder does not test, so
   * that layout would get null.
   */
  public static final int LAYOUT_VIEW_START_BANNER_LAYOUT_ID = 199;

  /**
   * Keyed by the app's layout resource id, with the local id above as the value. The capacity of
   * 199 matches the number of puts. An absent key reads back as 0, which is why no local id may be
   * 0. The static block below fills it once, and this file only reads it afterwards.
   */
  public static final SparseIntArray resourceToLayoutId = new SparseIntArray(199);

  static {
    // Each put pairs one resource id with one local id, and the resource ids must be distinct. A
    // second put with the same key would overwrite the first pairing, and the earlier layout would
    // no longer reach its case.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_ACCOUNT_SECURITY_ID,
      LAYOUT_ACTIVITY_ACCOUNT_SECURITY_ID);
    // The order of puts does not affect lookup. SparseIntArray keeps its keys sorted and finds
    // them by binary search, so entries added in any order resolve the same way.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_APP_VERSION_MANAGER_ID,
      LAYOUT_ACTIVITY_APP_VERSION_MANAGER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_DIALOG_QUICK_LOGIN_ID,
      LAYOUT_ACTIVITY_DIALOG_QUICK_LOGIN_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_DOWNLOAD_MANAGER_ID,
      LAYOUT_ACTIVITY_DOWNLOAD_MANAGER_ID);
    // Example: a view inflated from the resource behind
    // AppResources.LayoutIds.LAYOUT_ACTIVITY_EDIT_ID maps to local 5. Then (5-1)/50 = 0 selects
    // getDataBinderForIds1To50, whose case for 5 expects the tag "layout/activity_edit_0".
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_EDIT_ID,
      LAYOUT_ACTIVITY_EDIT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_GENERAL_JALDEREL_RENDER_ID,
      LAYOUT_ACTIVITY_GENERAL_JALDEREL_RENDER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_LAUNCH_ID,
      LAYOUT_ACTIVITY_LAUNCH_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_MAIN_PAGE_ID,
      LAYOUT_ACTIVITY_MAIN_PAGE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_NETWORK_ID,
      LAYOUT_ACTIVITY_NETWORK_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_PERMISSION_ID,
      LAYOUT_ACTIVITY_PERMISSION_ID);
    // Example: the resource behind LAYOUT_ACTIVITY_PLAY_ID maps to 11, and (11-1)/50 = 0. The
    // first helper then requires "layout/activity_play_0" and builds GamePlayLayoutBinding by
    // name.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_PLAY_ID,
      LAYOUT_ACTIVITY_PLAY_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_QUICK_CLOUD_PC_ID,
      LAYOUT_ACTIVITY_QUICK_CLOUD_PC_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_SEARCH_ID,
      LAYOUT_ACTIVITY_SEARCH_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_SETTINGS_ID,
      LAYOUT_ACTIVITY_SETTINGS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_SPLASH_ID,
      LAYOUT_ACTIVITY_SPLASH_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_SPLASH_HOT_ID,
      LAYOUT_ACTIVITY_SPLASH_HOT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_UPGRADE_ID,
      LAYOUT_ACTIVITY_UPGRADE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ACTIVITY_WEBVIEW_CONTAINER_ID,
      LAYOUT_ACTIVITY_WEBVIEW_CONTAINER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_CLOUD_GAME_CPC_ACTIVITY_EDIT_ID,
      LAYOUT_CLOUD_GAME_CPC_ACTIVITY_EDIT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_CLOUD_GAME_CPC_DIALOG_SCENE_LIST_ID,
      LAYOUT_CLOUD_GAME_CPC_DIALOG_SCENE_LIST_ID);
    // The OBNODEX puts begin here with local 21. They reuse the same resource-id source,
    // AppResources.LayoutIds, as every other entry.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_ACCOUNT_SECURITY_ID,
      LAYOUT_OBNODEX_ACTIVITY_ACCOUNT_SECURITY_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_ADMIN_SOLUTION_ID,
      LAYOUT_OBNODEX_ACTIVITY_ADMIN_SOLUTION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_CREATE_SOLUTION_ID,
      LAYOUT_OBNODEX_ACTIVITY_CREATE_SOLUTION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_EDIT_ID,
      LAYOUT_OBNODEX_ACTIVITY_EDIT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_LAUNCH_ID,
      LAYOUT_OBNODEX_ACTIVITY_LAUNCH_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_MAIN_PAGE_ID,
      LAYOUT_OBNODEX_ACTIVITY_MAIN_PAGE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_PERMISSION_ID,
      LAYOUT_OBNODEX_ACTIVITY_PERMISSION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_PLAY_ID,
      LAYOUT_OBNODEX_ACTIVITY_PLAY_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_SETTINGS_ID,
      LAYOUT_OBNODEX_ACTIVITY_SETTINGS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_WEBVIEW_CONTAINER_ID,
      LAYOUT_OBNODEX_ACTIVITY_WEBVIEW_CONTAINER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_DELETE_SCENE_ID,
      LAYOUT_OBNODEX_DIALOG_DELETE_SCENE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_DELETE_SOLUTION_ID,
      LAYOUT_OBNODEX_DIALOG_DELETE_SOLUTION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_EDIT_SOLUTION_NAME_ID,
      LAYOUT_OBNODEX_DIALOG_EDIT_SOLUTION_NAME_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_FULL_COVER_LOADING_ID,
      LAYOUT_OBNODEX_DIALOG_FULL_COVER_LOADING_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_GRAPHICS_CARD_INFO_ID,
      LAYOUT_OBNODEX_DIALOG_GRAPHICS_CARD_INFO_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_HANG_GUIDE_ID,
      LAYOUT_OBNODEX_DIALOG_HANG_GUIDE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_QUEUE_PERMISSION_ID,
      LAYOUT_OBNODEX_DIALOG_QUEUE_PERMISSION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_RETURN_BACK_SOLUTION_ID,
      LAYOUT_OBNODEX_DIALOG_RETURN_BACK_SOLUTION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_SCENE_LIST_ID,
      LAYOUT_OBNODEX_DIALOG_SCENE_LIST_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_SHORTCUT_AUTO_ADD_ID,
      LAYOUT_OBNODEX_DIALOG_SHORTCUT_AUTO_ADD_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_FRAGMENT_HOME_V2_ID,
      LAYOUT_OBNODEX_FRAGMENT_HOME_V2_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_FRAGMENT_MINE_ID,
      LAYOUT_OBNODEX_FRAGMENT_MINE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_GAME_POPUP_BIG_IMG_ID,
      LAYOUT_OBNODEX_GAME_POPUP_BIG_IMG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_GAME_POPUP_IMG_ID,
      LAYOUT_OBNODEX_GAME_POPUP_IMG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_GAME_POPUP_TXT_ID,
      LAYOUT_OBNODEX_GAME_POPUP_TXT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ITEM_ADMIN_SOLUTION_ID,
      LAYOUT_OBNODEX_ITEM_ADMIN_SOLUTION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ITEM_CREATE_SOLUTION_ID,
      LAYOUT_OBNODEX_ITEM_CREATE_SOLUTION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_ID,
      LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_INTELLIGENT_ID,
      LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_INTELLIGENT_ID);
    // Local 50 routes to the first helper, while the next put, local 51, routes to the second. The
    // split comes from the arithmetic in getDataBinder, not from any grouping of the names.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_ERROR_REFRESH_V2_ID,
      LAYOUT_OBNODEX_LAYOUT_ERROR_REFRESH_V2_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_HOME_TOP_ITEM_ID,
      LAYOUT_OBNODEX_LAYOUT_HOME_TOP_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_LAUNCH_QUEUE_ID,
      LAYOUT_OBNODEX_LAYOUT_LAUNCH_QUEUE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID,
      LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_PORTRAIT_ID,
      LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_PORTRAIT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_BOTTOM_VIEW_ID,
      LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_BOTTOM_VIEW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_HANG_SETTING_VIEW_ID,
      LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_HANG_SETTING_VIEW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_NORMAL_SETTING_VIEW_ID,
      LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_NORMAL_SETTING_VIEW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_OPERATION_SETTING_VIEW_ID,
      LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_OPERATION_SETTING_VIEW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_VIEW_ID,
      LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_VIEW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_S_SCENE_ITEM_ID,
      LAYOUT_OBNODEX_S_SCENE_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_S_SCENE_LIST_ITEM_ID,
      LAYOUT_OBNODEX_S_SCENE_LIST_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_TIPS_IMAGE_ADS_ID,
      LAYOUT_OBNODEX_TIPS_IMAGE_ADS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_TIPS_PUSH_NORMAL_DIALOG_ID,
      LAYOUT_OBNODEX_TIPS_PUSH_NORMAL_DIALOG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_TIPS_TXT_ADS_ID,
      LAYOUT_OBNODEX_TIPS_TXT_ADS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_AD_BANNER_ID,
      LAYOUT_OBNODEX_VIEW_AD_BANNER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_FLOATING_LAYOUT_ID,
      LAYOUT_OBNODEX_VIEW_FLOATING_LAYOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_FRAME_POSITIVE_TIPS_ID,
      LAYOUT_OBNODEX_VIEW_FRAME_POSITIVE_TIPS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_ITEM_SHORTCUT_ID,
      LAYOUT_OBNODEX_VIEW_ITEM_SHORTCUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_FPS_ID,
      LAYOUT_OBNODEX_VIEW_SIDE_MENU_FPS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_NETWORK_DELAY_ID,
      LAYOUT_OBNODEX_VIEW_SIDE_MENU_NETWORK_DELAY_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID,
      LAYOUT_OBNODEX_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_QUALITY_ID,
      LAYOUT_OBNODEX_VIEW_SIDE_MENU_QUALITY_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_SCALE_TYPE_ID,
      LAYOUT_OBNODEX_VIEW_SIDE_MENU_SCALE_TYPE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_SEEK_HELP_POPUPWINDOW_LAYOUT_ID,
      LAYOUT_OBNODEX_VIEW_SIDE_MENU_SEEK_HELP_POPUPWINDOW_LAYOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_SHORCUT_AUTO_ADD_ID,
      LAYOUT_OBNODEX_VIEW_SIDE_MENU_SHORCUT_AUTO_ADD_ID);
    // Local 76 gives (76-1)/50 = 1, so the case for dialog_bind_account_layout lives in
    // getDataBinderForIds51To100.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_BIND_ACCOUNT_LAYOUT_ID,
      LAYOUT_DIALOG_BIND_ACCOUNT_LAYOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_DOWNLOAD_NETWORK_ID,
      LAYOUT_DIALOG_DOWNLOAD_NETWORK_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_HANG_GUIDE_ID,
      LAYOUT_DIALOG_HANG_GUIDE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_HANG_PERMISSION_ID,
      LAYOUT_DIALOG_HANG_PERMISSION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_NETWORK_TRAFFIC_SETTING_ID,
      LAYOUT_DIALOG_NETWORK_TRAFFIC_SETTING_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_PLUGIN_UPGRADE_ID,
      LAYOUT_DIALOG_PLUGIN_UPGRADE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_QUEUE_PERMISSION_ID,
      LAYOUT_DIALOG_QUEUE_PERMISSION_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_QUEUE_STATUS_ID,
      LAYOUT_DIALOG_QUEUE_STATUS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_QUEUE_SUCCESS_V2_ID,
      LAYOUT_DIALOG_QUEUE_SUCCESS_V2_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_SCORE_ID,
      LAYOUT_DIALOG_SCORE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_SCORE_THANKS_ID,
      LAYOUT_DIALOG_SCORE_THANKS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_SELECT_GAME_ZONE_ID,
      LAYOUT_DIALOG_SELECT_GAME_ZONE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_SIDE_MENU_QUALITY_HD_ID,
      LAYOUT_DIALOG_SIDE_MENU_QUALITY_HD_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_DIALOG_SVIP_QUALITY_SIDE_MENU_ID,
      LAYOUT_DIALOG_SVIP_QUALITY_SIDE_MENU_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_FRAGMENT_HOME_V3_ID,
      LAYOUT_FRAGMENT_HOME_V3_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_FRAGMENT_PRE_PLAYING_V3_ID,
      LAYOUT_FRAGMENT_PRE_PLAYING_V3_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_FRAGMENT_SVIP_MINE_V3_ID,
      LAYOUT_FRAGMENT_SVIP_MINE_V3_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_FRAGMENT_WELFARE_CENTER_ID,
      LAYOUT_FRAGMENT_WELFARE_CENTER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_GAME_POPUP_BIG_IMG_ID,
      LAYOUT_GAME_POPUP_BIG_IMG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_GAME_POPUP_IMG_ID,
      LAYOUT_GAME_POPUP_IMG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_GAME_POPUP_TXT_ID,
      LAYOUT_GAME_POPUP_TXT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_GAME_POPUP_TXT_WITH_IMG_ID,
      LAYOUT_GAME_POPUP_TXT_WITH_IMG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ADT_TIPS_POP_WINDOW_ID,
      LAYOUT_ADT_TIPS_POP_WINDOW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ALERT_DIALOG_WITH_CANCEL_ID,
      LAYOUT_ALERT_DIALOG_WITH_CANCEL_ID);
    // This entry maps to local 100, the layout tagged "layout/layout_convert_vip_time_dialog_0".
    // It is a separate resource from R.layout.dialog_convert_vip_time, which getDataBinder handles
    // before consulting this table.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_CONVERT_VIP_TIME_DIALOG_ID,
      LAYOUT_CONVERT_VIP_TIME_DIALOG_ID);
    // Local 101 gives (101-1)/50 = 2, so lookups for this layout go to
    // getDataBinderForIds101To150.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_ERROR_REFRESH_ID,
      LAYOUT_ERROR_REFRESH_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_AREA_CHECK_ID,
      LAYOUT_LAUNCH_AREA_CHECK_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_AREA_CHECK_WARNING_ID,
      LAYOUT_LAUNCH_AREA_CHECK_WARNING_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_CHECK_CONVERT_VIP_TIME_ID,
      LAYOUT_LAUNCH_CHECK_CONVERT_VIP_TIME_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_CHECK_GAME_PLUGIN_ID,
      LAYOUT_LAUNCH_CHECK_GAME_PLUGIN_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_CHECK_PLUGIN_ID,
      LAYOUT_LAUNCH_CHECK_PLUGIN_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_CHILD_AUTH_ID,
      LAYOUT_LAUNCH_CHILD_AUTH_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_CHILD_PROTECT_WARNING_ID,
      LAYOUT_LAUNCH_CHILD_PROTECT_WARNING_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_CONTROLLER_CHECK_ID,
      LAYOUT_LAUNCH_CONTROLLER_CHECK_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_COPY_GAME_TIME_RUN_OUT_ID,
      LAYOUT_LAUNCH_COPY_GAME_TIME_RUN_OUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_DECODE_ALERT_ID,
      LAYOUT_LAUNCH_DECODE_ALERT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_DELAY_ALERT_ID,
      LAYOUT_LAUNCH_DELAY_ALERT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_1_ID,
      LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_1_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_2_ID,
      LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_2_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_3_ID,
      LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_3_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_INSUFFICIENT_ID,
      LAYOUT_LAUNCH_GAME_COIN_INSUFFICIENT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_NOTICE_1_ID,
      LAYOUT_LAUNCH_GAME_COIN_NOTICE_1_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_NOTICE_2_ID,
      LAYOUT_LAUNCH_GAME_COIN_NOTICE_2_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_UNPAID_ID,
      LAYOUT_LAUNCH_GAME_COIN_UNPAID_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_ERROR_ID,
      LAYOUT_LAUNCH_GAME_ERROR_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_MAINTAIN_ID,
      LAYOUT_LAUNCH_GAME_MAINTAIN_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_POPUP_ID,
      LAYOUT_LAUNCH_GAME_POPUP_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_TIME_RUN_OUT_ID,
      LAYOUT_LAUNCH_GAME_TIME_RUN_OUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_TIMEOUT_ID,
      LAYOUT_LAUNCH_GAME_TIMEOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_GLOBAL_MAINTAIN_ID,
      LAYOUT_LAUNCH_GLOBAL_MAINTAIN_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_HARDWARE_ALERT_ID,
      LAYOUT_LAUNCH_HARDWARE_ALERT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_KEYBOARD_CHECK_ID,
      LAYOUT_LAUNCH_KEYBOARD_CHECK_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_LOADING_ID,
      LAYOUT_LAUNCH_LOADING_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_INTERCEPT_ID,
      LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_INTERCEPT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_NOT_INTERCEPT_ID,
      LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_NOT_INTERCEPT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_NET_MOBIE_DISABLE_ID,
      LAYOUT_LAUNCH_NET_MOBIE_DISABLE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_NET_OPT_SUGGEST_ID,
      LAYOUT_LAUNCH_NET_OPT_SUGGEST_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_NETWORK_ALERT_ID,
      LAYOUT_LAUNCH_NETWORK_ALERT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_NETWORK_NOT_AVAILABLE_ID,
      LAYOUT_LAUNCH_NETWORK_NOT_AVAILABLE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_OTHER_BUSINESS_RUNNING_ID,
      LAYOUT_LAUNCH_OTHER_BUSINESS_RUNNING_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_PERMISSION_GAME_TIME_RUN_OUT_ID,
      LAYOUT_LAUNCH_PERMISSION_GAME_TIME_RUN_OUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_PRIVACY_POPUP_WINDOW_ID,
      LAYOUT_LAUNCH_PRIVACY_POPUP_WINDOW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_PROTECT_FORBIDDEN_ID,
      LAYOUT_LAUNCH_PROTECT_FORBIDDEN_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_QUEUE_V2_ID,
      LAYOUT_LAUNCH_QUEUE_V2_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_QUITTING_ID,
      LAYOUT_LAUNCH_QUITTING_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_RECONNECT_OK_ID,
      LAYOUT_LAUNCH_RECONNECT_OK_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_LAUNCH_RECONNECTING_ID,
      LAYOUT_LAUNCH_RECONNECTING_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_MENU_TAG_POP_WINDOW_ID,
      LAYOUT_MENU_TAG_POP_WINDOW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_NO_TIME_CONVERT_DIALOG_ID,
      LAYOUT_NO_TIME_CONVERT_DIALOG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID,
      LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_PERMISSION_TIPS_PORTRAIT_ID,
      LAYOUT_PERMISSION_TIPS_PORTRAIT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_QUEUE_STUB_LAYOUT_ID,
      LAYOUT_QUEUE_STUB_LAYOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_SEARCH_HISTORY_ID,
      LAYOUT_SEARCH_HISTORY_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_SIDE_MENU_BOTTOM_BANNDER_V2_ID,
      LAYOUT_SIDE_MENU_BOTTOM_BANNDER_V2_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_SIDE_SCENE_EDIT_ENTRY_LIST_ID,
      LAYOUT_SIDE_SCENE_EDIT_ENTRY_LIST_ID);
    // Local 151 gives 150/50 = 3, so from here on the cases are in getDataBinderForIds151To199.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_START_SPLASH_AD_VIDEO_VIEW_ID,
      LAYOUT_START_SPLASH_AD_VIDEO_VIEW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_START_SPLASH_AD_VIEW_ID,
      LAYOUT_START_SPLASH_AD_VIEW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_START_WEB_VIEW_ID,
      LAYOUT_START_WEB_VIEW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_SWITCH_APP_VERSION_DIALOG_ID,
      LAYOUT_SWITCH_APP_VERSION_DIALOG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIP_EXPIRE_DATE_LIST_ID,
      LAYOUT_VIP_EXPIRE_DATE_LIST_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_S_MINE_ITEM_ID,
      LAYOUT_S_MINE_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_S_MINE_SVIP_ITEM_ID,
      LAYOUT_S_MINE_SVIP_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_S_NETWORK_ITEM_ID,
      LAYOUT_S_NETWORK_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_S_SCENE_ITEM_ID,
      LAYOUT_S_SCENE_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_S_TRAFFIC_ITEM_ID,
      LAYOUT_S_TRAFFIC_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_SCENE_DROP_DOWN_ITEM_ID,
      LAYOUT_SCENE_DROP_DOWN_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_START_BANNER_LAYOUT_ID,
      LAYOUT_START_BANNER_LAYOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_START_GAME_LOADING_VIEW_ID,
      LAYOUT_START_GAME_LOADING_VIEW_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_TIPS_IMAGE_ADS_ID,
      LAYOUT_TIPS_IMAGE_ADS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_TIPS_NEW_USER_FREE_TIME_ID,
      LAYOUT_TIPS_NEW_USER_FREE_TIME_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_TIPS_NEW_USER_INTERESTS_ID,
      LAYOUT_TIPS_NEW_USER_INTERESTS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_TIPS_OLD_USER_FREE_TIME_ID,
      LAYOUT_TIPS_OLD_USER_FREE_TIME_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_TIPS_PUSH_NORMAL_DIALOG_ID,
      LAYOUT_TIPS_PUSH_NORMAL_DIALOG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_TIPS_TXT_ADS_ID,
      LAYOUT_TIPS_TXT_ADS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_TIPS_WEEK_FREE_TIME_ID,
      LAYOUT_TIPS_WEEK_FREE_TIME_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_FLOATING_LAYOUT_FREE_USER_ID,
      LAYOUT_VIEW_FLOATING_LAYOUT_FREE_USER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_FLOATING_LAYOUT_SVIP_USER_ID,
      LAYOUT_VIEW_FLOATING_LAYOUT_SVIP_USER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_FRAME_POSITIVE_TIPS_ID,
      LAYOUT_VIEW_FRAME_POSITIVE_TIPS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_GDT_CUSTOM_CONTAINER_ID,
      LAYOUT_VIEW_GDT_CUSTOM_CONTAINER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_HANG_FLOATING_LAYOUT_ID,
      LAYOUT_VIEW_HANG_FLOATING_LAYOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_BANNER_IMG_ID,
      LAYOUT_VIEW_ITEM_BANNER_IMG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_DOWNLOAD_MANAGER_ID,
      LAYOUT_VIEW_ITEM_DOWNLOAD_MANAGER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SCENE_EDIT_ENTRY_ITEM_ID,
      LAYOUT_VIEW_ITEM_SCENE_EDIT_ENTRY_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_BOTTOM_ID,
      LAYOUT_VIEW_ITEM_SEARCH_BOTTOM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_HOT_ITEM_ID,
      LAYOUT_VIEW_ITEM_SEARCH_HOT_ITEM_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_HOT_LIST_ID,
      LAYOUT_VIEW_ITEM_SEARCH_HOT_LIST_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_HOT_RANK_ID,
      LAYOUT_VIEW_ITEM_SEARCH_HOT_RANK_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_LEVEL_A_ID,
      LAYOUT_VIEW_ITEM_SEARCH_LEVEL_A_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_LEVEL_B_ID,
      LAYOUT_VIEW_ITEM_SEARCH_LEVEL_B_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_NEWS_ID,
      LAYOUT_VIEW_ITEM_SEARCH_NEWS_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_ID,
      LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_BLANK_ID,
      LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_BLANK_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_USER_LOVE_PLAY_ID,
      LAYOUT_VIEW_ITEM_SEARCH_USER_LOVE_PLAY_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_USER_WISH_ID,
      LAYOUT_VIEW_ITEM_SEARCH_USER_WISH_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SPACE_LAYOUT_ID,
      LAYOUT_VIEW_ITEM_SPACE_LAYOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_V2_BOTTOM_BANNER_ID,
      LAYOUT_VIEW_ITEM_V2_BOTTOM_BANNER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_V3_IMG_ID,
      LAYOUT_VIEW_ITEM_V3_IMG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_V3_IMG_COVER_ID,
      LAYOUT_VIEW_ITEM_V3_IMG_COVER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_V3_PAGER_IMG_SEARCH_ID,
      LAYOUT_VIEW_ITEM_V3_PAGER_IMG_SEARCH_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_ITEM_VIDEO_WITH_IMG_ID,
      LAYOUT_VIEW_ITEM_VIDEO_WITH_IMG_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_SEARCH_ITEM_HEADER_ID,
      LAYOUT_VIEW_SEARCH_ITEM_HEADER_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID,
      LAYOUT_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID);
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_SIDE_MENU_QUALITY_ID,
      LAYOUT_VIEW_SIDE_MENU_QUALITY_ID);
    // Last of the 199 puts. Any layout resource not put here reads back as 0, and getDataBinder
    // returns null for it without reading the view's tag.
    resourceToLayoutId.put(AppResources.LayoutIds.LAYOUT_VIEW_START_BANNER_LAYOUT_ID,
      LAYOUT_VIEW_START_BANNER_LAYOUT_ID);
  }

  /**
   * Entry point for layouts with a single root view. It returns a binding for the four layouts
   * tested first without looking at the tag, and a binding chosen by tag for the 199 mapped
   * layouts. For any other layout id it returns null. It throws when a mapped layout's root has no
   * tag, or when a helper finds a tag that does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The in-play convert-time dialog's binding finds its buttons by id (its layout has no tags).
    if (layoutId == com.tencent.start.R.layout.dialog_convert_vip_time) return new app.ui.binding.DialogConvertVipTimeBinding(component, view);
    // The all-games page, its category pages and game rows find their views by id.
    if (layoutId == com.tencent.start.R.layout.fragment_all_game) return new databinding.AllGameBinding(component, view);
    // Each of these tests compares against an R.layout id and returns before resourceToLayoutId is
    // read, so these layouts never reach the tag checks below. If one of them were also put into
    // the table, this early return would still decide its binding.
    if (layoutId == com.tencent.start.R.layout.page_all_game) return new databinding.AllGamePageBinding(component, view);
    // A resource id matches at most one of these four tests, so their relative order does not
    // matter. What matters is that all four come before the table lookup.
    if (layoutId == com.tencent.start.R.layout.item_all_game) return new databinding.AllGameItemBinding(component, view);
    // An unmapped resource id yields SparseIntArray's default of 0. For example, a layout never
    // put in the static block gives 0, the test below fails, and the method returns null without
    // touching the view.
    int localizedLayoutId = resourceToLayoutId.get(layoutId);
    // Every local constant is 1 or more, so this test amounts to checking whether the layout was
    // put into the table.
    if(localizedLayoutId > 0) {
      // The tag is read once from the root view passed in and handed to the helper, so the
      // helper's equals test and its error message both see the same object.
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag is rejected here with a plain RuntimeException, so
      // the helpers never receive null. A tag that is present but wrong is reported later by the
      // helper as an IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles a block of 50 consecutive local layout ids.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Index 0 covers local ids 1–50: id 1 gives (1-1)/50 = 0, and id 50 gives 49/50 = 0.
      if(methodIndex == 0) {
        return getDataBinderForIds1To50(component, view, localizedLayoutId, tag);
      }
      // Index 1 covers ids 51–100; for example (76-1)/50 = 75/50 = 1.
      if(methodIndex == 1) {
        return getDataBinderForIds51To100(component, view, localizedLayoutId, tag);
      }
      // Index 2 covers ids 101–150; for example LAYOUT_LAUNCH_QUEUE_V2_ID is 139, and (139-1)/50 =
      // 138/50 = 2.
      if(methodIndex == 2) {
        return getDataBinderForIds101To150(component, view, localizedLayoutId, tag);
      }
      // Index 3 covers ids 151–200 by the arithmetic, though the helper only has cases up to 199.
      // Id 200 would reach the helper and come back null.
      if(methodIndex == 3) {
        return getDataBinderForIds151To199(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for unmapped layouts, or for a mapped id whose block index is not 0 to 3. With ids
    // capped at 199 the second path cannot occur, since 199 gives index 3.
    return null;
  }

  /**
   * Builds the binding for local ids 1–50. Each case compares its fixed tag string with the view's
   * tag using String.equals, so only that exact tag passes. On a match it returns a new binding;
   * otherwise it throws IllegalArgumentException naming the layout and the tag received. The
   * method is public and final and can be called directly: an id outside 1–50 reaches the final
   * return and yields null.
   */
  public final ViewDataBinding getDataBinderForIds1To50(DataBindingComponent component, View view, int internalId, Object tag) {
      // The case labels are the static final int constants above, which Java accepts as
      // compile-time constants. Renumbering a constant moves its label with it, but not into
      // another helper. A new value past 50 would be routed elsewhere and this case would no
      // longer be reached.
      switch(internalId) {
        // Local 1. The constant string is the receiver of equals, so the test cannot throw even
        // for a null tag. getDataBinder has already rejected null by this point anyway.
        case  LAYOUT_ACTIVITY_ACCOUNT_SECURITY_ID: {
          if ("layout/activity_account_security_0".equals(tag)) {
            // Built by a direct constructor call, so the compiler checks the class and its
            // (DataBindingComponent, View) constructor. The newBinding cases are only checked when
            // they run.
            return new app.ui.binding.ViewModelDialogBinding(component, view);
          }
          // Reached only when the tag is present but different, for example a tag belonging to
          // another layout. String concatenation uses the tag's toString, so a tag that is not a
          // String prints as its default text.
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_APP_VERSION_MANAGER_ID: {
          if ("layout/activity_app_version_manager_0".equals(tag)) {
            // newBinding resolves this class by name only when this case runs. A class that cannot
            // be loaded, or has no public two-argument constructor, surfaces as
            // IllegalStateException rather than the IllegalArgumentException used for bad tags.
            return newBinding("app.ui.binding.SwitchPanelBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_version_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DIALOG_QUICK_LOGIN_ID: {
          if ("layout/activity_dialog_quick_login_0".equals(tag)) {
            // Direct construction again. Renaming LoginPageBinding breaks compilation here,
            // whereas renaming a class named in a newBinding string only fails when that layout is
            // bound.
            return new app.ui.binding.LoginPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog_quick_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DOWNLOAD_MANAGER_ID: {
          if ("layout/activity_download_manager_0".equals(tag)) {
            // A newBinding string must be the fully qualified binary class name. A typo here still
            // compiles and fails only when activity_download_manager is bound, with the typed name
            // in the IllegalStateException message.
            return newBinding("app.ui.binding.FragmentDownloadBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_EDIT_ID: {
          if ("layout/activity_edit_0".equals(tag)) {
            return newBinding("app.ui.binding.SceneSettingsBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_GENERAL_JALDEREL_RENDER_ID: {
          if ("layout/activity_general_jalderel_render_0".equals(tag)) {
            // PageLoadingBinding is a different class from PageLoadingBinding2, which
            // fragment_pre_playing_v3 uses. Each is tied to its own layout's tag, so changing one
            // leaves the other's layout unaffected.
            return newBinding("app.ui.binding.PageLoadingBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_general_jalderel_render is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LAUNCH_ID: {
          if ("layout/activity_launch_0".equals(tag)) {
            // Local 7, activity_launch. It builds GameDetailBindingImpl by name. Trace the binding
            // class from this mapping rather than from either name, because the two names share no
            // words.
            return newBinding("app.ui.binding.GameDetailBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MAIN_PAGE_ID: {
          if ("layout/activity_main_page_0".equals(tag)) {
            // Local 8 builds HomeScreenBinding directly, so its constructor signature is checked
            // when this file compiles.
            return new app.ui.binding.HomeScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_NETWORK_ID: {
          if ("layout/activity_network_0".equals(tag)) {
            return newBinding("app.ui.binding.MultiChannelBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_network is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PERMISSION_ID: {
          if ("layout/activity_permission_0".equals(tag)) {
            return newBinding("app.ui.binding.PermissionSettingsBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_PLAY_ID: {
          if ("layout/activity_play_0".equals(tag)) {
            return newBinding("app.ui.binding.GamePlayLayoutBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_QUICK_CLOUD_PC_ID: {
          if ("layout/activity_quick_cloud_pc_0".equals(tag)) {
            return newBinding("app.ui.binding.LoadStatePageBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_cloud_pc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SEARCH_ID: {
          if ("layout/activity_search_0".equals(tag)) {
            return new app.ui.binding.SearchPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETTINGS_ID: {
          if ("layout/activity_settings_0".equals(tag)) {
            return newBinding("app.ui.binding.AccountSettingsBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SPLASH_ID: {
          if ("layout/activity_splash_0".equals(tag)) {
            // The two splash layouts get distinct classes: SplashAdBindingImpl here and
            // SplashAdBinding4 for activity_splash_hot at local 16. Both are direct constructions.
            return new app.ui.binding.SplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SPLASH_HOT_ID: {
          if ("layout/activity_splash_hot_0".equals(tag)) {
            return new app.ui.binding.SplashAdBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_UPGRADE_ID: {
          if ("layout/activity_upgrade_0".equals(tag)) {
            // Local 17, activity_upgrade, builds UpgradeDialogBinding directly.
            return new app.ui.binding.UpgradeDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_WEBVIEW_CONTAINER_ID: {
          if ("layout/activity_webview_container_0".equals(tag)) {
            // This binding is in the layoutbinding package rather than app.ui.binding, as its
            // qualified name shows. Moving the class means changing this reference.
            return new layoutbinding.DetailMedia(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_container is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUD_GAME_CPC_ACTIVITY_EDIT_ID: {
          if ("layout/cloud_game_cpc_activity_edit_0".equals(tag)) {
            // Local 19, the first CLOUD_GAME_CPC layout. It builds GameViewBinding by name, and a
            // mismatched tag such as "layout/activity_edit_0" throws even though both layouts are
            // edit screens by name.
            return newBinding("app.ui.binding.GameViewBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_game_cpc_activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUD_GAME_CPC_DIALOG_SCENE_LIST_ID: {
          if ("layout/cloud_game_cpc_dialog_scene_list_0".equals(tag)) {
            // Local 20 builds ListBinding by name. Like every case, a wrong tag here throws
            // instead of falling through to the null at the end of the method.
            return newBinding("app.ui.binding.ListBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_game_cpc_dialog_scene_list is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_ACCOUNT_SECURITY_ID: {
          if ("layout/obnodex_activity_account_security_0".equals(tag)) {
            // Local 21, the first OBNODEX case. It builds AccountBinding2 by name;
            // activity_account_security at local 1 uses ViewModelDialogBinding, a different class.
            return newBinding("app.ui.binding.AccountBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_ADMIN_SOLUTION_ID: {
          if ("layout/obnodex_activity_admin_solution_0".equals(tag)) {
            return newBinding("app.ui.binding.SolutionPanelBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_admin_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_CREATE_SOLUTION_ID: {
          if ("layout/obnodex_activity_create_solution_0".equals(tag)) {
            return newBinding("app.ui.binding.SolutionTemplateBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_create_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_EDIT_ID: {
          if ("layout/obnodex_activity_edit_0".equals(tag)) {
            return newBinding("app.ui.binding.SceneEditPanelBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_LAUNCH_ID: {
          if ("layout/obnodex_activity_launch_0".equals(tag)) {
            return newBinding("app.ui.binding.LaunchStatusBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_MAIN_PAGE_ID: {
          if ("layout/obnodex_activity_main_page_0".equals(tag)) {
            // Local 26 is one of the few OBNODEX layouts built by a direct constructor,
            // HomeTabBinding. That makes it checked when this file compiles.
            return new app.ui.binding.HomeTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_main_page is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_PERMISSION_ID: {
          if ("layout/obnodex_activity_permission_0".equals(tag)) {
            return newBinding("app.ui.binding.OverlayPermissionBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_PLAY_ID: {
          if ("layout/obnodex_activity_play_0".equals(tag)) {
            // Local 28, obnodex_activity_play, builds ObnoDexMainBinding by name. activity_play at
            // local 11 uses GamePlayLayoutBinding instead.
            return newBinding("app.ui.binding.ObnoDexMainBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_play is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_SETTINGS_ID: {
          if ("layout/obnodex_activity_settings_0".equals(tag)) {
            return newBinding("app.ui.binding.SettingsBinding3", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ACTIVITY_WEBVIEW_CONTAINER_ID: {
          if ("layout/obnodex_activity_webview_container_0".equals(tag)) {
            return newBinding("app.ui.binding.TitleBarBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_activity_webview_container is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_DELETE_SCENE_ID: {
          if ("layout/obnodex_dialog_delete_scene_0".equals(tag)) {
            // Local 31 maps obnodex_dialog_delete_scene to QueueStateBinding. The class name does
            // not follow the layout name, so rely on this mapping when tracing which binding a
            // layout gets.
            return newBinding("app.ui.binding.QueueStateBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_delete_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_DELETE_SOLUTION_ID: {
          if ("layout/obnodex_dialog_delete_solution_0".equals(tag)) {
            return newBinding("app.ui.binding.DialogButtonsBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_delete_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_EDIT_SOLUTION_NAME_ID: {
          if ("layout/obnodex_dialog_edit_solution_name_0".equals(tag)) {
            return newBinding("app.ui.binding.EditFormBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_edit_solution_name is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_FULL_COVER_LOADING_ID: {
          if ("layout/obnodex_dialog_full_cover_loading_0".equals(tag)) {
            return newBinding("app.ui.binding.LoadingBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_full_cover_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_GRAPHICS_CARD_INFO_ID: {
          if ("layout/obnodex_dialog_graphics_card_info_0".equals(tag)) {
            return newBinding("app.ui.binding.CardFooterBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_graphics_card_info is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_HANG_GUIDE_ID: {
          if ("layout/obnodex_dialog_hang_guide_0".equals(tag)) {
            // Local 36 builds TitleBindingImpl directly. dialog_hang_guide at local 78 uses
            // PageOverlayBinding, so the two hang-guide layouts do not share a binding class.
            return new app.ui.binding.TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_hang_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_QUEUE_PERMISSION_ID: {
          if ("layout/obnodex_dialog_queue_permission_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemTipsBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_queue_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_RETURN_BACK_SOLUTION_ID: {
          if ("layout/obnodex_dialog_return_back_solution_0".equals(tag)) {
            return newBinding("app.ui.binding.ErrorPanelBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_return_back_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_SCENE_LIST_ID: {
          if ("layout/obnodex_dialog_scene_list_0".equals(tag)) {
            return newBinding("app.ui.binding.ShowItemsBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_scene_list is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_DIALOG_SHORTCUT_AUTO_ADD_ID: {
          if ("layout/obnodex_dialog_shortcut_auto_add_0".equals(tag)) {
            return newBinding("app.ui.binding.ActionPanelBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_dialog_shortcut_auto_add is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_FRAGMENT_HOME_V2_ID: {
          if ("layout/obnodex_fragment_home_v2_0".equals(tag)) {
            // Local 41, obnodex_fragment_home_v2, builds MainHomeBindingImpl by name.
            // fragment_home_v3 at local 90 uses HomeBizPendantBindingImpl.
            return newBinding("app.ui.binding.MainHomeBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_fragment_home_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_FRAGMENT_MINE_ID: {
          if ("layout/obnodex_fragment_mine_0".equals(tag)) {
            return newBinding("app.ui.binding.MineLayoutBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_GAME_POPUP_BIG_IMG_ID: {
          if ("layout/obnodex_game_popup_big_img_0".equals(tag)) {
            // Local 43 builds ItemSpecBindingImpl by name. The non-prefixed game_popup_big_img at
            // local 94 uses ImageButtonsBinding directly, so the two variants differ in class and
            // in when the class is checked.
            return newBinding("app.ui.binding.ItemSpecBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_game_popup_big_img is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_GAME_POPUP_IMG_ID: {
          if ("layout/obnodex_game_popup_img_0".equals(tag)) {
            return newBinding("app.ui.binding.QueueLayoutBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_game_popup_img is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_GAME_POPUP_TXT_ID: {
          if ("layout/obnodex_game_popup_txt_0".equals(tag)) {
            // Local 45 builds ScrollFormBinding directly. Its counterpart game_popup_txt at local
            // 96 builds DialogBindingImpl directly.
            return new app.ui.binding.ScrollFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_game_popup_txt is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ITEM_ADMIN_SOLUTION_ID: {
          if ("layout/obnodex_item_admin_solution_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemActionBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_item_admin_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ITEM_CREATE_SOLUTION_ID: {
          if ("layout/obnodex_item_create_solution_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemTitleButtonBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_item_create_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_ID: {
          if ("layout/obnodex_item_menu_solution_0".equals(tag)) {
            return newBinding("app.ui.binding.ChooseItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_item_menu_solution is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_INTELLIGENT_ID: {
          if ("layout/obnodex_item_menu_solution_intelligent_0".equals(tag)) {
            // Local 49 builds ItemBinding5, while obnodex_item_menu_solution at local 48 builds
            // ChooseItemBinding. The intelligent variant does not reuse its sibling's binding.
            return newBinding("app.ui.binding.ItemBinding5", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_item_menu_solution_intelligent is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_LAYOUT_ERROR_REFRESH_V2_ID: {
          if ("layout/obnodex_layout_error_refresh_v2_0".equals(tag)) {
            // Local 50, the last case of this block. Any new id must go into the helper that its
            // (id-1)/50 value selects, not simply after this case.
            return newBinding("app.ui.binding.PopupTitleBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_error_refresh_v2 is invalid. Received: " + tag);
        }
      }
    // Every id from 1 to 50 has a case that returns or throws, so a call from getDataBinder never
    // gets here. This return serves direct calls with an id outside the block; for example an id
    // of 60 yields null.
    return null;
  }

  /**
   * Same pattern for local ids 51–100, reached from getDataBinder when (id-1)/50 = 1. A direct
   * call with 50 or 101 finds no case and returns null.
   */
  public final ViewDataBinding getDataBinderForIds51To100(DataBindingComponent component, View view, int internalId, Object tag) {
      switch(internalId) {
        // Local 51 is the first case of this block, even though the OBNODEX run it belongs to
        // began in the first helper at 21.
        case  LAYOUT_OBNODEX_LAYOUT_HOME_TOP_ITEM_ID: {
          if ("layout/obnodex_layout_home_top_item_0".equals(tag)) {
            return newBinding("app.ui.binding.MaintainInfoBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_home_top_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_LAYOUT_LAUNCH_QUEUE_ID: {
          if ("layout/obnodex_layout_launch_queue_0".equals(tag)) {
            // QueueComponentBindingImpl here and QueueComponentBinding for dialog_queue_success_v2
            // at local 84 are two classes, both loaded by name. A change to one does not reach the
            // other's layout.
            return newBinding("app.ui.binding.QueueComponentBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_launch_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID: {
          if ("layout/obnodex_layout_permission_tips_landscape_0".equals(tag)) {
            return newBinding("app.ui.binding.DialogCloseBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_permission_tips_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_PORTRAIT_ID: {
          if ("layout/obnodex_layout_permission_tips_portrait_0".equals(tag)) {
            // Local 54 builds PermissionTitleBinding2 by name, and its non-prefixed twin at local
            // 146 builds PermissionTitleBinding. The landscape forms at locals 53 and 145 use
            // different classes again: DialogCloseBinding and BaseViewModelBinding.
            return newBinding("app.ui.binding.PermissionTitleBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_permission_tips_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_BOTTOM_VIEW_ID: {
          if ("layout/obnodex_layout_side_menu_bottom_view_0".equals(tag)) {
            return newBinding("app.ui.binding.CountdownBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_side_menu_bottom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_HANG_SETTING_VIEW_ID: {
          if ("layout/obnodex_layout_side_menu_hang_setting_view_0".equals(tag)) {
            return newBinding("app.ui.binding.ScrollViewModelBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_side_menu_hang_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_NORMAL_SETTING_VIEW_ID: {
          if ("layout/obnodex_layout_side_menu_normal_setting_view_0".equals(tag)) {
            return newBinding("app.ui.binding.SideMenuBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_side_menu_normal_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_OPERATION_SETTING_VIEW_ID: {
          if ("layout/obnodex_layout_side_menu_operation_setting_view_0".equals(tag)) {
            return newBinding("app.ui.binding.MenuBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_side_menu_operation_setting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_VIEW_ID: {
          if ("layout/obnodex_layout_side_menu_view_0".equals(tag)) {
            // Local 59 builds SideMenuBinding4. The neighbouring side-menu layouts use
            // SideMenuBinding (57), MenuBindingImpl (58) and SideMenuBinding5 (75), so each
            // side-menu view has its own binding.
            return newBinding("app.ui.binding.SideMenuBinding4", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_layout_side_menu_view is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_S_SCENE_ITEM_ID: {
          if ("layout/obnodex_s_scene_item_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemSceneBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_s_scene_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_S_SCENE_LIST_ITEM_ID: {
          if ("layout/obnodex_s_scene_list_item_0".equals(tag)) {
            return newBinding("app.ui.binding.SceneItemBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_s_scene_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_TIPS_IMAGE_ADS_ID: {
          if ("layout/obnodex_tips_image_ads_0".equals(tag)) {
            return newBinding("app.ui.binding.RoundImageButtonBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_tips_image_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_TIPS_PUSH_NORMAL_DIALOG_ID: {
          if ("layout/obnodex_tips_push_normal_dialog_0".equals(tag)) {
            // Local 63 builds ButtonGroupBinding2 directly. tips_push_normal_dialog at local 168
            // builds ButtonGroupBinding directly, a separate class.
            return new app.ui.binding.ButtonGroupBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_tips_push_normal_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_TIPS_TXT_ADS_ID: {
          if ("layout/obnodex_tips_txt_ads_0".equals(tag)) {
            // Local 64 builds MainPageBinding directly. The constructor call is compile-checked
            // like the other direct cases.
            return new app.ui.binding.MainPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_tips_txt_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_AD_BANNER_ID: {
          if ("layout/obnodex_view_ad_banner_0".equals(tag)) {
            return newBinding("app.ui.binding.RoundImageBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_ad_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_FLOATING_LAYOUT_ID: {
          if ("layout/obnodex_view_floating_layout_0".equals(tag)) {
            return newBinding("app.ui.binding.FloatManagerBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_floating_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_FRAME_POSITIVE_TIPS_ID: {
          if ("layout/obnodex_view_frame_positive_tips_0".equals(tag)) {
            // Local 67 builds ItemDetailBinding2 directly, while dialog_side_menu_quality_hd at
            // local 88 builds ItemDetailBinding by name. The similar names are separate classes,
            // checked at different times.
            return new app.ui.binding.ItemDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_frame_positive_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_ITEM_SHORTCUT_ID: {
          if ("layout/obnodex_view_item_shortcut_0".equals(tag)) {
            return newBinding("app.ui.binding.ShortcutCardBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_item_shortcut is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_SIDE_MENU_FPS_ID: {
          if ("layout/obnodex_view_side_menu_fps_0".equals(tag)) {
            return newBinding("app.ui.binding.FpsSelectBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_side_menu_fps is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_SIDE_MENU_NETWORK_DELAY_ID: {
          if ("layout/obnodex_view_side_menu_network_delay_0".equals(tag)) {
            return newBinding("app.ui.binding.NetworkDelayBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_side_menu_network_delay is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID: {
          if ("layout/obnodex_view_side_menu_popupwindow_layout_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemTextBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_side_menu_popupwindow_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_SIDE_MENU_QUALITY_ID: {
          if ("layout/obnodex_view_side_menu_quality_0".equals(tag)) {
            return newBinding("app.ui.binding.QualitySelectBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_side_menu_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_SIDE_MENU_SCALE_TYPE_ID: {
          if ("layout/obnodex_view_side_menu_scale_type_0".equals(tag)) {
            return newBinding("app.ui.binding.ScaleTypeMenuBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_side_menu_scale_type is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_SIDE_MENU_SEEK_HELP_POPUPWINDOW_LAYOUT_ID: {
          if ("layout/obnodex_view_side_menu_seek_help_popupwindow_layout_0".equals(tag)) {
            return newBinding("app.ui.binding.TextPairBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_side_menu_seek_help_popupwindow_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_OBNODEX_VIEW_SIDE_MENU_SHORCUT_AUTO_ADD_ID: {
          if ("layout/obnodex_view_side_menu_shorcut_auto_add_0".equals(tag)) {
            // Local 75, the last OBNODEX id, builds SideMenuBinding5 by name.
            return newBinding("app.ui.binding.SideMenuBinding5", component, view);
          }
          throw new IllegalArgumentException("The tag for obnodex_view_side_menu_shorcut_auto_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_BIND_ACCOUNT_LAYOUT_ID: {
          if ("layout/dialog_bind_account_layout_0".equals(tag)) {
            // Local 76, the first layout after the OBNODEX run. It builds BindAccountBinding by
            // name.
            return newBinding("app.ui.binding.BindAccountBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bind_account_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_DOWNLOAD_NETWORK_ID: {
          if ("layout/dialog_download_network_0".equals(tag)) {
            // Locals 77 and 78 are direct constructions, ItemButtonsBinding and
            // PageOverlayBinding. A wrong tag on either still throws IllegalArgumentException.
            return new app.ui.binding.ItemButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download_network is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_HANG_GUIDE_ID: {
          if ("layout/dialog_hang_guide_0".equals(tag)) {
            return new app.ui.binding.PageOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hang_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_HANG_PERMISSION_ID: {
          if ("layout/dialog_hang_permission_0".equals(tag)) {
            return newBinding("app.ui.binding.HangFloatItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_hang_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_NETWORK_TRAFFIC_SETTING_ID: {
          if ("layout/dialog_network_traffic_setting_0".equals(tag)) {
            return newBinding("app.ui.binding.MenuListBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_network_traffic_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_PLUGIN_UPGRADE_ID: {
          if ("layout/dialog_plugin_upgrade_0".equals(tag)) {
            return newBinding("app.ui.binding.PluginUpdateBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_plugin_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_QUEUE_PERMISSION_ID: {
          if ("layout/dialog_queue_permission_0".equals(tag)) {
            return newBinding("app.ui.binding.PopupButtonsBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_queue_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_QUEUE_STATUS_ID: {
          if ("layout/dialog_queue_status_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemPopupBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_queue_status is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_QUEUE_SUCCESS_V2_ID: {
          if ("layout/dialog_queue_success_v2_0".equals(tag)) {
            // Local 84 builds QueueComponentBinding by name; compare the Impl class used for
            // obnodex_layout_launch_queue at local 52.
            return newBinding("app.ui.binding.QueueComponentBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_queue_success_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_SCORE_ID: {
          if ("layout/dialog_score_0".equals(tag)) {
            // Local 85, dialog_score, builds MenuPanelBinding directly, while dialog_score_thanks
            // at local 86 builds RootLayoutBinding by name.
            return new app.ui.binding.MenuPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_score is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_SCORE_THANKS_ID: {
          if ("layout/dialog_score_thanks_0".equals(tag)) {
            return newBinding("app.ui.binding.RootLayoutBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_score_thanks is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_SELECT_GAME_ZONE_ID: {
          if ("layout/dialog_select_game_zone_0".equals(tag)) {
            return newBinding("app.ui.binding.GameZoneBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_game_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_SIDE_MENU_QUALITY_HD_ID: {
          if ("layout/dialog_side_menu_quality_hd_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemDetailBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_side_menu_quality_hd is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_SVIP_QUALITY_SIDE_MENU_ID: {
          if ("layout/dialog_svip_quality_side_menu_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemOptionBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_svip_quality_side_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_HOME_V3_ID: {
          if ("layout/fragment_home_v3_0".equals(tag)) {
            return newBinding("app.ui.binding.HomeBizPendantBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PRE_PLAYING_V3_ID: {
          if ("layout/fragment_pre_playing_v3_0".equals(tag)) {
            // Local 91 builds PageLoadingBinding2 directly, which is distinct from
            // PageLoadingBinding used at local 6.
            return new app.ui.binding.PageLoadingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pre_playing_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SVIP_MINE_V3_ID: {
          if ("layout/fragment_svip_mine_v3_0".equals(tag)) {
            return newBinding("app.ui.binding.MineBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_svip_mine_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_WELFARE_CENTER_ID: {
          if ("layout/fragment_welfare_center_0".equals(tag)) {
            return newBinding("app.ui.binding.WebPageBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welfare_center is invalid. Received: " + tag);
        }
        case  LAYOUT_GAME_POPUP_BIG_IMG_ID: {
          if ("layout/game_popup_big_img_0".equals(tag)) {
            // The four GAME_POPUP layouts, 94 to 97, are all built by direct constructors, each
            // with its own class. That makes all four checked when this file compiles.
            return new app.ui.binding.ImageButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for game_popup_big_img is invalid. Received: " + tag);
        }
        case  LAYOUT_GAME_POPUP_IMG_ID: {
          if ("layout/game_popup_img_0".equals(tag)) {
            return new app.ui.binding.ButtonBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for game_popup_img is invalid. Received: " + tag);
        }
        case  LAYOUT_GAME_POPUP_TXT_ID: {
          if ("layout/game_popup_txt_0".equals(tag)) {
            return new app.ui.binding.DialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_popup_txt is invalid. Received: " + tag);
        }
        case  LAYOUT_GAME_POPUP_TXT_WITH_IMG_ID: {
          if ("layout/game_popup_txt_with_img_0".equals(tag)) {
            return new app.ui.binding.FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_popup_txt_with_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ADT_TIPS_POP_WINDOW_ID: {
          if ("layout/layout_adt_tips_pop_window_0".equals(tag)) {
            // Local 98 builds ItemTextBinding2 directly. The other ItemText bindings
            // (ItemTextBinding, 3, 4 and 6) are separate classes used by other layouts.
            return new app.ui.binding.ItemTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_adt_tips_pop_window is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERT_DIALOG_WITH_CANCEL_ID: {
          if ("layout/layout_alert_dialog_with_cancel_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemCardBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_alert_dialog_with_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERT_VIP_TIME_DIALOG_ID: {
          if ("layout/layout_convert_vip_time_dialog_0".equals(tag)) {
            // Local 100, the last case of this block. The class ConvertVipTimeDialogBindingImpl is
            // not the one returned for R.layout.dialog_convert_vip_time at the top of
            // getDataBinder.
            return newBinding("app.ui.binding.ConvertVipTimeDialogBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_convert_vip_time_dialog is invalid. Received: " + tag);
        }
      }
    // No id from 51 to 100 lacks a case, so only a direct call with an id outside the block
    // reaches this null.
    return null;
  }

  /**
   * Same pattern for local ids 101–150, reached when (id-1)/50 = 2. Most of its cases are the
   * LAUNCH_ layouts, 102 to 142.
   */
  public final ViewDataBinding getDataBinderForIds101To150(DataBindingComponent component, View view, int internalId, Object tag) {
      switch(internalId) {
        // Local 101, layout_error_refresh, builds ErrorRefreshBindingImpl by name.
        // obnodex_layout_error_refresh_v2 at local 50 uses PopupTitleBindingImpl.
        case  LAYOUT_ERROR_REFRESH_ID: {
          if ("layout/layout_error_refresh_0".equals(tag)) {
            return newBinding("app.ui.binding.ErrorRefreshBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error_refresh is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_AREA_CHECK_ID: {
          if ("layout/layout_launch_area_check_0".equals(tag)) {
            // OkDialogBindingImpl here and OkDialogBinding for layout_launch_game_maintain at
            // local 121 are distinct classes loaded by name.
            return newBinding("app.ui.binding.OkDialogBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_area_check is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_AREA_CHECK_WARNING_ID: {
          if ("layout/layout_launch_area_check_warning_0".equals(tag)) {
            // Local 103 builds ConfirmDialogBinding8 by name. The area-check layout and its
            // warning variant therefore have unrelated binding classes.
            return newBinding("app.ui.binding.ConfirmDialogBinding8", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_area_check_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_CHECK_CONVERT_VIP_TIME_ID: {
          if ("layout/layout_launch_check_convert_vip_time_0".equals(tag)) {
            return newBinding("app.ui.binding.GameTimeBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_check_convert_vip_time is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_CHECK_GAME_PLUGIN_ID: {
          if ("layout/layout_launch_check_game_plugin_0".equals(tag)) {
            return newBinding("app.ui.binding.GamePluginLayoutBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_check_game_plugin is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_CHECK_PLUGIN_ID: {
          if ("layout/layout_launch_check_plugin_0".equals(tag)) {
            return newBinding("app.ui.binding.UpgradePluginBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_check_plugin is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_CHILD_AUTH_ID: {
          if ("layout/layout_launch_child_auth_0".equals(tag)) {
            return newBinding("app.ui.binding.AuthProtectDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_child_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_CHILD_PROTECT_WARNING_ID: {
          if ("layout/layout_launch_child_protect_warning_0".equals(tag)) {
            return newBinding("app.ui.binding.TextButtonBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_child_protect_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_CONTROLLER_CHECK_ID: {
          if ("layout/layout_launch_controller_check_0".equals(tag)) {
            return newBinding("app.ui.binding.ControllerAlertBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_controller_check is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_COPY_GAME_TIME_RUN_OUT_ID: {
          if ("layout/layout_launch_copy_game_time_run_out_0".equals(tag)) {
            return newBinding("app.ui.binding.BuyGameBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_copy_game_time_run_out is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_DECODE_ALERT_ID: {
          if ("layout/layout_launch_decode_alert_0".equals(tag)) {
            // Local 111 builds ErrorDialogBinding, and layout_launch_game_timeout at local 124
            // builds ErrorDialogBinding2. Neither is shared with the other error layouts.
            return newBinding("app.ui.binding.ErrorDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_decode_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_DELAY_ALERT_ID: {
          if ("layout/layout_launch_delay_alert_0".equals(tag)) {
            return newBinding("app.ui.binding.DelayAlertBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_delay_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_1_ID: {
          if ("layout/layout_launch_game_coin_agreement_1_0".equals(tag)) {
            // The seven game-coin layouts, 113 to 119, each get their own class by name. A
            // layout's tag must match its own case; for example
            // "layout/layout_launch_game_coin_agreement_2_0" passed with local 113 throws.
            return newBinding("app.ui.binding.GameCoinBinding3", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_coin_agreement_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_2_ID: {
          if ("layout/layout_launch_game_coin_agreement_2_0".equals(tag)) {
            return newBinding("app.ui.binding.GameCoinDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_coin_agreement_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_3_ID: {
          if ("layout/layout_launch_game_coin_agreement_3_0".equals(tag)) {
            return newBinding("app.ui.binding.GameCoinDialogBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_coin_agreement_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_COIN_INSUFFICIENT_ID: {
          if ("layout/layout_launch_game_coin_insufficient_0".equals(tag)) {
            return newBinding("app.ui.binding.GameCoinBinding4", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_coin_insufficient is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_COIN_NOTICE_1_ID: {
          if ("layout/layout_launch_game_coin_notice_1_0".equals(tag)) {
            return newBinding("app.ui.binding.GameCoinBinding5", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_coin_notice_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_COIN_NOTICE_2_ID: {
          if ("layout/layout_launch_game_coin_notice_2_0".equals(tag)) {
            return newBinding("app.ui.binding.GameCoinNoticeBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_coin_notice_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_COIN_UNPAID_ID: {
          if ("layout/layout_launch_game_coin_unpaid_0".equals(tag)) {
            // Local 119 builds GameCoinBinding, the unsuffixed member of the GameCoinBinding
            // family. GameCoinBinding2 belongs to layout_side_menu_bottom_bannder_v2 at local 149.
            return newBinding("app.ui.binding.GameCoinBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_coin_unpaid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_ERROR_ID: {
          if ("layout/layout_launch_game_error_0".equals(tag)) {
            return newBinding("app.ui.binding.ErrorTextDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_MAINTAIN_ID: {
          if ("layout/layout_launch_game_maintain_0".equals(tag)) {
            return newBinding("app.ui.binding.OkDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_maintain is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_POPUP_ID: {
          if ("layout/layout_launch_game_popup_0".equals(tag)) {
            return newBinding("app.ui.binding.GamePopupBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_TIME_RUN_OUT_ID: {
          if ("layout/layout_launch_game_time_run_out_0".equals(tag)) {
            return newBinding("app.ui.binding.TimeRunOutDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_time_run_out is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GAME_TIMEOUT_ID: {
          if ("layout/layout_launch_game_timeout_0".equals(tag)) {
            return newBinding("app.ui.binding.ErrorDialogBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_game_timeout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_GLOBAL_MAINTAIN_ID: {
          if ("layout/layout_launch_global_maintain_0".equals(tag)) {
            return newBinding("app.ui.binding.GlobalMaintainBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_global_maintain is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_HARDWARE_ALERT_ID: {
          if ("layout/layout_launch_hardware_alert_0".equals(tag)) {
            return newBinding("app.ui.binding.HardwareAlertDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_hardware_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_KEYBOARD_CHECK_ID: {
          if ("layout/layout_launch_keyboard_check_0".equals(tag)) {
            return newBinding("app.ui.binding.KeyboardAlertDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_keyboard_check is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_LOADING_ID: {
          if ("layout/layout_launch_loading_0".equals(tag)) {
            return newBinding("app.ui.binding.LoadingPanelBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_INTERCEPT_ID: {
          if ("layout/layout_launch_mouse_keyboard_alert_intercept_0".equals(tag)) {
            // The intercept and not-intercept variants, 129 and 130, use MouseKeyboardTipsBinding
            // and MouseKeyboardTipsBinding2. Swapping their tags between views throws.
            return newBinding("app.ui.binding.MouseKeyboardTipsBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_mouse_keyboard_alert_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_NOT_INTERCEPT_ID: {
          if ("layout/layout_launch_mouse_keyboard_alert_not_intercept_0".equals(tag)) {
            return newBinding("app.ui.binding.MouseKeyboardTipsBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_mouse_keyboard_alert_not_intercept is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_NET_MOBIE_DISABLE_ID: {
          if ("layout/layout_launch_net_mobie_disable_0".equals(tag)) {
            return newBinding("app.ui.binding.NetAccMobileDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_net_mobie_disable is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_NET_OPT_SUGGEST_ID: {
          if ("layout/layout_launch_net_opt_suggest_0".equals(tag)) {
            return newBinding("app.ui.binding.NetAccSuggestBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_net_opt_suggest is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_NETWORK_ALERT_ID: {
          if ("layout/layout_launch_network_alert_0".equals(tag)) {
            return newBinding("app.ui.binding.NetworkAlertBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_network_alert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_NETWORK_NOT_AVAILABLE_ID: {
          if ("layout/layout_launch_network_not_available_0".equals(tag)) {
            return newBinding("app.ui.binding.ContinueCancelBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_network_not_available is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_OTHER_BUSINESS_RUNNING_ID: {
          if ("layout/layout_launch_other_business_running_0".equals(tag)) {
            return newBinding("app.ui.binding.OtherBusinessBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_other_business_running is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_PERMISSION_GAME_TIME_RUN_OUT_ID: {
          if ("layout/layout_launch_permission_game_time_run_out_0".equals(tag)) {
            return newBinding("app.ui.binding.PermissionTimeOutDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_permission_game_time_run_out is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_PRIVACY_POPUP_WINDOW_ID: {
          if ("layout/layout_launch_privacy_popup_window_0".equals(tag)) {
            return newBinding("app.ui.binding.PrivacyPopupBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_privacy_popup_window is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_PROTECT_FORBIDDEN_ID: {
          if ("layout/layout_launch_protect_forbidden_0".equals(tag)) {
            return newBinding("app.ui.binding.ProtectDialogBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_protect_forbidden is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_QUEUE_V2_ID: {
          if ("layout/layout_launch_queue_v2_0".equals(tag)) {
            // Local 139 builds QueueItemBinding2. layout_queue_stub_layout at 147 uses
            // QueueItemBinding and view_floating_layout_svip_user at 172 uses QueueItemBinding3.
            return newBinding("app.ui.binding.QueueItemBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_queue_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_QUITTING_ID: {
          if ("layout/layout_launch_quitting_0".equals(tag)) {
            return newBinding("app.ui.binding.QuittingBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_quitting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_RECONNECT_OK_ID: {
          if ("layout/layout_launch_reconnect_ok_0".equals(tag)) {
            // Local 141 builds CloseButtonBinding directly, while local 142 builds
            // CloseButtonBinding2 by name. The first is checked when this file compiles, the
            // second only when that layout is bound.
            return new app.ui.binding.CloseButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_reconnect_ok is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCH_RECONNECTING_ID: {
          if ("layout/layout_launch_reconnecting_0".equals(tag)) {
            return newBinding("app.ui.binding.CloseButtonBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_launch_reconnecting is invalid. Received: " + tag);
        }
        case  LAYOUT_MENU_TAG_POP_WINDOW_ID: {
          if ("layout/layout_menu_tag_pop_window_0".equals(tag)) {
            // Locals 143, 144 and 145 are direct constructions: TipBinding, SplashLaunchBinding
            // and BaseViewModelBinding.
            return new app.ui.binding.TipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_tag_pop_window is invalid. Received: " + tag);
        }
        case  LAYOUT_NO_TIME_CONVERT_DIALOG_ID: {
          if ("layout/layout_no_time_convert_dialog_0".equals(tag)) {
            return new app.ui.binding.SplashLaunchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_time_convert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID: {
          if ("layout/layout_permission_tips_landscape_0".equals(tag)) {
            return new app.ui.binding.BaseViewModelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_permission_tips_landscape is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSION_TIPS_PORTRAIT_ID: {
          if ("layout/layout_permission_tips_portrait_0".equals(tag)) {
            return newBinding("app.ui.binding.PermissionTitleBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_permission_tips_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_QUEUE_STUB_LAYOUT_ID: {
          if ("layout/layout_queue_stub_layout_0".equals(tag)) {
            return newBinding("app.ui.binding.QueueItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_queue_stub_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCH_HISTORY_ID: {
          if ("layout/layout_search_history_0".equals(tag)) {
            // Local 148 builds FlowLayoutBinding directly.
            return new app.ui.binding.FlowLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_SIDE_MENU_BOTTOM_BANNDER_V2_ID: {
          if ("layout/layout_side_menu_bottom_bannder_v2_0".equals(tag)) {
            return newBinding("app.ui.binding.GameCoinBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_side_menu_bottom_bannder_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SIDE_SCENE_EDIT_ENTRY_LIST_ID: {
          if ("layout/layout_side_scene_edit_entry_list_0".equals(tag)) {
            // Local 150, the last case of this block, builds ComponentEditSceneBinding by name.
            return newBinding("app.ui.binding.ComponentEditSceneBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for layout_side_scene_edit_entry_list is invalid. Received: " + tag);
        }
      }
    // Reached only by a direct call with an id outside 101–150, since every id in the block has a
    // case.
    return null;
  }

  /**
   * Same pattern for local ids 151–199, reached when (id-1)/50 = 3. It holds 49 cases, so 200,
   * though routed here by getDataBinder's arithmetic, would fall through to null.
   */
  public final ViewDataBinding getDataBinderForIds151To199(DataBindingComponent component, View view, int internalId, Object tag) {
      switch(internalId) {
        case  LAYOUT_START_SPLASH_AD_VIDEO_VIEW_ID: {
          if ("layout/layout_start_splash_ad_video_view_0".equals(tag)) {
            // Locals 151 to 155 are all direct constructions: VideoItemBinding,
            // ViewModelItemBinding, WebComponentBinding, MainMenuBinding and
            // ConstraintTextBinding.
            return new app.ui.binding.VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_start_splash_ad_video_view is invalid. Received: " + tag);
        }
        case  LAYOUT_START_SPLASH_AD_VIEW_ID: {
          if ("layout/layout_start_splash_ad_view_0".equals(tag)) {
            return new app.ui.binding.ViewModelItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_start_splash_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_START_WEB_VIEW_ID: {
          if ("layout/layout_start_web_view_0".equals(tag)) {
            return new app.ui.binding.WebComponentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_start_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SWITCH_APP_VERSION_DIALOG_ID: {
          if ("layout/layout_switch_app_version_dialog_0".equals(tag)) {
            return new app.ui.binding.MainMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_switch_app_version_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_VIP_EXPIRE_DATE_LIST_ID: {
          if ("layout/layout_vip_expire_date_list_0".equals(tag)) {
            return new app.ui.binding.ConstraintTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_expire_date_list is invalid. Received: " + tag);
        }
        case  LAYOUT_S_MINE_ITEM_ID: {
          if ("layout/s_mine_item_0".equals(tag)) {
            // s_mine_item (156) and s_mine_svip_item (157) build MenuItemBinding and
            // MenuItemBinding2. s_traffic_item (160) builds MenuItemBinding4, and all three are
            // loaded by name.
            return newBinding("app.ui.binding.MenuItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for s_mine_item is invalid. Received: " + tag);
        }
        case  LAYOUT_S_MINE_SVIP_ITEM_ID: {
          if ("layout/s_mine_svip_item_0".equals(tag)) {
            return newBinding("app.ui.binding.MenuItemBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for s_mine_svip_item is invalid. Received: " + tag);
        }
        case  LAYOUT_S_NETWORK_ITEM_ID: {
          if ("layout/s_network_item_0".equals(tag)) {
            return newBinding("app.ui.binding.MenuGuideBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for s_network_item is invalid. Received: " + tag);
        }
        case  LAYOUT_S_SCENE_ITEM_ID: {
          if ("layout/s_scene_item_0".equals(tag)) {
            // Local 159, s_scene_item, builds ItemTextBinding4. obnodex_s_scene_item at local 60
            // builds ItemSceneBinding.
            return newBinding("app.ui.binding.ItemTextBinding4", component, view);
          }
          throw new IllegalArgumentException("The tag for s_scene_item is invalid. Received: " + tag);
        }
        case  LAYOUT_S_TRAFFIC_ITEM_ID: {
          if ("layout/s_traffic_item_0".equals(tag)) {
            return newBinding("app.ui.binding.MenuItemBinding4", component, view);
          }
          throw new IllegalArgumentException("The tag for s_traffic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SCENE_DROP_DOWN_ITEM_ID: {
          if ("layout/scene_drop_down_item_0".equals(tag)) {
            return newBinding("app.ui.binding.TextItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for scene_drop_down_item is invalid. Received: " + tag);
        }
        case  LAYOUT_START_BANNER_LAYOUT_ID: {
          if ("layout/start_banner_layout_0".equals(tag)) {
            return newBinding("app.ui.binding.PlayerLayoutBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for start_banner_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_START_GAME_LOADING_VIEW_ID: {
          if ("layout/start_game_loading_view_0".equals(tag)) {
            return newBinding("app.ui.binding.PlayerItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for start_game_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPS_IMAGE_ADS_ID: {
          if ("layout/tips_image_ads_0".equals(tag)) {
            // The tips layouts from 164 to 170 are all direct constructions, each with its own
            // class.
            return new app.ui.binding.ButtonImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_image_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPS_NEW_USER_FREE_TIME_ID: {
          if ("layout/tips_new_user_free_time_0".equals(tag)) {
            return new app.ui.binding.UpgradeTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_new_user_free_time is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPS_NEW_USER_INTERESTS_ID: {
          if ("layout/tips_new_user_interests_0".equals(tag)) {
            return new app.ui.binding.PlaceholderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_new_user_interests is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPS_OLD_USER_FREE_TIME_ID: {
          if ("layout/tips_old_user_free_time_0".equals(tag)) {
            return new app.ui.binding.HomeHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_old_user_free_time is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPS_PUSH_NORMAL_DIALOG_ID: {
          if ("layout/tips_push_normal_dialog_0".equals(tag)) {
            // Local 168 builds ButtonGroupBinding; the OBNODEX twin at local 63 builds
            // ButtonGroupBinding2.
            return new app.ui.binding.ButtonGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_push_normal_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPS_TXT_ADS_ID: {
          if ("layout/tips_txt_ads_0".equals(tag)) {
            return new app.ui.binding.ScrollDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_txt_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_TIPS_WEEK_FREE_TIME_ID: {
          if ("layout/tips_week_free_time_0".equals(tag)) {
            return new app.ui.binding.ControlPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tips_week_free_time is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_FLOATING_LAYOUT_FREE_USER_ID: {
          if ("layout/view_floating_layout_free_user_0".equals(tag)) {
            // Local 171 builds AnimQueueItemBinding by name, while its svip twin at 172 builds
            // QueueItemBinding3.
            return newBinding("app.ui.binding.AnimQueueItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_floating_layout_free_user is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_FLOATING_LAYOUT_SVIP_USER_ID: {
          if ("layout/view_floating_layout_svip_user_0".equals(tag)) {
            return newBinding("app.ui.binding.QueueItemBinding3", component, view);
          }
          throw new IllegalArgumentException("The tag for view_floating_layout_svip_user is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_FRAME_POSITIVE_TIPS_ID: {
          if ("layout/view_frame_positive_tips_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemTextBinding6", component, view);
          }
          throw new IllegalArgumentException("The tag for view_frame_positive_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_GDT_CUSTOM_CONTAINER_ID: {
          if ("layout/view_gdt_custom_container_0".equals(tag)) {
            // Local 174 builds NativeAdItemBinding directly.
            return new app.ui.binding.NativeAdItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_gdt_custom_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_HANG_FLOATING_LAYOUT_ID: {
          if ("layout/view_hang_floating_layout_0".equals(tag)) {
            return newBinding("app.ui.binding.HangItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_hang_floating_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_BANNER_IMG_ID: {
          if ("layout/view_item_banner_img_0".equals(tag)) {
            return newBinding("app.ui.binding.RoundImageItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_banner_img is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_DOWNLOAD_MANAGER_ID: {
          if ("layout/view_item_download_manager_0".equals(tag)) {
            // Local 177 builds ApkDownloadItemBinding2 directly. activity_download_manager at
            // local 4 uses FragmentDownloadBindingImpl.
            return new app.ui.binding.ApkDownloadItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_download_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SCENE_EDIT_ENTRY_ITEM_ID: {
          if ("layout/view_item_scene_edit_entry_item_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemSelectBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_scene_edit_entry_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_BOTTOM_ID: {
          if ("layout/view_item_search_bottom_0".equals(tag)) {
            // Local 179 builds ItemBinding2 directly. The other Item bindings (ItemBinding,
            // ItemBinding3, ItemBinding5, ItemBindingImpl) belong to other layouts.
            return new app.ui.binding.ItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_HOT_ITEM_ID: {
          if ("layout/view_item_search_hot_item_0".equals(tag)) {
            // The search item layouts, 180 to 189, each build a distinct Search or Recycler
            // binding by name. Their tags differ only in the suffix after "view_item_search_", so
            // a mix-up shows up as an IllegalArgumentException.
            return newBinding("app.ui.binding.SearchStartItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_hot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_HOT_LIST_ID: {
          if ("layout/view_item_search_hot_list_0".equals(tag)) {
            return newBinding("app.ui.binding.RecyclerListBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_hot_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_HOT_RANK_ID: {
          if ("layout/view_item_search_hot_rank_0".equals(tag)) {
            return newBinding("app.ui.binding.SearchItemBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_hot_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_LEVEL_A_ID: {
          if ("layout/view_item_search_level_a_0".equals(tag)) {
            return newBinding("app.ui.binding.SearchStartItemBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_level_a is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_LEVEL_B_ID: {
          if ("layout/view_item_search_level_b_0".equals(tag)) {
            // Local 184 builds SearchResultItemBinding, while level_a at 183 builds
            // SearchStartItemBinding2.
            return newBinding("app.ui.binding.SearchResultItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_level_b is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_NEWS_ID: {
          if ("layout/view_item_search_news_0".equals(tag)) {
            return newBinding("app.ui.binding.SearchLayoutBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_news is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_ID: {
          if ("layout/view_item_search_recommend_0".equals(tag)) {
            return newBinding("app.ui.binding.SearchItemBinding3", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_BLANK_ID: {
          if ("layout/view_item_search_recommend_blank_0".equals(tag)) {
            return newBinding("app.ui.binding.SearchStartBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_recommend_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_USER_LOVE_PLAY_ID: {
          if ("layout/view_item_search_user_love_play_0".equals(tag)) {
            return newBinding("app.ui.binding.SearchStartBinding2", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_user_love_play is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SEARCH_USER_WISH_ID: {
          if ("layout/view_item_search_user_wish_0".equals(tag)) {
            return newBinding("app.ui.binding.SearchItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_search_user_wish is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_SPACE_LAYOUT_ID: {
          if ("layout/view_item_space_layout_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_space_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_V2_BOTTOM_BANNER_ID: {
          if ("layout/view_item_v2_bottom_banner_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemBindingImpl", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_v2_bottom_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_V3_IMG_ID: {
          if ("layout/view_item_v3_img_0".equals(tag)) {
            return newBinding("app.ui.binding.ItemBinding3", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_v3_img is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_V3_IMG_COVER_ID: {
          if ("layout/view_item_v3_img_cover_0".equals(tag)) {
            return newBinding("app.ui.binding.CardItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_v3_img_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_V3_PAGER_IMG_SEARCH_ID: {
          if ("layout/view_item_v3_pager_img_search_0".equals(tag)) {
            return newBinding("app.ui.binding.PagerBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_v3_pager_img_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_ITEM_VIDEO_WITH_IMG_ID: {
          if ("layout/view_item_video_with_img_0".equals(tag)) {
            // Local 195 builds ItemImageBinding directly.
            return new app.ui.binding.ItemImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_video_with_img is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_SEARCH_ITEM_HEADER_ID: {
          if ("layout/view_search_item_header_0".equals(tag)) {
            return newBinding("app.ui.binding.GameTagItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_item_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID: {
          if ("layout/view_side_menu_popupwindow_layout_0".equals(tag)) {
            // Local 197 builds ItemTextBinding3 by name. obnodex_view_side_menu_popupwindow_layout
            // at local 71 builds ItemTextBinding.
            return newBinding("app.ui.binding.ItemTextBinding3", component, view);
          }
          throw new IllegalArgumentException("The tag for view_side_menu_popupwindow_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_SIDE_MENU_QUALITY_ID: {
          if ("layout/view_side_menu_quality_0".equals(tag)) {
            // Local 198 builds QualitySelectItemBinding. The OBNODEX quality view at local 72
            // builds QualitySelectBinding.
            return newBinding("app.ui.binding.QualitySelectItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_side_menu_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEW_START_BANNER_LAYOUT_ID: {
          if ("layout/view_start_banner_layout_0".equals(tag)) {
            // Local 199, the highest id. A layout added after it becomes 200, still in this block
            // by the arithmetic, and needs its case here.
            return newBinding("app.ui.binding.PagerItemBinding", component, view);
          }
          throw new IllegalArgumentException("The tag for view_start_banner_layout is invalid. Received: " + tag);
        }
      }
    // Every id from 151 to 199 has a case, so only a direct call with an id outside that range, or
    // id 200 from getDataBinder, returns null here.
    return null;
  }

  /**
   * Builds the binding of a class that the build still leaves out (build-tools/left-out/bind.tsv)
   * by its name, so that this mapper compiles while the class waits for its views or view models.
   */
  private static ViewDataBinding newBinding(String bindingClass, DataBindingComponent component, View view) {
    // Each call repeats the class lookup and the constructor search, since nothing here caches the
    // Constructor. Binding the same layout many times, as list rows do, repeats that reflective
    // work each time.
    try {
      // Class.forName loads and initializes the class on first use. getConstructor finds only a
      // public constructor with exactly (DataBindingComponent, View). The cast sits outside the
      // catch, so a class that is not a ViewDataBinding raises ClassCastException to the caller.
      return (ViewDataBinding) Class.forName(bindingClass)
          .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
    } catch (ReflectiveOperationException e) {
      // An exception thrown inside the binding's own constructor arrives as
      // InvocationTargetException, which is also a ReflectiveOperationException. It is therefore
      // reported with this same message, with the original exception kept as the cause.
      throw new IllegalStateException(bindingClass + " is not in the build", e);
    }
  }

  /**
   * Overload for layouts whose root is an array of views rather than one view. It shares
   * resourceToLayoutId with the single-view path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unmapped resource ids read back as 0 here as well and skip straight to the null return.
    int localizedLayoutId = resourceToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not checked.
      final Object tag = views[0].getTag();
      // As in the single-view path, a mapped layout whose first view has no tag throws before the
      // switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so every call that passes the tag check falls through to null. A
      // layout that needed a binding from several root views would need its case here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the layout resource id. Example:
   * "layout/s_mine_item_0" returns AppResources.LayoutIds.LAYOUT_S_MINE_ITEM_ID.
   * resourceToLayoutId turns that into local 156, and (156-1)/50 = 3 sends a binding request for
   * it to getDataBinderForIds151To199.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but this early return answers 0 without touching
    // InnerLayoutIdLookup. In that case the nested class is not yet initialized.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer.
    // So the 199-entry map is built on the first tag lookup, not when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed because unboxing a null Integer would throw NullPointerException. An
    // unknown tag such as "layout/unknown_0" therefore returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five adds below, so the list never grows during this
    // method.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The data-binding library's base-adapters mapper comes first. The list order is the order of
    // these adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A mapper from a second application package. Layouts registered there are resolved by that
    // mapper, not by the tables in this file.
    result.add(new com.tencent.nba2kol2.start.plugin.DataBinderMapperImpl());
    // The mapper of the base package under this app's namespace. Its layouts and BR ids are kept
    // in its own tables.
    result.add(new com.tencent.start.base.DataBinderMapperImpl());
    // Mapper for the binding-collection-adapter library.
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    // Mapper for that library's RecyclerView module, kept in its own package and listed
    // separately.
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds bindable property names by BR id for convertBrIdToString. As a nested static class, its
   * table is built only when sKeys is first read.
   */
  public static class InnerBrLookup {
    /**
     * Sized for exactly the 55 entries below, ids 0 through 54.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(55);

    static {
      // Id 0 is "_all", the name the data-binding library gives to the id that stands for every
      // property.
      sKeys.put(0, "_all");
      // The names from here on run in alphabetical order, with ids 1 to 54 in step. An entry
      // edited out of order would still work, because lookup is by key.
      sKeys.put(1, "authInfoObservable");
      sKeys.put(2, "baseViewModel");
      sKeys.put(3, "buttonHeight");
      sKeys.put(4, "buttonPosition");
      sKeys.put(5, "buttonViewState");
      sKeys.put(6, "buttonVisibility");
      sKeys.put(7, "buttonWidth");
      sKeys.put(8, "component");
      sKeys.put(9, "controlId");
      sKeys.put(10, "controlType");
      sKeys.put(11, "coronaVisibility");
      sKeys.put(12, "couponManager");
      sKeys.put(13, "currentSignal");
      sKeys.put(14, "customizedTouchDelegate");
      sKeys.put(15, "dataComponent");
      sKeys.put(16, "deleteZoneViewModel");
      sKeys.put(17, "floatManager");
      sKeys.put(18, "game");
      sKeys.put(19, "gameItem");
      // Id 20 names "hangComponent", and neighbours 19 and 21 are "gameItem" and "height". A BR id
      // always maps to one name here, and each name appears once.
      sKeys.put(20, "hangComponent");
      sKeys.put(21, "height");
      sKeys.put(22, "homeBizPendantManager");
      sKeys.put(23, "item");
      sKeys.put(24, "mainImage");
      sKeys.put(25, "mainText");
      sKeys.put(26, "mainViewModel");
      sKeys.put(27, "menu");
      sKeys.put(28, "notificationViewModel");
      sKeys.put(29, "pluginComponent");
      sKeys.put(30, "position");
      sKeys.put(31, "queueAdItem");
      sKeys.put(32, "queueComponent");
      sKeys.put(33, "queueConfigItem");
      sKeys.put(34, "queueFlipperData");
      sKeys.put(35, "queueGameItem");
      sKeys.put(36, "stickHeight");
      sKeys.put(37, "stickPosition");
      sKeys.put(38, "stickWidth");
      sKeys.put(39, "tipPosition");
      sKeys.put(40, "toggleHeight");
      sKeys.put(41, "togglePosition");
      sKeys.put(42, "toggleViewState");
      sKeys.put(43, "toggleVisibility");
      sKeys.put(44, "toggleWidth");
      sKeys.put(45, "touchListener");
      sKeys.put(46, "userAuthManager");
      sKeys.put(47, "userVipTimeManager");
      sKeys.put(48, "viewLifeCycle");
      // Id 49 is "viewModel", the value used in the convertBrIdToString example.
      sKeys.put(49, "viewModel");
      sKeys.put(50, "viewState");
      sKeys.put(51, "vmProductInfo");
      sKeys.put(52, "webComponent");
      sKeys.put(53, "width");
      // Id 54, "z", is the highest key. Any larger id returns null from convertBrIdToString.
      sKeys.put(54, "z");
    }
  }

  /**
   * Maps each root tag string to its layout resource id for getLayoutId. Its keys are the same
   * strings the helpers compare with equals. A renamed layout must change in both places, or
   * getLayoutId and getDataBinder will disagree about which layout a tag belongs to.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 199 up to 256 buckets, with a threshold of 192 at the default
     * load factor. The 193rd put during class initialization therefore doubles the table to 512
     * buckets; lookups afterwards are unaffected.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(199);

    static {
      // Example: getLayoutId("layout/activity_account_security_0") returns
      // AppResources.LayoutIds.LAYOUT_ACTIVITY_ACCOUNT_SECURITY_ID. That is the resource id, not
      // the local id 1, which only resourceToLayoutId yields.
      sKeys.put("layout/activity_account_security_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_ACCOUNT_SECURITY_ID);
      sKeys.put("layout/activity_app_version_manager_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_APP_VERSION_MANAGER_ID);
      sKeys.put("layout/activity_dialog_quick_login_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_DIALOG_QUICK_LOGIN_ID);
      sKeys.put("layout/activity_download_manager_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_DOWNLOAD_MANAGER_ID);
      sKeys.put("layout/activity_edit_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_EDIT_ID);
      sKeys.put("layout/activity_general_jalderel_render_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_GENERAL_JALDEREL_RENDER_ID);
      sKeys.put("layout/activity_launch_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_LAUNCH_ID);
      sKeys.put("layout/activity_main_page_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_MAIN_PAGE_ID);
      sKeys.put("layout/activity_network_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_NETWORK_ID);
      sKeys.put("layout/activity_permission_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_PERMISSION_ID);
      sKeys.put("layout/activity_play_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_PLAY_ID);
      sKeys.put("layout/activity_quick_cloud_pc_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_QUICK_CLOUD_PC_ID);
      sKeys.put("layout/activity_search_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_SEARCH_ID);
      sKeys.put("layout/activity_settings_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_SETTINGS_ID);
      sKeys.put("layout/activity_splash_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_SPLASH_ID);
      sKeys.put("layout/activity_splash_hot_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_SPLASH_HOT_ID);
      sKeys.put("layout/activity_upgrade_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_UPGRADE_ID);
      sKeys.put("layout/activity_webview_container_0", AppResources.LayoutIds.LAYOUT_ACTIVITY_WEBVIEW_CONTAINER_ID);
      sKeys.put("layout/cloud_game_cpc_activity_edit_0", AppResources.LayoutIds.LAYOUT_CLOUD_GAME_CPC_ACTIVITY_EDIT_ID);
      sKeys.put("layout/cloud_game_cpc_dialog_scene_list_0", AppResources.LayoutIds.LAYOUT_CLOUD_GAME_CPC_DIALOG_SCENE_LIST_ID);
      sKeys.put("layout/obnodex_activity_account_security_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_ACCOUNT_SECURITY_ID);
      sKeys.put("layout/obnodex_activity_admin_solution_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_ADMIN_SOLUTION_ID);
      sKeys.put("layout/obnodex_activity_create_solution_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_CREATE_SOLUTION_ID);
      sKeys.put("layout/obnodex_activity_edit_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_EDIT_ID);
      sKeys.put("layout/obnodex_activity_launch_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_LAUNCH_ID);
      sKeys.put("layout/obnodex_activity_main_page_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_MAIN_PAGE_ID);
      sKeys.put("layout/obnodex_activity_permission_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_PERMISSION_ID);
      sKeys.put("layout/obnodex_activity_play_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_PLAY_ID);
      sKeys.put("layout/obnodex_activity_settings_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_SETTINGS_ID);
      sKeys.put("layout/obnodex_activity_webview_container_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ACTIVITY_WEBVIEW_CONTAINER_ID);
      sKeys.put("layout/obnodex_dialog_delete_scene_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_DELETE_SCENE_ID);
      sKeys.put("layout/obnodex_dialog_delete_solution_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_DELETE_SOLUTION_ID);
      sKeys.put("layout/obnodex_dialog_edit_solution_name_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_EDIT_SOLUTION_NAME_ID);
      sKeys.put("layout/obnodex_dialog_full_cover_loading_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_FULL_COVER_LOADING_ID);
      sKeys.put("layout/obnodex_dialog_graphics_card_info_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_GRAPHICS_CARD_INFO_ID);
      sKeys.put("layout/obnodex_dialog_hang_guide_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_HANG_GUIDE_ID);
      sKeys.put("layout/obnodex_dialog_queue_permission_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_QUEUE_PERMISSION_ID);
      sKeys.put("layout/obnodex_dialog_return_back_solution_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_RETURN_BACK_SOLUTION_ID);
      sKeys.put("layout/obnodex_dialog_scene_list_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_SCENE_LIST_ID);
      sKeys.put("layout/obnodex_dialog_shortcut_auto_add_0", AppResources.LayoutIds.LAYOUT_OBNODEX_DIALOG_SHORTCUT_AUTO_ADD_ID);
      sKeys.put("layout/obnodex_fragment_home_v2_0", AppResources.LayoutIds.LAYOUT_OBNODEX_FRAGMENT_HOME_V2_ID);
      sKeys.put("layout/obnodex_fragment_mine_0", AppResources.LayoutIds.LAYOUT_OBNODEX_FRAGMENT_MINE_ID);
      sKeys.put("layout/obnodex_game_popup_big_img_0", AppResources.LayoutIds.LAYOUT_OBNODEX_GAME_POPUP_BIG_IMG_ID);
      sKeys.put("layout/obnodex_game_popup_img_0", AppResources.LayoutIds.LAYOUT_OBNODEX_GAME_POPUP_IMG_ID);
      sKeys.put("layout/obnodex_game_popup_txt_0", AppResources.LayoutIds.LAYOUT_OBNODEX_GAME_POPUP_TXT_ID);
      sKeys.put("layout/obnodex_item_admin_solution_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ITEM_ADMIN_SOLUTION_ID);
      sKeys.put("layout/obnodex_item_create_solution_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ITEM_CREATE_SOLUTION_ID);
      sKeys.put("layout/obnodex_item_menu_solution_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_ID);
      sKeys.put("layout/obnodex_item_menu_solution_intelligent_0", AppResources.LayoutIds.LAYOUT_OBNODEX_ITEM_MENU_SOLUTION_INTELLIGENT_ID);
      // This key's layout maps to local 50 and the next key's to 51. This table carries no block
      // information; the split into helpers happens only in getDataBinder.
      sKeys.put("layout/obnodex_layout_error_refresh_v2_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_ERROR_REFRESH_V2_ID);
      sKeys.put("layout/obnodex_layout_home_top_item_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_HOME_TOP_ITEM_ID);
      sKeys.put("layout/obnodex_layout_launch_queue_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_LAUNCH_QUEUE_ID);
      sKeys.put("layout/obnodex_layout_permission_tips_landscape_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID);
      sKeys.put("layout/obnodex_layout_permission_tips_portrait_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_PERMISSION_TIPS_PORTRAIT_ID);
      sKeys.put("layout/obnodex_layout_side_menu_bottom_view_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_BOTTOM_VIEW_ID);
      sKeys.put("layout/obnodex_layout_side_menu_hang_setting_view_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_HANG_SETTING_VIEW_ID);
      sKeys.put("layout/obnodex_layout_side_menu_normal_setting_view_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_NORMAL_SETTING_VIEW_ID);
      sKeys.put("layout/obnodex_layout_side_menu_operation_setting_view_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_OPERATION_SETTING_VIEW_ID);
      sKeys.put("layout/obnodex_layout_side_menu_view_0", AppResources.LayoutIds.LAYOUT_OBNODEX_LAYOUT_SIDE_MENU_VIEW_ID);
      sKeys.put("layout/obnodex_s_scene_item_0", AppResources.LayoutIds.LAYOUT_OBNODEX_S_SCENE_ITEM_ID);
      sKeys.put("layout/obnodex_s_scene_list_item_0", AppResources.LayoutIds.LAYOUT_OBNODEX_S_SCENE_LIST_ITEM_ID);
      sKeys.put("layout/obnodex_tips_image_ads_0", AppResources.LayoutIds.LAYOUT_OBNODEX_TIPS_IMAGE_ADS_ID);
      sKeys.put("layout/obnodex_tips_push_normal_dialog_0", AppResources.LayoutIds.LAYOUT_OBNODEX_TIPS_PUSH_NORMAL_DIALOG_ID);
      sKeys.put("layout/obnodex_tips_txt_ads_0", AppResources.LayoutIds.LAYOUT_OBNODEX_TIPS_TXT_ADS_ID);
      sKeys.put("layout/obnodex_view_ad_banner_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_AD_BANNER_ID);
      sKeys.put("layout/obnodex_view_floating_layout_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_FLOATING_LAYOUT_ID);
      sKeys.put("layout/obnodex_view_frame_positive_tips_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_FRAME_POSITIVE_TIPS_ID);
      sKeys.put("layout/obnodex_view_item_shortcut_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_ITEM_SHORTCUT_ID);
      sKeys.put("layout/obnodex_view_side_menu_fps_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_FPS_ID);
      sKeys.put("layout/obnodex_view_side_menu_network_delay_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_NETWORK_DELAY_ID);
      sKeys.put("layout/obnodex_view_side_menu_popupwindow_layout_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID);
      sKeys.put("layout/obnodex_view_side_menu_quality_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_QUALITY_ID);
      sKeys.put("layout/obnodex_view_side_menu_scale_type_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_SCALE_TYPE_ID);
      sKeys.put("layout/obnodex_view_side_menu_seek_help_popupwindow_layout_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_SEEK_HELP_POPUPWINDOW_LAYOUT_ID);
      sKeys.put("layout/obnodex_view_side_menu_shorcut_auto_add_0", AppResources.LayoutIds.LAYOUT_OBNODEX_VIEW_SIDE_MENU_SHORCUT_AUTO_ADD_ID);
      sKeys.put("layout/dialog_bind_account_layout_0", AppResources.LayoutIds.LAYOUT_DIALOG_BIND_ACCOUNT_LAYOUT_ID);
      sKeys.put("layout/dialog_download_network_0", AppResources.LayoutIds.LAYOUT_DIALOG_DOWNLOAD_NETWORK_ID);
      sKeys.put("layout/dialog_hang_guide_0", AppResources.LayoutIds.LAYOUT_DIALOG_HANG_GUIDE_ID);
      sKeys.put("layout/dialog_hang_permission_0", AppResources.LayoutIds.LAYOUT_DIALOG_HANG_PERMISSION_ID);
      sKeys.put("layout/dialog_network_traffic_setting_0", AppResources.LayoutIds.LAYOUT_DIALOG_NETWORK_TRAFFIC_SETTING_ID);
      sKeys.put("layout/dialog_plugin_upgrade_0", AppResources.LayoutIds.LAYOUT_DIALOG_PLUGIN_UPGRADE_ID);
      sKeys.put("layout/dialog_queue_permission_0", AppResources.LayoutIds.LAYOUT_DIALOG_QUEUE_PERMISSION_ID);
      sKeys.put("layout/dialog_queue_status_0", AppResources.LayoutIds.LAYOUT_DIALOG_QUEUE_STATUS_ID);
      sKeys.put("layout/dialog_queue_success_v2_0", AppResources.LayoutIds.LAYOUT_DIALOG_QUEUE_SUCCESS_V2_ID);
      sKeys.put("layout/dialog_score_0", AppResources.LayoutIds.LAYOUT_DIALOG_SCORE_ID);
      sKeys.put("layout/dialog_score_thanks_0", AppResources.LayoutIds.LAYOUT_DIALOG_SCORE_THANKS_ID);
      sKeys.put("layout/dialog_select_game_zone_0", AppResources.LayoutIds.LAYOUT_DIALOG_SELECT_GAME_ZONE_ID);
      sKeys.put("layout/dialog_side_menu_quality_hd_0", AppResources.LayoutIds.LAYOUT_DIALOG_SIDE_MENU_QUALITY_HD_ID);
      sKeys.put("layout/dialog_svip_quality_side_menu_0", AppResources.LayoutIds.LAYOUT_DIALOG_SVIP_QUALITY_SIDE_MENU_ID);
      sKeys.put("layout/fragment_home_v3_0", AppResources.LayoutIds.LAYOUT_FRAGMENT_HOME_V3_ID);
      sKeys.put("layout/fragment_pre_playing_v3_0", AppResources.LayoutIds.LAYOUT_FRAGMENT_PRE_PLAYING_V3_ID);
      sKeys.put("layout/fragment_svip_mine_v3_0", AppResources.LayoutIds.LAYOUT_FRAGMENT_SVIP_MINE_V3_ID);
      sKeys.put("layout/fragment_welfare_center_0", AppResources.LayoutIds.LAYOUT_FRAGMENT_WELFARE_CENTER_ID);
      sKeys.put("layout/game_popup_big_img_0", AppResources.LayoutIds.LAYOUT_GAME_POPUP_BIG_IMG_ID);
      sKeys.put("layout/game_popup_img_0", AppResources.LayoutIds.LAYOUT_GAME_POPUP_IMG_ID);
      sKeys.put("layout/game_popup_txt_0", AppResources.LayoutIds.LAYOUT_GAME_POPUP_TXT_ID);
      sKeys.put("layout/game_popup_txt_with_img_0", AppResources.LayoutIds.LAYOUT_GAME_POPUP_TXT_WITH_IMG_ID);
      sKeys.put("layout/layout_adt_tips_pop_window_0", AppResources.LayoutIds.LAYOUT_ADT_TIPS_POP_WINDOW_ID);
      sKeys.put("layout/layout_alert_dialog_with_cancel_0", AppResources.LayoutIds.LAYOUT_ALERT_DIALOG_WITH_CANCEL_ID);
      // This key belongs to layout_convert_vip_time_dialog, local 100. None of the four layouts
      // handled at the top of getDataBinder has a key in this table, so getLayoutId returns 0 for
      // any tag they might carry.
      sKeys.put("layout/layout_convert_vip_time_dialog_0", AppResources.LayoutIds.LAYOUT_CONVERT_VIP_TIME_DIALOG_ID);
      sKeys.put("layout/layout_error_refresh_0", AppResources.LayoutIds.LAYOUT_ERROR_REFRESH_ID);
      sKeys.put("layout/layout_launch_area_check_0", AppResources.LayoutIds.LAYOUT_LAUNCH_AREA_CHECK_ID);
      sKeys.put("layout/layout_launch_area_check_warning_0", AppResources.LayoutIds.LAYOUT_LAUNCH_AREA_CHECK_WARNING_ID);
      sKeys.put("layout/layout_launch_check_convert_vip_time_0", AppResources.LayoutIds.LAYOUT_LAUNCH_CHECK_CONVERT_VIP_TIME_ID);
      sKeys.put("layout/layout_launch_check_game_plugin_0", AppResources.LayoutIds.LAYOUT_LAUNCH_CHECK_GAME_PLUGIN_ID);
      sKeys.put("layout/layout_launch_check_plugin_0", AppResources.LayoutIds.LAYOUT_LAUNCH_CHECK_PLUGIN_ID);
      sKeys.put("layout/layout_launch_child_auth_0", AppResources.LayoutIds.LAYOUT_LAUNCH_CHILD_AUTH_ID);
      sKeys.put("layout/layout_launch_child_protect_warning_0", AppResources.LayoutIds.LAYOUT_LAUNCH_CHILD_PROTECT_WARNING_ID);
      sKeys.put("layout/layout_launch_controller_check_0", AppResources.LayoutIds.LAYOUT_LAUNCH_CONTROLLER_CHECK_ID);
      sKeys.put("layout/layout_launch_copy_game_time_run_out_0", AppResources.LayoutIds.LAYOUT_LAUNCH_COPY_GAME_TIME_RUN_OUT_ID);
      sKeys.put("layout/layout_launch_decode_alert_0", AppResources.LayoutIds.LAYOUT_LAUNCH_DECODE_ALERT_ID);
      sKeys.put("layout/layout_launch_delay_alert_0", AppResources.LayoutIds.LAYOUT_LAUNCH_DELAY_ALERT_ID);
      sKeys.put("layout/layout_launch_game_coin_agreement_1_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_1_ID);
      sKeys.put("layout/layout_launch_game_coin_agreement_2_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_2_ID);
      sKeys.put("layout/layout_launch_game_coin_agreement_3_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_AGREEMENT_3_ID);
      sKeys.put("layout/layout_launch_game_coin_insufficient_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_INSUFFICIENT_ID);
      sKeys.put("layout/layout_launch_game_coin_notice_1_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_NOTICE_1_ID);
      sKeys.put("layout/layout_launch_game_coin_notice_2_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_NOTICE_2_ID);
      sKeys.put("layout/layout_launch_game_coin_unpaid_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_COIN_UNPAID_ID);
      sKeys.put("layout/layout_launch_game_error_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_ERROR_ID);
      sKeys.put("layout/layout_launch_game_maintain_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_MAINTAIN_ID);
      sKeys.put("layout/layout_launch_game_popup_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_POPUP_ID);
      sKeys.put("layout/layout_launch_game_time_run_out_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_TIME_RUN_OUT_ID);
      sKeys.put("layout/layout_launch_game_timeout_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GAME_TIMEOUT_ID);
      sKeys.put("layout/layout_launch_global_maintain_0", AppResources.LayoutIds.LAYOUT_LAUNCH_GLOBAL_MAINTAIN_ID);
      sKeys.put("layout/layout_launch_hardware_alert_0", AppResources.LayoutIds.LAYOUT_LAUNCH_HARDWARE_ALERT_ID);
      sKeys.put("layout/layout_launch_keyboard_check_0", AppResources.LayoutIds.LAYOUT_LAUNCH_KEYBOARD_CHECK_ID);
      sKeys.put("layout/layout_launch_loading_0", AppResources.LayoutIds.LAYOUT_LAUNCH_LOADING_ID);
      sKeys.put("layout/layout_launch_mouse_keyboard_alert_intercept_0", AppResources.LayoutIds.LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_INTERCEPT_ID);
      sKeys.put("layout/layout_launch_mouse_keyboard_alert_not_intercept_0", AppResources.LayoutIds.LAYOUT_LAUNCH_MOUSE_KEYBOARD_ALERT_NOT_INTERCEPT_ID);
      sKeys.put("layout/layout_launch_net_mobie_disable_0", AppResources.LayoutIds.LAYOUT_LAUNCH_NET_MOBIE_DISABLE_ID);
      sKeys.put("layout/layout_launch_net_opt_suggest_0", AppResources.LayoutIds.LAYOUT_LAUNCH_NET_OPT_SUGGEST_ID);
      sKeys.put("layout/layout_launch_network_alert_0", AppResources.LayoutIds.LAYOUT_LAUNCH_NETWORK_ALERT_ID);
      sKeys.put("layout/layout_launch_network_not_available_0", AppResources.LayoutIds.LAYOUT_LAUNCH_NETWORK_NOT_AVAILABLE_ID);
      sKeys.put("layout/layout_launch_other_business_running_0", AppResources.LayoutIds.LAYOUT_LAUNCH_OTHER_BUSINESS_RUNNING_ID);
      sKeys.put("layout/layout_launch_permission_game_time_run_out_0", AppResources.LayoutIds.LAYOUT_LAUNCH_PERMISSION_GAME_TIME_RUN_OUT_ID);
      sKeys.put("layout/layout_launch_privacy_popup_window_0", AppResources.LayoutIds.LAYOUT_LAUNCH_PRIVACY_POPUP_WINDOW_ID);
      sKeys.put("layout/layout_launch_protect_forbidden_0", AppResources.LayoutIds.LAYOUT_LAUNCH_PROTECT_FORBIDDEN_ID);
      sKeys.put("layout/layout_launch_queue_v2_0", AppResources.LayoutIds.LAYOUT_LAUNCH_QUEUE_V2_ID);
      sKeys.put("layout/layout_launch_quitting_0", AppResources.LayoutIds.LAYOUT_LAUNCH_QUITTING_ID);
      sKeys.put("layout/layout_launch_reconnect_ok_0", AppResources.LayoutIds.LAYOUT_LAUNCH_RECONNECT_OK_ID);
      sKeys.put("layout/layout_launch_reconnecting_0", AppResources.LayoutIds.LAYOUT_LAUNCH_RECONNECTING_ID);
      sKeys.put("layout/layout_menu_tag_pop_window_0", AppResources.LayoutIds.LAYOUT_MENU_TAG_POP_WINDOW_ID);
      sKeys.put("layout/layout_no_time_convert_dialog_0", AppResources.LayoutIds.LAYOUT_NO_TIME_CONVERT_DIALOG_ID);
      sKeys.put("layout/layout_permission_tips_landscape_0", AppResources.LayoutIds.LAYOUT_PERMISSION_TIPS_LANDSCAPE_ID);
      sKeys.put("layout/layout_permission_tips_portrait_0", AppResources.LayoutIds.LAYOUT_PERMISSION_TIPS_PORTRAIT_ID);
      sKeys.put("layout/layout_queue_stub_layout_0", AppResources.LayoutIds.LAYOUT_QUEUE_STUB_LAYOUT_ID);
      sKeys.put("layout/layout_search_history_0", AppResources.LayoutIds.LAYOUT_SEARCH_HISTORY_ID);
      sKeys.put("layout/layout_side_menu_bottom_bannder_v2_0", AppResources.LayoutIds.LAYOUT_SIDE_MENU_BOTTOM_BANNDER_V2_ID);
      sKeys.put("layout/layout_side_scene_edit_entry_list_0", AppResources.LayoutIds.LAYOUT_SIDE_SCENE_EDIT_ENTRY_LIST_ID);
      sKeys.put("layout/layout_start_splash_ad_video_view_0", AppResources.LayoutIds.LAYOUT_START_SPLASH_AD_VIDEO_VIEW_ID);
      sKeys.put("layout/layout_start_splash_ad_view_0", AppResources.LayoutIds.LAYOUT_START_SPLASH_AD_VIEW_ID);
      sKeys.put("layout/layout_start_web_view_0", AppResources.LayoutIds.LAYOUT_START_WEB_VIEW_ID);
      sKeys.put("layout/layout_switch_app_version_dialog_0", AppResources.LayoutIds.LAYOUT_SWITCH_APP_VERSION_DIALOG_ID);
      sKeys.put("layout/layout_vip_expire_date_list_0", AppResources.LayoutIds.LAYOUT_VIP_EXPIRE_DATE_LIST_ID);
      sKeys.put("layout/s_mine_item_0", AppResources.LayoutIds.LAYOUT_S_MINE_ITEM_ID);
      sKeys.put("layout/s_mine_svip_item_0", AppResources.LayoutIds.LAYOUT_S_MINE_SVIP_ITEM_ID);
      sKeys.put("layout/s_network_item_0", AppResources.LayoutIds.LAYOUT_S_NETWORK_ITEM_ID);
      sKeys.put("layout/s_scene_item_0", AppResources.LayoutIds.LAYOUT_S_SCENE_ITEM_ID);
      sKeys.put("layout/s_traffic_item_0", AppResources.LayoutIds.LAYOUT_S_TRAFFIC_ITEM_ID);
      sKeys.put("layout/scene_drop_down_item_0", AppResources.LayoutIds.LAYOUT_SCENE_DROP_DOWN_ITEM_ID);
      sKeys.put("layout/start_banner_layout_0", AppResources.LayoutIds.LAYOUT_START_BANNER_LAYOUT_ID);
      sKeys.put("layout/start_game_loading_view_0", AppResources.LayoutIds.LAYOUT_START_GAME_LOADING_VIEW_ID);
      sKeys.put("layout/tips_image_ads_0", AppResources.LayoutIds.LAYOUT_TIPS_IMAGE_ADS_ID);
      sKeys.put("layout/tips_new_user_free_time_0", AppResources.LayoutIds.LAYOUT_TIPS_NEW_USER_FREE_TIME_ID);
      sKeys.put("layout/tips_new_user_interests_0", AppResources.LayoutIds.LAYOUT_TIPS_NEW_USER_INTERESTS_ID);
      sKeys.put("layout/tips_old_user_free_time_0", AppResources.LayoutIds.LAYOUT_TIPS_OLD_USER_FREE_TIME_ID);
      sKeys.put("layout/tips_push_normal_dialog_0", AppResources.LayoutIds.LAYOUT_TIPS_PUSH_NORMAL_DIALOG_ID);
      sKeys.put("layout/tips_txt_ads_0", AppResources.LayoutIds.LAYOUT_TIPS_TXT_ADS_ID);
      sKeys.put("layout/tips_week_free_time_0", AppResources.LayoutIds.LAYOUT_TIPS_WEEK_FREE_TIME_ID);
      sKeys.put("layout/view_floating_layout_free_user_0", AppResources.LayoutIds.LAYOUT_VIEW_FLOATING_LAYOUT_FREE_USER_ID);
      sKeys.put("layout/view_floating_layout_svip_user_0", AppResources.LayoutIds.LAYOUT_VIEW_FLOATING_LAYOUT_SVIP_USER_ID);
      sKeys.put("layout/view_frame_positive_tips_0", AppResources.LayoutIds.LAYOUT_VIEW_FRAME_POSITIVE_TIPS_ID);
      sKeys.put("layout/view_gdt_custom_container_0", AppResources.LayoutIds.LAYOUT_VIEW_GDT_CUSTOM_CONTAINER_ID);
      sKeys.put("layout/view_hang_floating_layout_0", AppResources.LayoutIds.LAYOUT_VIEW_HANG_FLOATING_LAYOUT_ID);
      sKeys.put("layout/view_item_banner_img_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_BANNER_IMG_ID);
      sKeys.put("layout/view_item_download_manager_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_DOWNLOAD_MANAGER_ID);
      sKeys.put("layout/view_item_scene_edit_entry_item_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SCENE_EDIT_ENTRY_ITEM_ID);
      sKeys.put("layout/view_item_search_bottom_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_BOTTOM_ID);
      sKeys.put("layout/view_item_search_hot_item_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_HOT_ITEM_ID);
      sKeys.put("layout/view_item_search_hot_list_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_HOT_LIST_ID);
      sKeys.put("layout/view_item_search_hot_rank_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_HOT_RANK_ID);
      sKeys.put("layout/view_item_search_level_a_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_LEVEL_A_ID);
      sKeys.put("layout/view_item_search_level_b_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_LEVEL_B_ID);
      sKeys.put("layout/view_item_search_news_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_NEWS_ID);
      sKeys.put("layout/view_item_search_recommend_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_ID);
      sKeys.put("layout/view_item_search_recommend_blank_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_RECOMMEND_BLANK_ID);
      sKeys.put("layout/view_item_search_user_love_play_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_USER_LOVE_PLAY_ID);
      sKeys.put("layout/view_item_search_user_wish_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SEARCH_USER_WISH_ID);
      sKeys.put("layout/view_item_space_layout_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_SPACE_LAYOUT_ID);
      sKeys.put("layout/view_item_v2_bottom_banner_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_V2_BOTTOM_BANNER_ID);
      sKeys.put("layout/view_item_v3_img_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_V3_IMG_ID);
      sKeys.put("layout/view_item_v3_img_cover_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_V3_IMG_COVER_ID);
      sKeys.put("layout/view_item_v3_pager_img_search_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_V3_PAGER_IMG_SEARCH_ID);
      sKeys.put("layout/view_item_video_with_img_0", AppResources.LayoutIds.LAYOUT_VIEW_ITEM_VIDEO_WITH_IMG_ID);
      sKeys.put("layout/view_search_item_header_0", AppResources.LayoutIds.LAYOUT_VIEW_SEARCH_ITEM_HEADER_ID);
      sKeys.put("layout/view_side_menu_popupwindow_layout_0", AppResources.LayoutIds.LAYOUT_VIEW_SIDE_MENU_POPUPWINDOW_LAYOUT_ID);
      sKeys.put("layout/view_side_menu_quality_0", AppResources.LayoutIds.LAYOUT_VIEW_SIDE_MENU_QUALITY_ID);
      // Last of the 199 keys, one for each entry in resourceToLayoutId. A tag that is missing here
      // gives 0 from getLayoutId even if its layout is put in resourceToLayoutId.
      sKeys.put("layout/view_start_banner_layout_0", AppResources.LayoutIds.LAYOUT_VIEW_START_BANNER_LAYOUT_ID);
    }
  }
}

/*
 * Builds and drives a slide-in side menu for a game stream. It inflates one layout into itself,
 * looks up every section view, and turns taps, seek bar drags and tab switches into calls on a
 * SideMenuListener. Option data comes in through the add*Item and set* methods and is stored in
 * field lists and enable maps. refreshLists marks stored selections and hands those lists to the
 * SideMenuSettingListView children, whose clicks return through onItemClick. The isArmMenu flag
 * hides many rows and tabs each time the menu is prepared. While the menu is shown, a Timer asks a
 * SideMenuUpdater to refresh it every 30 seconds.
 */
package com.tencent.start.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tencent.start.AppResources;
import com.tencent.start.baselayout.common.NotchAware;
import com.tencent.start.baselayout.model.StartSceneModeData;
import com.tencent.start.baselayout.utils.ViewUtil;
import com.tencent.start.common.view.edit.SideMenuSceneEditListView;
import com.tencent.start.game.view.GameMenuBannerLayout;
import com.tencent.start.vo.GameItem;

import app.util2.Logger2;

import app.alerts.StringsKt;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import theme.AppStrings;

import app.event.EventStrategyQueryResponseV2;

import game.search.QualityInfo;

import app.auth.TipPopup;

import app.common.StringUtil;
import com.tencent.start.common.utils.FpsInterestHelper;

import app.manager.AppManager;

import score.GameTestConfig;

import kotlin.Unit;

import app.widget3.CheckableItem;

/**
 * Registers itself as the click listener of every SideMenuSettingListView it owns and tells them
 * apart by object identity in onItemClick. NotchAware lets it widen a spacer for a display cutout.
 */
public class SideMenuView extends FrameLayout implements NotchAware, SideMenuSettingListView.OnSizeMenuSettingClickListener {

    public static final String TAG = "SideMenuView";
    /**
     * Value 0 is reused outside scale types: it is the starting and fallback fps index, the first
     * mouse-mode item data and the page sent by onModeZeroClick.
     */
    public static final int SCALE_TYPE_NORMAL = 0;
    public static final int SCALE_TYPE_SINGLE_MODE = 1;
    public static final int LIST_STREAM_RATE_INDEX = 2;
    public static final int LIST_SCALE_TYPE_INDEX = 3;
    public static final int LIST_RESOLUTION_INDEX = 4;
    public static final int LIST_FRAME_INTEREST_INDEX = 5;
    public static final int LIST_DELAY_INDEX = 6;
    public static final int LIST_VOICE_SWITCH = 7;
    public static final int LIST_VOICE_DISPLAY = 8;
    public static final int LIST_PHONE_VIBRATION_INDEX = 8;
    public static final int LIST_KEY_DISPLAY = 9;
    /**
     * Value 1 is also the second mouse-mode item data in getMode and the page sent by
     * onModeOneClick.
     */
    public static final int SCALE_TYPE_ZOOM = 1;
    public static final int SCALE_TYPE_REVISE_NORMAL = 2;
    public static final int SCALE_TYPE_REVISE_ZOOM = 4;
    public static final int SCALE_FIT_ALWAYS = 8;
    public static final int POINTER_TYPE_RIGHT = 0;
    public static final int POINTER_TYPE_SINGLE_RIGHT = 1;
    /**
     * getMode stores this as the third mouse-mode item data, so onMouseModeClick reports 0, 1 or
     * 2.
     */
    public static final int POINTER_TYPE_LEFT = 2;
    public static final int POINTER_TYPE_HIDE = 3;
    public static final int REFRESH_INTERVAL_MILLIS = 30000;
    public static final int KEYAI_DESC_TEXT_LINES = 15;

    public View notchView;
    public View maskView;
    public View leftMenuLayout;
    public TextView updateTimeView;
    public SideMenuSettingListView scaleTypeListView;
    public ConstraintLayout qualityLayout;
    public TextView scaleTypeTitleView;
    public SideMenuQualityView qualityView;
    public SideMenuSettingListView fpsListView;
    public TextView fpsInfoView;
    public TextView fpsHintView;
    public TextView fpsDetailView;
    public TextView fpsTitleView;
    public SideMenuSettingListView streamRateListView;
    public TextView streamRateTitleView;
    public TextView streamRateTipsView;
    public TextView streamRateDescView;
    public SideMenuSettingListView resolutionListView;
    public TextView resolutionTipsView;
    public TextView resolutionDetailView;
    public TextView resolutionTitleView;
    public SideMenuSettingListView delayListView;
    public SideMenuSettingListView vibrationListView;
    public ConstraintLayout keyLayout;
    public SideMenuSettingListView voiceSwitchListView;
    public SideMenuSettingListView voiceDisplayListView;
    public ConstraintLayout settingsEntry;
    public ConstraintLayout settingsPanel;
    public ConstraintLayout displayEntry;
    public ConstraintLayout displayPanel;
    public ConstraintLayout routerAccLayout;
    public View operationMenuLayout;
    public View sceneLayout;
    public SideMenuSceneEditListView sceneEditListView;
    public View virtualAlphaLayout;
    public SideMenuSeekBar virtualAlphaSeekBar;
    public View virtualDisplayLayout;
    public SideMenuSettingListView virtualDisplayListView;
    public View keyAiLayout;
    public TextView keyAiTitleView;
    public SideMenuSettingListView keyAiListView;
    public View keyActionLayout;
    public TextView keyActionView;
    public View sceneSelectLayout;
    public SideMenuSpinner sceneSpinner;
    public View hangLayout;
    public View hangTab;
    public View armHiddenView1;
    public View armHiddenView2;
    public View armHiddenView3;
    public View operationTab;
    public View hotkeyButton;
    public View mouseModeLayout;
    public SideMenuSettingListView mouseModeListView;
    public SideMenuSeekBarGroup sensitivityGroup;
    public ConstraintLayout dataEntry;
    public ConstraintLayout dataPanel;
    public ConstraintLayout operationEmptyLayout;
    public ConstraintLayout operationContentLayout;
    public SideMenuBottomBannerViewV2 bottomBannerView;
    public GameMenuBannerLayout bannerLayout;
    public View hotkeyEndButton;
    public View armDisplayButton;
    /**
     * Receives every user action. Many handlers null-check it, but prepareShow, updateFpsState,
     * onFpsItemClick, onFpsSelected, onQualityChanged, showHangLayout and updateLayoutGroups call
     * it directly. It must therefore be set before the menu is shown or used.
     */
    public SideMenuListener listener;
    /**
     * Asked to refresh this view on the UI thread at each timer tick; while it is null, ticks do
     * nothing.
     */
    public SideMenuUpdater updater;
    /**
     * Non-null only between startRefreshTimer and stopRefreshTimer. A cancelled java.util.Timer
     * cannot schedule again, so a new one is made on each show.
     */
    public Timer refreshTimer;
    /**
     * Kept so that showing the menu can cancel a slide-out still running; otherwise its end
     * callback would later hide the menu that was just shown.
     */
    private ObjectAnimator hideAnimator;
    /**
     * Each item carries an int[]{width, height} as user data, which onResolutionClick reads back.
     * The list reaches its view only in refreshLists.
     */
    public final ArrayList<CheckableItem> resolutionItems = new ArrayList<>();
    /**
     * Holds exactly two items, off then on, with Boolean user data. getDelayDisplay fills it once
     * during initView.
     */
    public final ArrayList<CheckableItem> delayItems = new ArrayList<>();
    /**
     * Chooses which delay label restoreSelections marks checked. Only setDelayVisible changes it.
     */
    public boolean delayVisible = false;
    /**
     * Each item's user data is its Integer frame rate. The order of addFpsItem calls is the tab
     * order, and setSelectFps relies on that order when it scans from the end.
     */
    public final ArrayList<CheckableItem> fpsItems = new ArrayList<>();
    /**
     * Position in fpsItems of the rate treated as current. onFpsItemClick passes that item's rate
     * to FpsInterestHelper as the old rate, so the index must stay valid once items exist.
     */
    public int selectedFpsIndex = SCALE_TYPE_NORMAL;
    /**
     * Keyed by the formatted fps label, not by the rate. Any key must therefore be built with the
     * same fps_format string as the item text.
     */
    public final Map<String, Boolean> fpsEnableMap = new HashMap<>();
    public final ArrayList<CheckableItem> streamRateItems = new ArrayList<>();
    /**
     * Keyed by the stream rate label, like fpsEnableMap.
     */
    public final Map<String, Boolean> streamRateEnableMap = new HashMap<>();
    /**
     * Two items, off then on, with Boolean user data. voiceSwitchOpen mirrors the active one, so a
     * tap on the already active option is ignored.
     */
    public final ArrayList<CheckableItem> voiceSwitchItems = new ArrayList<>();
    public boolean voiceSwitchOpen = false;
    public final ArrayList<CheckableItem> voiceDisplayItems = new ArrayList<>();
    public boolean voiceDisplayOpen = false;
    /**
     * User data is the Integer scene id that onSceneSelect reads back; refreshLists hands the list
     * to sceneSpinner.
     */
    public final ArrayList<CheckableItem> sceneItems = new ArrayList<>();
    /**
     * When true, prepareShow and the title setters hide rows and tabs. Fps tab updates and fps
     * following from quality changes are also skipped.
     */
    public boolean isArmMenu = false;

    /**
     * All three constructors run initView exactly once, so the option lists built there exist
     * whichever constructor is used.
     */
    public SideMenuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SideMenuView(@NonNull Context context,
                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SideMenuView(@NonNull Context context,
                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates side_menu_view with this view as parent, binds the left menu before the operation
     * menu, then wires the tab bar and hotkey buttons. Every looked-up view is assumed present in
     * the layout, since listeners are set on them without null checks.
     */
    public final void initView(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.side_menu_view, this);
        notchView = contentView.findViewById(AppResources.ViewIds.notch_view);
        maskView = contentView.findViewById(AppResources.ViewIds.mask_view);
        /* Left menu */
        initLeftMenu(contentView);
        /* Operation menu */
        initOperationMenu(contentView);
        /* Option lists kept in fields */
        getDelayDisplay();
        // These calls, together with getDelayDisplay above, only append their off/on pairs to the
        // field lists, and their return values are dropped. Each must run once per view, because
        // each call appends another pair.
        getVoiceSwitch();
        getVoiceDisplay();
        bottomBannerView = contentView.findViewById(AppResources.ViewIds.bottom_banner);
        bannerLayout = contentView.findViewById(AppResources.ViewIds.game_banner);

        // Kept local; updateLayoutGroups later finds the graphic tab again by id.
        View graphicTab = contentView.findViewById(AppResources.ViewIds.graphic_tab);
        hangTab = contentView.findViewById(AppResources.ViewIds.hang_tab);
        armHiddenView1 = contentView.findViewById(AppResources.ViewIds.arm_hidden_1);
        armHiddenView2 = contentView.findViewById(AppResources.ViewIds.arm_hidden_2);
        armHiddenView3 = contentView.findViewById(AppResources.ViewIds.arm_hidden_3);
        operationTab = contentView.findViewById(AppResources.ViewIds.operation_tab);
        hotkeyButton = contentView.findViewById(AppResources.ViewIds.hotkey_button);
        View hotkeyView = contentView.findViewById(AppResources.ViewIds.screenshot_button);
        View recordView = contentView.findViewById(AppResources.ViewIds.record_button);
        View stopRecordView = contentView.findViewById(AppResources.ViewIds.stop_record_button);
        hotkeyEndButton = contentView.findViewById(AppResources.ViewIds.hotkey_end_button);
        armDisplayButton = contentView.findViewById(AppResources.ViewIds.arm_display_button);
        // When exiting is not allowed, the record button and its extra view are hidden. The
        // screenshot and stop-record buttons keep their handlers.
        if (!AppManager.INSTANCE.isExitAllowed()) {
            final View recordExtraView = contentView.findViewById(AppResources.ViewIds.record_extra_view);
            recordView.setVisibility(GONE);
            recordExtraView.setVisibility(GONE);
        }

        // The tab bar switches between three pages: graphic shows the left menu, hang shows the
        // hang layout, and the operation tab shows the operation menu through onDataClick.
        graphicTab.setOnClickListener(this::onGraphicClick);

        hangTab.setOnClickListener(this::onHangClick);

        operationTab.setOnClickListener(this::onDataClick);
        // Long presses on the first two tabs report index 0 or 1 and consume the event.
        graphicTab.setOnLongClickListener(this::onLongClickFirst);
        hangTab.setOnLongClickListener(this::onLongClickSecond);

        // Each button below forwards a fixed key code to listener.onKeyAction with false; the
        // codes carry no meaning inside this view.
        hotkeyButton.setOnClickListener(this::onHotkeyClick);

        hotkeyView.setOnClickListener(this::onScreenshotClick);

        recordView.setOnClickListener(this::onRecordClick);

        stopRecordView.setOnClickListener(this::onRecordStopClick);

        hotkeyEndButton.setOnClickListener(this::onHotkeyEndClick);

        armDisplayButton.setOnClickListener(this::onDisplayClick);
    }

    /**
     * Only rotation value 1 shows the spacer, using the notch height as its width; any other
     * rotation removes it. The cast requires notchView's parent to be a ConstraintLayout,
     * otherwise it throws ClassCastException.
     */
    @Override
    public void onNotchChange(int rotation, int notchHeight) {
        if (rotation == 1) {
            MarginLayoutParams params = (ConstraintLayout.LayoutParams) notchView.getLayoutParams();
            params.width = notchHeight;
            notchView.setVisibility(VISIBLE);
            notchView.setLayoutParams(params);
        } else {
            notchView.setVisibility(GONE);
        }
    }

    /**
     * Stops the Timer before detaching, so its thread no longer posts ticks to a view that has
     * left the window.
     */
    @Override
    public void onDetachedFromWindow() {
        stopRefreshTimer();
        super.onDetachedFromWindow();
    }

    /**
     * Closes pop-up panels on a tap outside them. On ACTION_DOWN, each visible panel that the
     * touch point misses is set GONE. If any was closed, the event is consumed so the same tap
     * does not also reach the controls beneath. For example, with settingsPanel open, a tap on a
     * list elsewhere only closes the panel; a tap inside the panel passes through normally.
     */
    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Built per event from the fields, so all five views must be non-null once touches arrive.
        final View[] arr = new View[]{settingsPanel, dataPanel, displayPanel, fpsDetailView, resolutionDetailView};
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean hide = false;
            for (final View target : arr) {
                if (target.getVisibility() == VISIBLE) {
                    if (!ViewUtil.isTouchIn(target, (int) ev.getX(), (int) ev.getY())) {
                        target.setVisibility(GONE);
                        hide = true;
                    }
                }
            }
            if (hide) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hide the menu if its mask is shown.
     *
     * @return true if the menu was hidden
     */
    public boolean handleBackPressed() {
        if (getVisibility() == GONE) {
            return false;
        }
        // The mask is made visible when the menu is shown and hidden only at the end of the
        // slide-out, so it shows whether the menu is open. The hide started here is animated, not
        // immediate.
        if (maskView.getVisibility() == VISIBLE) {
            setMenuVisible(false, false);
            return true;
        }
        return false;
    }

    /**
     * add resolution options
     *
     * @param width      width of resolution
     * @param height     height of resolution
     * @param recommend  recommended item state
     * @param resolution resolution
     */
    public void addResolutionItem(int width, int height, boolean recommend, String resolution) {
        // Items are only collected here. They appear in the list after refreshLists, and
        // restoreSelections matches them by this resolution text.
        CheckableItem item = new CheckableItem(resolution, recommend);
        item.setUserData(new int[]{width, height});
        resolutionItems.add(item);
    }

    /**
     * add stream rate options
     *
     * @param rate      stream rate
     * @param enable    available
     * @param recommend recommended item state
     * @param streamBit stream rate str
     */
    public void addStreamRateItem(int rate, boolean enable, boolean recommend, String streamBit) {
        CheckableItem item = new CheckableItem(streamBit, recommend);
        item.setUserData(rate);
        // The enable flag is stored under the label, so two items with the same label share one
        // entry and the later call's flag wins. onStreamRateClick and refreshLists read it back by
        // label.
        streamRateEnableMap.put(streamBit, enable);
        streamRateItems.add(item);
    }

    /**
     * add frame frequency options
     *
     * @param rate      frequency
     * @param enable    available
     * @param recommend recommended item state
     */
    public void addFpsItem(int rate, boolean enable, boolean recommend) {
        // The label is formatted from the rate with fps_format, and the same formatted text is
        // used as the map key below, so item text and key match. For example, rate 60 is formatted
        // once for the item and once for the key.
        CheckableItem item = new CheckableItem(getContext().getString(AppResources.ColorIds.fps_format, rate), recommend);
        item.setUserData(rate);
        fpsEnableMap.put(getContext().getString(AppResources.ColorIds.fps_format, rate), enable);
        fpsItems.add(item);
    }

    /**
     * add scene options
     *
     * @param name    scene name
     * @param scene   scene id
     * @param checked checked item state
     */
    public void addSceneItem(String name, int scene, boolean checked) {
        CheckableItem item = new CheckableItem(name, checked);
        // The scene id rides as user data and comes back through onSceneSelect when the spinner
        // picks this item.
        item.setUserData(scene);
        sceneItems.add(item);
    }

    /**
     * Show the tip popup anchored at the key AI title.
     */
    public final void showSceneDialog() {
        // Anchors the tip popup at the key AI title with onSceneDialogResult as the result
        // callback; a false result closes the whole menu.
        TipPopup.INSTANCE.showPopup(keyAiTitleView, AppResources.ColorIds.key_ai_tips, this::onSceneDialogResult, this);
    }

    /**
     * Set frame interest layout visible.
     *
     * @param visible visible
     */
    public void setFpsLayoutVisible(boolean visible, boolean isCloudArm) {
        // In the arm menu all three fps rows are hidden and both arguments are ignored, so calling
        // this with visible true still hides them.
        if (isArmMenu) {
            fpsListView.setVisibility(GONE);
            fpsTitleView.setVisibility(GONE);
            fpsHintView.setVisibility(GONE);
            return;
        }
        fpsListView.setVisibility(visible ? VISIBLE : GONE);
        fpsTitleView.setVisibility(visible ? VISIBLE : GONE);
        fpsHintView.setVisibility(isCloudArm ? VISIBLE : GONE);
        // The title click first goes to onKeyAiTipClick and, in cloud arm mode, is replaced by
        // onFpsTipsClick. Both open the fps tip popup through showPanel.
        fpsTitleView.setOnClickListener(this::onKeyAiTipClick);
        if (isCloudArm) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.ic_tips);
            // setCompoundDrawables draws with the bounds already set on the drawable, so the
            // bounds are set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            fpsTitleView.setCompoundDrawables(null, null, drawable, null);
            fpsTitleView.setOnClickListener(this::onFpsTipsClick);
        }
    }

    /**
     * Hide or show the quality layout.
     *
     * @param hide true to hide
     */
    public void setQualityLayoutVisible(Boolean hide) {
        // The parameter is a boxed Boolean, so a null argument throws when unboxed.
        qualityLayout.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * set streaming quality
     *
     * @param index index of streaming quality
     */
    public void setQualityIndex(int index) {
        qualityView.setCurrentQuality(index);
    }

    /**
     * Set resolution layout visible.
     *
     * @param visible visible
     * @param isCloudArm visible of the tips
     * @param delayDisplayResult title text
     */
    public void setDelayTitle(boolean visible, boolean isCloudArm, String delayDisplayResult) {
        // Drives the resolution section. In the arm menu its rows are hidden and the title text is
        // left unchanged. prepareShow hides the resolution title and list on every show or hide,
        // so they appear only if this runs after the menu is shown.
        if (isArmMenu) {
            resolutionListView.setVisibility(GONE);
            resolutionTitleView.setVisibility(GONE);
            resolutionTipsView.setVisibility(GONE);
            return;
        }
        resolutionTitleView.setText(delayDisplayResult);
        resolutionListView.setVisibility(visible ? VISIBLE : GONE);
        resolutionTitleView.setVisibility(visible ? VISIBLE : GONE);
        resolutionTipsView.setVisibility(isCloudArm ? VISIBLE : GONE);
        if (isCloudArm) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.ic_tips);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            resolutionTitleView.setCompoundDrawables(null, null, drawable, null);
            // In cloud arm mode a tips icon is added, and tapping the title opens
            // resolutionDetailView through onVoiceTipClick.
            resolutionTitleView.setOnClickListener(this::onVoiceTipClick);
        }
    }

    /**
     * Set stream rate layout visible.
     *
     * @param visibility visible
     * @param tipsVisibility visible of the tips
     * @param titleName title text
     */
    public void setStreamRateTitle(boolean visibility, boolean tipsVisibility, String titleName) {
        if (isArmMenu) {
            streamRateListView.setVisibility(GONE);
            streamRateTitleView.setVisibility(GONE);
            streamRateDescView.setVisibility(GONE);
            streamRateTipsView.setVisibility(GONE);
            return;
        }
        // The title, list and description follow the first flag, while the tips view follows the
        // second on its own. For example, (false, true, "x") hides the list but still shows the
        // tips.
        streamRateTitleView.setText(titleName);
        streamRateListView.setVisibility(visibility ? VISIBLE : GONE);
        streamRateTitleView.setVisibility(visibility ? VISIBLE : GONE);
        streamRateDescView.setVisibility(visibility ? VISIBLE : GONE);
        streamRateTipsView.setVisibility(tipsVisibility ? VISIBLE : GONE);
    }

    public final void showKeyAiTip() {
        // Uses the fps title as anchor; onTipDialogResult closes the menu when the popup reports
        // false.
        TipPopup.INSTANCE.showPopup(fpsTitleView, AppResources.ColorIds.fps_tips, this::onTipDialogResult, this);
    }

    public void bindGameState(int leftTimer, String leftCount, String gameId,
                              Long remoteTime, boolean showQualityMenu, boolean isCloudArm, boolean isAutoArmMode) {
        // Set first so that updateFpsState below already sees the arm state and skips fps tab work
        // for the arm menu.
        isArmMenu = isCloudArm;
        qualityView.updateInterest(gameId, this, showQualityMenu, isCloudArm, isAutoArmMode);
        updateFpsState(gameId, remoteTime);
        // Looked up from hangLayout on each bind rather than kept in a field; leftTimer becomes
        // the bar's secondary value.
        SideMenuHangBar hangBar = hangLayout.findViewById(AppResources.ViewIds.hang_bar);
        hangBar.setSecondaryValue(leftTimer);
        TextView hangTip = hangLayout.findViewById(AppResources.ViewIds.hang_end_text);
        // An empty count hides the tip; otherwise the text is parsed as HTML. A null count throws
        // here.
        if (leftCount.isEmpty()) {
            hangTip.setVisibility(GONE);
        } else {
            hangTip.setVisibility(VISIBLE);
            hangTip.setText(StringsKt.fromHtml(leftCount));
        }
    }

    public void updateTimeText(Long permitLastTime) {
        // The helper's pair drives the line. Its first element is multiplied by 1000 before being
        // formatted relative to permitLastTime, and its second element picks the on or off text.
        // With no pair, the time line is hidden.
        kotlin.Pair<Long, Boolean> timeInfo = FpsInterestHelper.INSTANCE.getInterestEndTime();
        if (timeInfo != null) {
            updateTimeView.setVisibility(VISIBLE);
            String remoteTime = StringUtil.instance.formatRelativeDate(getContext(),
                    permitLastTime, timeInfo.getFirst() * 1000);
            String updateTime = timeInfo.getSecond() ? getContext().getString(AppResources.ColorIds.update_time_on, remoteTime)
                    : getContext().getString(AppResources.ColorIds.update_time_off, remoteTime);
            updateTimeView.setText(StringsKt.fromHtml(updateTime));
        } else {
            updateTimeView.setVisibility(GONE);
        }
    }

    public final void updateFpsState(String gameId, Long permitLastTime) {
        // The time line is updated even for the arm menu. Everything after the early return
        // concerns fps tabs, which the arm menu hides.
        updateTimeText(permitLastTime);
        if (isArmMenu) {
            return;
        }
        // Maps tab index to icon; -1 means no icon, so those tabs keep their current image.
        Map<Integer, Integer> fpsMap = FpsInterestHelper.INSTANCE.getIconIndexList(fpsItems);
        for (int index : fpsMap.keySet()) {
            int value = fpsMap.get(index);
            if (value != -1) {
                fpsListView.setIconImage(index, fpsMap.get(index));
            }
        }
        // Rates are collected in tab order, so position i in this list is fps tab i.
        List<Integer> fpsList = new ArrayList<>();
        for (int i = 0; i < fpsItems.size(); i++) {
            fpsList.add((int) (fpsItems.get(i).getUserData()));
        }
        final String fpsTips = FpsInterestHelper.INSTANCE.getAvailableInterestTips(getContext(), fpsList, fpsItems, fpsEnableMap, gameId);
        fpsInfoView.setVisibility(VISIBLE);
        fpsInfoView.setText(StringsKt.fromHtml(fpsTips));
        // Any failure while picking the initial fps is caught here, for example an index outside
        // fpsItems or a null listener. selectedFpsIndex falls back to 0 and the remaining steps
        // are skipped.
        try {
            int tempFrame = FpsInterestHelper.INSTANCE.getInitialFps(gameId, fpsItems, fpsEnableMap, getContext());
            selectedFpsIndex = tempFrame;
            Logger2.info(TAG + " updateFrameInterest initialFps is " + tempFrame);
            fpsListView.selectTab(tempFrame);
            listener.onFrameRateChanged((int) (fpsItems.get(tempFrame).getUserData()));
        } catch (Exception exception) {
            selectedFpsIndex = SCALE_TYPE_NORMAL;
            Logger2.error(TAG + " updateFrameInterest e is " + exception);
        }
    }

    /**
     * Callback handed to FpsInterestHelper.changeFps. lastIndex is the tab that gets selected,
     * reported and stored; newFps only fills the QualityInfo. It returns null for the Kotlin Unit
     * result.
     */
    public final Unit onFpsSelected(Integer lastIndex, Integer newFps) {
        Logger2.info(TAG + " onLeftMenuFpsClick fpsIndex is  " + lastIndex);
        fpsListView.selectTab(lastIndex);
        listener.onFrameRateChanged((int) (fpsItems.get(lastIndex).getUserData()));
        selectedFpsIndex = lastIndex;
        fpsInfoView.setVisibility(GONE);
        // newFps equal to 3 sets the four flag arguments true; any other value leaves them false.
        // For example, newFps 3 builds QualityInfo(3, true, true, 3, true, true, false, false, 0,
        // false, "").
        boolean enable = newFps == 3;
        listener.onStreamConfigChanged(new QualityInfo(
                newFps.intValue(),
                enable,
                enable,
                newFps,
                enable,
                enable,
                false,
                false,
                0,
                false,
                ""));
        return null;
    }

    /**
     * Resyncs selectedFpsIndex from the checked flags after refreshLists. If several items are
     * checked the last wins; if none are, the old index stays.
     */
    public final void refreshSelectedFps() {
        if (fpsItems != null && fpsItems.size() > 0) {
            for (int i = 0; i < fpsItems.size(); i++) {
                if (fpsItems.get(i).isChecked()) {
                    selectedFpsIndex = i;
                }
            }
        }
    }

    /**
     * Set scene edit data.
     *
     * @param gameId gameId
     * @param sceneId sceneId
     * @param data list of scene data
     */
    public void setSceneEditData(String gameId, int sceneId, List<StartSceneModeData> data) {
        // Scene data is dropped silently when the edit list is absent from the layout.
        if (sceneEditListView != null) {
            sceneEditListView.bindScenes(gameId, sceneId, data);
        }
    }

    /**
     * Set whether this menu is shown for the arm mode.
     *
     * @param isArmMenu arm menu
     */
    public void setArmMenu(boolean isArmMenu) {
        this.isArmMenu = isArmMenu;
    }

    /**
     * Set keyLayout visible.
     */
    public void setKeyLayoutVisible(boolean visible) {
        keyLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * set whether the virtual layout is checked
     */
    public void setCheckedVirtualLayout(boolean selected) {
        // Tab 1 is the shown option in getVirtualDisplay. The alpha seek bar is usable only while
        // the layout is shown, the same rule onKeyVisibilityClick applies.
        virtualDisplayListView.selectTab(selected ? 1 : 0);
        virtualAlphaSeekBar.setDisabled(!selected);
    }

    /**
     * set key layout alpha
     *
     * @param value key layout alpha value
     */
    public void setVirtualLayoutAlpha(float value) {
        virtualAlphaSeekBar.setValue(value);
    }

    /**
     * set key value scope
     *
     * @param min min value
     * @param max max value
     */
    public void setVirtualRange(float min, float max) {
        virtualAlphaSeekBar.setMinValue(min);
        virtualAlphaSeekBar.setMaxValue(max);
    }

    /**
     * set default frame frequency
     *
     * @param value frequency
     */
    public void setSelectFps(int value) {
        // Scans from the last tab, picks the first rate not above value, then selects and reports
        // it. With rates [30, 60, 90] and value 75, 90 is skipped and 60 matches, so tab 1 is
        // selected and 60 is reported. With value 20 nothing matches and nothing changes.
        for (int i = fpsItems.size() - 1; i >= 0; i--) {
            int item = (int) (fpsItems.get(i).getUserData());
            if (value == item || item < value) {
                Logger2.info(TAG + ",setSelectFps item is " + item);
                fpsListView.selectTab(i);
                listener.onFrameRateChanged(item);
                break;
            }
        }
    }

    /**
     * source zoom option
     *
     * @param value true: enabled, false: disabled
     */
    public void setZoomEnabled(boolean value) {
        // The flag is mapped to one of two fixed values that setViewEnable interprets: 5 when
        // true, 7 when false.
        int value2 = value ? 5 : 7;
        mouseModeListView.setViewEnable(value2);
    }

    /**
     * set scaling mode disable text
     *
     * @param value true: enabled, false: disabled
     */
    public void setScaleTypeEnable(boolean value) {
        // Only the explanatory text for disabled items changes here; which items are disabled
        // comes from setScaleTypeEnableBit.
        scaleTypeListView.setDisableText(value ?
                AppResources.ColorIds.scale_type_tip_enabled : AppResources.ColorIds.scale_type_tip_disabled);
    }

    /**
     * scaling mode option
     *
     * @param value enableBit
     */
    public void setScaleTypeEnableBit(int value) {
        Logger2.debug(TAG + "setScaleTypeEnable enableBit is " + value);
        scaleTypeListView.setViewEnable(value);
    }

    /**
     * set voice switch
     *
     * @param enabled true: enabled, false: disabled
     */
    public void setVoiceSwitch(boolean enabled) {
        // Keeps voiceSwitchOpen in step with the selected tab. onVoiceSwitchClick then ignores a
        // tap on the active option, and restoreSelections marks the right item.
        voiceSwitchOpen = enabled;
        voiceSwitchListView.selectTab(enabled ? 1 : 0);
    }

    /**
     * voice switch option
     *
     * @param enable true: enabled, false: disabled
     */
    public void setVoiceSwitchEnable(boolean enable) {
        // As with setZoomEnabled, the flag becomes one of two fixed values for setViewEnable: 3
        // when enabled, 0 when not.
        voiceSwitchListView.setViewEnable(enable ? 3 : 0);
    }

    /**
     * voice switch option disable text
     *
     * @param text text
     */
    public void setVoiceDisableText(String text) {
        // Null or empty text falls back to the default disabled message resource.
        if (text != null && (!text.isEmpty())) {
            voiceSwitchListView.setDisableText(text);
        } else {
            voiceSwitchListView.setDisableText(AppResources.ColorIds.voice_disable_default);
        }
    }

    /**
     * set voice display
     *
     * @param value true: enabled, false: disabled
     */
    public void setVoiceDisplay(boolean value) {
        // Keeps voiceDisplayOpen in step with the selected tab, for the same repeat-tap check and
        // restore as the voice switch.
        voiceDisplayOpen = value;
        voiceDisplayListView.selectTab(value ? 1 : 0);
    }

    /**
     * set sensitivity seek bar data
     *
     * @param scene seek bar items
     */
    public void setSensitiveLayoutData(List<SideMenuSeekBarGroup.SeekBarItem> scene) {
        sensitivityGroup.setData(scene);
    }

    /**
     * set delay display state
     *
     * @param visible true: enable, false: disabled
     */
    public void setDelayVisible(boolean visible) {
        // Tab 1 is the on option of delayItems. This setter is the only place delayVisible
        // changes.
        delayVisible = visible;
        delayListView.selectTab(visible ? 1 : 0);
    }

    /**
     * set updater
     *
     * @param updater updater
     */
    public void setUpdater(SideMenuUpdater updater) {
        this.updater = updater;
    }

    /**
     * set listener
     *
     * @param listener listener
     */
    public void setListener(SideMenuListener listener) {
        this.listener = listener;
    }

    /**
     * set source scale mode
     */
    public void setScaleTye(int scaleType) {
        // scaleType is used directly as the tab index into the four items from getRationList, so
        // valid values are 0 to 3.
        Logger2.log(TAG, "setScaleTye type is " + scaleType);
        scaleTypeListView.selectTab(scaleType);
    }

    /**
     * set mouse mode
     */
    public void setMouseMode(int mouse) {
        // mouse is a tab index into the three items from getMode.
        mouseModeListView.selectTab(mouse);
    }

    /**
     * set the icon on the fps title
     *
     * @param visible true: show icon, false: no icon
     */
    public final void setKeyAiIcon(boolean visible) {
        // prepareShow calls this with true on every show and hide, so the indicator returns after
        // any earlier removal.
        if (!visible) {
            fpsTitleView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), AppResources.DrawableRes.ic_menu_indicator);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            fpsTitleView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Built fresh on each call, with no user data and nothing checked. onLeftMenuSelect reports
     * only the tapped index, so the item order carries the meaning.
     */
    private ArrayList<CheckableItem> getRationList() {
        ArrayList<CheckableItem> rations = new ArrayList<>();
        CheckableItem full = new CheckableItem(getContext().getString(AppResources.ColorIds.scale_type_first), false);
        CheckableItem zoom = new CheckableItem(getContext().getString(AppResources.ColorIds.scale_type_second), false);
        CheckableItem fullNormal = new CheckableItem(getContext().getString(AppResources.ColorIds.scale_type_third), false);
        CheckableItem zoomNormal = new CheckableItem(getContext().getString(AppResources.ColorIds.scale_type_fourth), false);
        rations.add(full);
        rations.add(zoom);
        rations.add(fullNormal);
        rations.add(zoomNormal);
        return rations;
    }

    /**
     * Built fresh per call. onPhoneVibrationClick builds it again to map a tapped index to its
     * Boolean, so the order off then on must match what refreshLists showed.
     */
    private ArrayList<CheckableItem> getPhoneVibration() {
        ArrayList<CheckableItem> vibrations = new ArrayList<>();
        CheckableItem close = new CheckableItem(getContext().getString(AppResources.ColorIds.vibration_off), false);
        close.setUserData(false);
        CheckableItem open = new CheckableItem(getContext().getString(AppResources.ColorIds.vibration_on), true);
        open.setUserData(true);
        vibrations.add(close);
        vibrations.add(open);
        return vibrations;
    }

    /**
     * Unlike the fresh-list builders, this appends to the field list on every call; initView calls
     * it once.
     */
    private ArrayList<CheckableItem> getVoiceSwitch() {
        CheckableItem close = new CheckableItem(getContext().getString(AppResources.ColorIds.switch_off), false);
        close.setUserData(false);
        CheckableItem open = new CheckableItem(getContext().getString(AppResources.ColorIds.voice_switch_on), true);
        open.setUserData(true);
        voiceSwitchItems.add(close);
        voiceSwitchItems.add(open);
        return voiceSwitchItems;
    }

    private ArrayList<CheckableItem> getVoiceDisplay() {
        CheckableItem unselect = new CheckableItem(getContext().getString(AppResources.ColorIds.display_off), false);
        unselect.setUserData(false);
        CheckableItem select = new CheckableItem(getContext().getString(AppResources.ColorIds.display_on), true);
        select.setUserData(true);
        voiceDisplayItems.add(unselect);
        voiceDisplayItems.add(select);
        return voiceDisplayItems;
    }

    /**
     * Fresh list whose order, off then on, onKeyVisibilityClick and setCheckedVirtualLayout's tab
     * 1 rely on.
     */
    private ArrayList<CheckableItem> getVirtualDisplay() {
        ArrayList<CheckableItem> unselect = new ArrayList<>();
        CheckableItem close = new CheckableItem(getContext().getString(AppResources.ColorIds.display_off), false);
        close.setUserData(false);
        CheckableItem open = new CheckableItem(getContext().getString(AppResources.ColorIds.display_on), true);
        open.setUserData(true);
        unselect.add(close);
        unselect.add(open);
        return unselect;
    }

    private ArrayList<CheckableItem> getDelayDisplay() {
        CheckableItem close = new CheckableItem(getContext().getString(AppResources.ColorIds.display_off), false);
        close.setUserData(false);
        CheckableItem open = new CheckableItem(getContext().getString(AppResources.ColorIds.display_on), true);
        open.setUserData(true);
        delayItems.add(close);
        delayItems.add(open);
        return delayItems;
    }

    /**
     * Item data are 0, 1 and 2 through the constants; onMouseModeClick rebuilds this list to read
     * them.
     */
    private ArrayList<CheckableItem> getMode() {
        ArrayList<CheckableItem> data = new ArrayList<>();
        CheckableItem fullMode = new CheckableItem(getContext().getString(AppResources.ColorIds.mouse_mode_first), false);
        fullMode.setUserData(SCALE_TYPE_NORMAL);
        CheckableItem hideMode = new CheckableItem(getContext().getString(AppResources.ColorIds.mouse_mode_second), false);
        hideMode.setUserData(SCALE_TYPE_ZOOM);
        CheckableItem leftMode = new CheckableItem(getContext().getString(AppResources.ColorIds.mouse_mode_third), false);
        leftMode.setUserData(POINTER_TYPE_LEFT);
        data.add(fullMode);
        data.add(hideMode);
        data.add(leftMode);
        return data;
    }

    /**
     * Order is off then on. onSpecialModeSelected decides by index 1 rather than reading this
     * data.
     */
    private ArrayList<CheckableItem> getKeyAiDismiss() {
        ArrayList<CheckableItem> data = new ArrayList<>();
        CheckableItem open = new CheckableItem(getContext().getString(AppResources.ColorIds.switch_off), false);
        open.setUserData(false);
        CheckableItem close = new CheckableItem(getContext().getString(AppResources.ColorIds.key_ai_on), true);
        close.setUserData(true);
        data.add(open);
        data.add(close);
        return data;
    }

    /**
     * Runs on every show and hide. It resets quality and hang tab visibility, restores the title
     * icon and hides the resolution rows, then applies the arm rules. The hang tab depends on
     * listener.isArmEnabled, so the listener must already be set.
     */
    public final void prepareShow() {
        qualityView.setVisibility(VISIBLE);
        hangTab.setVisibility(listener.isArmEnabled() ? VISIBLE : GONE);
        setKeyAiIcon(true);
        resolutionTitleView.setVisibility(View.GONE);
        resolutionListView.setVisibility(View.GONE);
        updateVisibilityByArm(); //云手机模式隐藏部分功能
    }

    /**
     * set menu visible
     *
     * @param visible   true: visible, false: invisible
     * @param immediate immediate
     */
    public void setMenuVisible(boolean visible, boolean immediate) {
        prepareShow();
        // Duration is 0 ms when immediate, otherwise 200 ms. offset is the current width, so
        // before the first layout pass the width is 0 and the slide covers no distance.
        int duration = immediate ? 0 : 200;
        final int offset = getWidth();
        if (visible) {
            // Cancelling a running ObjectAnimator also fires its end callback, which sets this
            // view and the mask GONE. That is why both are made visible only after the cancel.
            if (hideAnimator != null) {
                hideAnimator.cancel();
                hideAnimator = null;
            }
            maskView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            // Slides in from one full width to the left back to its resting place. It then starts
            // the refresh timer, so the updater gets a tick right away.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", -offset, 0);
            animator.setDuration(duration);
            animator.start();
            startRefreshTimer();
        } else {
            // Slides out to the left. The view and mask stay visible until the animation ends. The
            // end callback also closes every pop-up panel, so none is open on the next show.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0, -offset);
            hideAnimator = animator;
            animator.setDuration(duration);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    setVisibility(GONE);
                    maskView.setVisibility(GONE);
                    settingsPanel.setVisibility(GONE);
                    dataPanel.setVisibility(GONE);
                    displayPanel.setVisibility(GONE);
                    fpsDetailView.setVisibility(GONE);
                    resolutionDetailView.setVisibility(GONE);
                }
            });
            // The timer stops at once, not when the slide-out finishes.
            stopRefreshTimer();
        }
        // The banner is told about both directions.
        if (bannerLayout != null) {
            bannerLayout.onMenuVisibilityChanged(visible);
        }
    }

    public final void startRefreshTimer() {
        // Stops any earlier timer so only one runs. The task runs on the Timer's own thread, so it
        // posts tick to the UI thread. With delay 0 and period 30000 ms, the first tick comes at
        // once and then one every 30 seconds.
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            private void tick() {
                // The updater is read at each tick, so a later setUpdater call takes effect on the
                // next tick.
                if (updater != null) {
                    updater.onTick(SideMenuView.this);
                }
            }

            @Override
            public void run() {
                post(this::tick);
            }
        }, 0, 30000);
    }

    public final void stopRefreshTimer() {
        // Cancel then clear, so a repeated call does nothing.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public void setRouterAcc(boolean enable) {
        if (enable) {
            routerAccLayout.setVisibility(VISIBLE);
        } else {
            routerAccLayout.setVisibility(GONE);
        }
    }

    public void refreshLists() {
        // Selections are restored first, so the checked flags are in place before the lists are
        // handed to their views.
        restoreSelections();
        /* Left menu data */
        resolutionListView.setTextItems(resolutionItems);
        // Stream rate and fps enable states are applied per label from their maps after the items
        // are set.
        streamRateListView.setTextItems(streamRateItems);
        streamRateListView.setViewEnable(streamRateEnableMap);
        scaleTypeListView.setTextItems(getRationList());
        fpsListView.setTextItems(fpsItems);
        fpsListView.setViewEnable(fpsEnableMap);
        fpsListView.setDisableText(AppResources.ColorIds.fps_disable_text);
        fpsListView.setTabWidths(true);
        // Runs after the fps items are bound, so selectedFpsIndex matches the checked item that
        // restoreSelections chose.
        refreshSelectedFps();
        delayListView.setTextItems(delayItems);
        vibrationListView.setTextItems(getPhoneVibration());

        /* Operation menu data */
        voiceSwitchListView.setTextItems(voiceSwitchItems);
        // Scale type, vibration, virtual display, key AI and mouse mode views receive freshly
        // built lists here rather than field lists.
        voiceDisplayListView.setTextItems(voiceDisplayItems);
        virtualDisplayListView.setTextItems(getVirtualDisplay());
        keyAiListView.setTextItems(getKeyAiDismiss());
        mouseModeListView.setTextItems(getMode());
        mouseModeListView.setDisableText(AppResources.ColorIds.mouse_mode_disable_text);
        sceneSpinner.setOptions(sceneItems);
    }

    public final void refreshHangBar() {
        // Looked up from hangLayout each time; showHangLayout posts this, so it runs after the
        // page becomes visible.
        SideMenuHangBar hangBar = hangLayout.findViewById(AppResources.ViewIds.hang_bar);
        hangBar.refresh();
    }

    /**
     * These button handlers send fixed codes to onKeyAction with false and do nothing while no
     * listener is set.
     */
    public final void onScreenshotClick(View view) {
        if (listener != null) {
            listener.onKeyAction(4, false);
        }
    }

    public final void onRecordClick(View view) {
        if (listener != null) {
            listener.onKeyAction(6, false);
        }
    }

    public final void onHotkeyClick(View view) {
        if (listener != null) {
            listener.onKeyAction(2, false);
        }
    }

    public final void onRecordStopClick(View view) {
        if (listener != null) {
            listener.onKeyAction(5, false);
        }
    }

    public final void onHotkeyEndClick(View view) {
        if (listener != null) {
            listener.onKeyAction(8, false);
        }
    }

    public final void onDisplayClick(View view) {
        if (listener != null) {
            listener.onKeyAction(9, false);
        }
    }

    /**
     * Returning true consumes the long press, so the tab's click handler does not also run.
     */
    public final boolean onLongClickFirst(View view) {
        if (listener != null) {
            listener.onDisplayLongPress(0);
        }
        return true;
    }

    public final boolean onLongClickSecond(View view) {
        if (listener != null) {
            listener.onDisplayLongPress(1);
        }
        return true;
    }

    /**
     * Set scene select layout visible.
     *
     * @param visible visible
     */
    public void setHangVisible(boolean visible) {
        // Each visibility setter below recomputes the empty and content states of the operation
        // menu through updateHangVisibility.
        sceneSelectLayout.setVisibility(visible ? VISIBLE : GONE);
        updateHangVisibility();
    }

    /**
     * Set virtual alpha layout visible.
     *
     * @param visible visible
     */
    public void setRatioVisible(boolean visible) {
        virtualAlphaLayout.setVisibility(visible ? VISIBLE : GONE);
        updateHangVisibility();
    }

    /**
     * Set key action layout visible.
     *
     * @param visible visible
     */
    public void setSensitivityVisible(boolean visible) {
        keyActionLayout.setVisibility(visible ? VISIBLE : GONE);
        updateHangVisibility();
    }

    /**
     * Set sceneView visible.
     *
     * @param visible visible
     */
    public void setSceneViewVisible(boolean visible) {
        sceneLayout.setVisibility(visible ? VISIBLE : GONE);
        updateHangVisibility();
    }

    /**
     * Set key AI layout visible.
     *
     * @param visible visible
     */
    public void setVoiceVisible(boolean visible) {
        keyAiLayout.setVisibility(visible ? VISIBLE : GONE);
        updateHangVisibility();
    }

    /**
     * Set mouse mode layout visible.
     *
     * @param visible visible
     */
    public void setSensitivityLayoutVisible(boolean visible) {
        mouseModeLayout.setVisibility(visible ? VISIBLE : GONE);
        updateHangVisibility();
    }

    /**
     * Set sensitivityGroup layout visible.
     *
     * @param visible visible
     */
    public void setSensitivityGroupVisible(boolean visible) {
        sensitivityGroup.setVisibility(visible ? VISIBLE : GONE);
        updateHangVisibility();
    }

    /**
     * Set virtual display layout visible.
     */
    public void setKeyboardVisible(boolean visible) {
        virtualDisplayLayout.setVisibility(visible ? VISIBLE : GONE);
        updateHangVisibility();
    }

    /**
     * The content layout is shown when at least one of these six layouts is visible.
     * mouseModeLayout and sensitivityGroup are not counted for content, but either one being
     * visible keeps the empty layout from being shown. The empty layout is only ever shown or
     * hidden here.
     */
    public final void updateHangVisibility() {
        View[] list = new View[]{sceneLayout, virtualAlphaLayout, virtualDisplayLayout, keyAiLayout, keyActionLayout, sceneSelectLayout};
        // Example: all six GONE with mouseModeLayout VISIBLE gives content GONE and empty GONE.
        // All eight GONE gives content GONE and empty VISIBLE.
        boolean invisible = true;
        for (View show : list) {
            if (show.getVisibility() == VISIBLE) {
                invisible = false;
                break;
            }
        }

        operationContentLayout.setVisibility(invisible ? GONE : VISIBLE);

        if (invisible && mouseModeLayout.getVisibility() != VISIBLE && sensitivityGroup.getVisibility() != VISIBLE) {
            operationEmptyLayout.setVisibility(VISIBLE);
        } else {
            operationEmptyLayout.setVisibility(GONE);
        }
    }

    public final void initOperationMenu(View contentView) {
        operationMenuLayout = contentView.findViewById(AppResources.ViewIds.operation_menu);
        hangLayout = contentView.findViewById(AppResources.ViewIds.hang_layout);
        hangTab = contentView.findViewById(AppResources.ViewIds.hang_tab);

        operationContentLayout = operationMenuLayout.findViewById(AppResources.ViewIds.operation_content);
        sceneLayout = operationMenuLayout.findViewById(AppResources.ViewIds.scene_layout);
        sceneEditListView = operationMenuLayout.findViewById(AppResources.ViewIds.scene_edit_list);
        virtualAlphaLayout = operationMenuLayout.findViewById(AppResources.ViewIds.virtual_alpha_layout);
        virtualAlphaSeekBar = operationMenuLayout.findViewById(AppResources.ViewIds.virtual_alpha_seek_bar);
        virtualDisplayLayout = operationMenuLayout.findViewById(AppResources.ViewIds.virtual_display_layout);
        virtualDisplayListView = operationMenuLayout.findViewById(AppResources.ViewIds.virtual_display_list);
        keyAiLayout = operationMenuLayout.findViewById(AppResources.ViewIds.key_ai_layout);
        keyAiTitleView = operationMenuLayout.findViewById(AppResources.ViewIds.key_ai_title_text);
        keyAiListView = operationMenuLayout.findViewById(AppResources.ViewIds.key_ai_list);
        keyActionLayout = operationMenuLayout.findViewById(AppResources.ViewIds.key_action_layout);
        keyActionView = operationMenuLayout.findViewById(AppResources.ViewIds.key_action_text);
        mouseModeLayout = operationMenuLayout.findViewById(AppResources.ViewIds.mouse_mode_layout);
        mouseModeListView = operationMenuLayout.findViewById(AppResources.ViewIds.mouse_mode_list);
        TextView backView = operationMenuLayout.findViewById(AppResources.ViewIds.mode_one_button);
        TextView editView = operationMenuLayout.findViewById(AppResources.ViewIds.mode_zero_button);
        sensitivityGroup = operationMenuLayout.findViewById(AppResources.ViewIds.sensitivity_group);

        sceneSelectLayout = operationMenuLayout.findViewById(AppResources.ViewIds.scene_select_layout);
        sceneSpinner = operationMenuLayout.findViewById(AppResources.ViewIds.scene_spinner);
        dataEntry = operationMenuLayout.findViewById(AppResources.ViewIds.data_entry);
        dataPanel = operationMenuLayout.findViewById(AppResources.ViewIds.data_panel);
        operationEmptyLayout = operationMenuLayout.findViewById(AppResources.ViewIds.operation_empty);

        // Only these three operation lists report through onItemClick; sceneSpinner and
        // sceneEditListView use their own callbacks.
        virtualDisplayListView.setSizeMenuSettingClick(this);
        mouseModeListView.setSizeMenuSettingClick(this);
        keyAiListView.setSizeMenuSettingClick(this);

        sceneEditListView.setSideMenuSceneEditSelectCallback(this::onSceneEditSelect);

        dataEntry.setOnClickListener(this::onSceneLayoutClick);

        // The two mode buttons report page 1 and page 0 respectively.
        backView.setOnClickListener(this::onModeOneClick);

        editView.setOnClickListener(this::onModeZeroClick);

        keyActionView.setOnClickListener(this::onSceneTipClick);

        // The alpha bar reports every change while dragging and the final value once tracking
        // stops; tracking start is ignored.
        virtualAlphaSeekBar.setListener(new SideMenuSeekBar.SeekListener() {
            @Override
            public void onTrackingStopped(final SideMenuSeekBar view) {
                if (listener != null) {
                    listener.onVirtualAlphaEnd(view.getValue());
                }
            }

            @Override
            public void onValueChanged(final SideMenuSeekBar view) {
                if (listener != null) {
                    listener.onVirtualAlphaChanging(view.getValue());
                }
            }

            @Override
            public void onTrackingStarted(final SideMenuSeekBar view) {
            }
        });

        sensitivityGroup.setListener(new SideMenuSeekBarGroup.GroupSeekListener() {
            @Override
            public void onTrackingStopped(final SideMenuSeekBar view) {
                if (listener != null) {
                    // Each bar in the group is identified by its tag, which must be a String or
                    // the cast throws.
                    listener.onSensitivityChanged((String) view.getTag(), view.getValue());
                }
            }

            @Override
            public void onValueChanged(final SideMenuSeekBar view) {
                if (listener != null) {
                    listener.onSensitivityChanging((String) view.getTag(), view.getValue());
                }
            }

            @Override
            public void onTrackingStarted(final SideMenuSeekBar view) {
            }
        });

        sceneSpinner.setListener(this::onSceneSelect);

        keyAiTitleView.setOnClickListener(this::onKeyAiTitleClick);
    }

    public final void initLeftMenu(View contentView) {

        // Only left-menu views are looked up here; the tab handlers show and hide leftMenuLayout
        // itself.
        this.leftMenuLayout = contentView.findViewById(AppResources.ViewIds.left_menu);
        this.updateTimeView = leftMenuLayout.findViewById(AppResources.ViewIds.update_time_text);

        /* quality menu */
        this.qualityView = leftMenuLayout.findViewById(AppResources.ViewIds.quality_view);
        this.scaleTypeListView = leftMenuLayout.findViewById(AppResources.ViewIds.scale_type_list);
        this.qualityLayout = leftMenuLayout.findViewById(AppResources.ViewIds.quality_layout);
        this.scaleTypeTitleView = leftMenuLayout.findViewById(AppResources.ViewIds.scale_type_title);
        this.fpsListView = leftMenuLayout.findViewById(AppResources.ViewIds.fps_list);
        this.fpsInfoView = leftMenuLayout.findViewById(AppResources.ViewIds.fps_info_text);
        this.fpsHintView = leftMenuLayout.findViewById(AppResources.ViewIds.fps_hint_text);
        this.fpsDetailView = leftMenuLayout.findViewById(AppResources.ViewIds.fps_detail_text);
        this.fpsTitleView = leftMenuLayout.findViewById(AppResources.ViewIds.fps_title_text);

        /* resolution and stream rate */
        this.resolutionListView = leftMenuLayout.findViewById(AppResources.ViewIds.resolution_list);
        this.resolutionTitleView = leftMenuLayout.findViewById(AppResources.ViewIds.resolution_title_text);
        this.resolutionTipsView = leftMenuLayout.findViewById(AppResources.ViewIds.resolution_tips_text);
        this.resolutionDetailView = leftMenuLayout.findViewById(AppResources.ViewIds.resolution_detail_text);
        this.streamRateListView = leftMenuLayout.findViewById(AppResources.ViewIds.stream_rate_list);
        this.streamRateTitleView = leftMenuLayout.findViewById(AppResources.ViewIds.stream_rate_title_text);
        this.streamRateTipsView = leftMenuLayout.findViewById(AppResources.ViewIds.stream_rate_tips_text);
        this.streamRateDescView = leftMenuLayout.findViewById(AppResources.ViewIds.stream_rate_desc_text);

        this.delayListView = leftMenuLayout.findViewById(AppResources.ViewIds.delay_list);
        this.vibrationListView = leftMenuLayout.findViewById(AppResources.ViewIds.vibration_list);
        this.keyLayout = leftMenuLayout.findViewById(AppResources.ViewIds.key_layout);
        this.voiceSwitchListView = leftMenuLayout.findViewById(AppResources.ViewIds.voice_switch_list);
        this.voiceDisplayListView = leftMenuLayout.findViewById(AppResources.ViewIds.voice_display_list);

        /* bottom left menu */
        this.settingsEntry = leftMenuLayout.findViewById(AppResources.ViewIds.settings_entry);
        this.settingsPanel = leftMenuLayout.findViewById(AppResources.ViewIds.settings_panel);
        this.displayEntry = leftMenuLayout.findViewById(AppResources.ViewIds.display_entry);
        this.displayPanel = leftMenuLayout.findViewById(AppResources.ViewIds.display_panel);
        this.routerAccLayout = leftMenuLayout.findViewById(AppResources.ViewIds.router_acc_layout);
        // The eight left-menu lists all report to onItemClick; the quality view reports through
        // onQualityChanged instead.
        this.scaleTypeListView.setSizeMenuSettingClick(this);
        this.fpsListView.setSizeMenuSettingClick(this);
        this.resolutionListView.setSizeMenuSettingClick(this);
        this.streamRateListView.setSizeMenuSettingClick(this);
        this.delayListView.setSizeMenuSettingClick(this);
        this.voiceSwitchListView.setSizeMenuSettingClick(this);
        this.voiceDisplayListView.setSizeMenuSettingClick(this);
        this.vibrationListView.setSizeMenuSettingClick(this);
        this.qualityView.setQualityListener(this::onQualityChanged);
        // Both entries open their panels through showPanel, and dispatchTouchEvent closes them on
        // a tap outside.
        this.settingsEntry.setOnClickListener(this::onStartMenuClick);
        this.displayEntry.setOnClickListener(this::onDataPanelClick);
    }

    @Override
    public void onItemClick(final int index, @NonNull final ViewGroup begin) {
        Logger2.debug(TAG + " onSettingViewItemClick index is " + index + ", viewGroup is " + begin);
        // Dispatch is by identity against the list fields; a click from any other view group is
        // only logged.
        if (begin == scaleTypeListView) {
            onLeftMenuSelect(index);
        } else if (begin == fpsListView) {
            onFpsItemClick(index);
        } else if (begin == resolutionListView) {
            onResolutionClick(index);
        } else if (begin == streamRateListView) {
            onStreamRateClick(index);
        } else if (begin == delayListView) {
            onDelayDisplayClick(index);
        } else if (begin == voiceSwitchListView) {
            onVoiceSwitchClick(index);
        } else if (begin == voiceDisplayListView) {
            onVoiceDisplayClick(index);
        } else if (begin == vibrationListView) {
            onPhoneVibrationClick(index);
        } else if (begin == virtualDisplayListView) {
            onKeyVisibilityClick(index);
        } else if (begin == mouseModeListView) {
            onMouseModeClick(index);
        } else if (begin == keyAiListView) {
            onSpecialModeSelected(index);
        }
    }

    public final void onLeftMenuSelect(final int index) {
        if (listener != null) {
            listener.onLeftMenuSelected(index);
        }
    }

    public final void onFpsItemClick(final int currentIndex) {
        // The tapped rate and the previous rate go to FpsInterestHelper.changeFps, which decides
        // whether to switch and may later call onFpsSelected. On true the rate is reported and the
        // index stored; on false the tab selection is reverted. For example, with selectedFpsIndex
        // 0 and a refused tap on tab 2, tab 0 is selected again.
        final int currentFps = (int) fpsItems.get(currentIndex).getUserData();
        Logger2.info(TAG + "onLeftMenuFpsClick current choose fps is "
                + currentFps + ",oldSelectFpsIndex is " + selectedFpsIndex);
        if (FpsInterestHelper.INSTANCE.changeFps(getContext(), (Integer) fpsItems.get(selectedFpsIndex).getUserData(), currentFps, currentIndex,
                fpsItems, fpsEnableMap, isArmMenu, this::onFpsSelected)) {
            listener.onFrameRateChanged(currentFps);
            selectedFpsIndex = currentIndex;
        } else {
            fpsListView.selectTab(selectedFpsIndex);
        }
    }

    public final void onResolutionClick(final int index) {
        // The user data set by addResolutionItem is an int[] of width then height; both values are
        // reported.
        final int[] userData = ((int[]) resolutionItems.get(index).getUserData());
        Logger2.info(TAG + " LeftMenuResolutionClick current choose resolution "
                + " is  " + userData[0] + "*" + userData[1]);
        if (listener != null) {
            listener.onResolutionChanged(userData[0], userData[1]);
        }
    }

    public final void onStreamRateClick(final int index) {
        final int userData = (int) streamRateItems.get(index).getUserData();
        // A label mapped to false blocks the change. A label missing from the map counts as
        // enabled, since Boolean.FALSE.equals(null) is false.
        if (Boolean.FALSE.equals(streamRateEnableMap.get(streamRateItems.get(index).getText()))) {
            return;
        }
        if (listener != null) {
            listener.onStreamRateChanged(userData);
        }
    }

    public final void onDelayDisplayClick(final int index) {
        // delayVisible is not changed here; only setDelayVisible changes it.
        boolean userData = (boolean) delayItems.get(index).getUserData();
        Logger2.info(TAG + " onLeftMenuDelayClick open delay display " + userData);
        if (listener != null) {
            listener.onDelayDisplayChanged(userData);
        }
    }

    public final void onVoiceSwitchClick(final int index) {
        boolean cur = (boolean) voiceSwitchItems.get(index).getUserData();
        // A tap on the already active option returns early. The flag is updated before the
        // listener hears of the change.
        if (cur == voiceSwitchOpen) {
            return;
        }
        Logger2.info(TAG + " onLeftMenuVoiceSwitch open voice switch " + cur);
        voiceSwitchOpen = cur;
        if (listener != null) {
            listener.onVoiceSwitchChanged(cur);
        }
    }

    public final void onVoiceDisplayClick(final int index) {
        boolean cur = (boolean) voiceDisplayItems.get(index).getUserData();
        // Same repeat-tap check as the voice switch, against voiceDisplayOpen.
        if (cur == voiceDisplayOpen) {
            return;
        }
        Logger2.info(TAG + " onLeftMenuVoiceDisplay open voice display " + cur);
        voiceDisplayOpen = cur;
        if (listener != null) {
            listener.onVoiceDisplayChanged(cur);
        }
    }

    public final void onPhoneVibrationClick(final int index) {
        // The list is rebuilt to map the index to its Boolean, so the index must come from the
        // list that refreshLists gave the view.
        boolean userData = (boolean) (getPhoneVibration().get(index)).getUserData();
        Logger2.info(TAG + " onLeftMenuPhoneVibration open phone vibration  " + userData);
        if (listener != null) {
            listener.onPhoneVibrationChanged(userData);
        }
    }

    public final void onKeyVisibilityClick(final int index) {
        boolean userData = (boolean) (getVirtualDisplay().get(index)).getUserData();
        Logger2.info(TAG + " onLeftMenuKeyVisibility open key visibility  " + userData);
        // Mirrors setCheckedVirtualLayout: hiding the virtual layout disables the alpha bar. Code
        // 0 is then sent with the new state.
        virtualAlphaSeekBar.setDisabled(!userData);
        if (listener != null) {
            listener.onKeyAction(0, userData);
        }
    }

    public final void onMouseModeClick(final int index) {
        // Reads 0, 1 or 2 from a fresh getMode list.
        final int userData = (int) (getMode().get(index)).getUserData();
        Logger2.info(TAG + " onLeftMenuModeSelector mouse mode " + userData);
        if (listener != null) {
            listener.onMouseModeChanged(userData);
        }
    }

    public final void onSpecialModeSelected(final int index) {
        // Index 1 is the on option of getKeyAiDismiss.
        boolean userData = index == 1;
        if (listener != null) {
            listener.onSpecialModeChanged(userData);
        }
    }

    public final void onSceneDialogResult(boolean dismiss) {
        // A false result from the popup closes the menu with animation; true leaves it open.
        if (!dismiss) {
            setMenuVisible(false, false);
        }
    }

    public final void onTipDialogResult(boolean dismiss) {
        if (!dismiss) {
            setMenuVisible(false, false);
        }
    }

    public final void onSceneSelect(final CheckableItem data) {
        // Scene ids come from addSceneItem; the cast assumes an Integer.
        final int scene = (int) data.getUserData();
        if (listener != null) {
            listener.onSceneSelected(scene);
        }
    }

    public final void onGraphicClick(final View view) {
        showGraphicLayout(view);
    }

    public final void onKeyAiTitleClick(final View view) {
        showSceneDialog();
    }

    public final void onSceneEditSelect(final int mode, final int pointer) {
        if (listener != null) {
            listener.onSceneEdited(mode, pointer);
        }
    }

    public final void onStartMenuClick(final View view) {
        showPanel(settingsEntry);
    }

    public final void onDataPanelClick(final View view) {
        showPanel(displayEntry);
    }

    public final void onSceneLayoutClick(final View view) {
        showPanel(dataEntry);
    }

    public final void onDataClick(final View view) {
        showOperationLayout(operationTab);
    }

    public final void onHangClick(final View view) {
        showHangLayout(hangTab);
    }

    public final void onModeOneClick(final View view) {
        // Page 1 here and page 0 below come from the scale type constants only by value.
        if (listener != null) {
            listener.onPageChanged(SCALE_TYPE_ZOOM);
        }
    }

    public final void onModeZeroClick(final View view) {
        if (listener != null) {
            listener.onPageChanged(SCALE_TYPE_NORMAL);
        }
    }

    public final void onSceneTipClick(final View view) {
        if (listener != null) {
            listener.onKeyAction(3, false);
        }
    }

    public final void onVoiceTipClick(final View view) {
        // Shows the resolution detail text, which dispatchTouchEvent hides on a tap outside it.
        showPanel(resolutionDetailView);
    }

    public final void showPanel(final View view) {
        // Panels are simply made visible. For fpsDetailView the tip popup opens instead and the
        // view itself stays hidden. Any other view is ignored.
        if (view == settingsEntry) {
            settingsPanel.setVisibility(VISIBLE);
        } else if (view == dataEntry) {
            dataPanel.setVisibility(VISIBLE);
        } else if (view == displayEntry) {
            displayPanel.setVisibility(VISIBLE);
        } else if (view == fpsDetailView) {
            showKeyAiTip();
        } else if (view == resolutionDetailView) {
            resolutionDetailView.setVisibility(VISIBLE);
        }
    }

    public final void onKeyAiTipClick(final View source) {
        showPanel(fpsDetailView);
    }

    public final void onFpsTipsClick(final View source) {
        showPanel(fpsDetailView);
    }

    public final void restoreSelections() {
        // Stored resolution, fps and stream rate values are read as display text and matched
        // against item labels. Delay and voice states come from the fields and use the same
        // resources that built their lists, so those labels must stay in step. For example,
        // voiceSwitchOpen true picks voice_switch_on and checks the second voice switch item.
        GameTestConfig storage = GameTestConfig.INSTANCE;
        String savedResolution = storage.handlerFor("resolution").getDisplayText(getContext());
        selectStoredItem(resolutionItems, savedResolution);
        String savedFps = storage.handlerFor("fps").getDisplayText(getContext());
        selectStoredItem(fpsItems, savedFps);
        String savedStreamRate = storage.handlerFor("stream_rate").getDisplayText(getContext());
        selectStoredItem(streamRateItems, savedStreamRate);
        String delayText = delayVisible ? getContext().getString(AppResources.ColorIds.display_on)
                : getContext().getString(AppResources.ColorIds.display_off);
        selectStoredItem(delayItems, delayText);
        String voiceSwitchText = voiceSwitchOpen ? getContext().getString(AppResources.ColorIds.voice_switch_on)
                : getContext().getString(AppResources.ColorIds.switch_off);
        selectStoredItem(voiceSwitchItems, voiceSwitchText);
        String voiceDisplayText = voiceDisplayOpen ? getContext().getString(AppResources.ColorIds.display_on)
                : getContext().getString(AppResources.ColorIds.display_off);
        selectStoredItem(voiceDisplayItems, voiceDisplayText);
    }

    /**
     * Matches items by their displayed text, so a stored value must equal the label exactly. Only
     * an item that is not yet checked counts as a match. Once a match is found, every other
     * checked item is cleared. For example, with [A
     * checked, B, C checked] and "B", B becomes checked and A and C are cleared. When
     * nothing matches, or the match was already checked, the list is left unchanged.
     */
    public final void selectStoredItem(ArrayList<CheckableItem> arrayList, String storageStr) {
        if (arrayList == null) {
            return;
        }
        int storageIndex = -1;
        for (int i = 0; i < arrayList.size(); i++) {
            CheckableItem item = arrayList.get(i);
            // With duplicate labels, e.g. [B, B] both unchecked and "B", both get checked and
            // storageIndex ends at 1. The second loop then clears the first, leaving only the last
            // B checked.
            if (item.getText() != null && item.getText().equals(storageStr) && !item.isChecked()) {
                item.setChecked(true);
                storageIndex = i;
            }
        }
        // Skipped entirely when nothing matched.
        for (int i = 0; storageIndex != -1 && i < arrayList.size(); i++) {
            if (storageIndex != i && arrayList.get(i).isChecked()) {
                arrayList.get(i).setChecked(false);
            }
        }
    }

    public final void showGraphicLayout(final View view) {
        // The three pages are exclusive. The tapped tab must be a ViewGroup, both for this cast
        // and for updateLayoutGroups to restyle it.
        leftMenuLayout.setVisibility(VISIBLE);
        operationMenuLayout.setVisibility(GONE);
        hangLayout.setVisibility(GONE);
        updateLayoutGroups((ViewGroup) view, AppResources.DrawableRes.ic_graphic_selected);
    }

    public final void showHangLayout(final View view) {
        leftMenuLayout.setVisibility(GONE);
        operationMenuLayout.setVisibility(GONE);
        hangLayout.setVisibility(VISIBLE);
        // The listener is told first. The hang bar refresh is posted so it runs after this
        // visibility change.
        listener.onHangPageShown();
        this.post(this::refreshHangBar);
        updateLayoutGroups((ViewGroup) view, AppResources.DrawableRes.ic_hang_selected);
    }

    public final void showOperationLayout(final View view) {
        leftMenuLayout.setVisibility(GONE);
        hangLayout.setVisibility(GONE);
        operationMenuLayout.setVisibility(VISIBLE);
        updateLayoutGroups((ViewGroup) view, AppResources.DrawableRes.ic_operation_selected);
    }

    /**
     * Hide the items that the arm menu does not support.
     */
    public final void updateVisibilityByArm() {
        // With isArmMenu true these rows, the operation tab and the hotkey button are hidden, and
        // armDisplayButton is shown instead. hideAllItems runs only in that case.
        armHiddenView1.setVisibility(isArmMenu ? GONE : VISIBLE);
        armHiddenView2.setVisibility(isArmMenu ? GONE : VISIBLE);
        armHiddenView3.setVisibility(isArmMenu ? GONE : VISIBLE);
        operationTab.setVisibility(isArmMenu ? GONE : VISIBLE);
        hotkeyButton.setVisibility(isArmMenu ? GONE : VISIBLE);
        qualityView.setIsArm(isArmMenu);
        if (isArmMenu) {
            hideAllItems();
        }
        armDisplayButton.setVisibility(isArmMenu ? VISIBLE : GONE);
    }

    /**
     * Hide the left menu items for the arm menu.
     */
    public final void hideAllItems() {
        // hangTab is hidden here even though prepareShow has just set it from isArmEnabled.
        hangTab.setVisibility(GONE);
        dataPanel.setVisibility(GONE);
        scaleTypeTitleView.setVisibility(GONE);
        settingsEntry.setVisibility(GONE);
        scaleTypeListView.setVisibility(GONE);
        fpsListView.setVisibility(GONE);
        fpsInfoView.setVisibility(GONE);
        fpsHintView.setVisibility(GONE);
        fpsDetailView.setVisibility(GONE);
        fpsTitleView.setVisibility(GONE);
        keyLayout.setVisibility(GONE);
    }

    public final void onQualityChanged(final QualityInfo quality) {
        // The quality change is always forwarded. The fps tab follows only when the info carries a
        // frame rate and this is not the arm menu; setSelectFps then picks the last tab whose rate
        // is not above it.
        listener.onStreamConfigChanged(quality);
        if (quality.hasFrameRate() && (quality.getFrameRate() != null) && !isArmMenu) {
            setSelectFps(quality.getFrameRate());
        }
    }

    /**
     * Every user-facing change leaves the view through this interface.
     */
    public interface SideMenuListener {

        /**
         * left menu item selected
         *
         * @param item selected index
         */
        void onLeftMenuSelected(int item);

        /**
         * mouse mode selected
         *
         * @param mode mode
         */
        void onMouseModeChanged(int mode);

        /**
         * resolution changed
         *
         * @param width  width
         * @param height height
         */
        void onResolutionChanged(int width, int height);

        /**
         * stream bit changed
         *
         * @param bit bit
         */
        void onStreamRateChanged(int bit);

        /**
         * frame frequency switched
         *
         * @param frame frame frequency
         */
        void onFrameRateChanged(int frame);

        /**
         * streaming quality changed
         */
        void onStreamConfigChanged(QualityInfo quality);

        /**
         * delay display changed
         */
        void onDelayDisplayChanged(boolean display);

        /**
         * phone vibration changed
         */
        void onPhoneVibrationChanged(boolean vibration);

        /**
         * voice switch changed
         */
        void onVoiceSwitchChanged(boolean open);

        /**
         * voice display switch changed
         */
        void onVoiceDisplayChanged(boolean displayed);

        /**
         * phone scene selected
         *
         * @param scene scene id
         */
        void onSceneSelected(int scene);

        /**
         * scene edit callback
         *
         * @param mode     scene mode
         * @param priority scene priority
         */
        void onSceneEdited(int mode, int priority);

        /**
         * special mode changed
         *
         * @param show is special mode
         */
        void onSpecialModeChanged(boolean show);

        /**
         * virtual alpha changing
         *
         * @param value alpha value
         */
        void onVirtualAlphaChanging(float value);

        /**
         * virtual alpha ended
         *
         * @param value final alpha value
         */
        void onVirtualAlphaEnd(float value);

        /**
         * tab long pressed
         *
         * @param index index
         */
        void onDisplayLongPress(int index);

        /**
         * key action triggered
         *
         * @param key    key code
         * @param param1 param
         */
        void onKeyAction(int key, boolean param1);

        /**
         * hang page shown
         */
        void onHangPageShown();

        /**
         * page changed
         */
        void onPageChanged(int page);

        /**
         * sensitivity changed
         *
         * @param value value changed
         */
        void onSensitivityChanged(@NonNull String tag, float value);

        /**
         * sensitivity changing
         *
         * @param value value changing
         */
        void onSensitivityChanging(@NonNull String tag, float value);

        /**
         * is arm enable
         *
         * @return enable or disable
         */
        boolean isArmEnabled();
    }

    /**
     * Called on the UI thread at each refresh tick while the menu is shown.
     */
    public interface SideMenuUpdater {

        void onTick(SideMenuView view);
    }

    public final void updateLayoutGroups(final ViewGroup view, final int icon) {
        final ViewGroup[] list;
        // With the hang page enabled the tab order is graphic, hang, operation; otherwise it is
        // graphic, operation. getMenuIconRes uses the same positions to pick the unselected icons.
        if (listener.isArmEnabled()) {
            list = new ViewGroup[]{
                    findViewById(AppResources.ViewIds.graphic_tab), (ViewGroup) hangTab, findViewById(AppResources.ViewIds.operation_tab)};
        } else {
            list = new ViewGroup[]{
                    findViewById(AppResources.ViewIds.graphic_tab), findViewById(AppResources.ViewIds.operation_tab)};
        }
        // A null view leaves every tab's style unchanged.
        if (view == null) {
            return;
        }
        // Example with hang enabled and the operation tab passed: positions 0 and 1 get
        // ic_graphic_normal and ic_hang_normal, and position 2 gets the selected icon. A view not
        // in the list leaves all tabs deselected.
        for (int i = 0; i < list.length; i++) {
            final Pair<ImageView, TextView> tuple = findIconAndLabel(list[i]);
            if (view == list[i]) {
                selectItem(list[i], icon, tuple);
            } else {
                deselectItem(list[i], getMenuIconRes(i), tuple);
            }
        }
    }

    /**
     * Scans only direct children; if several ImageViews or TextViews are present, the last of each
     * kind wins. A null group gives a pair of nulls, whose parts selectItem and deselectItem skip
     * one by one.
     */
    public final Pair<ImageView, TextView> findIconAndLabel(final ViewGroup view) {
        if (view == null) {
            return new Pair<>(null, null);
        }
        ImageView imageView = null;
        TextView textView = null;
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof ImageView) {
                imageView = (ImageView) child;
            } else if (child instanceof TextView) {
                textView = (TextView) child;
            }
        }
        return new Pair<>(imageView, textView);
    }

    /**
     * Positions past the tab count fall back to the graphic icon. The two switches differ because
     * the hang tab sits at position 1 only when enabled.
     */
    public final int getMenuIconRes(final int index) {
        if (listener.isArmEnabled()) {
            switch(index) {
                case 0:
                    return AppResources.DrawableRes.ic_graphic_normal;
                case 1:
                    return AppResources.DrawableRes.ic_hang_normal;
                case 2:
                    return AppResources.DrawableRes.ic_operation_normal;
                case 3:
                    return AppResources.DrawableRes.ic_tab_fourth_normal;
                case 4:
                    return AppResources.DrawableRes.ic_tab_fifth_normal;
                case 5:
                    return AppResources.DrawableRes.ic_tab_sixth_normal;
                default:
                    return AppResources.DrawableRes.ic_graphic_normal;
            }
        }

        switch(index) {
            case 0:
                return AppResources.DrawableRes.ic_graphic_normal;
            case 1:
                return AppResources.DrawableRes.ic_operation_normal;
            case 2:
                return AppResources.DrawableRes.ic_tab_fourth_normal;
            case 3:
                return AppResources.DrawableRes.ic_tab_fifth_normal;
            case 4:
                return AppResources.DrawableRes.ic_tab_sixth_normal;
            default:
                return AppResources.DrawableRes.ic_graphic_normal;
        }
    }

    /**
     * Marks the selected tab with the selected background, the given icon, and bold text in the
     * selected color; null icon or label parts are skipped.
     */
    public final void selectItem(final ViewGroup dst, final int icon, final Pair<ImageView, TextView> tuple) {
        if (dst == null || tuple == null) {
            return;
        }
        dst.setBackgroundResource(AppResources.DrawableRes.bg_tab_selected);
        if (tuple.first != null) {
            tuple.first.setImageResource(icon);
        }
        if (tuple.second != null) {
            tuple.second.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tuple.second.setTextColor(ContextCompat.getColor(getContext(), AppStrings.ColorKeys.menu_text_selected));
        }
    }

    /**
     * Reverses selectItem: background removed, normal icon, normal weight and normal text color.
     */
    public final void deselectItem(final ViewGroup dst, final int icon, final Pair<ImageView, TextView> tuple) {
        if (dst == null || tuple == null) {
            return;
        }
        dst.setBackground(null);
        if (tuple.first != null) {
            tuple.first.setImageResource(icon);
        }
        if (tuple.second != null) {
            tuple.second.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tuple.second.setTextColor(ContextCompat.getColor(getContext(), AppStrings.ColorKeys.menu_text_normal));
        }
    }

    public void updateBannerGame(String gameId) {
        // The banner layout is optional in the layout, so the update is skipped when it is absent.
        if (bannerLayout != null) {
            bannerLayout.updateGame(gameId);
        }
    }

    /**
     * set Banner.
     *
     * @param game             gameinfo.
     * @param advertiseContent banner data.
     */
    public void bindBanner(GameItem game, EventStrategyQueryResponseV2 advertiseContent) throws ParseException {
        // Both arguments must be non-null; otherwise only a log line is written and the banner
        // keeps its current state. ParseException from updateBanner propagates to the caller.
        if (game != null && advertiseContent != null) {
            if (bottomBannerView != null) {
                bottomBannerView.setVisibility(View.VISIBLE);
                bottomBannerView.updateBanner(game, advertiseContent);
            }
        } else {
            Logger2.info("updateBannerData params error.");
        }
    }

}

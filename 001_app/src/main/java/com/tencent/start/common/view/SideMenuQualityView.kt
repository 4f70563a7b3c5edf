/*
 * Builds the quality submenu of a side menu as a data-bound ConstraintLayout, whose
 * QualityItemViewModel holds the game id, frame level, available level, selected level and tip
 * text that the layout shows. A level click goes through checkQualityAvailability and
 * tryApplyQualityLevel: a level at or below the frame level is accepted at once, and any other
 * level opens a card dialog that either takes a user interest or leads to an unlock page. The
 * enhance-quality and enhance-color switches are stored per game in KeyValueStore and read back by
 * isEnhanceQualityOn and isEnhanceColorOn, and each accepted change is sent to the
 * OnQualityListener as a QualityInfo. updateInterest is expected to run first, since it sets the
 * game id used in every storage key, the frame level that clicks are checked against, and the side
 * menu the tip popup anchors to. The dialogs cast the context to ZennoRioBaseActivity.
 */
package com.tencent.start.common.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.auth.TipPopup
import app.auth.UserInterestsManager
import app.base.BaseResources
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.common.StringUtil
import app.dialog.DialogPriority
import app.download2.MainThreadUtils
import app.event.EventShowPlayTips
import app.quality.report.QualityReportHelper
import app.storage.KeyValueStore
import app.ui.binding.DialogBinding4
import app.ui.binding.ItemFunctionStatusBinding
import app.ui.binding.SideMenuQualityBinding2
import zennorio.bridge.ZennoRioBridge
import com.tencent.start.AppResources
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.ui.ZennoRioBaseActivity
import com.tencent.start.web.VipCenterActivity
import game.search.CardItem
import game.search.ItemViewModel
import game.search.QualityInfo
import game.search.QualityItemViewModel
import app.util2.Logger2
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

//云游戏侧边栏画质子菜单
class SideMenuQualityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {

    /**
     * Levels are plain ints compared by size, so "unlocked up to level N" means every value from
     * LEVEL_0 to N is allowed.
     */
    companion object {
        const val TAG = "SideMenuQualityView"
        const val QUALITY_KEY = "enhance_quality_key"
        const val QUALITY_COLOR_KEY = "enhance_quality_color_key"
        const val LEVEL_0 = 0
        const val LEVEL_1 = 1
        const val LEVEL_2 = 2
        const val LEVEL_3 = 3

        // Stored enhance switch for a game; -1 when the frame level has no level 3
        fun getSavedQuality(gameId: String, frameLevel: Int, useColor: Boolean = false, storage: KeyValueStore): Int {
            if (frameLevel < LEVEL_3) {
                return -1
            }
            return if (useColor) {
                // With nothing stored the default is 1, so a game whose frame level reaches 3
                // reads as switched on. For example, frameLevel 3 with an empty store returns 1,
                // and frameLevel 2 returns -1 before any lookup. The key template matches the one
                // used by the instance methods, so reads and writes meet.
                storage.getInt2("{$QUALITY_COLOR_KEY}_$gameId", 1)
            } else {
                storage.getInt2("{$QUALITY_KEY}_$gameId", 1)
            }
        }
    }

    /**
     * Koin injects these lazily, so each is resolved on first use rather than at construction.
     */
    private val userInterestsManager: UserInterestsManager by inject()
    private val storage: KeyValueStore by inject()
    private val startApi: ZennoRioBridge by inject()

    val binding: SideMenuQualityBinding2
    /**
     * Stays null until setQualityListener is called; every notification goes through ?.let, so
     * with no listener the changes are kept only in the view model and storage.
     */
    private var onQualityListener: OnQualityListener? = null

    /**
     * Chooses the _arm variants of strings and drawables in the dialogs and tips; written by
     * updateInterest and setIsArm.
     */
    private var isArm: Boolean = false
    val item = QualityItemViewModel()

    init {
        // attachToParent is true, so the inflated layout becomes a child of this view and the
        // binding is ready before the commands below are wired.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            AppResources.LayoutIds.side_menu_quality,
            this,
            true
        )
        binding.item = item
        // Clicking the level that is already selected returns early, so it sends no report, shows
        // no dialog and does not notify the listener.
        item.levelClickCommand.set(BooleanCommand<Int> { level ->
            if (item.selectedLevel.get() == level) return@BooleanCommand
            // The Pair is (accepted, toast text); when it is false, a dialog has already been
            // shown and the selection stays unchanged.
            checkQualityAvailability(level).also {
                if (it.first) {
                    // The previous level and its switch states are read before selectedLevel
                    // changes, so the listener gets both old and new values. For example, going
                    // from 3 to 2 sends superFrame false for 2 and the stored state of 3 as
                    // superFrameSelected.
                    val currentQuality = item.selectedLevel.get()
                    val superFrame = isEnhanceQualityOn(currentQuality)
                    val superColor = isEnhanceColorOn(currentQuality)
                    item.selectedLevel.set(level)
                    onQualityListener?.let { listener ->
                        listener.selectLevel(
                            QualityInfo(
                                qualityValue = level,
                                superFrame = isEnhanceQualityOn(level),
                                superColor = isEnhanceColorOn(level),
                                qualitySelected = currentQuality,
                                superFrameSelected = superFrame,
                                superColorSelected = superColor,
                                btnVisible = level == LEVEL_3,
                                superQualityOpened = true,
                                qualityInfo = it.second
                            )
                        )
                    }
                }
            }
        })
        item.switchCommand.set(BindingCommand {
            showSwitchDialog()
        })
        item.tipCommand.set(BindingCommand {
            // The popup is anchored to item.sideMenu, which is only set in updateInterest; the
            // cast to View expects that value to be present.
            TipPopup.showPopup(binding.tvSideMenuQuality, AppResources.ColorIds.quality_tips, TipPopupCallback(), item.sideMenu.get() as View)
        })

    }

    /**
     * Accepts when frameLevel (null counts as LEVEL_0) is at least the requested level. For
     * example, frameLevel 2 accepts 1 with a switching toast and sends 3 to a dialog. The toast is
     * empty when the requested level is already selected. The report codes are 0 for accepted, 2
     * for the interest path and 1 for the locked path.
     */
    fun tryApplyQualityLevel(selectQualityLevel: Int, qualityToast: String): Pair<Boolean, String> { //lvl选择
        if ((item.frameLevel.get() ?: LEVEL_0) >= selectQualityLevel) { //frame已解锁
            val selectedLevel = item.selectedLevel.get()
            val msg = if (selectedLevel == null || selectQualityLevel != selectedLevel) {
                context.getString(AppResources.ColorIds.quality_switching, qualityToast)
            } else {
                ""
            }
            QualityReportHelper.reportEntranceResult(item.gameId.get() ?: "", selectQualityLevel.toString(), 0)
            return Pair(true, msg)
        }

        //frame未解锁 or 兴趣化使用
        if (userInterestsManager.isInterestGranted(4, selectQualityLevel)) {
            showQualityDialog(selectQualityLevel, true)
            QualityReportHelper.reportEntranceResult(item.gameId.get() ?: "", selectQualityLevel.toString(), 2)
        } else {
            showQualityDialog(selectQualityLevel, false)
            QualityReportHelper.reportEntranceResult(item.gameId.get() ?: "", selectQualityLevel.toString(), 1)
        }
        // Returns false with an empty message, so the click handler leaves the selection and the
        // listener untouched; any later change comes from the dialog's own callbacks.
        return Pair(false, "")
    }

    fun showSwitchDialog() { //弹窗
        QualityReportHelper.reportBasicInfo(item.gameId.get() ?: "")
        // The view must live inside a ZennoRioBaseActivity; any other context makes this cast
        // throw.
        val activity = context as ZennoRioBaseActivity
        // Opened with DialogPriority.TOP, unlike the card dialog, which passes no priority.
        val dialog = SimpleDialog(activity, BaseResources.DialogThemes.POP_UP, AppResources.LayoutIds.dialog_quality_switch, activity.sessionManager, DialogPriority.TOP)
        // The immersive fullscreen flags keep the system bars hidden while the dialog is over the
        // game.
        dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
        // Not cancelable, so the back key does not close it; only closeCommand dismisses it.
        dialog.setCancelable(false)
        val binding = dialog.showDialog<ItemFunctionStatusBinding>()
        // The dialog starts on tab 0, with the first tab background marked selected.
        val itemViewModel = ItemViewModel().also {
            it.selectedTab.set(0)
            it.firstTabBackground.set(AppResources.DrawableRes.tab_selected)
            // Switching tabs gives the chosen tab the selected background and sets -1 on the other
            // tab, so only one tab looks selected.
            it.tabCommand.set(BooleanCommand<Int> { tab ->
                it.selectedTab.set(tab)
                if (tab == 0) {
                    it.firstTabBackground.set(AppResources.DrawableRes.tab_selected)
                    it.secondTabBackground.set(-1)
                } else {
                    it.secondTabBackground.set(AppResources.DrawableRes.tab_selected)
                    it.firstTabBackground.set(-1)
                }
            })
            // The enhance switches are shown only while level 3 is selected, and their first
            // states come from storage through the same checks the listener uses.
            it.superQualityVisible.set(item.selectedLevel.get() == LEVEL_3)
            it.context.set(context)
            it.qualitySwitchOn.set(isEnhanceQualityOn(item.selectedLevel.get()))
            it.colorSwitchOn.set(isEnhanceColorOn(item.selectedLevel.get()))

            it.closeCommand.set(BindingCommand {
                dialog.dismiss()
            })
            // Both toggles get this dialog's ItemViewModel, so they flip its switch fields
            // directly and the open dialog updates in place.
            it.qualitySwitchCommand.set(BindingCommand {
               toggleEnhanceQuality(it)
            })
            it.colorSwitchCommand.set(BindingCommand {
                toggleEnhanceColor(it)
            })
        }
        binding.item = itemViewModel
    }

    /**
     * Does nothing and only logs when frameLevel is null or below 3. Otherwise it stores 0 if the
     * switch is on and 1 if it is off, reports that value, and then flips the switch.
     */
    fun toggleEnhanceQuality(itemViewModel: ItemViewModel) {
        val frameLevel = item.frameLevel.get()
        if (frameLevel == null || frameLevel < LEVEL_3) {
            Logger2.info("SideMenuQualityView , clickSwitchCommand cannot open super quality")
            return
        }

        if (itemViewModel.qualitySwitchOn.get()) { //switch已开
            storage.putInt2("{$QUALITY_KEY}_${item.gameId.get()}", LEVEL_0)
            QualityReportHelper.reportClickEvent(item.gameId.get() ?: "", LEVEL_0)
        } else {
            storage.putInt2("{$QUALITY_KEY}_${item.gameId.get()}", LEVEL_1)
            QualityReportHelper.reportClickEvent(item.gameId.get() ?: "", LEVEL_1)
        }
        // The flip happens after the write, so the stored value and the switch agree. Because of
        // this, !qualitySwitchOn gives the state before the click. For example, a switch that was
        // on is stored as 0 and sent as superFrame false with superFrameSelected true.
        itemViewModel.qualitySwitchOn.set(!itemViewModel.qualitySwitchOn.get())
        onQualityListener?.let { listener ->
            listener.selectLevel(
                QualityInfo(
                    qualityValue = LEVEL_3,
                    superFrame = itemViewModel.qualitySwitchOn.get(),
                    superColor = itemViewModel.colorSwitchOn.get(),
                    qualitySelected = LEVEL_3,
                    superFrameSelected = !itemViewModel.qualitySwitchOn.get(),
                    superColorSelected = itemViewModel.colorSwitchOn.get()
                )
            )
        }
    }

    /**
     * Mirrors toggleEnhanceQuality for the color key, with the same level-3 guard and the same
     * write-then-flip order; the extra 28450 is passed through to the click report.
     */
    fun toggleEnhanceColor(itemViewModel: ItemViewModel) { //开启/关闭超清色彩
        val frameLevel = item.frameLevel.get()
        if (frameLevel == null || frameLevel < LEVEL_3) {
            Logger2.info("SideMenuQualityView , clickSwitchCommand cannot open super quality")
            return
        }

        if (itemViewModel.colorSwitchOn.get()) {
            storage.putInt2("{$QUALITY_COLOR_KEY}_${item.gameId.get()}", LEVEL_0)
            QualityReportHelper.reportClickEvent(item.gameId.get() ?: "", LEVEL_0, 28450)
        } else {
            storage.putInt2("{$QUALITY_COLOR_KEY}_${item.gameId.get()}", LEVEL_1)
            QualityReportHelper.reportClickEvent(item.gameId.get() ?: "", LEVEL_1, 28450)
        }
        itemViewModel.colorSwitchOn.set(!itemViewModel.colorSwitchOn.get())

        // The color switch has already been flipped, so superColorSelected negates it to send the
        // state before the click, while the quality switch is sent unchanged in both fields.
        onQualityListener?.let { listener ->
            listener.selectLevel(
                QualityInfo(
                    qualityValue = LEVEL_3,
                    superFrame = itemViewModel.qualitySwitchOn.get(),
                    superColor = itemViewModel.colorSwitchOn.get(),
                    qualitySelected = LEVEL_3,
                    superFrameSelected = itemViewModel.qualitySwitchOn.get(),
                    superColorSelected = !itemViewModel.colorSwitchOn.get()
                )
            )
        }
    }

    /**
     * Builds one card dialog: the interest card when isInterestGranted is true, otherwise the
     * unlock card. Both cards have a detail link to the switch dialog.
     */
    fun showQualityDialog(qualityLevel: Int, isInterestGranted: Boolean = false) {
        val activity = context as ZennoRioBaseActivity
        val dialog = SimpleDialog(activity, BaseResources.DialogThemes.POP_UP, AppResources.LayoutIds.dialog_quality_card, activity.sessionManager)
        dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
        val binding = dialog.showDialog<DialogBinding4>()
        dialog.setCancelable(false)
        val itemViewModel = CardItem()

        if (isInterestGranted) {
            // The last report argument is 1 when the interest manager says an interest has already
            // been shown, otherwise 0.
            QualityReportHelper.reportDialogShow(item.gameId.get() ?: "", qualityLevel.toString(), if (userInterestsManager.hasShowInterest()) 1 else 0)

            // The level-2 interest card shrinks the content area to 81.5% of the height at a
            // 327:265 ratio, while level 3 and other levels keep the layout as inflated.
            if (qualityLevel == LEVEL_2) {
                val layoutParams = binding.dialogContentDetail.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintPercentHeight = 0.815f
                layoutParams.dimensionRatio = "327:265"
                binding.dialogContentDetail.layoutParams = layoutParams
            }

            val interestMessage = if (qualityLevel == LEVEL_3) {
                context.getString(AppResources.ColorIds.interest_title_level_3)
            } else {
                context.getString(AppResources.ColorIds.interest_title)
            }
            // The expiry value comes from the interest map under key 4 for this level and is
            // formatted into the description text.
            val expiredTime = userInterestsManager.interestMessageMap[4]?.get(qualityLevel)?.expiredTime
            val expiredTimeTips = if (qualityLevel == LEVEL_3) {
                context.getString(if (isArm) AppResources.ColorIds.interest_expire_level_3_arm else AppResources.ColorIds.interest_expire_level_3, expiredTime)
            } else {
                context.getString(AppResources.ColorIds.interest_expire, expiredTime)
            }
            val frameDrawable = if (qualityLevel == LEVEL_3) {
                if (isArm) AppResources.DrawableRes.quality_dialog_level_3_arm else AppResources.DrawableRes.quality_dialog_level_3
            } else {
                AppResources.DrawableRes.quality_dialog_default
            }

            itemViewModel.itemIsTakeInterestType.set(true)
            itemViewModel.itemIsArm.set(isArm)
            itemViewModel.itemTitle.set(interestMessage)
            itemViewModel.itemDesc.set(expiredTimeTips)
            itemViewModel.itemResId.set(frameDrawable)
            itemViewModel.itemRightContent.set(context.getString(AppResources.ColorIds.interest_confirm))
            itemViewModel.itemLeftContent.set(context.getString(AppResources.ColorIds.interest_cancel))
            itemViewModel.itemIsCurrentSuperFhd.set(qualityLevel == LEVEL_3)

            itemViewModel.itemLeftClickCommand.set(BindingCommand {
                dialog.dismiss()
                QualityReportHelper.reportEntranceClick(item.gameId.get() ?: "", qualityLevel.toString(), 0)
            })
            // Confirm dismisses the dialog and reports the click. It takes the interest only if
            // the map has an entry for this level; with no entry, the dialog simply closes.
            itemViewModel.itemRightClickCommand.set(BindingCommand {
                dialog.dismiss()
                QualityReportHelper.reportEntranceClick(item.gameId.get() ?: "", qualityLevel.toString(), 1)
                val interestQuality = userInterestsManager.interestMessageMap[4]?.get(qualityLevel)
                Logger2.info("SideMenuQualityView interestQuality is $interestQuality")
                if (interestQuality != null) {
                    userInterestsManager.takeUserInterests(mutableListOf(interestQuality.productId),
                        {
                            // The tick count is read inside the success callback, before the
                            // main-thread post, and is used as "now" when formatting the relative
                            // end date.
                            val timestamp = startApi.getTickCount()
                            // Updates to the view model and the listener are posted to the main
                            // thread, because the success callback may arrive on another thread.
                            MainThreadUtils.runOnMainThread {
                                val currentQuality = item.selectedLevel.get()
                                item.selectedLevel.set(qualityLevel)
                                val formatDate = StringUtil.formatRelativeDate(context, timestamp, interestQuality.endTime * 1000)
                                val qualityInfo = if (qualityLevel == LEVEL_3) {
                                    context.getString(if (isArm) AppResources.ColorIds.interest_applied_level_3_arm else AppResources.ColorIds.interest_applied_level_3, formatDate)
                                } else {
                                    context.getString(AppResources.ColorIds.interest_applied, formatDate)
                                }
                                // For level 3 both enhance switches are reported on. The previous
                                // switch states are taken as on only if the previous level was 3,
                                // and the current quality comes from getValidQuality.
                                onQualityListener?.let { listener ->
                                    listener.selectLevel(
                                        QualityInfo(
                                            qualityValue = qualityLevel,
                                            superFrame = qualityLevel == LEVEL_3,
                                            superColor = qualityLevel == LEVEL_3,
                                            qualitySelected = currentQuality,
                                            superFrameSelected = currentQuality == LEVEL_3,
                                            superColorSelected = currentQuality == LEVEL_3,
                                            btnVisible = true,
                                            switchEnable = true,
                                            currentQuality = userInterestsManager.getValidQuality(7, 4, qualityLevel),
                                            superQualityOpened = true,
                                            qualityInfo = qualityInfo
                                        )
                                    )
                                }
                                // After an interest is used, the frame tip is cleared, since the
                                // level is now available.
                                item.tipText.set("")
                            }
                        }, {
                            // On failure the selection is not changed; only a play-tips event with
                            // the failure text is posted.
                            EventBus.getDefault()
                                .post(EventShowPlayTips(
                                    context.getString(AppResources.ColorIds.interest_use_failed),
                                    2
                                    ))
                        }
                    )
                }
            })
        } else {
            // The locked card uses the level-3 art and text, with _arm variants, only for level 3;
            // every other level gets the default card.
            if (qualityLevel == LEVEL_3) {
                itemViewModel.itemTitle.set(context.getString(if (isArm) AppResources.ColorIds.ultra_locked_title_arm else AppResources.ColorIds.ultra_locked_title))
                itemViewModel.itemDesc.set(context.getString(if (isArm) AppResources.ColorIds.ultra_locked_content_arm else AppResources.ColorIds.ultra_locked_content))
                itemViewModel.itemIsCurrentSuperFhd.set(true)
                itemViewModel.itemIsArm.set(isArm)
                itemViewModel.itemResId.set(if (isArm) AppResources.DrawableRes.quality_dialog_level_3_arm else AppResources.DrawableRes.quality_dialog_level_3)
                QualityReportHelper.reportDialogShow(item.gameId.get() ?: "", qualityLevel.toString(), 1)
            } else {
                // The locked card for levels other than 3 uses a 320:265 ratio at 81.5% height,
                // slightly narrower than the level-2 interest card.
                val layoutParams = binding.dialogContentDetail.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.matchConstraintPercentHeight = 0.815f
                layoutParams.dimensionRatio = "320:265"
                binding.dialogContentDetail.layoutParams = layoutParams
                itemViewModel.itemTitle.set(context.getString(AppResources.ColorIds.quality_locked_title))
                itemViewModel.itemDesc.set(context.getString(AppResources.ColorIds.quality_locked_content))
                itemViewModel.itemResId.set(AppResources.DrawableRes.quality_dialog_default)
                QualityReportHelper.reportDialogShow(item.gameId.get() ?: "", qualityLevel.toString(), 0)
            }

            itemViewModel.itemIsTakeInterestType.set(false)
            itemViewModel.itemRightContent.set(context.getString(AppResources.ColorIds.unlock_confirm))
            itemViewModel.itemLeftContent.set(context.getString(AppResources.ColorIds.unlock_cancel))

            // Unlock opens the svip center with source "ad.44" and mode 1 for level 3, or "ad.43"
            // and mode 2 otherwise; the last report argument marks whether the level was 3.
            itemViewModel.itemRightClickCommand.set(BindingCommand {
                dialog.dismiss()
                QualityReportHelper.reportDialogClick( item.gameId.get() ?: "", qualityLevel.toString(), 1, if (qualityLevel == LEVEL_3) 1 else 0)
                with(VipCenterActivity) { (context as ZennoRioBaseActivity).openSvipCenterActivity(3, if (qualityLevel == LEVEL_3) "ad.44" else "ad.43", if(qualityLevel == LEVEL_3) 1 else 2, null) }
            })
            itemViewModel.itemLeftClickCommand.set(BindingCommand {
                dialog.dismiss()
                QualityReportHelper.reportDialogClick( item.gameId.get() ?: "", qualityLevel.toString(), 0, if (qualityLevel == LEVEL_3) 1 else 0)
            })
        }
        // Set on both paths, so either card can open the switch dialog.
        itemViewModel.itemDetailClickCommand.set(BindingCommand {
            showSwitchDialog()
        })

        binding.viewModel = itemViewModel
    }


    /**
     * Returns true only for level 3. A stored -1 (never saved) falls back to
     * item.enhanceDefaultOn, 1 means on, and 0 or any other value means off. For example, level 3
     * with nothing stored and enhanceDefaultOn true gives true; level 2 always gives false.
     */
    fun isEnhanceQualityOn(currentQuality: Int?): Boolean {
        val isEnhanceQualityOn = storage.getInt2("{$QUALITY_KEY}_${item.gameId.get()}", -1)
        if (currentQuality != null && currentQuality == LEVEL_3) {
            return when (isEnhanceQualityOn) {
                -1 -> {
                    item.enhanceDefaultOn.get()
                }
                LEVEL_1 -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
        return false
    }

    /**
     * Unlike the quality switch, an unsaved color switch counts as on, whatever enhanceDefaultOn
     * says; only level 3 can return true.
     */
    fun isEnhanceColorOn(currentQuality: Int?): Boolean {
        val isEnhanceColorOn = storage.getInt2("{$QUALITY_COLOR_KEY}_${item.gameId.get()}", -1)
        return if (currentQuality != null && currentQuality == LEVEL_3) {
            isEnhanceColorOn == -1 || isEnhanceColorOn == LEVEL_1

        } else {
            false
        }
    }

    /**
     * Sets up the menu for a game, refreshing levels, tips and icons, choosing the starting
     * selection and, when isShowVip is true, telling the listener about it.
     */
    fun updateInterest(
        gameId: String,
        sideMenu: SideMenuView,
        isShowVip: Boolean,
        isArm: Boolean,
        isOn: Boolean
    ) {
        this.isArm = isArm
        // A saved level for this game is read here but never written by this class; -1 means none
        // was saved.
        val initialValue = storage.getInt2("frame_quality_$gameId", -1)
        // The Pair holds the unlocked frame level first and the available level second, and both
        // are passed to updateQualityState.
        val interestQuality = userInterestsManager.getQualityLevel(4)
        val currentQuality = interestQuality.first
        val availableQuality = interestQuality.second
        Logger2.d("$TAG,updateInterest havingInterestLevel is $currentQuality, availablePresentLevel is $availableQuality, initialValue is $initialValue")
        // This must run before defaultSelectedQuality is computed, because that reads the
        // frameLevel it sets.
        updateQualityState(interestQuality.first, interestQuality.second)
        updateTipIcons()
        // A saved level is used only when it does not exceed the unlocked frame level
        val defaultSelectedQuality = (item.frameLevel.get() ?: LEVEL_0).let{
            // For example, with frameLevel 2, a saved 3 becomes 2, a saved -1 becomes 2 and a
            // saved 1 stays 1.
            if(initialValue == -1 || initialValue > it) it else initialValue
        }
        // gameId and enhanceDefaultOn are set before the isEnhance calls below, which build their
        // keys from gameId and fall back to enhanceDefaultOn.
        item.gameId.set(gameId)
        item.selectedLevel.set(defaultSelectedQuality)
        item.sideMenu.set(sideMenu)
        item.enhanceDefaultOn.set(isOn)

        val superFrame = isEnhanceQualityOn(defaultSelectedQuality)
        val superColor = isEnhanceColorOn(defaultSelectedQuality)
        // The listener hears about the starting selection only when isShowVip is true; both the
        // new and previous fields carry the same values.
        if (isShowVip) {
            onQualityListener?.let { listener ->
                listener.selectLevel(
                    QualityInfo(
                        qualityValue = defaultSelectedQuality,
                        superFrame = superFrame,
                        superColor = superColor,
                        qualitySelected = defaultSelectedQuality,
                        superFrameSelected = superFrame,
                        superColorSelected = superColor
                    )
                )
            }
        }

    }

    /**
     * The svip loop runs after the vip loop, so a level listed in both ends up with the svip tag.
     * Levels not listed keep their earlier icon, and values outside 1 to 3 are ignored.
     */
    fun updateTipIcons() {
        val tips = userInterestsManager.getNonOverlapFilters(4)
        val vipPeculiarFrame = tips.first
        val sVipIconList = tips.second
        Logger2.info("SideMenuQualityView setTipsIconVisibility vipPeculiarFrame is $vipPeculiarFrame,sVipIconList is $sVipIconList  ")
        for (quality in vipPeculiarFrame) { //vip
            when (quality) {
                LEVEL_1 -> item.level1Icon.set(AppResources.DrawableRes.vip_tag)
                LEVEL_2 -> item.level2Icon.set(AppResources.DrawableRes.vip_tag)
                LEVEL_3 -> item.level3Icon.set(AppResources.DrawableRes.vip_tag)
            }
        }

        for (quality in sVipIconList) { //svip
            when (quality) {
                LEVEL_1 -> item.level1Icon.set(AppResources.DrawableRes.svip_tag)
                LEVEL_2 -> item.level2Icon.set(AppResources.DrawableRes.svip_tag)
                LEVEL_3 -> item.level3Icon.set(AppResources.DrawableRes.svip_tag)
            }
        }
    }

    /**
     * Maps the clicked level to its display name; unknown values use the level-0 name, and level 3
     * has an _arm variant. The name goes into the switching toast.
     */
    fun checkQualityAvailability(clickLevel: Int): Pair<Boolean, String> {
        val qualityToast = when (clickLevel) {
            LEVEL_1 -> context.getString(AppResources.ColorIds.quality_name_level_1)
            LEVEL_2 -> context.getString(AppResources.ColorIds.quality_name_level_2)
            LEVEL_3 -> context.getString(if (isArm) AppResources.ColorIds.quality_name_level_3_arm else AppResources.ColorIds.quality_name_level_3)
            else -> context.getString(AppResources.ColorIds.quality_name_level_0)
        }
        return tryApplyQualityLevel(clickLevel, qualityToast)
    }

    /**
     * Sets the selection directly, with no availability check, report or listener call.
     */
    fun setCurrentQuality(showQuality: Int) {
        item.selectedLevel.set(showQuality)
    }

    /**
     * Keeps notArm, used by the layout, as the inverse of the isArm field used for resource
     * choice.
     */
    fun setIsArm(isArm: Boolean) {
        item.notArm.set(!isArm)
        this.isArm = isArm
    }

    /**
     * Sets the tip text from the two levels. For example, available 3 with frame 2 gives
     * frame_tip; available 3 with frame 1 gives the interest tip if level 2 is granted and
     * frame_tip otherwise; available 2 with frame 1 gives the level-2 tip; anything else clears
     * the tip.
     */
    fun updateQualityState(qualityLevel: Int, presentLevel: Int) {
        item.frameLevel.set(qualityLevel)
        item.availableLevel.set(presentLevel)

        if (presentLevel == LEVEL_3) {
            if (qualityLevel == LEVEL_2) {
                item.tipText.set(context.getString(if (isArm) AppResources.ColorIds.frame_tip_arm else AppResources.ColorIds.frame_tip))
            } else if (qualityLevel < LEVEL_2) {
                if (userInterestsManager.isInterestGranted(4, LEVEL_2)) {
                    item.tipText.set(context.getString(if (isArm) AppResources.ColorIds.frame_interest_tip_arm else AppResources.ColorIds.frame_interest_tip))
                } else {
                    item.tipText.set(context.getString(if (isArm) AppResources.ColorIds.frame_tip_arm else AppResources.ColorIds.frame_tip))
                }
            } else {
                item.tipText.set("")
            }
        } else if (presentLevel == LEVEL_2 && qualityLevel < LEVEL_2) {
            item.tipText.set(context.getString(AppResources.ColorIds.frame_level_2_tip))
        } else {
            item.tipText.set("")
        }
    }

    fun setQualityListener(onQualityListener: OnQualityListener) {
        this.onQualityListener = onQualityListener
    }


    /**
     * Receives every accepted level change and switch toggle as a single QualityInfo.
     */
    interface OnQualityListener {
        fun selectLevel(qualityInfo: QualityInfo)
    }

    inner class TipPopupCallback : TipPopup.Callback {
        /**
         * Opens the svip center with fixed source "ad.95" and mode 1; this cast needs only a plain
         * Activity, not ZennoRioBaseActivity.
         */
        override fun menuClicked() {
            with(VipCenterActivity) { (context as Activity).openSvipCenterActivity(
                3,
                "ad.95",
                1,
                null
            ) }
        }
    }
}

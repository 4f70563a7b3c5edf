/*
 * Works out which frame rate a game may run at from the user's held and trial frame-rate
 * entitlements, and builds the matching menu data and dialogs. changeFps checks a requested rate
 * against the held level, raised to the game's lowest enabled rate. If the level covers the rate
 * it returns true; otherwise it opens either a trial dialog or a purchase dialog and returns
 * false. getInitialFps picks the starting option from a per-game stored value and also records
 * currentGameId, which every later quality report carries, so it should run before changeFps.
 * getAvailableInterestTips and getIconIndexList read the same entitlement data to build tip text
 * and per-option badge icons.
 */
package com.tencent.start.common.utils

import android.content.Context
import android.view.View
import app.util2.Logger2 as AppLogger
import com.tencent.start.R
import zennorio.bridge.ZennoRioBridge as StartAPI
import app.storage.KeyValueStore as StorageAPI
import app.binding.BindingCommand as ButtonClickAction
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.common.extension.safeSubString
import app.widget3.CheckableItem
import app.ui.binding.DialogBinding4 as DialogBinding
import app.event.EventSimpleToast as ToastEvent
import app.auth.UserInterestsManager
import game.search.CardItem as DialogViewModel
import app.quality.report.QualityReportHelper as QualityReporter
import com.tencent.start.ui.BaseStartActivity as StartBaseActivity
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.max
import kotlin.math.min

/**
 * Singleton, so currentGameId is shared by every caller; the three dependencies are resolved
 * lazily through Koin on first use.
 */
object FpsInterestHelper : KoinComponent {

    private val interestsManager: UserInterestsManager by inject()
    private val startApi: StartAPI by inject()
    private val storage: StorageAPI by inject()

    private const val TAG = "FpsInterestHelper"
    /**
     * Returned by getInitialFps when the chosen rate is not in the option list, and used as the
     * "not found" marker in getInitialFpsFromList.
     */
    const val DEFAULT_ID = -1
    /**
     * Rate left out of the trial tips when the held level is below the game's minimum rate.
     */
    private const val SUPER_FPS = 60

    /**
     * Written only by getInitialFps and passed as the game id to every QualityReporter call here;
     * it stays empty until getInitialFps has run once.
     */
    private var currentGameId = ""

    fun changeFps(
        context: Context,
        oldSelectPfs: Int,
        fps: Int,
        selectLevel: Int,
        fpsOriginList: List<CheckableItem>,
        fpsEnable: Map<String, Boolean>,
        isArm: Boolean,
        changeFpsAction: ((oldSelectLevel: Int, selectLevel: Int) -> Unit)? = null
    ): Boolean {
        // 帧率权益类型
        val fpsCategory = 7
        // The second value of the pair is only logged here; the trial decision is made by
        // isInterestGranted instead.
        val (havingInterestLevel, availableTryInterestLevel) = interestsManager.getQualityLevel(fpsCategory)
        val gameMinFps = getGameMinFps(context, fpsOriginList, fpsEnable)
        // A held level below the game's lowest enabled rate is lifted to that rate, so the minimum
        // rate never needs an entitlement. Example: held 30, game minimum 45, requested 45 gives
        // 45 >= 45 and returns true.
        val havingInterestLevelFix = if (havingInterestLevel > gameMinFps) {
            havingInterestLevel
        } else {
            gameMinFps
        }

        // Both times fall back to 0 when there is no entry for this category and rate; expireTime
        // is later formatted into the trial dialog text as interestDay.
        val endTime =
            interestsManager.interestMessageMap[fpsCategory]?.get(fps)?.endTime ?: 0L
        val expireTime =
            interestsManager.interestMessageMap[fpsCategory]?.get(fps)?.expiredTime ?: 0L

        AppLogger.info("$TAG  changeFps havingInterestLevel is $havingInterestLevelFix, availableTryInterestLevel is $availableTryInterestLevel, endTime is $endTime, expireTime is $expireTime, selectLevel is $selectLevel")

        // Covered path: the only branch that returns true and lets the caller apply the rate
        // immediately. Report code 0 marks it.
        if (havingInterestLevelFix >= fps) {
            // The toast is shown only when the rate actually changes; picking the current rate
            // again is silent but is still reported.
            if (oldSelectPfs != fps) {
                val tips = context.getString(R.string.side_menu_quality_switch_toast_fps, fps.toString())
                EventBus.getDefault().post(ToastEvent(tips))
            }
            // 已有权益
            QualityReporter.reportEntranceResult(currentGameId, fps.toString(), 0)
            return true
        }

        // Trial path: changeFpsAction is handed to the dialog, so the switch happens only if the
        // user presses the right button. The method still returns false, with report code 2.
        if (interestsManager.isInterestGranted(fpsCategory, fps)) {
            // 体验权益
            val interestQuality = interestsManager.interestMessageMap[fpsCategory]?.get(fps)
            AppLogger.info("$TAG  changeFps  interestQuality is $interestQuality")
            createFpsDialog(
                context,
                true,
                expireTime,
                interestQuality?.productId,
                selectLevel,
                fps,
                endTime,
                changeFpsAction
            )
            QualityReporter.reportEntranceResult(currentGameId, fps.toString(), 2)
            return false
        }
        // Purchase path: no callback is passed, so none of its buttons change the rate. Report
        // code 1 marks it.
        createFpsDialog(context, selectFps = fps, fpsLevel = selectLevel, interestDay = expireTime)
        QualityReporter.reportEntranceResult(currentGameId, fps.toString(), 1)
        return false
    }

    /**
     * Expects context to be a StartBaseActivity, because it is cast for the dialog constructor and
     * its sessionManager. The cast throws ClassCastException for any other Context.
     */
    private fun createFpsDialog(
        context: Context,
        isTakeInterest: Boolean = false,
        interestDay: Long,
        productId: String? = "",
        fpsLevel: Int,
        selectFps: Int,
        endTime: Long = 0,
        changeFpsAction: ((oldSelectLevel: Int, selectLevel: Int) -> Unit)? = null
    ) {
        val dialog = SimpleDialog(
            context as StartBaseActivity,
            R.style.Background60PercentDialogTheme,
            R.layout.dialog_side_menu_quality_hd,
            context.sessionManager
        ).apply {
            // Immersive flags keep the system bars hidden while the dialog is on top of the game.
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        // The binding is taken when the dialog is shown, and its view model is only attached at
        // the end of this method, after every field and command has been filled.
        val dialogBinding = dialog.showDialog<DialogBinding>()
        // Back press and outside taps cannot close it, so only the two buttons dismiss the dialog.
        dialog.setCancelable(false)
        val dialogViewModel = DialogViewModel()

        if (isTakeInterest) {
            // 体验权益
            QualityReporter.reportDialogShow(currentGameId, selectFps.toString(), interestsManager.getVipType(), true)
            // The SVIP check picks the title, the description and the background together, so all
            // three always match one tier.
            val isSVipType = interestsManager.isSVipInterest(7, selectFps)
            val title = if (isSVipType) {
                context.getString(R.string.side_menu_quality_try_dialog_svip_title)
            } else {
                context.getString(R.string.side_menu_quality_try_dialog_svip_title_fps)
            }
            val desc = if (isSVipType) {
                context.getString(R.string.side_menu_quality_try_dialog_svip, interestDay)
            } else {
                context.getString(
                    R.string.side_menu_quality_try_dialog_svip_fps, interestDay
                )
            }
            val bg = if (isSVipType) {
                R.drawable.ic_frame_quality_svip_diff
            } else {
                R.drawable.ic_frame_quality_diff
            }
            dialogViewModel.itemIsTakeInterestType.set(true)
            dialogViewModel.itemTitle.set(title)
            dialogViewModel.itemDesc.set(desc)
            dialogViewModel.itemResId.set(bg)
            dialogViewModel.itemLeftContent.set(context.getString(R.string.side_menu_quality_try_dialog_first_btn))
            dialogViewModel.itemRightContent.set(context.getString(R.string.side_menu_quality_try_dialog_second_btn))

            // The left button only closes the dialog and never switches the rate.
            dialogViewModel.itemLeftClickCommand
                .set(
                    ButtonClickAction(
                        tryFirstClickAction(
                            title,
                            desc,
                            bg,
                            context,
                            dialog,
                            selectFps,
                            productId,
                            changeFpsAction,
                            fpsLevel,
                            endTime
                        )
                    )
                )
            // The right button closes the dialog and then calls changeFpsAction(fpsLevel,
            // selectFps). The level chosen in changeFps goes in as the first argument and the
            // requested rate as the second.
            dialogViewModel.itemRightClickCommand
                .set(
                    ButtonClickAction(
                        trySecondClickAction(
                            title,
                            desc,
                            bg,
                            context,
                            dialog,
                            selectFps,
                            productId,
                            changeFpsAction,
                            fpsLevel,
                            endTime
                        )
                    )
                )
        } else {
            // 购买权益
            val isSVipType = interestsManager.isSVipInterest(7, selectFps)
            val title = if (isSVipType) {
                context.getString(R.string.quality_dialog_svip_title)
            } else {
                context.getString(R.string.quality_dialog_vip_title)
            }
            val desc = if (isSVipType) {
                context.getString(R.string.quality_dialog_svip_desc)
            } else {
                context.getString(R.string.quality_dialog_vip_desc)
            }
            dialogViewModel.itemIsTakeInterestType.set(false)
            dialogViewModel.itemTitle.set(title)
            dialogViewModel.itemDesc.set(desc)
            // The purchase dialog uses the SVIP background for both tiers; only the title,
            // description and reported mode differ.
            dialogViewModel.itemResId.set(R.drawable.ic_frame_quality_svip_diff)
            dialogViewModel.itemLeftContent.set(context.getString(R.string.side_menu_quality_hd_free_dialog_cancel))
            dialogViewModel.itemRightContent.set(context.getString(R.string.side_menu_quality_hd_free_dialog_confirm))
            // The reported mode is derived from the same SVIP check, while the trial branch
            // reports getVipType() instead.
            QualityReporter.reportDialogShow(currentGameId, selectFps.toString(), if (isSVipType) UserInterestsManager.MODE_SVIP else UserInterestsManager.MODE_VIP, true)
            dialogViewModel.itemLeftClickCommand.set(
                ButtonClickAction(
                    buyFirstClickAction(
                        isSVipType,
                        selectFps,
                        context,
                        dialog,
                        context as StartBaseActivity
                    )
                )
            )
            dialogViewModel.itemRightClickCommand.set(
                ButtonClickAction(
                    buySecondClickAction(
                        isSVipType,
                        selectFps,
                        context,
                        dialog,
                        context as StartBaseActivity
                    )
                )
            )
        }
        dialogBinding.setViewModel(dialogViewModel)
    }

    /**
     * Builds the closure for the trial dialog's left button; of all its parameters, the closure
     * uses only dialog.
     */
    private fun tryFirstClickAction(
        title: String,
        desc: String,
        bg: Int,
        context: Context,
        dialog: SimpleDialog,
        selectFps: Int,
        productId: String?,
        changeFpsAction: ((oldSelectLevel: Int, selectLevel: Int) -> Unit)?,
        fpsLevel: Int,
        endTime: Long
    ): () -> Unit = {
        dialog.dismiss()
    }

    /**
     * Dismisses before calling back, so the callback runs with the dialog already closing. A null
     * changeFpsAction makes this just a dismiss.
     */
    private fun trySecondClickAction(
        title: String,
        desc: String,
        bg: Int,
        context: Context,
        dialog: SimpleDialog,
        selectFps: Int,
        productId: String?,
        changeFpsAction: ((oldSelectLevel: Int, selectLevel: Int) -> Unit)?,
        fpsLevel: Int,
        endTime: Long
    ): () -> Unit = {
        dialog.dismiss()
        changeFpsAction?.invoke(fpsLevel, selectFps)
    }

    /**
     * Returns a closure that only dismisses the purchase dialog.
     */
    private fun buyFirstClickAction(
        isSVipType: Boolean,
        selectFps: Int,
        context: Context,
        dialog: SimpleDialog,
        activity: StartBaseActivity
    ): () -> Unit = {
        dialog.dismiss()
    }

    /**
     * Returns a closure that only dismisses the purchase dialog, the same as the left button.
     */
    private fun buySecondClickAction(
        isSVipType: Boolean,
        selectFps: Int,
        context: Context,
        dialog: SimpleDialog,
        activity: StartBaseActivity
    ): () -> Unit = {
        dialog.dismiss()
    }

    /**
     * 返回游戏最小帧率
     */
    private fun getGameMinFps(
        context: Context,
        fpsOriginList: List<CheckableItem>,
        fpsEnable: Map<String, Boolean>
    ): Int {
        // Each item's userData must be an Int rate, or the cast throws. A rate counts as enabled
        // unless fpsEnable maps its formatted option label to false, so a missing key means
        // enabled.
        val fpsList = mutableListOf<Int>()
        var minFps = 0
        // 当前游戏支持的最小帧率
        for (item in fpsOriginList) {
            val fpsItem = item.userData as Int
            fpsList.add(fpsItem)
            if (fpsEnable[context.getString(R.string.side_menu_recommend_fps_option, fpsItem)] != false) {
                // 0 serves as "nothing found yet". The result is 0 when no item is enabled or the
                // list is empty. Example: options 30, 45 and 60 with 30 disabled give 45.
                minFps = if (minFps == 0) {
                    item.userData as Int
                } else {
                    min(minFps, item.userData as Int)
                }
            }
        }
        return minFps
    }

    /**
     * 初始帧率
     */
    fun getInitialFps(
        gameId: String,
        fpsOriginList: List<CheckableItem>,
        fpsEnable: Map<String, Boolean>,
        context: Context
    ): Int {
        // Repeats the minimum-rate scan of getGameMinFps, so both places must keep the same rule
        // for enabled options.
        val fpsList = mutableListOf<Int>()
        var minFps = 0
        // 当前游戏支持的最小帧率
        for (item in fpsOriginList) {
            val fpsItem = item.userData as Int
            fpsList.add(fpsItem)
            if (fpsEnable[context.getString(R.string.side_menu_recommend_fps_option, fpsItem)] != false) {
                minFps = if (minFps == 0) {
                    item.userData as Int
                } else {
                    min(minFps, item.userData as Int)
                }
            }
        }
        // 帧率权益类型
        val fpsCategory = 7
        // Stored here for use by the reporting calls in changeFps and createFpsDialog.
        currentGameId = gameId
        // The last chosen rate per game is kept under the key "fps_" plus the game id; 0 means
        // nothing has been stored yet.
        var initialValue = storage.getInt("fps_$gameId", 0)
        val (havingInterestLevel, _) = interestsManager.getQualityLevel(fpsCategory)
        // A stored rate above the held level is thrown away and recomputed. Example: held 45,
        // stored 60 leads to a new choice; stored 30 is kept.
        if (initialValue == 0 || initialValue > havingInterestLevel) {
            // 记录为空，直接找已有权益 not_set / 记录帧率大于权益帧率
            // 在已有权益内，直接使用已有权益
            var havingFps: Int = -1
            // An exact match means the held level itself is an option in the list and is used as
            // is.
            for ((index, fps) in fpsList.withIndex()) {
                if (fps == havingInterestLevel) {
                    havingFps = index
                    break
                }
            }

            AppLogger.info("$TAG getInitialFps havingFps is $havingFps")

            // 在已有权益外
            // 从后往前取第一个小于已有权益的帧率，找不到取第一个
            initialValue = if (havingFps != -1) {
                havingInterestLevel
            } else {
                // Otherwise the fallback picks the highest option below the held level. This reads
                // fpsList[0], so the option list must not be empty here.
                getInitialFpsFromList(fpsList, havingInterestLevel)
            }
            AppLogger.info("$TAG getInitialFps initialValue is $initialValue")
        }

        // Raised to the game's lowest enabled rate. Example: held 30 with minimum 45 gives 45; a
        // minimum of 0 leaves the value unchanged.
        val initialValueFix = max(initialValue, minFps)

        AppLogger.info("$TAG getInitialFps initialValue is $initialValueFix, gameMinFps is $minFps, havingInterestLevel is $havingInterestLevel")

        // 查找初始帧率在列表中的位置，找不到返回 DEFAULT_ID
        var index1 = DEFAULT_ID
        // Returns the list position, not the rate. DEFAULT_ID comes back when the final rate is
        // not one of the options.
        for ((index, fps) in fpsList.withIndex()) {
            if (fps == initialValueFix) {
                index1 = index
                break
            }
        }

        return index1
    }

    /**
     * Walks from the end of the list, so it finds the last element below fps; after previous(),
     * nextIndex() is that element's own index. Example: [30, 45, 60] with 50 gives 45; with 20
     * nothing matches and the first element, 30, is returned.
     */
    private fun getInitialFpsFromList(fpsList: List<Int>, fps: Int): Int {
        val it: ListIterator<Int> = fpsList.listIterator(fpsList.size)
        var index = DEFAULT_ID
        while (it.hasPrevious()) {
            val previousItem = it.previous()
            if (previousItem < fps) {
                index = it.nextIndex()
                break
            }
        }
        return if (index == DEFAULT_ID) {
            fpsList[0]
        } else {
            fpsList[index]
        }
    }

    /**
     * 获取可体验帧率的提示文案
     */
    fun getAvailableInterestTips(
        context: Context,
        fpsList: List<Int>,
        fpsOriginList: List<CheckableItem>,
        fpsEnable: Map<String, Boolean>,
        gameId: String
    ): String {
        // The cached per-game rate replaces the held level when it is set and not above that
        // level, so the tips are judged against the rate actually in use.
        var (havingLevel, _) = interestsManager.getQualityLevel(7)
        val cacheFps = storage.getInt("fps_$gameId", 0)
        if (cacheFps != 0 && cacheFps <= havingLevel) {
            havingLevel = cacheFps
        }
        val gameMinFps = getGameMinFps(context, fpsOriginList, fpsEnable)
        // With only two options and a level under the game minimum, no tip is produced at all.
        if (havingLevel < gameMinFps && fpsList.size == 2) {
            // 已有权益小于支持的最小值 并且只有两个支持档位 不进行展示
            return ""
        }
        val tryFps = StringBuilder()
        for (f in fpsList) {
            // Each granted rate is appended followed by the tip-name string, so the built text
            // ends with that string.
            if (interestsManager.isInterestGranted(7, f)) {
                // 不满足最小帧率但是依然不用展示60
                if (havingLevel < gameMinFps && f == SUPER_FPS) {
                    AppLogger.info("${TAG} getAvailableInterestTips filter 60 fps cause game limited")
                    continue
                }
                tryFps.append(f)
                tryFps.append(context.getString(R.string.side_menu_quality_title_try_fps_tips_name))
            }
        }
        AppLogger.info("${TAG} tryFps is $tryFps")
        // The text is cut just before the last occurrence of the split string, which removes the
        // trailing piece left by the last append. If that string is missing or found only at index
        // 0, the result is "".
        return if (tryFps.lastIndexOf(context.getString(R.string.side_menu_quality_title_try_fps_tips_name_split)) > 0) {
            val tryFpsResult = tryFps.toString().safeSubString(
                0,
                tryFps.lastIndexOf(context.getString(R.string.side_menu_quality_title_try_fps_tips_name_split))
            )
            context.getString(R.string.side_menu_quality_title_try_fps_tips_name_show, tryFpsResult)
        } else {
            ""
        }
    }

    /**
     * 获取菜单选项展示的图标
     */
    fun getIconIndexList(fpsOriginList: List<CheckableItem>): Map<Int, Int> {
        // Returns a map from option position to a badge drawable. Every position gets an entry,
        // and -1 marks "no icon".
        val fpsList = mutableListOf<Int>()
        for (item in fpsOriginList) {
            fpsList.add(item.userData as Int)
        }
        // The first set of the pair is checked first in the when block, so a rate present in both
        // sets gets the VIP icon.
        val (vipStableFrame, sVipStableFrame) = interestsManager.getNonOverlapFilters(7)
        AppLogger.info("$TAG getIconIndexList vipStableFrame is $vipStableFrame, sVipStableFrame is $sVipStableFrame")
        val icons = mutableMapOf<Int, Int>()
        for ((index, fps) in fpsList.withIndex()) {
            when (fps) {
                in vipStableFrame -> {
                    icons[index] = R.drawable.ic_vip_quality_tips_icon
                }

                in sVipStableFrame -> {
                    icons[index] = R.drawable.ic_svip_quality_tips_icon
                }

                else -> {
                    icons[index] = -1
                }
            }
        }
        AppLogger.info("$TAG getIconIndexList idMap is $icons")
        return icons
    }

    /**
     * Passes the entitlement manager's end time pair straight through, including a null result.
     */
    fun getInterestEndTime(): Pair<Long, Boolean>? {
        return interestsManager.getInterestEndTime()
    }
}

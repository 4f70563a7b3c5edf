/*
 * Runs the dialog that lets the user pick a QQ or WX account for a game, other than the one the
 * current session uses. The entry points either answer the BindCallback at once or await a token
 * on the IO dispatcher and pass the query to BindAccountHelper with a callback object.
 * showBindAccountDialog sets gameId, bindAccountItem and bindType, fills the observable fields
 * that the AccountBinding layout reads, and installs the click commands. A confirmed choice is
 * stored in KeyValueStore per session id and game, and getLaunchAccountType reads it back on later
 * launches.
 */
package app.bindcallback

import android.content.Context
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import app.auth.UserAuthManager
import app.data2.CloudSession
import app.dialog.DialogPriority
import app.storage.KeyValueStore
import app.ui.binding.AccountBinding
import app.binding.BindingCommand
import com.tencent.start.AppResources
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.vo.BindAccountItem
import com.tencent.start.vo.GameItem
import com.tencent.start.common.utils.ApkUtil
import app.util2.Logger2 as Logger
import login2.LoginType
import res.AppStrings
import report2.BeaconApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * One instance holds the state of one dialog at a time. gameId, bindType and bindAccountItem are
 * overwritten on each show, and the BindingCommand lambdas capture the activity and callback of
 * the latest show.
 */
class GameBindAccountComponent : KoinComponent {

    /**
     * The REPORT_* values are sent by reportAction as the "type" entry of the event payload.
     */
    companion object {
        const val TAG = "BindAccount"

        /**
         * 账号绑定弹窗展示
         */
        const val REPORT_SHOW_DIALOG: Int = 0

        /**
         * 点击QQ按钮
         */
        const val REPORT_BIND_QQ: Int = 1

        /**
         * 点击wx按钮
         */
        const val REPORT_BIND_WX: Int = 2

        /**
         * 点击无可用账号
         */
        const val REPORT_BIND_NONE: Int = 3

        /**
         * 点击已绑定帐号的确认按钮
         */
        const val REPORT_BIND_QQ_CONFIRM: Int = 4

        /**
         * 点击确认按钮
         */
        const val REPORT_BIND_WX_CONFIRM: Int = 5

        /**
         * 绑定失败
         */
        const val REPORT_BIND_FAILED: Int = 6
    }

    private val reporter: BeaconApi by inject()
    /**
     * retryCount is read everywhere as the current session's login type: 0 is handled like WX and
     * 1 like QQ (see the confirm branches). The id is used as the prefix of stored keys.
     */
    private val loginStatus by inject<CloudSession>()
    private val accountCache: KeyValueStore by inject()

    private val repository: UserAuthManager by inject()

    /**
     * Does the queries and logins; release() releases it.
     */
    private val bindAccountHelper = BindAccountHelper()

    /**
     * Stays NONE until checkBindAccount runs. While it is NONE, executeBindAction only shows a
     * toast and returns.
     */
    private var bindType: LoginType = LoginType.NONE

    /**
     * Both reportAction and saveLaunchAccountType read this field, so their results depend on the
     * last game passed to showBindAccountDialog or checkBindAccount.
     */
    private var gameId: String = ""

    /**
     * Kept so that a new show dismisses the previous dialog and release() can dismiss the current
     * one.
     */
    var dialog: SimpleDialog? = null

    /**
     * These observables are bound by the dialog layout through accountBinding.item = this. Setting
     * them updates the open dialog.
     */
    val titleText = ObservableField<String>()
    val subtitleText = ObservableField<String>()
    val bindPanelVisible = ObservableBoolean(false)
    val qqSelected = ObservableBoolean(false)
    val bindEnabled = ObservableBoolean(true)
    val buttonText = ObservableField<String>()
    val accountText = ObservableField<String>()
    val tipText = ObservableField<String>()
    val accountTypeIndex = ObservableInt(0)
    val bindButtonColor =
        ObservableInt(AppResources.DrawableRes.bindButtonNormalColor)
    /**
     * Set by executeBindAction to block a second tap, and cleared again by refreshBindState.
     */
    val bindInProgress = ObservableBoolean(false)

    /**
     * Replaced on every showBindAccountDialog call, so each show captures the newest activity and
     * callback.
     */
    val qqBindAction = ObservableField<BindingCommand>()
    val wxBindAction = ObservableField<BindingCommand>()
    val cancelAction = ObservableField<BindingCommand>()
    val confirmAction = ObservableField<BindingCommand>()
    val closeAction = ObservableField<BindingCommand>()

    fun showToast(activity: BaseStartActivity, stringId: Int) {
        Toast.makeText(activity, stringId, Toast.LENGTH_SHORT).show()
    }

    fun showToastText(activity: BaseStartActivity, text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only awaits the token and starts the query. QueryBindAccountCallback decides what reaches
     * bindCallback.
     */
    fun queryBindAccountData(
        activity: BaseStartActivity,
        selectBindType: LoginType,
        bindCallback: BindCallback
    ) {
        activity.activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // 等待token结果再回调
            val rspToken: String? = repository.awaitToken()
            // The token may be null and is forwarded unchanged.
            bindAccountHelper.requestBindAccount(rspToken, QueryBindAccountCallback(activity, bindCallback, selectBindType))
        }
    }

    fun checkShowBindAccountDialog(
        activity: BaseStartActivity,
        gameItem: GameItem,
        selectAccountType: LoginType = LoginType.NONE,
        bindAccountItem: BindAccountItem? = null,
        bindCallback: BindCallback
    ) {
        // A bound item with status 1 skips the network query and opens the dialog directly with
        // that item.
        if (bindAccountItem != null && bindAccountItem.status == 1) {
            Logger.d("$TAG checkShowBindAccountDialog has bind")
            showBindAccountDialog(activity, gameItem, selectAccountType, bindAccountItem, bindCallback)
            return
        }
        Logger.d("$TAG checkShowBindAccountDialog")
        activity.activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // 等待token结果再回调
            val rspToken: String? = repository.awaitToken()
            // ShowBindDialogCallback receives this component, so it can call back into it with the
            // queried result.
            bindAccountHelper.requestBindAccount(
                rspToken,
                ShowBindDialogCallback(activity, this@GameBindAccountComponent, gameItem, selectAccountType, bindCallback)
            )
        }
    }

    /**
     * 是否能绑定已存在的账号（QQ/WX）
     */
    fun canBindAccount(context: Context, gameItem: GameItem): Boolean {
        val gameId = gameItem.id

        if (!gameItem.isSupportBindAccount) {
            Logger.e("$TAG checkCanBindAccount[$gameId] not support bind account")
            return false
        }

        // QQ/WX登录类型
        val qqLoginType = gameItem.loginType
        // Returns -1 when WX is unavailable, including every non-official package.
        val wxLoginType = getGameLoginType(context, gameItem)

        // Example: retryCount 1 on a non-official package gives wxLoginType -1, so the result is
        // false.
        val userLoginType = loginStatus.retryCount

        Logger.d(
            "$TAG checkCanBindAccount gameId=$gameId userLoginType=$userLoginType, qqLoginType=$qqLoginType, wxLoginType=$wxLoginType"
        )

        val launchAccountType = getLaunchAccountType(gameItem.id)

        // This is a side effect of a check. A stored choice whose channel now reports -1 is
        // removed, so later launches read NONE for it.
        if (launchAccountType == LoginType.WX_CODE && wxLoginType == -1
            || launchAccountType == LoginType.QQ_CODE && qqLoginType == -1
        ) {
            // 如果启动时存在，但是现在发现无该渠道登录方式了，则清理
            clearLaunchAccount(gameId)
        }

        // A session with 0 can always bind, because QQ needs no extra check here. A session with 1
        // can bind only when WX is available. Any other value returns false.
        when (userLoginType) {
            0 -> {
                return true
            }

            1 -> {
                return wxLoginType != -1
            }
        }

        return false
    }

    /**
     * 检测是否需要弹绑定账号弹窗，如果已经存储了可用的账号，直接调用回调
     */
    fun checkLaunchFlowWithBindAccount(
        activity: BaseStartActivity,
        gameItem: GameItem,
        launchAccountType: LoginType = LoginType.NONE,
        bindCallback: BindCallback
    ) {
        val userLoginType = loginStatus.retryCount
        Logger.d(
            "$TAG checkLaunchFlowWithBindAccount launchAccountType=$launchAccountType ,userLoginType=$userLoginType"
        )

        // A stored choice that matches the session type succeeds at once, with no query and no
        // dialog. The caller supplies launchAccountType; it is not read from the cache here.
        if (launchAccountType == LoginType.WX_CODE && userLoginType == 0) {
            bindCallback.onSuccess(LoginType.WX_CODE)
            return
        }

        if (launchAccountType == LoginType.QQ_CODE && userLoginType == 1) {
            bindCallback.onSuccess(LoginType.QQ_CODE)
            return
        }

        // canBindAccount may clear the stored choice first. When binding is impossible, the
        // callback gets the session's own type: 0 gives WX, anything else gives QQ.
        if (!canBindAccount(activity, gameItem)) {
            // 不能绑定已存在账号，直接返回
            bindCallback.onSuccess(if (userLoginType == 0) LoginType.WX_CODE else LoginType.QQ_CODE)
            return
        }


        activity.activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            // 等待token结果再回调
            val rspToken: String? = repository.awaitToken()
            // LaunchFlowCallback receives the session type captured above, not a fresh read.
            bindAccountHelper.requestBindAccount(rspToken, LaunchFlowCallback(activity, launchAccountType, userLoginType, bindCallback, this@GameBindAccountComponent , gameItem))
        }
    }

    private fun checkBindAccount(
        activity: BaseStartActivity,
        gameItem: GameItem,
        selectAccountType: LoginType = LoginType.NONE
    ) {
        this.gameId = gameItem.id
        // When no account type was chosen, QQ is preselected.
        this.bindType = if (selectAccountType == LoginType.NONE) {
            LoginType.QQ_CODE
        } else {
            selectAccountType
        }
        val qqLoginType = gameItem.loginType
        val wxLoginType = getGameLoginType(activity, gameItem)
        val userLoginType = loginStatus.retryCount
        Logger.d(
            "$TAG checkBindAccount userLoginType=$userLoginType, qqLoginType=$qqLoginType, wxLoginType=$wxLoginType"
        )

        // 默认选择QQ账号
        when (userLoginType) {
            0 -> {
                // With no WX channel, the panel is hidden and binding stays enabled whatever is
                // selected.
                if (wxLoginType == -1) {
                    titleText.set(activity.getString(AppResources.ColorIds.bindAccountTitleWithoutWx, gameItem.name))
                    subtitleText.set(activity.getString(AppResources.ColorIds.bindAccountSubtitleWithoutWx))
                    bindPanelVisible.set(false)
                    qqSelected.set(bindType == LoginType.QQ_CODE)
                    bindEnabled.set(true)
                } else {
                    titleText.set(activity.getString(AppResources.ColorIds.bindAccountTitle, gameItem.name))
                    subtitleText.set("")
                    bindPanelVisible.set(true)
                    qqSelected.set(bindType == LoginType.QQ_CODE)
                    bindEnabled.set(bindType == LoginType.QQ_CODE)
                }
            }

            1 -> {
                if (wxLoginType != -1) {
                    titleText.set(activity.getString(AppResources.ColorIds.bindAccountTitle, gameItem.name))
                    subtitleText.set("")
                    bindPanelVisible.set(true)
                    qqSelected.set(bindType == LoginType.QQ_CODE)
                    bindEnabled.set(bindType == LoginType.WX_CODE)
                }
            }

            else -> {
                Logger.e("$TAG checkBindAccount userLoginType=$userLoginType is invalid")
            }
        }
    }

    private fun getGameLoginType(context: Context, gameItem: GameItem): Int {
        return if (ApkUtil.isOfficialPackage(context)) {
            // 正式环境获取是否支持WX登录
            gameItem.wxLoginType
        } else {
            // 线下都干掉非官方包的WX登录
            -1
        }
    }

    /**
     * Builds the button, account and tip texts from bindType and bindAccountItem. Clearing
     * bindInProgress first lets a later executeBindAction run again.
     */
    fun refreshBindState(activity: BaseStartActivity) {
        bindInProgress.set(false)
        var actionString = if (bindType == LoginType.WX_CODE) {
            AppResources.ColorIds.bindWxAccountButton
        } else {
            AppResources.ColorIds.bindQqAccountButton
        }

        // Status 2 always shows the invalid text. Status 1 shows the nickname only when openType
        // matches the tab: 0 for WX, 1 for QQ. Example: bindType WX with status 1 and openType 1
        // falls through to the no-bound-account text.
        val accountString = if (bindType == LoginType.WX_CODE) {
            if (bindAccountItem?.status == 2) {
                activity.getString(AppResources.ColorIds.bindAccountStatusInvalid)
            } else if (bindAccountItem?.status == 1 && bindAccountItem?.openType == 0) {
                activity.getString(AppResources.ColorIds.wxBoundAccountFormat, bindAccountItem?.nickName)
            } else {
                activity.getString(AppResources.ColorIds.wxNoBoundAccount)
            }
        } else {
            if (bindAccountItem?.status == 2) {
                activity.getString(AppResources.ColorIds.bindAccountStatusInvalid)
            } else if (bindAccountItem?.status == 1 && bindAccountItem?.openType == 1) {
                activity.getString(AppResources.ColorIds.qqBoundAccountFormat, bindAccountItem?.nickName)
            } else {
                activity.getString(AppResources.ColorIds.qqNoBoundAccount)
            }
        }

        // Status 1 picks the bound tip and color; every other status, including null, goes to the
        // else pair.
        val (tipResId, colorResId) = when (bindAccountItem?.status) {
            1 -> AppResources.ColorIds.bindTipBound to AppResources.DrawableRes.bindButtonBoundColor
            else -> {
                if (bindInProgress.get()) {
                    AppResources.ColorIds.bindTipInProgress to AppResources.DrawableRes.bindButtonBusyColor

                } else {
                    AppResources.ColorIds.bindTipDefault to AppResources.DrawableRes.bindButtonNormalColor
                }

            }
        }

        tipText.set(activity.getString(tipResId))
        bindButtonColor.set(colorResId)

        buttonText.set(activity.getString(actionString))
        accountText.set(accountString)
        // A null item shows as 0.
        accountTypeIndex.set(bindAccountItem?.status ?: 0)
    }

    fun showBindAccountDialog(
        activity: BaseStartActivity,
        gameItem: GameItem,
        selectAccountType: LoginType = LoginType.NONE,
        bindAccountItem: BindAccountItem? = null,
        bindCallback: BindCallback
    ) {
        Logger.d("$TAG showBindAccountDialog selectAccountType: $selectAccountType")
        // gameId is set before this report, so it carries the id of the game being shown.
        this.gameId = gameItem.id
        reportAction(REPORT_SHOW_DIALOG)
        // This must be assigned before checkBindAccount and refreshBindState, because
        // refreshBindState reads this property.
        this.bindAccountItem = bindAccountItem
        checkBindAccount(activity, gameItem, selectAccountType)
        refreshBindState(activity)

        // Dismisses the earlier dialog so that only one is open, and it is replaced in the dialog
        // field.
        dialog?.dismiss()
        val simpleDialog = SimpleDialog(
            activity,
            AppStrings.StyleIds.ID_DIALOG_THEME_WITHOUT_MASK,
            AppResources.LayoutIds.dialogBindAccount,
            activity.sessionManager,
            DialogPriority.TOP
        )
        dialog = simpleDialog
        simpleDialog.setCanceledOnTouchOutside(true)
        simpleDialog.setCancelable(true)
        val accountBinding = simpleDialog.showDialog<AccountBinding>()
        // Binds the layout to this component, so the fields and commands set above and below drive
        // the views.
        accountBinding.item = this
        // Selecting the tab of the session's own type (QQ when retryCount is 1) only disables
        // binding. The texts are refreshed only for the other type.
        qqBindAction.set(BindingCommand {
            reportAction(REPORT_BIND_QQ)
            bindType = LoginType.QQ_CODE
            qqSelected.set(true)
            // 与当前登录方式相同时无需绑定
            if (loginStatus.retryCount == 1) {
                bindEnabled.set(false)
            } else {
                bindEnabled.set(true)
                refreshBindState(activity)
            }
        })
        wxBindAction.set(BindingCommand {
            reportAction(REPORT_BIND_WX)
            bindType = LoginType.WX_CODE
            qqSelected.set(false)
            // 与当前登录方式相同时无需绑定
            if (loginStatus.retryCount == 0) {
                bindEnabled.set(false)
            } else {
                bindEnabled.set(true)
                refreshBindState(activity)
            }
        })
        // Cancelling reports REPORT_BIND_FAILED and calls onFailed before any account is chosen.
        cancelAction.set(BindingCommand {
            reportAction(REPORT_BIND_FAILED)
            dialog?.dismiss()
            bindCallback.onFailed()
        })
        // Confirm always reports REPORT_BIND_WX_CONFIRM. The 0 branch checks the bindAccountItem
        // parameter captured at show time, and the 1 branch checks the current property.
        confirmAction.set(BindingCommand {
            reportAction(REPORT_BIND_WX_CONFIRM)
            when (loginStatus.retryCount) {
                0 -> {
                    // Picking the session's own type succeeds without a bound item. Picking the
                    // other type needs a bound item with status 1 whose openType matches that
                    // type. That item is then passed to onSuccess.
                    if (bindType == LoginType.WX_CODE) {
                        saveLaunchAccountType(bindType)
                        bindCallback.onSuccess(LoginType.WX_CODE)
                    } else if (bindAccountItem?.openType == 1 && bindAccountItem?.status == 1) {
                        saveLaunchAccountType(bindType)
                        bindCallback.onSuccess(LoginType.QQ_CODE, this.bindAccountItem)
                    } else {
                        showToast(activity, AppResources.ColorIds.bindAccountUnavailable)
                        // Returning early skips the dismiss below, so the dialog stays open after
                        // the toast.
                        return@BindingCommand
                    }
                }

                1 -> {
                    if (bindType == LoginType.QQ_CODE) {
                        saveLaunchAccountType(bindType)
                        bindCallback.onSuccess(LoginType.QQ_CODE)
                    } else if (this.bindAccountItem?.openType == 0 && this.bindAccountItem?.status == 1) {
                        saveLaunchAccountType(bindType)
                        bindCallback.onSuccess(LoginType.WX_CODE, this.bindAccountItem)
                    } else {
                        showToast(activity, AppResources.ColorIds.bindAccountUnavailable)
                        return@BindingCommand
                    }
                }

                else -> {
                    // An unknown session type fails, and the dialog is still dismissed.
                    bindCallback.onFailed()
                }
            }
            dialog?.dismiss()
        })
        // The close command does not just dismiss. It runs executeBindAction with the captured
        // callback.
        closeAction.set(BindingCommand {
            executeBindAction(activity, bindCallback)
        })
    }

    /**
     * This is the action that actually binds. With a bound item (status 1) it logs in to that
     * account's userId. Otherwise it opens a fresh account chooser for bindType. The result
     * arrives later through the helper's callback objects.
     */
    fun executeBindAction(activity: BaseStartActivity, bindCallback: BindCallback) {
        if (bindType == LoginType.NONE) {
            Logger.d("$TAG bindAccountType is null")
            showToast(activity, AppResources.ColorIds.bindTypeEmpty)
            return
        }

        // Repeated taps are ignored while a bind is running. The in-progress state is cleared only
        // when refreshBindState runs.
        if (bindInProgress.get()) {
            Logger.e("$TAG executeBindAction can't do again!!!")
            return
        }

        bindInProgress.set(true)
        bindButtonColor.set(AppResources.DrawableRes.bindButtonBusyColor)

        if (bindAccountItem?.status == 1) {
            reportAction(REPORT_BIND_QQ_CONFIRM)
            tipText.set(activity.getString(AppResources.ColorIds.bindTipBoundConfirming))

            // A missing userId is sent as an empty string instead of null.
            val userId = bindAccountItem?.userId ?: ""
            bindAccountHelper.loginBoundAccount(
                context = activity,
                BoundAccountCallback(
                    context = activity,
                    bindAccountComponent = this,
                    bindCallback = bindCallback,
                    bindUserId = userId
                )
            )
        } else {
            reportAction(REPORT_BIND_NONE)
            tipText.set(activity.getString(AppResources.ColorIds.bindTipInProgress))
            bindAccountHelper.chooseAccount(
                context = activity,
                accountType = bindType,
                newSession = true,
                ChooseAccountCallback(
                    context = activity,
                    bindAccountComponent = this,
                    bindType = bindType
                )
            )
        }
    }

    /**
     * Every event goes out under the same fixed code, with the action type and the current gameId
     * as strings.
     */
    fun reportAction(type: Int) {
        val eventParams = mapOf("type" to "$type", "game_id" to gameId)
        reporter.reportErrorWithPayload(28507, 0, eventParams)
    }

    fun saveLaunchAccountType(accountType: LoginType) {
        // 存储值：0 为 WX，1 为 QQ，-1 为无
        val loginType = when (accountType) {
            LoginType.QQ_CODE -> {
                1
            }

            LoginType.WX_CODE -> {
                0
            }

            else -> {
                -1
            }
        }
        // Writes under the key of the current gameId field, not a parameter. Call it only after a
        // show has set gameId.
        accountCache.putInt(buildLaunchAccountKey(gameId), loginType)
    }

    /**
     * Example: session id "u1" and game "g9" give "u1_launch_account_g9". Choices are therefore
     * kept separately for each session id and each game.
     */
    fun buildLaunchAccountKey(gameId: String): String {
        return "${loginStatus.id}_launch_account_${gameId}"
    }

    // 这里的登录方式是绑定弹窗确认后保存的登录方式
    fun getLaunchAccountType(gameId: String): LoginType {
        // A missing key returns the default -1, which maps to NONE, as does any value other than 0
        // or 1.
        return when (accountCache.getInt(
            buildLaunchAccountKey(gameId),
            -1
        )) {
            0 -> LoginType.WX_CODE
            1 -> LoginType.QQ_CODE
            else -> LoginType.NONE
        }
    }

    private fun clearLaunchAccount(gameId: String) {
        // Only canBindAccount calls this, when a stored channel is no longer offered.
        accountCache.remove(buildLaunchAccountKey(gameId))
    }

    /**
     * The bound-account state read by refreshBindState, executeBindAction and the confirm command.
     * It is replaced on each showBindAccountDialog.
     */
    var bindAccountItem: BindAccountItem? = null

    /**
     * Releases the helper and drops the dialog. The observables and stored choices are left
     * untouched.
     */
    fun release() {
        bindAccountHelper.release()
        dialog?.dismiss()
        dialog = null
    }
}

/*
 * Builds and shows the app's pop-up dialogs: operating pop-ups, the title and content dialog, the
 * queue-success dialog and the floating-ball settings dialog. Each one creates a non-cancelable
 * SimpleDialog for a layout and inflates its binding through showDialog. Where there is a JSON
 * parameter string, it fills the text views from that string. It then styles the buttons with
 * bindPopupButton and wires their clicks to the ResFetchChecker callbacks. showOperatingDialog
 * routes a PopupWindowItem by its type string to one of these builders. Most builders call
 * listener.onShow last, after the views and handlers are set up, and isNarrowScreen decides when
 * image and background widths are shrunk.
 */
package app.alerts

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.APNGManager
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.obnodex.ui.PopupWindowButton
import app.obnodex.ui.PopupWindowItem
import app.dialog.DialogPriority
import app.download2.DeviceUtil
import app.game.queue.GameQueueComponent
import app.imagedecode.DisplayOptions
import app.imagedecode.StartImageLoader
import app.resources.ResourceLoader
import app.ui.binding.CloseContentBinding
import app.ui.binding.DialogTwoButtonsBinding as CommonTextDialogBinding
import app.ui.binding.DialogQueueBinding
import app.ui.binding.ExpireDateBinding
import app.ui.binding.ExpireTimeBinding
import app.ui.binding.GameTimeBinding
import app.ui.binding.HangDialogBinding
import app.ui.binding.PurchaseCardBinding
import app.ui.binding.QueueBinding
import app.ui.binding.QueueDialogBinding2 as QueueFloatDialogBinding
import app.ui.binding.TwoButtonDialogBinding
import app.viewitem.DialogQueueModel
import app.viewitem.HangDialogViewModel
import app.auth.FloatBallType
import com.tencent.start.AppResources
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.ZennoRioBaseActivity
import app.util2.Logger2
import ng.AppStrings
import crash.CrashReporter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Shows a two-button dialog built from params JSON of the form {"time_card_info": {"total_minute",
 * "expires_day"}}. The first button reports onConfirm and the second reports onCancel, and each
 * then dismisses the dialog. No back-press dismissal is possible because the dialog is not
 * cancelable.
 */
fun ZennoRioBaseActivity.showOldUserFreeTimeDialog(
    params: String,
    btnFirstData: PopupWindowButton,
    btnSecondData: PopupWindowButton,
    listener: ResFetchChecker? = null
) {
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.DEFAULT,
        AppResources.LayoutIds.OLD_USER_FREE_TIME_DIALOG,
        sessionManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<ExpireDateBinding>()
    // Any missing key, non-integer value or bad JSON throws inside runCatching. The failure is
    // reported, and the text views keep whatever the layout gives them, but the buttons below are
    // still wired and the dialog stays up.
    runCatching {
        val timeCardInfo = Json.parseToJsonElement(params).jsonObject["time_card_info"]!!
        // Integer division truncates: a total_minute of 150 gives 2 and 59 gives 0.
        val minute = timeCardInfo.jsonObject["total_minute"]!!.jsonPrimitive.int / 60
        val day = timeCardInfo.jsonObject["expires_day"]!!.jsonPrimitive.int
        binding.tvFreeTime.text = minute.toString()
        binding.tvExpireDate.text =
            getString(AppResources.ColorIds.EXPIRE_DAYS_FORMAT, day)
    }.onFailure {
        CrashReporter.report(it)
        Logger2.error(it, "showOldUserFreeTimeDialog error when parse time_card_info")
    }

    //窄屏时需手动适配切图宽度
    if (isNarrowScreen(binding.tvFreeTime.context)) {
        // Reassigning layoutParams makes the view pick up the changed percent width. The cast
        // assumes the view sits directly in a ConstraintLayout and throws ClassCastException
        // otherwise.
        binding.viewBackground.layoutParams = binding.viewBackground.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.618f
        }
    }

    binding.btnFirst.also {
        it.bindPopupButton(btnFirstData)
    }
    binding.btnSecond.also {
        it.bindPopupButton(btnSecondData)
    }

    binding.btnFirst.onClick {
        listener?.onConfirm()
        dialog.dismiss()
    }
    binding.btnSecond.onClick {
        listener?.onCancel()
        dialog.dismiss()
    }
    listener?.onShow()
}

/**
 * Maps the type string of a PopupWindowItem to a dialog builder. The "img" and "txt" types are
 * always shown because their buttons are optional. The other four known types need their required
 * buttons; if they are missing, control falls out of the when to the warning, and listener.onClose
 * is called so the caller still gets a terminal callback. An unknown type returns with no callback
 * at all.
 */
fun ZennoRioBaseActivity.showOperatingDialog(
    popupWindowItem: PopupWindowItem,
    listener: ResFetchChecker
) {
    Logger2.debug("showOperatingDialog $popupWindowItem")
    when (popupWindowItem.type) {
        "new-user" -> {
            if (popupWindowItem.firstButton != null) {
                // The !! cannot fail here, since the null check just above reads the same
                // property. It would only fail if firstButton were changed by another thread in
                // between.
                this.showNewUserFreeTimeDialog(popupWindowItem.params, popupWindowItem.firstButton!!, listener)
                return
            }
        }
        "old-user" -> {
            if (popupWindowItem.firstButton != null && popupWindowItem.secondButton != null) {
                this.showOldUserFreeTimeDialog(
                    popupWindowItem.params,
                    popupWindowItem.firstButton!!,
                    popupWindowItem.secondButton!!,
                    listener
                )
                return
            }
        }
        "new-user-add-interests" -> {
            if (popupWindowItem.firstButton != null) {
                this.showNewUserInterestsDialog(popupWindowItem.params, popupWindowItem.firstButton!!, listener)
                return
            }
        }
        "weekly-gift" -> {
            if (popupWindowItem.firstButton != null && popupWindowItem.secondButton != null) {
                this.showWeekFreeTimeDialog(
                    popupWindowItem.params,
                    popupWindowItem.firstButton!!,
                    popupWindowItem.secondButton!!,
                    listener
                )
                return
            }
        }
        "img" -> {
            this.showImageDialog(
                popupWindowItem.firstButton,
                popupWindowItem.secondButton,
                popupWindowItem.hasX,
                popupWindowItem.imgUrl,
                listener
            )
            return
        }
        "txt" -> {
            this.showCommonTextDialog(
                popupWindowItem.title,
                popupWindowItem.content,
                popupWindowItem.hasX,
                popupWindowItem.firstButton,
                popupWindowItem.secondButton,
                listener
            )
            return
        }
        else -> return
    }
    // Reached only when a known button-requiring type lacks its buttons, because every successful
    // branch and the else branch return early.
    Logger2.warn("showOperatingDialog config button data error!!!")
    listener.onClose()
}

/**
 * 展示只带有提示标题和内容的dialog
 */
fun BaseStartActivity.showTitleContentDialog(
    title: String?,
    content: String?,
    listener: ResFetchChecker? = null,
    dialogPriority: DialogPriority = DialogPriority.TOP
): SimpleDialog {
    // Unlike the operating dialogs, this builder takes a DialogPriority, defaulting to TOP, and
    // returns the dialog so the caller can keep or dismiss it.
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.DEFAULT,
        AppResources.LayoutIds.TITLE_CONTENT_DIALOG,
        sessionManager,
        dialogPriority
    )
    // setCancelable is called after showDialog here. It still applies to the showing dialog,
    // because it only affects later back-press and outside-touch handling.
    val binding = dialog.showDialog<DialogQueueBinding>()
    dialog.setCancelable(false)
    // The layout reads title, content and the two commands from this model through data binding.
    // The commands are set before the model is assigned to the binding below.
    val dialogModel = DialogQueueModel().apply {
        this.title.set(title)
        this.content.set(content)
        this.firstButtonCommand.set(BindingCommand { onTitleDialogFirstClick(dialog, listener) })

        this.secondButtonCommand.set(
            BooleanCommand { onTitleDialogSecondClick(dialog, listener, it) }
        )
    }

    binding.dialogQueueModel = dialogModel
    listener?.onShow()
    return dialog
}


/**
 * Dismisses before notifying, so the listener runs with the dialog already closing. Most operating
 * dialogs do the reverse order.
 */
private fun onTitleDialogFirstClick(dialog: SimpleDialog, listener: ResFetchChecker?) {
    dialog.dismiss()
    listener?.onConfirm()
}

private fun onTitleDialogSecondClick(dialog: SimpleDialog, listener: ResFetchChecker?, it: DialogQueueModel) {
    dialog.dismiss()
    listener?.onCancel()
}

/**
 * 展示排队dialog
 */
fun BaseStartActivity.showQueueSuccessDialog(
    title: String?,
    queueComponent: GameQueueComponent,
    listener: ResFetchChecker? = null,
    dialogPriority: DialogPriority = DialogPriority.TOP
): SimpleDialog {
    // Returns the dialog without dismissing it on any button click. Closing it is left to the
    // caller or the listener.
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.DEFAULT,
        AppResources.LayoutIds.QUEUE_SUCCESS_DIALOG,
        sessionManager,
        dialogPriority
    )

    val binding = dialog.showDialog<QueueBinding>()
    dialog.setCancelable(false)
    // With a repeat count of 0 the state animation plays once, and its progress is driven only by
    // the animator below.
    binding.stateAnim.repeatCount = 0

    //倒计时进度设置
    val (startPercent, totalTime) = queueComponent.countDownProgress
    Logger2.info("GameQueue showQueueSuccess startPercent: $startPercent ,totalTime: $totalTime")
    val animatorProgress = ValueAnimator.ofFloat(startPercent.toFloat(), 1f).apply {
        // The cast holds because ofFloat always produces Float animated values.
        addUpdateListener { binding.stateAnim.progress = it.animatedValue as Float }
        duration = totalTime
        start()
    }

    // Both buttons only forward to the listener and do not dismiss, unlike the other dialogs in
    // this file.
    binding.gameModel = DialogQueueModel().apply {
        this.title.set(title)
        this.secondButtonCommand.set(BooleanCommand { onQueueCancelClick(listener, it) })
        this.firstButtonCommand.set(BindingCommand { onQueueConfirmClick(listener) })
    }
    binding.queueModel = queueComponent

    //dialog消失时  去掉进度条
    dialog.setOnDismissListener {
        animatorProgress.removeAllUpdateListeners()
        binding.stateAnim.clearAnimation()
        binding.stateAnim.stopAnim()
        queueComponent.cancelSuccessCountDown()
    }

    listener?.onShow()
    return dialog
}

private fun onQueueConfirmClick(listener: ResFetchChecker?) {
    listener?.onConfirm()
}

private fun onQueueCancelClick(listener: ResFetchChecker?, it: DialogQueueModel) {
    listener?.onCancel()
}

/**
 * Same shape as showOldUserFreeTimeDialog, but it reads only total_minute from time_card_info and
 * shows no expiry day.
 */
fun ZennoRioBaseActivity.showWeekFreeTimeDialog(
    params: String,
    btnFirstData: PopupWindowButton,
    btnSecondData: PopupWindowButton,
    listener: ResFetchChecker? = null
) {
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.DEFAULT,
        AppResources.LayoutIds.WEEK_FREE_TIME_DIALOG,
        sessionManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<ExpireTimeBinding>()
    runCatching {
        val timeCardInfo = Json.parseToJsonElement(params).jsonObject["time_card_info"]!!
        // total_minute / 60 with integer division: 90 gives 1.
        val minute = timeCardInfo.jsonObject["total_minute"]!!.jsonPrimitive.int / 60
        binding.freeTimeText.text = minute.toString()
    }.onFailure {
        CrashReporter.report(it)
        Logger2.error(it, "showWeekFreeTimeDialog error when parse time_card_info")
    }

    binding.firstButton.also {
        it.bindPopupButton(btnFirstData)
    }
    binding.secondButton.also {
        it.bindPopupButton(btnSecondData)
    }

    binding.firstButton.onClick {
        listener?.onConfirm()
        dialog.dismiss()
    }
    binding.secondButton.onClick {
        listener?.onCancel()
        dialog.dismiss()
    }
    listener?.onShow()
}

/**
 * Single-button variant: it reads both total_minute and expires_day from time_card_info, and its
 * only button reports onConfirm and dismisses. There is no path to onCancel or onClose.
 */
fun ZennoRioBaseActivity.showNewUserFreeTimeDialog(
    params: String,
    btnFirstData: PopupWindowButton,
    listener: ResFetchChecker? = null
) {
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.DEFAULT,
        AppResources.LayoutIds.NEW_USER_FREE_TIME_DIALOG,
        sessionManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<PurchaseCardBinding>()
    runCatching {
        val timeCardInfo = Json.parseToJsonElement(params).jsonObject["time_card_info"]!!
        val minute = timeCardInfo.jsonObject["total_minute"]!!.jsonPrimitive.int / 60
        val day = timeCardInfo.jsonObject["expires_day"]!!.jsonPrimitive.int
        binding.tvFreeTime.text = minute.toString()
        binding.tvExpireDate.text = getString(AppResources.ColorIds.EXPIRE_DAYS_FORMAT, day)
    }.onFailure {
        CrashReporter.report(it)
        Logger2.error(it, "showNewUserFreeTimeDialog error when parse time_card_info")
    }

    binding.btnFirst.also {
        it.bindPopupButton(btnFirstData)
    }

    binding.btnFirst.onClick {
        listener?.onConfirm()
        dialog.dismiss()
    }
    listener?.onShow()
}

/**
 * Shows a value taken from params JSON of the form {"interests_list": [{"quantity": ...}]}. Only
 * the first array element is read.
 */
fun ZennoRioBaseActivity.showNewUserInterestsDialog(
    params: String,
    btnFirstData: PopupWindowButton,
    listener: ResFetchChecker? = null
) {
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.DEFAULT,
        AppResources.LayoutIds.NEW_USER_INTERESTS_DIALOG,
        sessionManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<GameTimeBinding>()
    runCatching {
        val interestsList = Json.parseToJsonElement(params).jsonObject["interests_list"]!!
        // Divides quantity by 60 and then by 24 in Long arithmetic, truncating at each step: 4320
        // gives 3 and 1439 gives 0. An empty list throws IndexOutOfBoundsException, which
        // runCatching reports.
        val gameTime = interestsList.jsonArray[0].jsonObject["quantity"]!!.jsonPrimitive.long / 60 / 24
        binding.freeTimeText.text = gameTime.toString()
    }.onFailure {

        CrashReporter.report(it)
        Logger2.error(it, "showNewUserInterestsDialog error when parse interests_list")
    }

    binding.firstButton.also {
        it.bindPopupButton(btnFirstData)
    }

    binding.firstButton.onClick {
        listener?.onConfirm()
        dialog.dismiss()
    }
    listener?.onShow()
}

/**
 * Sets the button text from the name field and picks a background from the style string.
 * "highlight" gives white bold text and "yellowHighlight" gives black bold text. Any other style,
 * including null, gets the normal background and leaves text color and weight as the layout sets
 * them.
 */
fun Button.bindPopupButton(popupWindowButton: PopupWindowButton) {

    this.text = popupWindowButton.name
    when (popupWindowButton.style) {
        "highlight" -> {
            this.setBackgroundResource(AppResources.DrawableRes.HIGHLIGHT_BUTTON_BG)
            this.setTextColor(Color.WHITE)
            this.paint.isFakeBoldText = true
        }
        "yellowHighlight" -> {
            this.setBackgroundResource(AppResources.DrawableRes.YELLOW_HIGHLIGHT_BUTTON_BG)
            this.setTextColor(Color.BLACK)
            this.paint.isFakeBoldText = true
        }
        else -> {
            this.setBackgroundResource(AppResources.DrawableRes.NORMAL_BUTTON_BG)
        }
    }
}

/**
 * Chooses the image layout by button presence. With neither button, the whole image becomes the
 * action target and showClose is ignored. If either button is given, the image is shown with
 * buttons and showClose controls the close button.
 */
fun ZennoRioBaseActivity.showImageDialog(
    btnFirstData: PopupWindowButton? = null,
    btnSecondData: PopupWindowButton? = null,
    showClose: Boolean = false,
    url: String,
    listener: ResFetchChecker? = null
) {
    if (null == btnFirstData && null == btnSecondData) {
        this.showBigImageDialog(url, listener)
    } else {
        this.showButtonImageDialog(btnFirstData, btnSecondData, showClose, url, listener)
    }
}

/**
 * Full-image dialog: tapping the image reports onAction and tapping close reports onClose, and
 * both dismiss the dialog.
 */
fun ZennoRioBaseActivity.showBigImageDialog(
    url: String,
    listener: ResFetchChecker? = null
) {
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.DEFAULT,
        AppResources.LayoutIds.BIG_IMAGE_DIALOG,
        sessionManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<CloseContentBinding>()

    // The suffix test ignores case, so "A.PNG" and "b.Apng" take the ResourceLoader path.
    // APNGManager is initialised before that load. Empty URLs and other extensions go to
    // StartImageLoader with center-crop.
    if (url.isNotEmpty() && (url.endsWith(".png", true)
                || url.endsWith(".apng", true))
    ) {
        Logger2.info("showCommonImageDialog show png.")
        APNGManager.initApng(this)
        ResourceLoader.instance()
            .loadImage(url, binding.btnContent, ResourceLoader.LoadOptions(-1, true, false))
    } else {
        StartImageLoader.loadInto(
            this,
            url,
            binding.btnContent,
            DisplayOptions.Builder().setCenterCrop(true).build()
        )
    }

    //窄屏时需手动适配切图宽度
    if (isNarrowScreen(this)) {
        // On narrow screens the image and the close button are both given percent widths of their
        // constraint area. This keeps the close button in proportion to the shrunken image.
        binding.btnContent.layoutParams = binding.btnContent.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.618f
        }
        binding.btnClose.layoutParams = binding.btnClose.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.07f
        }
    }

    binding.btnContent.onClick {
        listener?.onAction()
        dialog.dismiss()
    }
    binding.btnClose.onClick {
        listener?.onClose()
        dialog.dismiss()
    }

    listener?.onShow()
}

/**
 * Image dialog with up to two buttons and an optional close button. The image reports onAction,
 * the first button onConfirm, the second onCancel and close onClose, and each of them dismisses
 * the dialog. A missing button is hidden rather than given a handler.
 */
fun ZennoRioBaseActivity.showButtonImageDialog(
    btnFirstData: PopupWindowButton? = null,
    btnSecondData: PopupWindowButton? = null,
    showClose: Boolean = false,
    url: String,
    listener: ResFetchChecker? = null
) {
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.DEFAULT,
        AppResources.LayoutIds.BUTTON_IMAGE_DIALOG,
        sessionManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<TwoButtonDialogBinding>()

    if (url.isNotEmpty() && (url.endsWith(".png", true)
                || url.endsWith(".apng", true))
    ) {
        Logger2.info("showCommonImageDialog show png.")
        APNGManager.initApng(this)
        ResourceLoader.instance()
            .loadImage(url, binding.backgroundImage, ResourceLoader.LoadOptions(-1, true, false))
    } else {
        StartImageLoader.loadInto(
            this,
            url,
            binding.backgroundImage,
            DisplayOptions.Builder().setCenterCrop(true).build()
        )
    }

    //窄屏时需手动适配切图宽度
    if (isNarrowScreen(this)) {
        binding.parentLayout.layoutParams = binding.parentLayout.layoutParams.apply {
            (this as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.618f
        }
    }

    //图片最大高度不超过屏幕高度的 0.676
    binding.backgroundImage.layoutParams = binding.backgroundImage.layoutParams.apply {
        (this as ConstraintLayout.LayoutParams).matchConstraintMaxHeight =
            (DeviceUtil.getScreenSize(this@showButtonImageDialog).second * 0.676).roundToInt()
    }

    binding.backgroundImage.onClick {
        listener?.onAction()
        dialog.dismiss()
    }


    //当没有按钮数据传入的时候 需要隐藏
    if (null != btnFirstData) {
        binding.firstButton.also {
            it.bindPopupButton(btnFirstData)
        }
        binding.firstButton.onClick {
            listener?.onConfirm()
            dialog.dismiss()
        }
    } else {
        binding.firstButton.visibility = View.GONE
    }

    if (null != btnSecondData) {
        binding.secondButton.also {
            it.bindPopupButton(btnSecondData)
        }
        binding.secondButton.onClick {
            listener?.onCancel()
            dialog.dismiss()
        }
    } else {
        binding.secondButton.visibility = View.GONE
    }

    // The close handler is attached even when the button is hidden. A GONE view gets no touches,
    // so the handler only matters when showClose is true.
    binding.closeButton.visibility = if (showClose) View.VISIBLE else View.GONE
    binding.closeButton.onClick {
        listener?.onClose()
        dialog.dismiss()
    }
    listener?.onShow()
}

/**
 * Picks the hang layout for FloatBallType.HANG and the queue layout for every other type. Both
 * bindings take the same HangDialogViewModel, so the command wiring below serves either layout.
 * The caller gets the dialog back and can pass its own dismiss listener.
 */
fun BaseStartActivity.showFloatDialog(
    floatType: FloatBallType,
    isFloatVisible: Boolean,
    listener: ResFetchChecker? = null,
    onDismissListener: DialogInterface.OnDismissListener? = null
): SimpleDialog {
    val layoutId = when (floatType) {
        FloatBallType.HANG -> AppResources.LayoutIds.HANG_FLOAT_DIALOG
        else -> AppResources.LayoutIds.QUEUE_FLOAT_DIALOG
    }

    val dialog = SimpleDialog(this, AppStrings.DialogThemes.DEFAULT, layoutId, sessionManager)
    // The model is bound before its fields are set. The layout therefore sees the switch state and
    // commands only through the fields' set calls below.
    val hangDialogViewModel = HangDialogViewModel()
    if (floatType == FloatBallType.HANG) {
        (dialog.showDialog<HangDialogBinding>()).viewModel = hangDialogViewModel
    } else {
        (dialog.showDialog<QueueFloatDialogBinding>()).viewModel = hangDialogViewModel
    }

    dialog.setCancelable(false)
    dialog.setOnDismissListener(onDismissListener)

    // Seeds the switch with the current float visibility, so the user starts from the actual
    // state.
    hangDialogViewModel.switchChecked.set(isFloatVisible)

    hangDialogViewModel.firstClickCommand.set(BindingCommand { onFloatFirstClick(dialog, listener) })

    hangDialogViewModel.secondClickCommand.set(
        BooleanCommand { onFloatSecondClick(dialog, listener, it) }
    )

    hangDialogViewModel.switchChangeCommand.set(BooleanCommand { onFloatSwitchChanged(listener, it) })
    listener?.onShow()

    return dialog
}

/**
 * First and second clicks dismiss and then report onConfirm or onCancel. Switch changes leave the
 * dialog open.
 */
private fun onFloatFirstClick(dialog: SimpleDialog, listener: ResFetchChecker?) {
    dialog.dismiss()
    listener?.onConfirm()
}

private fun onFloatSecondClick(dialog: SimpleDialog, listener: ResFetchChecker?, it: HangDialogViewModel) {
    dialog.dismiss()
    listener?.onCancel()
}

/**
 * Turning the switch on reports onAction and turning it off reports onClose. These are the same
 * callbacks the image dialogs use for image taps and close.
 */
private fun onFloatSwitchChanged(listener: ResFetchChecker?, it: Boolean) {
    if (it) {
        listener?.onAction()
    } else {
        listener?.onClose()
    }
}

/**
 * Text dialog whose content is parsed as HTML with a link movement method, so links in it can be
 * tapped. The title view is hidden when the title is empty.
 */
fun ZennoRioBaseActivity.showCommonTextDialog(
    title: String,
    content: String,
    showClose: Boolean = false,
    btnFirstData: PopupWindowButton? = null,
    btnSecondData: PopupWindowButton? = null,
    listener: ResFetchChecker? = null
) {
    val dialog = SimpleDialog(
        this,
        AppStrings.DialogThemes.DEFAULT,
        AppResources.LayoutIds.COMMON_TEXT_DIALOG,
        sessionManager
    )
    dialog.setCancelable(false)
    val binding = dialog.showDialog<CommonTextDialogBinding>()

    binding.closeButton.visibility = if (showClose) View.VISIBLE else View.GONE
    if (title.isNotEmpty()) {
        binding.titleText.text = title
    } else {
        binding.titleText.visibility = View.GONE
    }

    binding.contentText.movementMethod = LinkMovementMethod.getInstance()
    binding.contentText.text = content.fromHtml()

    // When btnFirstData is null, the first button stays visible with its layout text and still
    // reports onConfirm. The second button is hidden instead.
    if (null != btnFirstData) {
        binding.firstButton.bindPopupButton(btnFirstData)
    }
    binding.firstButton.onClick {
        listener?.onConfirm()
        dialog.dismiss()
    }

    if (null != btnSecondData) {
        binding.secondButton.bindPopupButton(btnSecondData)
        binding.secondButton.onClick {
            listener?.onCancel()
            dialog.dismiss()
        }
    } else {
        binding.secondButton.visibility = View.GONE
    }

    binding.closeButton.onClick {
        listener?.onClose()
        dialog.dismiss()
    }

    listener?.onShow()
}

/**
 * 检测当前设备是否为窄屏
 */
fun isNarrowScreen(context: Context): Boolean {
    // Divides the longer side by the shorter side so the result does not depend on orientation.
    // For example, 1920x1080 gives about 1.78 (not narrow), 1600x1300 gives about 1.2308 (not
    // narrow) and 1200x1000 gives 1.2 (narrow). Screens closer to square than 1.23 count as
    // narrow.
    val screenSize = DeviceUtil.getScreenSize(context)
    val ratio = screenSize.first.coerceAtLeast(screenSize.second).toDouble() / screenSize.first.coerceAtMost(screenSize.second)
    return abs(ratio) < 1.23
}

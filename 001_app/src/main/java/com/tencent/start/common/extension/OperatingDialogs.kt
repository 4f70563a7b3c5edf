/*
 * Builds and shows the app's operating and queue popups as extension functions on
 * StartBaseActivity. Each one creates a SimpleDialog registered with the activity's
 * startDialogManager and gets a data-binding object from showDialog. showOperatingDialog is the
 * entry point: it reads a PopupWindowItem's type and routes to the image, text or free-time
 * builders. Those builders fill views from the item's params JSON and style buttons with
 * applyButtonStyle. In the operating dialogs every click handler notifies the optional
 * DialogEventListener and dismisses the dialog. The queue functions return their SimpleDialog to
 * the caller and wire clicks through observable model fields rather than view listeners.
 */
package com.tencent.start.common.extension

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.start.R
import com.tencent.start.base.common.action.ButtonClickAction
import com.tencent.start.base.common.action.ValueChangeAction
import com.tencent.start.base.common.device.DeviceInfoHolder
import com.tencent.start.base.common.image.AdImageLoader
import com.tencent.start.base.common.image.option.ImageLoadOptionsBuilder
import com.tencent.start.base.common.view.SimpleDialog
import app.dialog.DialogPriority
import com.tencent.start.common.view.StartAnimView
import com.tencent.start.component.dynamicui.vo.ViewFloatingPermission
import com.tencent.start.component.dynamicui.vo.ViewQueueFloatStatusItem
import com.tencent.start.databinding.BigImageDialogBinding
import com.tencent.start.databinding.ButtonImageDialogBinding
import com.tencent.start.databinding.CommonTextDialogBinding
import com.tencent.start.databinding.HangPermissionDialogBinding
import com.tencent.start.databinding.NewUserFreeTimeDialogBinding
import com.tencent.start.databinding.NewUserInterestsDialogBinding
import com.tencent.start.databinding.OldUserFreeTimeDialogBinding
import com.tencent.start.databinding.QueuePermissionDialogBinding
import com.tencent.start.databinding.QueueStatusDialogBinding
import com.tencent.start.databinding.QueueSuccessDialogBinding
import com.tencent.start.databinding.WeekFreeTimeDialogBinding
import com.tencent.start.game.queue.GameQueueComponent
import com.tencent.start.manager.FloatType
import com.tencent.start.manager.ImageAdsHelper
import com.tencent.start.ui.StartBaseActivity
import com.tencent.start.util.error.report
import com.tencent.start.vo.PopupWindowButton
import com.tencent.start.vo.PopupWindowItem

import e.g.a.a.b
import e.m.a.j_2

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

import org.jetbrains.anko.sdk27.coroutines.onClick

import kotlin.math.roundToInt

/**
 * Styles a button from server button data. Only the exact, case-sensitive style "highlight" gets
 * the selected background and white bold text. Any other style value falls back to the normal
 * background and keeps the layout's own text color.
 */
fun Button.applyButtonStyle(popupWindowButton: PopupWindowButton) {
    text = popupWindowButton.text
    if (popupWindowButton.style == "highlight") {
        setBackgroundResource(R.drawable.selector_btn_select_v2)
        setTextColor(Color.WHITE)
        // Fake bold thickens the glyph strokes in the Paint itself, so no bold typeface is needed.
        paint.isFakeBoldText = true
    } else {
        setBackgroundResource(R.drawable.selector_btn_normal_v2)
    }
}

/**
 * Shows a button-less full image ad. The dialog is built non-cancelable, so the user leaves it
 * only by tapping the image or the close button. Both taps notify the listener first and then
 * dismiss.
 */
internal fun StartBaseActivity.showBigImageDialog(
    url: String,
    listener: DialogEventListener? = null,
) {
    val dialog =
        SimpleDialog(
            this,
            R.style.Background60PercentDialogTheme,
            R.layout.tips_image_ads,
            startDialogManager,
        ).also { it.setCancelable(false) }
    val binding = dialog.showDialog<BigImageDialogBinding>()
    when {
        // PNG and APNG URLs are matched by suffix, ignoring case, so "banner.PNG" qualifies. They
        // go through ImageAdsHelper initialisation and the b loader. Every other URL, including an
        // empty string, goes to AdImageLoader with rounded corners.
        url.isNotEmpty() && (url.endsWith(".png", true) || url.endsWith(".apng", true)) -> {
            j_2.c("showCommonImageDialog show png.")
            ImageAdsHelper.init(this)
            b.m().a(
                url,
                binding.btnContent,
                b.b_2(-1, true, false),
            )
        }
        else -> {
            AdImageLoader.load(
                this,
                url,
                binding.btnContent,
                ImageLoadOptionsBuilder().setRoundCorner(true).build(),
            )
        }
    }
    // On square screens the image is narrowed to 61.8% of its constraint width and the close
    // button to 7%. With a 1000 px parent that gives a 618 px image and a 70 px close button. The
    // params object is assigned back to the view so the new percentage takes effect on the next
    // layout pass.
    val squareScreen = isSquareScreen(this)
    if (squareScreen) {
        (binding.btnContent.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentWidth = 0.618F
            binding.btnContent.layoutParams = this
        }
        (binding.btnClose.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintPercentWidth = 0.07F
            binding.btnClose.layoutParams = this
        }
    }

    // A tap on the image counts as a content click, not as a close.
    binding.btnContent.onClick {
        listener?.onContentClick()
        dialog.dismiss()
    }
    binding.btnClose.onClick {
        listener?.onCloseClick()
        dialog.dismiss()
    }
}

/**
 * Shows an image with up to two styled buttons and an optional close button. A null button data
 * hides that button with GONE, so its listener callback can never fire for this dialog.
 */
fun StartBaseActivity.showButtonImageDialog(
    firstButton: PopupWindowButton? = null,
    secondButton: PopupWindowButton? = null,
    hasXButton: Boolean = false,
    url: String,
    listener: DialogEventListener? = null,
) {
    val dialog =
        SimpleDialog(
            this,
            R.style.Background60PercentDialogTheme,
            R.layout.tips_push_normal_dialog,
            startDialogManager,
        ).also { it.setCancelable(false) }
    val binding = dialog.showDialog<ButtonImageDialogBinding>()
    // Uses the same routing as showBigImageDialog: a case-insensitive .png/.apng suffix goes to
    // the b loader, anything else to AdImageLoader with rounded corners.
    if ((url.isNotEmpty() && (url.endsWith(".png", true) || url.endsWith(".apng", true)))) {
        j_2.c("showCommonImageDialog show png.")
        ImageAdsHelper.init(this)
        b.m().a(
            url,
            binding.viewBackgroundContent,
            b.b_2(-1, true, false),
        )
    } else {
        AdImageLoader.load(
            this,
            url,
            binding.viewBackgroundContent,
            ImageLoadOptionsBuilder().setRoundCorner(true).build(),
        )
    }
    val squareScreen = isSquareScreen(this)
    if (squareScreen) {
        (binding.viewParent.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                matchConstraintPercentWidth = 0.618f
                binding.viewParent.layoutParams = this
            }
    }
    (binding.viewBackgroundContent.layoutParams as ConstraintLayout.LayoutParams).apply {
        // Caps the image height at 67.6% of the second value returned by getScreenSize, rounded to
        // the nearest pixel. A value of 2340 gives 1581.84, stored as 1582. Unlike the width
        // change above, this cap applies on every screen shape.
        matchConstraintMaxHeight =
            (DeviceInfoHolder.getScreenSize(this@showButtonImageDialog).second.toDouble() * 0.676).roundToInt()
        binding.viewBackgroundContent.layoutParams = this
    }

    binding.viewBackgroundContent.onClick {
        listener?.onContentClick()
        dialog.dismiss()
    }
    // first button
    firstButton?.also { firstBtnData ->
        binding.btnFirst.applyButtonStyle(firstBtnData)
        binding.btnFirst.onClick {
            listener?.onFirstButtonClick()
            dialog.dismiss()
        }
    } ?: run {
        // Both button slots follow the same rule: data present means styled and wired, null means
        // removed from layout.
        binding.btnFirst.visibility = View.GONE
    }
    // second button
    secondButton?.also { secondBtnData ->
        binding.btnSecond.applyButtonStyle(secondBtnData)
        binding.btnSecond.onClick {
            listener?.onSecondButtonClick()
            dialog.dismiss()
        }
    } ?: run {
        binding.btnSecond.visibility = View.GONE
    }
    // hasXButton only controls visibility; the close handler below is attached either way.
    binding.btnClose.visibility = if (hasXButton) {
        View.VISIBLE
    } else {
        View.GONE
    }
    binding.btnClose.onClick {
        listener?.onCloseClick()
        dialog.dismiss()
    }
}

/**
 * Chooses the layout by button count. With neither button the big image dialog is used and
 * hasXButton is not passed on. With at least one button the button image dialog is used.
 */
fun StartBaseActivity.showCommonImageDialog(
    firstButton: PopupWindowButton? = null,
    secondButton: PopupWindowButton? = null,
    hasXButton: Boolean = false,
    url: String,
    listener: DialogEventListener? = null,
) {
    // 无按钮的大图广告弹窗 特殊
    if (firstButton == null && secondButton == null) {
        showBigImageDialog(url, listener)
        return
    }
    // 包含按钮的图文广告弹窗
    showButtonImageDialog(firstButton, secondButton, hasXButton, url, listener)
}

/**
 * Shows a title, HTML content and buttons. An empty title hides the title view. The close button
 * is visible only when hasX is true.
 */
fun StartBaseActivity.showCommonTextDialog(
    title: String,
    content: String,
    hasX: Boolean = false,
    btnFirstData: PopupWindowButton? = null,
    btnSecondData: PopupWindowButton? = null,
    listener: DialogEventListener? = null,
) {
    val dialog =
        SimpleDialog(
            this,
            R.style.Background60PercentDialogTheme,
            R.layout.tips_txt_ads,
            startDialogManager,
        ).also { it.setCancelable(false) }
    val binding = dialog.showDialog<CommonTextDialogBinding>()
    binding.btnClose.visibility = if (hasX) {
        View.VISIBLE
    } else {
        View.GONE
    }
    // title
    if (title.isNotEmpty()) {
        binding.tvTitle.text = title
    } else {
        binding.tvTitle.visibility = View.GONE
    }
    // content
    binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    // The content is parsed as HTML, and the LinkMovementMethod set just above makes anchors
    // inside it respond to taps.
    binding.tvContent.text = Html.fromHtml(content)
    // first button
    if (btnFirstData != null) {
        // The first button is never hidden. With null data it keeps the layout's own text and
        // background, and its click handler below is attached regardless.
        binding.btnFirst.applyButtonStyle(btnFirstData)
    }

    binding.btnFirst.onClick {
        listener?.onFirstButtonClick()
        dialog.dismiss()
    }
    // second button
    btnSecondData?.also { secondBtnData ->
        binding.btnSecond.applyButtonStyle(secondBtnData)
        binding.btnSecond.onClick {
            listener?.onSecondButtonClick()
            dialog.dismiss()
        }
    } ?: run {
        binding.btnSecond.visibility = View.GONE
    }

    binding.btnClose.onClick {
        listener?.onCloseClick()
        dialog.dismiss()
    }
}

/**
 * Shows the weekly free-time popup with two required buttons. params must be a JSON object whose
 * time_card_info object holds an integer total_minute.
 */
fun StartBaseActivity.showWeekFreeTimeDialog(
    params: String,
    btnFirstData: PopupWindowButton,
    btnSecondData: PopupWindowButton,
    listener: DialogEventListener? = null,
) {
    val dialog =
        SimpleDialog(
            this,
            R.style.Background60PercentDialogTheme,
            R.layout.tips_week_free_time,
            startDialogManager,
        ).also { it.setCancelable(false) }
    val binding = dialog.showDialog<WeekFreeTimeDialogBinding>()
    // time card info
    try {
        val timeCardInfo = Json.parseToJsonElement(params).jsonObject["time_card_info"]!!
        // Minutes become whole hours by integer division: 150 shows 2, and 59 shows 0.
        val freeTime = timeCardInfo.jsonObject["total_minute"]!!.jsonPrimitive.int / 60
        binding.tvFreeTime.text = freeTime.toString()
    } catch (t: Throwable) {
        // Any parse failure is reported and logged, such as invalid JSON, a missing key hitting !!
        // or a non-integer value. Execution then continues, so the buttons below are still styled
        // and wired and the free-time view keeps the layout's default text.
        t.report()
        j_2.a(t, "showWeekFreeTimeDialog error when parse time_card_info")
    }
    // first button
    binding.btnFirst.applyButtonStyle(btnFirstData)
    // second button
    binding.btnSecond.applyButtonStyle(btnSecondData)

    // Each button notifies its listener slot before dismissing.
    binding.btnFirst.onClick {
        listener?.onFirstButtonClick()
        dialog.dismiss()
    }

    binding.btnSecond.onClick {
        listener?.onSecondButtonClick()
        dialog.dismiss()
    }
}

/**
 * Shows the new-user free-time popup with one required button. It reads total_minute and
 * expires_day from time_card_info.
 */
fun StartBaseActivity.showNewUserFreeTimeDialog(
    params: String,
    btnFirstData: PopupWindowButton,
    listener: DialogEventListener? = null,
) {
    val dialog =
        SimpleDialog(
            this,
            R.style.Background60PercentDialogTheme,
            R.layout.tips_new_user_free_time,
            startDialogManager,
        ).also { it.setCancelable(false) }
    val binding = dialog.showDialog<NewUserFreeTimeDialogBinding>()
    // time card info
    try {
        val timeCardInfo = Json.parseToJsonElement(params).jsonObject["time_card_info"]!!
        val freeTime = timeCardInfo.jsonObject["total_minute"]!!.jsonPrimitive.int / 60
        // Both values are parsed before either view is written. A missing or invalid expires_day
        // therefore leaves the hours view untouched as well.
        val expires = timeCardInfo.jsonObject["expires_day"]!!.jsonPrimitive.int
        binding.tvFreeTime.text = freeTime.toString()
        // expires_day is passed as the format argument of tips_expire_date_day_format.
        binding.tvExpireDate.text = getString(R.string.tips_expire_date_day_format, expires)
    } catch (t: Throwable) {
        t.report()
        j_2.a(t, "showNewUserFreeTimeDialog error when parse time_card_info")
    }

    // first button
    binding.btnFirst.applyButtonStyle(btnFirstData)

    binding.btnFirst.onClick {
        listener?.onFirstButtonClick()
        dialog.dismiss()
    }
}

/**
 * Shows the returning-user free-time popup. It uses the same JSON parsing as the new-user variant,
 * adds a second required button, and narrows the background container to 61.8% width on square
 * screens.
 */
fun StartBaseActivity.showOldUserFreeTimeDialog(
    params: String,
    btnFirstData: PopupWindowButton,
    btnSecondData: PopupWindowButton,
    listener: DialogEventListener? = null,
) {
    val dialog =
        SimpleDialog(
            this,
            R.style.Background60PercentDialogTheme,
            R.layout.tips_old_user_free_time,
            startDialogManager,
        ).also { it.setCancelable(false) }
    val binding = dialog.showDialog<OldUserFreeTimeDialogBinding>()
    // time card info
    try {
        val timeCardInfo = Json.parseToJsonElement(params).jsonObject["time_card_info"]!!
        val freeTime = timeCardInfo.jsonObject["total_minute"]!!.jsonPrimitive.int / 60
        val expires = timeCardInfo.jsonObject["expires_day"]!!.jsonPrimitive.int
        binding.tvFreeTime.text = freeTime.toString()
        binding.tvExpireDate.text = getString(R.string.tips_expire_date_day_format, expires)
    } catch (t: Throwable) {
        t.report()
        j_2.a(t, "showOldUserFreeTimeDialog error when parse time_card_info")
    }
    // The square-screen check runs after the try/catch, so a parse failure does not skip the
    // resize. It uses the binding view's context instead of the activity.
    val squareScreen = isSquareScreen(binding.tvFreeTime.context)
    if (squareScreen) {
        (binding.viewBackground.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                matchConstraintPercentWidth = 0.618f
                binding.viewBackground.layoutParams = this
            }
    }
    // first button
    binding.btnFirst.applyButtonStyle(btnFirstData)
    binding.btnSecond.applyButtonStyle(btnSecondData)

    binding.btnFirst.onClick {
        listener?.onFirstButtonClick()
        dialog.dismiss()
    }
    // second button
    binding.btnSecond.onClick {
        listener?.onSecondButtonClick()
        dialog.dismiss()
    }
}

/**
 * Shows the new-user interests popup. params must hold an interests_list array whose first element
 * has a numeric quantity.
 */
fun StartBaseActivity.showNewUserInterestsDialog(
    params: String,
    btnFirstData: PopupWindowButton,
    listener: DialogEventListener? = null,
) {
    val dialog =
        SimpleDialog(
            this,
            R.style.Background60PercentDialogTheme,
            R.layout.tips_new_user_interests,
            startDialogManager,
        ).also { it.setCancelable(false) }
    val binding = dialog.showDialog<NewUserInterestsDialogBinding>()
    // interests_list
    try {
        val interestsList = Json.parseToJsonElement(params).jsonObject["interests_list"]!!
        // Only index 0 is read. An empty array throws here and lands in the catch below, leaving
        // the layout's default text.
        val interests = interestsList.jsonArray[0]
        val quantity = interests.jsonObject["quantity"]!!
        // quantity is divided by 1440 using Long integer division: 4320 shows 3, and 1439 shows 0.
        binding.tvFreeTime.text = (quantity.jsonPrimitive.long / 1440).toString()
    } catch (t: Throwable) {
        t.report()
        j_2.a(t, "showNewUserInterestsDialog error when parse interests_list")
    }
    // first button
    binding.btnFirst.applyButtonStyle(btnFirstData)

    binding.btnFirst.onClick {
        listener?.onFirstButtonClick()
        dialog.dismiss()
    }
}

/**
 * 显示运营弹窗
 */
internal fun StartBaseActivity.showOperatingDialog(
    popupWindowItem: PopupWindowItem,
    listener: DialogEventListener,
) {
    j_2.a("showOperatingDialog $popupWindowItem")
    val firstButton = popupWindowItem.firstButton
    val secondButton = popupWindowItem.secondButton
    // error becomes true only when a type lacks the buttons it needs. old-user and weekly-gift
    // need both buttons; new-user and new-user-add-interests need the first. img and txt accept
    // any combination. An unknown type yields false, so nothing is shown and the listener is never
    // called.
    val error = when (popupWindowItem.type) {
        // 图片
        "img" -> {
            showCommonImageDialog(firstButton, secondButton, popupWindowItem.hasXButton, popupWindowItem.url, listener)
            false
        }
        // 文本
        "txt" -> {
            showCommonTextDialog(
                popupWindowItem.title,
                popupWindowItem.content,
                popupWindowItem.hasXButton,
                firstButton,
                secondButton,
                listener,
            )
            false
        }
        // 老用户
        "old-user" -> {
            if (firstButton != null && secondButton != null) {
                showOldUserFreeTimeDialog(popupWindowItem.params, firstButton, secondButton, listener)
                false
            } else {
                true
            }
        }
        // 新用户
        "new-user" -> {
            if (firstButton != null) {
                showNewUserFreeTimeDialog(popupWindowItem.params, firstButton, listener)
                false
            } else {
                true
            }
        }
        // 周周游戏
        "weekly-gift" -> {
            if (firstButton != null && secondButton != null) {
                showWeekFreeTimeDialog(popupWindowItem.params, firstButton, secondButton, listener)
                false
            } else {
                true
            }
        }
        // 新用户 添加我的兴趣
        "new-user-add-interests" -> {
            if (firstButton != null) {
                showNewUserInterestsDialog(popupWindowItem.params, firstButton, listener)
                false
            } else {
                true
            }
        }
        else -> false
    }
    // When required buttons are missing, the error is logged and onCloseClick is sent. The caller
    // thus receives the same event as a user closing the popup, although no dialog was shown.
    if (error) {
        j_2.e("showOperatingDialog config button data error!!!")
        listener.onCloseClick()
    }
}

/**
 * Builds the floating-permission popup and returns it so the caller can dismiss it later.
 * FloatType.HANG gets the hang layout and every other type gets the queue layout. Both layouts
 * bind the same ViewFloatingPermission model, whose observable fields carry the toggle state and
 * the click actions.
 */
internal fun StartBaseActivity.showQueuePermissionDialog(
    floatType: FloatType,
    tips: Boolean,
    listener: DialogEventListener? = null,
): SimpleDialog {
    val layoutId =
        if (floatType == FloatType.HANG) R.layout.dialog_hang_permission else R.layout.dialog_queue_permission
    val dialog = SimpleDialog(
        this,
        R.style.Background60PercentDialogTheme,
        layoutId,
        startDialogManager,
    )
    val permission = ViewFloatingPermission()
    if (floatType == FloatType.HANG) {
        dialog.showDialog<HangPermissionDialogBinding>().setPermission(permission)
    } else {
        dialog.showDialog<QueuePermissionDialogBinding>().setPermission(permission)
    }
    // This dialog is made non-cancelable after binding, whereas the operating dialogs do it at
    // construction. In both cases back presses and outside taps do not cancel the dialog.
    dialog.setCancelable(false)

    // tips is written into allowOp after the model is bound, as are the actions below.
    permission.allowOp.set(tips)

    // 设置
    permission.onSetOPClick.set(
        ButtonClickAction {
            // In both actions here the dialog is dismissed before the listener callback runs.
            dialog.dismiss()
            listener?.onFirstButtonClick()
        },
    )

    // 权限开关
    permission.onFloatPermissionClick.set(
        ValueChangeAction<ViewFloatingPermission> {
            dialog.dismiss()
            listener?.onSecondButtonClick()
        },
    )

    // The observable toggle reports its Boolean without dismissing. true maps to onContentClick
    // and false to onCloseClick, so the dialog stays open while the user flips the toggle.
    permission.onFloatObservableClick.set(
        ValueChangeAction<Boolean> { ignore ->
            if (ignore) {
                listener?.onContentClick()
            } else {
                listener?.onCloseClick()
            }
        },
    )
    return dialog
}

/**
 * Shows the queue status popup at the given priority, TOP by default, and returns it. gameId and
 * content are stored in the item's iconUrl and operateIconUrl fields. The back action maps to the
 * first-button callback and the operate action to the second; each dismisses first.
 */
internal fun StartBaseActivity.showQueueStatusDialog(
    gameId: String?,
    content: String?,
    listener: DialogEventListener? = null,
    dialogPriority: DialogPriority = DialogPriority.TOP,
): SimpleDialog {
    val dialog = SimpleDialog(
        this,
        R.style.Background60PercentDialogTheme,
        R.layout.dialog_queue_status,
        startDialogManager,
        dialogPriority,
    )
    val binding = dialog.showDialog<QueueStatusDialogBinding>()
    dialog.setCancelable(false)

    val fakeItem = ViewQueueFloatStatusItem().also {
        it.iconUrl.set(gameId)
        it.operateIconUrl.set(content)
        it.onBackClick.set(
            ButtonClickAction {
                dialog.dismiss()
                listener?.onFirstButtonClick()
            },
        )
        it.onOPClick.set(
            ValueChangeAction<ViewQueueFloatStatusItem> {
                dialog.dismiss()
                listener?.onSecondButtonClick()
            },
        )
    }
    // The item is assigned to the binding only after all its actions are set.
    binding.viewItem = fakeItem
    return dialog
}

/**
 * Shows the queue success popup, animates progress from queueComponent and binds the component as
 * the model. Unlike showQueueStatusDialog, the back and operate actions only forward to the
 * listener and leave the dialog open. Closing it is up to the caller through the returned dialog.
 */
internal fun StartBaseActivity.showQueueSuccess(
    gameId: String?,
    queueComponent: GameQueueComponent,
    listener: DialogEventListener? = null,
    dialogPriority: DialogPriority = DialogPriority.TOP,
): SimpleDialog {
    val dialog = SimpleDialog(
        this,
        R.style.Background60PercentDialogTheme,
        R.layout.dialog_queue_success_v2,
        startDialogManager,
        dialogPriority,
    )
    val binding = dialog.showDialog<QueueSuccessDialogBinding>()
    dialog.setCancelable(false)

    val queueAnimView: StartAnimView = binding.queueStateAnim
    queueAnimView.setRepeatCount(0)
    // getProgressAndDuration supplies the starting fraction and the animator duration in
    // milliseconds. A start of 0.4 with 6000 runs the progress from 0.4 to 1.0 over six seconds.
    val (startProgress, totalTime) = queueComponent.getProgressAndDuration()
    j_2.c("GameQueue showQueueSuccess startPercent: $startProgress ,totalTime: $totalTime")
    val queueAnimator = ValueAnimator.ofFloat(startProgress.toFloat(), 1f).apply {
        // Each animation frame copies the animated float into the view's progress.
        addUpdateListener { animator -> queueAnimView.progress = animator.animatedValue as Float }
        duration = totalTime
    }
    queueAnimator.start()

    val fakeItem = ViewQueueFloatStatusItem().also {
        it.iconUrl.set(gameId)
        it.onBackClick.set(
            ButtonClickAction {
                listener?.onFirstButtonClick()
            },
        )
        it.onOPClick.set(
            ValueChangeAction<ViewQueueFloatStatusItem> {
                listener?.onSecondButtonClick()
            },
        )
    }

    // Cleanup runs only on dismiss. Removing the update listeners stops the animator from writing
    // into the view. The animation view's animation and listeners are then cleared, and
    // queueComponent is released, tying the component to this dialog's lifetime.
    dialog.setOnDismissListener {
        queueAnimator.removeAllUpdateListeners()
        queueAnimView.clearAnimation()
        queueAnimView.removeAllAnimatorListeners()
        queueComponent.release()
    }

    binding.viewItem = fakeItem
    binding.model = queueComponent
    return dialog
}

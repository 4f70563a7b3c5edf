/*
 * Builds full-screen operational dialogs as extension functions on the hosting activities.
 * showOperatingDialog picks a layout from a PopupWindowItem's type: text items go to
 * showTextDialog, and image items go to showAdaptiveImageDialog, which uses the plain image dialog
 * when neither button is given and the image-with-buttons dialog otherwise. Each builder creates a
 * non-cancelable FullScreenDialog, gets its binding from showDialog, styles optional buttons with
 * bindButton, and wires clicks so the matching DialogActionListener callback runs before the
 * dialog is dismissed. showSimpleDialog works differently: it drives a data-bound view model,
 * dismisses before calling back, and returns the dialog to the caller.
 */
package app.popup2

import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BindingCommand
import app.binding.BooleanCommand
import app.obnodex.ui.PopupWindowButton
import app.obnodex.ui.PopupWindowItem
import app.download2.DeviceUtil
import app.imagedecode.DisplayOptions
import app.imagedecode.StartImageLoader
import app.util2.Logger2
import app.resources.GaldeRel
import app.theme.AppStrings
import app.ui.binding.DialogImageBinding
import app.ui.binding.DialogImageButtonsBinding
import app.ui.binding.DialogScrollBinding
import app.ui.binding.QueueDialogBinding
import app.viewdata.ItemViewModel
import app.auth.APNGManager
import com.tencent.start.AppResources
import com.tencent.start.base.common.view.FullScreenDialog
import com.tencent.start.base.common.view.SimpleDialog
import com.tencent.start.pc.ui.ObnoDexBaseActivity
import com.tencent.start.ui.BaseStartActivity
import kotlin.math.roundToInt

/**
 * Button style values compared in bindButton; any other style string falls back to the normal
 * background.
 */
private const val VALUE_STYLE_HIGHLIGHT: String = "highlight"

private const val VALUE_STYLE_YELLOW_HIGHLIGHT: String = "yellowHighlight"

/**
 * Popup type values matched in showOperatingDialog; a type equal to neither of them shows nothing.
 */
private const val VALUE_TYPE_IMG: String = "img"

private const val VALUE_TYPE_TEXT: String = "txt"

/***
 * 通用简单文本弹框
 * **/
fun ObnoDexBaseActivity.showTextDialog(
    title: String,
    content: String,
    showCloseButton: Boolean = false,
    button1: PopupWindowButton? = null,
    button2: PopupWindowButton? = null,
    listener: DialogActionListener? = null,
) {
    val dialog =
        FullScreenDialog(this, AppStrings.DialogThemes.fullScreenDialog, AppResources.LayoutIds.dialogScroll, sessionManager)
    // With cancel turned off, the dialog closes only through the click handlers below, and each of
    // them dismisses it.
    dialog.setCancelable(false)
    val binding = dialog.showDialog<DialogScrollBinding>()

    binding.btnClose.visibility = if (showCloseButton) View.VISIBLE else View.GONE

    // An empty title hides the title view instead of leaving a blank line.
    if (title.isNotEmpty()) binding.tvTitle.text = title else binding.tvTitle.visibility = View.GONE
    // LinkMovementMethod makes the links produced by Html.fromHtml respond to taps; without it
    // they render but do nothing.
    binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    binding.tvContent.text = Html.fromHtml(content)  // 解析Html字符串，使 <a> 标签里的链接生效

    // A missing button is set to GONE so it takes no space; a present button reports its own
    // callback and then dismisses.
    if (button1 != null) {
        binding.btnFirst.bindButton(button1)
        binding.btnFirst.setOnClickListener(View.OnClickListener {
            listener?.onFirst()
            dialog.dismiss()
        })
    } else {
        binding.btnFirst.visibility = View.GONE
    }
    if (button2 != null) {
        binding.btnSecond.bindButton(button2)
        binding.btnSecond.setOnClickListener(View.OnClickListener {
            listener?.onSecond()
            dialog.dismiss()
        })
    } else {
        binding.btnSecond.visibility = View.GONE
    }
    // The close handler is wired even when the button is hidden, so it can only fire when
    // showCloseButton is true.
    binding.btnClose.setOnClickListener(View.OnClickListener {
        listener?.onClose()
        dialog.dismiss()
    })
    // With no buttons at all, the whole button row is hidden, leaving title, content and the
    // optional close button.
    if (button1 == null && button2 == null) {
        binding.llBtns.visibility = View.GONE
    }
}

/**
 * 图片弹框，可设置按钮
 */
fun ObnoDexBaseActivity.showAdaptiveImageDialog(
    button1: PopupWindowButton? = null,
    button2: PopupWindowButton? = null,
    showCloseButton: Boolean = false,
    url: String,
    listener: DialogActionListener? = null,
) {
    // For example, an image item with only secondButton set still takes the buttons branch; only
    // two nulls select the plain image dialog, which takes no showCloseButton argument.
    if (button1 == null && button2 == null) {
        showImageDialog(url, listener = listener)
    } else {
        showImageWithButtonsDialog(
            button1, button2,
            showCloseButton, url, listener
        )
    }
}

/**
 * 运营常用弹框
 */
fun ObnoDexBaseActivity.showOperatingDialog(
    popupWindowItem: PopupWindowItem,
    listener: DialogActionListener,
) {
    Logger2.d("showOperatingDialog $popupWindowItem")
    // Types are compared as exact strings; an unknown type produces only the log line above.
    when (popupWindowItem.type) {
        VALUE_TYPE_TEXT -> {
            showTextDialog(
                popupWindowItem.title,
                popupWindowItem.content,
                popupWindowItem.isHasX,
                popupWindowItem.firstButton,
                popupWindowItem.secondButton,
                listener
            )
        }
        VALUE_TYPE_IMG -> {
            showAdaptiveImageDialog(
                popupWindowItem.firstButton,
                popupWindowItem.secondButton,
                popupWindowItem.isHasX,
                popupWindowItem.imgUrl,
                listener = listener
            )
        }
    }
}

/***
 * 绑定button
 * **/
fun Button.bindButton(popupWindowButton: PopupWindowButton) {
    text = popupWindowButton.name
    // The text is always white; only the two highlight styles also fake-bold the paint.
    setTextColor(Color.WHITE)
    if (popupWindowButton.style == VALUE_STYLE_HIGHLIGHT) {
        setBackgroundResource(AppResources.DrawableRes.bgHighlightButton)
        paint.isFakeBoldText = true
    } else if (popupWindowButton.style == VALUE_STYLE_YELLOW_HIGHLIGHT) {
        setBackgroundResource(AppResources.DrawableRes.bgYellowHighlightButton)
        paint.isFakeBoldText = true
    } else {
        setBackgroundResource(AppResources.DrawableRes.bgNormalButton)
    }
}

/***
 * 通用图片dialog
 * **/
fun ObnoDexBaseActivity.showImageDialog(url: String, listener: DialogActionListener? = null) {
    val dialog =
        FullScreenDialog(this, AppStrings.DialogThemes.fullScreenDialog, AppResources.LayoutIds.dialogImage, sessionManager)
    dialog.setCancelable(false)
    val binding = dialog.showDialog<DialogImageBinding>()

    // PNG and APNG URLs, matched case-insensitively, go through GaldeRel after the APNG setup.
    // Everything else, including an empty URL, goes to StartImageLoader with caching.
    if (url.isNotEmpty() && (url.endsWith(".png", true) || url.endsWith(".apng", true))) {
        Logger2.log("showCommonImageDialog show png.")
        APNGManager.initApng(this)
        GaldeRel.getInstance().load(url, binding.btnContent, GaldeRel.LoadOptions(-1, true, false))
    } else {
        val displayOptions = DisplayOptions.Builder()
            .setCacheEnabled(true)
            .build()
        // Non-PNG URLs load with caching enabled into the same content view.
        StartImageLoader.loadInto(this, url, binding.btnContent, displayOptions)
    }

    // Each layout-params object is read, changed and assigned back, because assigning it again is
    // what makes the view pick up the new percent width.
    if (DeviceHelper.isNarrowScreen(this)) {
        // 窄屏比例61.8%和7%
        val linearLayoutParams2 = binding.btnContent.layoutParams as ConstraintLayout.LayoutParams
        linearLayoutParams2.matchConstraintPercentWidth = 0.618f
        binding.btnContent.layoutParams = linearLayoutParams2

        val linearLayoutParams3 = binding.closeButton.layoutParams as ConstraintLayout.LayoutParams
        linearLayoutParams3.matchConstraintPercentWidth = 0.07f
        binding.closeButton.layoutParams = linearLayoutParams3
    }

    // Tapping the image itself counts as confirm, and the close button reports onClose; both then
    // dismiss.
    binding.btnContent.setOnClickListener(View.OnClickListener {
        listener?.onConfirm()
        dialog.dismiss()
    })
    binding.closeButton.setOnClickListener(View.OnClickListener {
        listener?.onClose()
        dialog.dismiss()
    })
}

/**
 * 图片，同时带按钮
 */
fun ObnoDexBaseActivity.showImageWithButtonsDialog(
    button1: PopupWindowButton? = null,
    button2: PopupWindowButton? = null,
    showCloseButton: Boolean = false,
    url: String,
    listener: DialogActionListener? = null,
) {
    val dialog =
        FullScreenDialog(this, AppStrings.DialogThemes.fullScreenDialog, AppResources.LayoutIds.dialogImageButtons, sessionManager)
    dialog.setCancelable(false)
    val binding = dialog.showDialog<DialogImageButtonsBinding>()

    // Same PNG/APNG split as in showImageDialog, but aimed at the background view.
    if (url.isNotEmpty() && (url.endsWith(".png", true) || url.endsWith(".apng", true))) {
        Logger2.log("showCommonImageDialog show png.")
        APNGManager.initApng(this)
        GaldeRel.getInstance().load(url, binding.viewBackgroundContent, GaldeRel.LoadOptions(-1, true, false))
    } else {
        val displayOptions = DisplayOptions.Builder()
            .setCacheEnabled(true)
            .build()
        StartImageLoader.loadInto(this, url, binding.viewBackgroundContent, displayOptions)
    }

    // Here the narrow-screen rule narrows the whole parent view rather than the image and close
    // button separately.
    if (DeviceHelper.isNarrowScreen(this)) {
        // 窄屏比例61.8%
        val linearLayoutParams2 = binding.parentView.layoutParams as ConstraintLayout.LayoutParams
        linearLayoutParams2.matchConstraintPercentWidth = 0.618f
        binding.parentView.layoutParams = linearLayoutParams2
    }

    // This runs on every screen and caps the image height at 67.6% of the screen height; for
    // example, a 1080-pixel-tall screen gives round(730.08) = 730.
    val linearLayoutParams2 = binding.viewBackgroundContent.layoutParams as ConstraintLayout.LayoutParams
    linearLayoutParams2.matchConstraintMaxHeight =
        (DeviceUtil.getScreenSize(this).height() * 0.676).roundToInt()
    binding.viewBackgroundContent.layoutParams = linearLayoutParams2

    // Tapping the image reports onConfirm even when buttons are present.
    binding.viewBackgroundContent.setOnClickListener(View.OnClickListener {
        listener?.onConfirm()
        dialog.dismiss()
    })

    if (button1 != null) {
        binding.btnFirst.bindButton(button1)
        binding.btnFirst.setOnClickListener(View.OnClickListener {
            listener?.onFirst()
            dialog.dismiss()
        })
    } else {
        binding.btnFirst.visibility = View.GONE
    }
    if (button2 != null) {
        binding.btnSecond.bindButton(button2)
        binding.btnSecond.setOnClickListener(View.OnClickListener {
            listener?.onSecond()
            dialog.dismiss()
        })
    } else {
        binding.btnSecond.visibility = View.GONE
    }

    // Unlike the other views, the close button's visibility is set after all the buttons are
    // bound.
    binding.btnClose.visibility = if (showCloseButton) View.VISIBLE else View.GONE
    binding.btnClose.setOnClickListener(View.OnClickListener {
        listener?.onClose()
        dialog.dismiss()
    })
}

/**
 * 勾选弹框
 * **/
fun BaseStartActivity.showSimpleDialog(switchChecked: Boolean, listener: DialogActionListener? = null): SimpleDialog {
    // State lives in an ItemViewModel bound to the layout, and the dialog is returned so the
    // caller keeps a handle to it.
    val dialog = FullScreenDialog(this, AppStrings.DialogThemes.fullScreenDialog, AppResources.LayoutIds.queueDialog, sessionManager)
    val model = ItemViewModel()
    val binding = dialog.showDialog<QueueDialogBinding>()
    binding.model = model
    dialog.setCancelable(false)

    // Seeds the switch with the caller's current value.
    model.switchChecked().set(switchChecked)
    // Both button commands dismiss first and then call back, which is the reverse of the order
    // used by the other dialogs.
    model.firstCommand().set(BindingCommand {
        dialog.dismiss()
        listener?.onFirst()
    })
    // The Boolean passed to this command is ignored.
    model.secondCommand().set(BooleanCommand { it ->
        dialog.dismiss()
        listener?.onSecond()
    })

    // Toggling the switch maps its new state to onConfirm when on and onClose when off, and leaves
    // the dialog open.
    model.switchCommand().set(BooleanCommand {
        if (it) {
            listener?.onConfirm()
        } else {
            listener?.onClose()
        }
    })

    return dialog
}

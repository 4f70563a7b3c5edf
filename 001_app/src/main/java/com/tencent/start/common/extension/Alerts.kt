/*
 * Supplies one-call helpers on StartBaseActivity that build, show and return the app's custom
 * alert dialogs. Each helper creates a CustomAlertBuilder bound to the activity, a layout
 * resource, the MainDialogTheme style, the activity's startDialogManager and a DialogPriority. It
 * then fills the message and buttons, plus a title, icon, sub-message or operate tag for some
 * layouts. The caller's optional block runs on that same builder before the dialog is built and
 * shown. The helpers differ only in layout, which fields they fill, whether text arrives as
 * resource ids, Strings or Spanned values, and their default priority.
 */
package com.tencent.start.common.extension

import android.text.Spanned
import com.tencent.start.ui.StartBaseActivity
import com.tencent.start.R
import com.tencent.start.base.common.view.CustomAlert
import com.tencent.start.base.common.view.CustomAlertBuilder
import app.dialog.DialogPriority

/**
 * Message-only alert from a string resource with one button labelled R.string.ok. Overloads are
 * picked by argument types: startAlert(R.string.a) lands here, startAlert(R.string.a, R.string.b)
 * selects the messageRes/buttonRes variant, and three Int arguments select the two-button variant.
 */
inline fun StartBaseActivity.startAlert(
    messageRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    // Named and positional arguments are mixed here; the two -1 values bind to the builder's
    // fourth and fifth parameters purely by position, so reordering the constructor's parameters
    // would change what they bind to or stop this call from compiling.
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(messageRes)
        // The default label is set before the caller's block runs, so a block that calls
        // setFirstButton again makes its call after this one.
        setFirstButton(R.string.ok)
    }
    // The block runs after the defaults and before build(), so whatever it sets on the builder is
    // included in the dialog. Because its type is nullable it is passed as a function object
    // rather than inlined, and a null block simply skips this step.
    onButton?.invoke(builder)
    // show() has already been called on the alert that is returned, so callers must not treat the
    // result as an unshown dialog; they keep it only to act on the visible alert.
    return builder.build().apply { show() }
}

/**
 * Same as the resource form but the message is a plain String; the single button still defaults to
 * R.string.ok.
 */
inline fun StartBaseActivity.startAlert(
    message: String,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(message)
        setFirstButton(R.string.ok)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Lets the caller choose the single button's label by resource id instead of the fixed
 * R.string.ok.
 */
inline fun StartBaseActivity.startAlert(
    messageRes: Int,
    buttonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(messageRes)
        setFirstButton(buttonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * String message with a single button whose label comes from a resource id.
 */
inline fun StartBaseActivity.startAlert(
    message: String,
    buttonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(message)
        setFirstButton(buttonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * All-String form, so both the message and the single label can be built at run time;
 * startAlert("a", "b") resolves here, while adding a third String selects the two-button variant
 * below.
 */
inline fun StartBaseActivity.startAlert(
    message: String,
    first: String,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(message)
        setFirstButton(first)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Two buttons, all text from resources; no default label is applied, and setSecondButton is what
 * adds the second button.
 */
inline fun StartBaseActivity.startAlert(
    messageRes: Int,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(messageRes)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * String message with both button labels from resource ids.
 */
inline fun StartBaseActivity.startAlert(
    message: String,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(message)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Two-button form taking every piece of text as a String.
 */
inline fun StartBaseActivity.startAlert(
    message: String,
    first: String,
    second: String,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(message)
        setFirstButton(first)
        setSecondButton(second)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Uses layout_custom_alert_with_title for the single-button titled alert, while the two-button
 * overload below uses layout_custom_alert_with_title2, so the layout changes with the button
 * count.
 */
inline fun StartBaseActivity.startAlertCustom(
    titleRes: Int,
    message: String,
    buttonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_with_title,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        // The title comes from a resource id while the message is a String, which lets a fixed
        // heading sit above run-time text.
        setTitle(titleRes)
        setMessage(message)
        setFirstButton(buttonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Titled alert with two resource-labelled buttons on the with_title2 layout; otherwise it follows
 * the same build-then-show path.
 */
inline fun StartBaseActivity.startAlertCustom(
    titleRes: Int,
    message: String,
    buttonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_with_title2,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setTitle(titleRes)
        setMessage(message)
        setFirstButton(buttonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * The layout is chosen by the caller; the rest matches the titled two-button path, filling title,
 * message and both String labels into whichever layout is passed.
 */
inline fun StartBaseActivity.startAlertLayout(
    layoutRes: Int,
    titleRes: Int,
    message: String,
    first: String,
    second: String,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = layoutRes,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setTitle(titleRes)
        setMessage(message)
        setFirstButton(first)
        setSecondButton(second)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Defaults to DialogPriority.TOP rather than TWO, as do the other time-run-out helpers and the
 * archive and protocol helpers; callers may still pass any priority.
 */
inline fun StartBaseActivity.startTimeRunOutAlert(
    messageRes: Int,
    operateTag: String,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TOP,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_time_run_out,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(messageRes)
        // The operate tag is stored on the builder alongside the text; only this helper and its
        // String overload call setOperateTag.
        setOperateTag(operateTag)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * String variant of the time-run-out alert, with the same layout, operate tag handling and TOP
 * default.
 */
inline fun StartBaseActivity.startTimeRunOutAlert(
    message: String,
    operateTag: String,
    first: String,
    second: String,
    dialogPriority: DialogPriority = DialogPriority.TOP,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_time_run_out,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(message)
        setOperateTag(operateTag)
        setFirstButton(first)
        setSecondButton(second)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Icon alert on the login-warning layout; the icon is set first, then the message and two buttons,
 * all from resource ids.
 */
inline fun StartBaseActivity.startLoginWarningAlert(
    iconRes: Int,
    messageRes: Int,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_login_warning,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setIcon(iconRes)
        setMessage(messageRes)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Same login-warning alert but with a String message, so run-time text can be shown beside the
 * icon.
 */
inline fun StartBaseActivity.startLoginWarningAlert(
    iconRes: Int,
    message: String,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_login_warning,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setIcon(iconRes)
        setMessage(message)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Message and sub-message are Spanned values, so any spans the caller attached are handed to the
 * builder unchanged; this is the only helper that calls setSubMessage.
 */
inline fun StartBaseActivity.startArchiveAlert(
    message: Spanned,
    subMessage: Spanned,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TOP,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_archive_skip,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(message)
        setSubMessage(subMessage)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Try-game time-run-out alert with everything from resources and a TOP default priority.
 */
inline fun StartBaseActivity.startTryGameTimeRunOutAlert(
    messageRes: Int,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TOP,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_try_game_time_run_out,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(messageRes)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Shares layout_custom_alert_buyout_quit with startBuyoutQuitAlert, but takes the message and
 * second label as Strings and only the first label as a resource id.
 */
inline fun StartBaseActivity.startNeedToGetPermissionQuitAlert(
    message: String,
    firstButtonRes: Int,
    second: String,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_buyout_quit,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(message)
        setFirstButton(firstButtonRes)
        setSecondButton(second)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * All-String alert on its own try-time layout, also defaulting to TOP.
 */
inline fun StartBaseActivity.startPermissionTryGameTimeRunOutAlert(
    message: String,
    first: String,
    second: String,
    dialogPriority: DialogPriority = DialogPriority.TOP,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_permissison_game_try_time_run_out,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(message)
        setFirstButton(first)
        setSecondButton(second)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Resource-only form on the buyout-quit layout with the default TWO priority.
 */
inline fun StartBaseActivity.startBuyoutQuitAlert(
    messageRes: Int,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_buyout_quit,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(messageRes)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Pairs an icon with a Spanned message so spans survive into the dialog; defaults to TOP like the
 * other time-critical helpers.
 */
inline fun StartBaseActivity.startProtocolAlert(
    iconRes: Int,
    message: Spanned,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TOP,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_protocol,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setIcon(iconRes)
        setMessage(message)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Sets the message before the icon, the reverse of the login-warning helpers; both buttons come
 * from resource ids.
 */
inline fun StartBaseActivity.startLayoutEditAlert(
    messageRes: Int,
    iconRes: Int,
    firstButtonRes: Int,
    secondButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_layout_edit,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(messageRes)
        setIcon(iconRes)
        setFirstButton(firstButtonRes)
        setSecondButton(secondButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Single-button alert on its own layout; the caller must supply the label, since no R.string.ok
 * default is applied.
 */
inline fun StartBaseActivity.startNotSupportAreaAlert(
    messageRes: Int,
    firstButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_not_support_area,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(messageRes)
        setFirstButton(firstButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

/**
 * Among the helpers that set an icon this is the only one with a single button; message, icon and
 * label all come from resource ids.
 */
inline fun StartBaseActivity.startRecordAudioAlert(
    messageRes: Int,
    iconRes: Int,
    firstButtonRes: Int,
    dialogPriority: DialogPriority = DialogPriority.TWO,
    onButton: (CustomAlertBuilder.() -> Unit)? = null
): CustomAlert {
    val builder = CustomAlertBuilder(
        this,
        layoutRes = R.layout.layout_custom_alert_record_audio,
        overWriteStyle = R.style.MainDialogTheme,
        -1,
        -1,
        dialogManager = startDialogManager,
        dialogPriority = dialogPriority
    ).apply {
        setMessage(messageRes)
        setIcon(iconRes)
        setFirstButton(firstButtonRes)
    }
    onButton?.invoke(builder)
    return builder.build().apply { show() }
}

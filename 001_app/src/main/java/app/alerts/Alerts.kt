/*
 * Builds and immediately shows modal alerts for activities, with one helper for each combination
 * of layout and text slots. Every helper creates a DialogBuilder with a layout id, the default
 * dialog theme, two fixed -1 arguments, the receiving activity's sessionManager and a
 * DialogPriority. It then fills the message, title, body, tag and button slots from either
 * resource ids or plain strings. The optional init lambda runs after those setters and before
 * build, so it can override or add to anything the helper set. Each helper calls showDialog itself
 * and returns the CustomAlert, and no state is kept between calls.
 */
package app.alerts

import android.text.Spanned
import app.dialog.DialogPriority
import app.ui2.CustomAlert
import app.ui2.DialogBuilder
import com.tencent.start.AppResources
import com.tencent.start.ui.BaseStartActivity
import com.tencent.start.ui.ZennoRioBaseActivity
import style.AppStrings

/**
 * Message and both buttons come from resource ids on the alertDialog layout. showThreeIntDialog
 * takes the same arguments but uses the confirmDialog layout, and showThreeIntLayoutDialog uses
 * the secondaryDialog layout with TOP priority, so pick by layout rather than by signature.
 */
fun ZennoRioBaseActivity.showTripleIntDialog(messageRes: Int, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    // The -1, -1 pair and the default theme are the same in every helper; only the layout id, the
    // priority and the setters vary, so a new helper only has to choose those.
    val builder = DialogBuilder(this, AppResources.LayoutIds.alertDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessageRes(messageRes)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    // Runs after the defaults, so a setter called inside init replaces the value set above; a null
    // init is skipped by the safe call.
    init?.invoke(builder)
    // build comes before showDialog, and the returned alert is the instance that was just shown,
    // so the caller can keep it as a handle.
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Body is set before the message here, on the bodyFirstDialog layout. showFourIntDialog sets
 * message before body and uses bodyDialog, and showTextIntsDialog is this helper with a literal
 * message string.
 */
fun ZennoRioBaseActivity.showFourIntReversedDialog(bodyRes: Int, messageRes: Int, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.bodyFirstDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setBodyRes(bodyRes)
    builder.setMessageRes(messageRes)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * The only alertDialog helper that passes a cancelable flag to the DialogBuilder constructor; it
 * defaults to false, and the other alertDialog helpers pass no such argument.
 */
fun ZennoRioBaseActivity.showStringFlagDialog(message: String, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, cancelable: Boolean = false, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.alertDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority, cancelable)
    builder.setMessage(message)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Literal message with one resource-id button; no second-button setter is called, so a second
 * button text is set only if init sets one.
 */
fun ZennoRioBaseActivity.showStringIntDialog(message: String, firstRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.alertDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessage(message)
    builder.setFirstRes(firstRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * All three texts are literal strings; the second button goes through setSecondText, while the
 * resource-id helpers use setSecondRes.
 */
fun ZennoRioBaseActivity.showStringPairDialog(message: String, first: String, second: String, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.alertDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessage(message)
    builder.setFirst(first)
    builder.setSecondText(second)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * String counterpart of showStringIntDialog: the single button text is passed literally through
 * setFirst.
 */
fun ZennoRioBaseActivity.showStringFirstDialog(message: String, first: String, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.alertDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessage(message)
    builder.setFirst(first)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Unlike the ZennoRioBaseActivity helpers, this one extends BaseStartActivity, which also supplies
 * sessionManager. The longTitle flag goes straight to setOutsideCancelable and defaults to true,
 * so leaving it out has the same effect as passing true.
 */
fun BaseStartActivity.showFlagFourDialog(titleRes: Int, message: String, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, longTitle: Boolean = true, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.titledTwoButtonDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setTitleRes(titleRes)
    builder.setMessage(message)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    builder.setOutsideCancelable(longTitle)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Single-button twin of showFlagFourDialog on the titledSingleButtonDialog layout; longTitle again
 * only feeds setOutsideCancelable.
 */
fun BaseStartActivity.showFlagDialog(titleRes: Int, message: String, firstRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, longTitle: Boolean = true, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.titledSingleButtonDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setTitleRes(titleRes)
    builder.setMessage(message)
    builder.setFirstRes(firstRes)
    builder.setOutsideCancelable(longTitle)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Passes a fixed true to the constructor in the slot where showStringFlagDialog passes its
 * cancelable flag, while outsideCancelable separately feeds setOutsideCancelable. The two settings
 * are independent, so passing false here still leaves the constructor value at true.
 */
fun BaseStartActivity.showTitledNoticeDialog(titleRes: Int, message: String, firstRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, outsideCancelable: Boolean = true, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.titledNoticeDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority, true)
    builder.setTitleRes(titleRes)
    builder.setMessage(message)
    builder.setFirstRes(firstRes)
    builder.setOutsideCancelable(outsideCancelable)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * distinctId is set first, before any text; every other text here is a literal string on the
 * two-button titled layout.
 */
fun ZennoRioBaseActivity.showDistinctTitledDialog(distinctId: String, title: String, message: String, first: String, second: String, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.titledTwoButtonDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setDistinctId(distinctId)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setFirst(first)
    builder.setSecondText(second)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * The button string goes into the first button slot through setFirst; this is the single-button
 * layout counterpart of showDistinctTitledDialog.
 */
fun ZennoRioBaseActivity.showDistinctTitledButtonDialog(distinctId: String, title: String, message: String, button: String, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.titledSingleButtonDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setDistinctId(distinctId)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setFirst(button)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * themeRes is passed in the constructor position that every other helper fills with an
 * AppResources.LayoutIds value, so it chooses the layout, while the theme argument stays the
 * default theme. The title is a resource id, the message and both buttons are literal strings, and
 * cancelable defaults to false.
 */
fun BaseStartActivity.showFlagCodedDialog(themeRes: Int, titleRes: Int, message: String, first: String, second: String, dialogPriority: DialogPriority = DialogPriority.TWO, cancelable: Boolean = false, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, themeRes, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority, cancelable)
    builder.setTitleRes(titleRes)
    builder.setMessage(message)
    builder.setFirst(first)
    builder.setSecondText(second)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Same slots as showTwoIntDialog, but on the alertDialog layout instead of singleButtonDialog.
 */
fun ZennoRioBaseActivity.showMessageIntDialog(messageRes: Int, firstRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.alertDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessageRes(messageRes)
    builder.setFirstRes(firstRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Takes no button argument: the first button is filled from
 * AppResources.ColorIds.defaultFirstButton unless init replaces it.
 */
fun ZennoRioBaseActivity.showMessageOnlyDialog(message: String, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.alertDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessage(message)
    builder.setFirstRes(AppResources.ColorIds.defaultFirstButton)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Resource-id version of showMessageOnlyDialog, with the same fixed first-button id.
 */
fun ZennoRioBaseActivity.showMessageResOnlyDialog(messageRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.alertDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessageRes(messageRes)
    builder.setFirstRes(AppResources.ColorIds.defaultFirstButton)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * confirmDialog layout with both buttons from resource ids; it takes the same arguments as
 * showTripleIntDialog.
 */
fun ZennoRioBaseActivity.showThreeIntDialog(messageRes: Int, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.confirmDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessageRes(messageRes)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * The Spanned subMessage is handed to setBody as is, while the title, message and both buttons are
 * plain strings on the titledSpannedDialog layout.
 */
fun ZennoRioBaseActivity.showTitledSpannedDialog(title: String, message: String, subMessage: Spanned, first: String, second: String, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.titledSpannedDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.setBody(subMessage)
    builder.setFirst(first)
    builder.setSecondText(second)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Body comes from a resource id and the message is a literal string, set body-first on the
 * bodyFirstDialog layout like showFourIntReversedDialog.
 */
fun ZennoRioBaseActivity.showTextIntsDialog(bodyRes: Int, message: String, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.bodyFirstDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setBodyRes(bodyRes)
    builder.setMessage(message)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Message is set before body here, on the bodySingleButtonDialog layout, with one resource-id
 * button.
 */
fun ZennoRioBaseActivity.showThreeIntAltDialog(messageRes: Int, bodyRes: Int, firstRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.bodySingleButtonDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessageRes(messageRes)
    builder.setBodyRes(bodyRes)
    builder.setFirstRes(firstRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Defaults to DialogPriority.TOP rather than TWO, as do the operate-tag, secondaryDialog and
 * spanned helpers below, so callers that rely on the default get the other priority.
 */
fun ZennoRioBaseActivity.showMessageFirstSecondDialog(message: String, first: String, second: String, dialogPriority: DialogPriority = DialogPriority.TOP, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.textDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessage(message)
    builder.setFirst(first)
    builder.setSecondText(second)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Message then body, both from resource ids, with two resource-id buttons on the bodyDialog
 * layout.
 */
fun ZennoRioBaseActivity.showFourIntDialog(messageRes: Int, bodyRes: Int, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.bodyDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessageRes(messageRes)
    builder.setBodyRes(bodyRes)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Mixes sources: the first button comes from a resource id and the second is a literal passed
 * through setSecondText, on the confirmDialog layout.
 */
fun ZennoRioBaseActivity.showMessageSecondDialog(message: String, firstRes: Int, second: String, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.confirmDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessage(message)
    builder.setFirstRes(firstRes)
    builder.setSecondText(second)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * singleButtonDialog layout with the message and one button from resource ids.
 */
fun ZennoRioBaseActivity.showTwoIntDialog(messageRes: Int, firstRes: Int, dialogPriority: DialogPriority = DialogPriority.TWO, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.singleButtonDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessageRes(messageRes)
    builder.setFirstRes(firstRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * operateTag is a literal string set between the message and the buttons; this variant takes a
 * literal message and literal buttons, while showOperateTagDialog takes resource ids for them.
 */
fun ZennoRioBaseActivity.showOperateTagFirstSecondDialog(message: String, operateTag: String, first: String, second: String, dialogPriority: DialogPriority = DialogPriority.TOP, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.operateTagDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessage(message)
    builder.setOperateTag(operateTag)
    builder.setFirst(first)
    builder.setSecondText(second)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Resource-id counterpart of showOperateTagFirstSecondDialog; operateTag stays a String and the
 * default priority is still TOP.
 */
fun ZennoRioBaseActivity.showOperateTagDialog(messageRes: Int, operateTag: String, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TOP, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.operateTagDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessageRes(messageRes)
    builder.setOperateTag(operateTag)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Same arguments as showTripleIntDialog, but on the secondaryDialog layout and with TOP as the
 * default priority.
 */
fun ZennoRioBaseActivity.showThreeIntLayoutDialog(messageRes: Int, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TOP, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.secondaryDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setMessageRes(messageRes)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * The message goes through setSpannedMessage instead of setMessage, and the Spanned subMessage
 * goes through setBody, on the spannedMessageDialog layout.
 */
fun ZennoRioBaseActivity.showSpannedMessageDialog(message: Spanned, subMessage: Spanned, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TOP, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.spannedMessageDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setSpannedMessage(message)
    builder.setBody(subMessage)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

/**
 * Body comes from a resource id and the Spanned message goes through setSpannedMessage, on the
 * spannedBodyDialog layout; like the other spanned helper, its default priority is TOP.
 */
fun ZennoRioBaseActivity.showSpannedIntsDialog(bodyRes: Int, message: Spanned, firstRes: Int, secondRes: Int, dialogPriority: DialogPriority = DialogPriority.TOP, init: (DialogBuilder.() -> Unit)? = null): CustomAlert {
    val builder = DialogBuilder(this, AppResources.LayoutIds.spannedBodyDialog, AppStrings.DialogThemes.defaultTheme, -1, -1, sessionManager, dialogPriority)
    builder.setBodyRes(bodyRes)
    builder.setSpannedMessage(message)
    builder.setFirstRes(firstRes)
    builder.setSecondRes(secondRes)
    init?.invoke(builder)
    val alert = builder.build()
    alert.showDialog()
    return alert
}

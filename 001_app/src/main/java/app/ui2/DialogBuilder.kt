/*
 * Gathers the settings of a CustomAlert through chained setters and hands them to its constructor
 * in build(). Several differently named setters write the same field, so among them the last call
 * wins: left, negative and view map to the first button, and right and positive to the second.
 * Resource setters turn ids into strings through the activity when they are called. The listener
 * made in build() forwards each button, close and tag event to the stored callback, if there is
 * one.
 */
package app.ui2

import android.text.Spanned
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogPriority
import app.dialog.StartDialogManager

/**
 * 弹窗构造器
 */
class DialogBuilder(
    val context: FragmentActivity,
    val layout: Int,
    val theme: Int,
    val width: Int,
    val height: Int,
    val sessionManager: StartDialogManager,
    val priority: DialogPriority = DialogPriority.TWO,
    val isCancelable: Boolean = false
) {

    private var distinctId: String? = null
    private var title: String? = null
    /** Left empty (the alert then hides its message) unless setMessage or setMessageRes sets it. */
    private var _message: CharSequence = ""
    /**
     * Kept apart from _message: setBody, setBodyRes and setDescription fill it, and it stays null
     * otherwise.
     */
    private var body: CharSequence? = null
    /**
     * This must be set through setFirst, setFirstRes or setViewRes before build(), or build()
     * throws.
     */
    private lateinit var _first: String
    private var second: String? = null
    private var operateTag: String? = null
    /**
     * Defaults to true while isCancelable defaults to false, and CustomAlert receives the two
     * flags separately.
     */
    private var outsideCancelable: Boolean = true
    private var firstCallback: (() -> Unit)? = null
    private var secondCallback: (() -> Unit)? = null
    private var closeCallback: (() -> Unit)? = null
    private var tagCallback: ((tag: String) -> Unit)? = null


    /**
     * Each call makes a new CustomAlert from the current fields, so one builder can yield several
     * alerts with the same settings.
     */
    fun build(): CustomAlert {
        // The listener reads the callback fields when an event arrives, not at build time. A
        // callback set on this builder after build() therefore still reaches that alert, and an
        // unset one makes the event do nothing.
        val listener = object : CustomAlert.CustomAlertListener {
            override fun onFirst() {
                firstCallback?.invoke()
            }

            override fun onSecond() {
                secondCallback?.invoke()
            }

            override fun onClose() {
                closeCallback?.invoke()
            }

            override fun onAction(tag: String) {
                tagCallback?.invoke(tag)
            }
        }
        // All arguments are positional and several share the type String?, so their order must
        // track CustomAlert's constructor exactly; a swap still compiles but puts text in the
        // wrong place.
        return CustomAlert(
            context,
            layout,
            theme,
            width,
            height,
            distinctId,
            title,
            _message,
            body,
            _first,
            second,
            operateTag,
            outsideCancelable,
            isCancelable,
            sessionManager,
            priority,
            listener
        )
    }

    fun setTitleRes(titleRes: Int): DialogBuilder {
        title = context.getString(titleRes)
        return this
    }

    fun setTitle(title: String): DialogBuilder {
        this.title = title
        return this
    }

    fun setBodyRes(bodyRes: Int): DialogBuilder {
        body = context.getString(bodyRes)
        return this
    }

    fun setBody(message: Spanned): DialogBuilder {
        body = message
        return this
    }

    fun setBody(message: String): DialogBuilder {
        body = message
        return this
    }

    fun setMessageRes(messageRes: Int): DialogBuilder {
        _message = context.getString(messageRes)
        return this
    }

    fun setSpannedMessage(message: Spanned): DialogBuilder {
        this._message = message
        return this
    }

    fun setMessage(message: String): DialogBuilder {
        this._message = message
        return this
    }

    /** The label of the first button of an alert whose layout shows it as a view. */
    fun setViewRes(viewRes: Int) = setFirstRes(viewRes)

    fun setFirstRes(firstRes: Int): DialogBuilder {
        _first = context.getString(firstRes)
        return this
    }

    fun setFirst(first: String): DialogBuilder {
        this._first = first
        return this
    }

    fun setSecondRes(secondRes: Int): DialogBuilder {
        second = context.getString(secondRes)
        return this
    }

    /**
     * Accepts null, which clears a second label set earlier.
     */
    fun setSecondText(second: String?): DialogBuilder {
        this.second = second
        return this
    }

    fun setOperateTag(operateTag: String): DialogBuilder {
        this.operateTag = operateTag
        return this
    }

    fun setFirstCallback(f: () -> Unit): DialogBuilder {
        this.firstCallback = f
        return this
    }

    fun setSecondCallback(f: () -> Unit): DialogBuilder {
        this.secondCallback = f
        return this
    }

    fun onFirstClick(f: () -> Unit) = setFirstCallback(f)

    fun onSecondClick(f: () -> Unit) = setSecondCallback(f)

    /**
     * Left is first and right is second, matching setLeftButtonText and setRightButtonText below.
     */
    fun onLeftClick(f: () -> Unit) = setFirstCallback(f)

    fun onRightClick(f: () -> Unit) = setSecondCallback(f)

    fun onClose(f: () -> Unit) = setCloseCallback(f)

    fun setLeftButtonText(text: String) = setFirst(text)

    fun setLeftButtonTextRes(textRes: Int) = setFirstRes(textRes)

    fun setRightButtonText(text: String) = setSecondText(text)

    fun setRightButtonTextRes(textRes: Int) = setSecondRes(textRes)

    fun setLeftButtonRes(textRes: Int) = setFirstRes(textRes)

    fun setRightButtonRes(textRes: Int) = setSecondRes(textRes)

    /**
     * Both take a string resource id despite the Text in their names: negative fills the first
     * button and positive fills the second.
     */
    fun setNegativeText(textRes: Int) = setFirstRes(textRes)

    fun setPositiveText(textRes: Int) = setSecondRes(textRes)

    fun onNegative(f: () -> Unit) = setFirstCallback(f)

    fun onPositive(f: () -> Unit) = setSecondCallback(f)

    fun setTitleText(title: String) = setTitle(title)

    /**
     * Fills body, not _message.
     */
    fun setDescription(description: String) = setBody(description)

    fun setCloseCallback(f: () -> Unit): DialogBuilder {
        this.closeCallback = f
        return this
    }

    /**
     * Receives the tag string passed to the listener's onAction.
     */
    fun setTagCallback(f: (String) -> Unit): DialogBuilder {
        this.tagCallback = f
        return this
    }

    fun setOutsideCancelable(outsideCancelable: Boolean): DialogBuilder {
        this.outsideCancelable = outsideCancelable
        return this
    }

    fun setDistinctId(distinctId: String): DialogBuilder {
        this.distinctId = distinctId
        return this
    }
}

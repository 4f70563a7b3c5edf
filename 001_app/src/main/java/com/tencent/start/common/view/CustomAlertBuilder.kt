/*
 * Gathers texts and button callbacks through chained setters, each of which returns the builder.
 * build() then passes them, together with the constructor's layout, theme, size, dialog component
 * and priority, into a CustomAlert. Resource-id setters resolve the string right away through the
 * activity. The message and the first-button label are lateinit, so build() throws
 * UninitializedPropertyAccessException unless setMessage and setFirst ran before it.
 */
package com.tencent.start.common.view

import android.text.Spanned

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import app.dialog.DialogPriority
import com.tencent.start.dialog.StartDialogComponent

class CustomAlertBuilder(
    val context: FragmentActivity,
    val layoutId: Int,
    val themeId: Int,
    val width: Int,
    val height: Int,
    val startDialogComponent: StartDialogComponent,
    val dialogPriority: DialogPriority = DialogPriority.TWO
) {
    /**
     * Null means a click may dismiss the alert; canDismissWhenClick then reports true.
     */
    private var _canDismiss: (() -> Boolean)? = null
    private var _operateTag: String? = null
    private var _title: String? = null
    private lateinit var _message: CharSequence
    private var _subMessage: CharSequence? = null
    private lateinit var _first: String
    private var _second: String? = null
    private var _firstButton: (() -> Unit)? = null
    private var _secondButton: (() -> Unit)? = null
    private var _closeButton: (() -> Unit)? = null

    fun setOperateTag(operateTag: String): CustomAlertBuilder {
        _operateTag = operateTag
        return this
    }

    fun setTitle(@StringRes resId: Int): CustomAlertBuilder {
        _title = context.getString(resId)
        return this
    }

    fun setMessage(@StringRes resId: Int): CustomAlertBuilder {
        _message = context.getString(resId)
        return this
    }

    fun setSubMessage(@StringRes resId: Int): CustomAlertBuilder {
        _subMessage = context.getString(resId)
        return this
    }

    fun setFirst(@StringRes resId: Int): CustomAlertBuilder {
        _first = context.getString(resId)
        return this
    }

    fun setSecond(@StringRes resId: Int): CustomAlertBuilder {
        _second = context.getString(resId)
        return this
    }

    fun setFirst(first: String): CustomAlertBuilder {
        _first = first
        return this
    }

    fun setMessage(message: String): CustomAlertBuilder {
        _message = message
        return this
    }

    /**
     * Null is accepted here and clears a second label that was set earlier.
     */
    fun setSecond(second: String?): CustomAlertBuilder {
        _second = second
        return this
    }

    fun setSubMessage(message: String): CustomAlertBuilder {
        _subMessage = message
        return this
    }

    /**
     * The Spanned overloads keep their styling because the message fields hold a CharSequence.
     */
    fun setMessage(message: Spanned): CustomAlertBuilder {
        _message = message
        return this
    }

    fun setSubMessage(message: Spanned): CustomAlertBuilder {
        _subMessage = message
        return this
    }

    fun onFirstButton(f: () -> Unit): CustomAlertBuilder {
        _firstButton = f
        return this
    }

    fun onSecondButton(f: () -> Unit): CustomAlertBuilder {
        _secondButton = f
        return this
    }

    fun onCloseButton(f: () -> Unit): CustomAlertBuilder {
        _closeButton = f
        return this
    }

    fun onCanDismiss(f: () -> Boolean): CustomAlertBuilder {
        _canDismiss = f
        return this
    }

    fun build(): CustomAlert {
        // Each call creates a new CustomAlert from the text fields as they stand at that moment.
        return CustomAlert(
            context,
            layoutId,
            themeId,
            width,
            height,
            _title,
            _message,
            _subMessage,
            _first,
            _second,
            _operateTag,
            startDialogComponent,
            dialogPriority,
            object : CustomAlert.OnButtonListener {
                // The listener reads the callback fields when a button fires, not at build time,
                // so handlers set after build() still take effect. An unset handler makes its
                // button do nothing here.
                override fun onFirst() {
                    _firstButton?.invoke()
                }

                override fun onSecond() {
                    _secondButton?.invoke()
                }

                override fun onClose() {
                    _closeButton?.invoke()
                }

                override fun canDismissWhenClick(): Boolean {
                    // Without an onCanDismiss predicate, this returns true.
                    return _canDismiss?.invoke() ?: true
                }
            }
        )
    }
}

/*
 * Shows a dialog whose layout is inflated with data binding, optionally over a blurred snapshot of
 * the activity's window, and routes key events through a list of listeners. Listeners passed to
 * setOnKeyListener are only stored; showDialog installs one dispatcher that calls them all, then
 * registers the gamepad handling in onKeyDefault.
 */
package com.tencent.start.common.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import appbase.common.kit.blur.BlurHelper
import appbase.common.kit.config.DialogConfig
import imagekit.blur.core.model.BlurParams

open class CommonDialog(val activity: Activity, private val themeId: Int, val layoutId: Int) : Dialog(activity, themeId) {

    val listeners = mutableListOf<DialogInterface.OnKeyListener>()

    /**
     * Stores the listener instead of installing it; null and already-added listeners are ignored.
     */
    override fun setOnKeyListener(listener: DialogInterface.OnKeyListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * 带背景模糊的弹窗布局
     */
    fun <T : ViewDataBinding> showDialog(): T {
        val params = BlurParams()
        params.width = activity.resources.displayMetrics.widthPixels
        params.height = activity.resources.displayMetrics.heightPixels
        params.radius = 10
        params.sampling = 10
        // If blurring fails, the error is printed and the dialog still opens, just without the
        // blurred background.
        try {
            val bd = BlurHelper.blur(activity.window.decorView, params, activity.resources.displayMetrics.densityDpi)
            val drawable = BitmapDrawable(activity.resources, bd)
            window?.setBackgroundDrawable(drawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val binding: T = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false)
        setContentView(binding.root)
        show()
        // Dispatch key events to every registered listener
        super.setOnKeyListener { dialog, keyCode, event ->
            var handled = false
            listeners.forEach {
                if (it.onKey(dialog, keyCode, event)) {
                    handled = true
                }
            }
            handled
        }
        // This goes through the override, so onKeyDefault joins the list the dispatcher reads.
        setOnKeyListener { dialog, keyCode, event ->
            onKeyDefault(dialog, keyCode, event)
        }
        return binding
    }


    /**
     * @desc : 无背景模糊的弹窗布局
     */
    fun <T : ViewDataBinding> showDialogNoBlur(): T {
        // Unlike showDialog, no key dispatcher is installed here.
        val binding: T = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false)
        setContentView(binding.root)
        show()
        return binding
    }


    /**
     * 监听配置表开关
     */
    fun onKeyDefault(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (DialogConfig.isEnabled()) {
            // Only the first press-down of gamepad B closes the dialog; held repeats are ignored.
            if (event.repeatCount == 0 && event.action == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BUTTON_B == keyCode) {
                dismiss()
            }

            // Gamepad A is replayed as DPAD_CENTER with the same down or up action, so the focused
            // view reacts as to a center press.
            if (event.repeatCount == 0 && KeyEvent.KEYCODE_BUTTON_A == keyCode) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
                } else {
                    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
                }
            }
        }
        // Always false, so this handler never marks an event handled by itself.
        return false
    }
}

/*
 * Shows an inflated layout as an extra window and removes it intervalMs after the latest show().
 * All state lives in the companion, so every instance shares one view, handler and window manager.
 * show() adds the view when none is up and sends MSG_SHOW, whose handler posts a delayed MSG_HIDE;
 * hide() removes the view and clears it, so the next show() inflates it afresh. The handler binds
 * to the looper of the thread that first calls show().
 */
package app.ui2

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

class OverlayToast(
    val context: Context,
    val layoutRes: Int,
    val intervalMs: Int
) {

    fun show(): OverlayToast {
        if (handler == null) handler = Handler { message ->
            when (message.what) {
                MSG_SHOW -> {
                    message.target.sendEmptyMessageDelayed(MSG_HIDE, message.arg1.toLong())
                }

                MSG_HIDE -> hide()
            }
            false
        }
        val time = System.currentTimeMillis()
        when {
            view == null -> {
                windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                view = LayoutInflater.from(context).inflate(layoutRes, null)
                params = WindowManager.LayoutParams().apply {
                    type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
                    format = PixelFormat.RGBA_8888
                    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                }
                attachView()
                handler?.let { it.sendMessage(it.obtainMessage(MSG_SHOW, intervalMs, 0)) }
                lastShowTime = time
            }

            // A show() within intervalMs of the last one cancels the pending hide and schedules a
            // new one. For example, with intervalMs 2000, calls at 0 and 1500 remove the window
            // near 3500.
            time - lastShowTime < intervalMs -> {
                handler?.removeMessages(MSG_HIDE)
                handler?.let { it.sendMessage(it.obtainMessage(MSG_SHOW, intervalMs, 0)) }
                lastShowTime = time
            }
        }
        return this
    }

    private fun attachView() {
        view?.let { windowManager?.addView(it, params) }
    }

    private fun hide() {
        view?.let {
            if (it.isAttachedToWindow) {
                try {
                    windowManager?.removeViewImmediate(it)
                } catch (e: Exception) {
                }
            }
        }
        // Cleared even when the view was not attached, so show() takes the first branch next time.
        view = null
    }

    // The overlay state is shared by all instances
    companion object {
        const val MSG_SHOW = 0
        const val MSG_HIDE = 1

        private var windowManager: WindowManager? = null
        private lateinit var params: WindowManager.LayoutParams
        private var view: View? = null
        private var lastShowTime: Long = 0
        private var handler: Handler? = null
    }
}

/*
 * Shows a small tip popup below an anchor view. When it closes, it reports whether the last touch
 * it intercepted fell inside a given root view. The second overload reuses the first and makes a
 * tap on the tip dismiss it and call the menu callback.
 */
package app.auth

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.ViewUtil
import kotlin.jvm.internal.Ref

object TipPopup {


    fun showPopup(reactiveView: View, messageRes: Int, listener: DismissListener? = null, reactiveRootView: View): PopupWindow {
        val ctx = reactiveView.context

        val popView: View = LayoutInflater.from(ctx).inflate(AppResources.LayoutIds.popup_tip, null, false)

        (popView.findViewById(AppResources.ViewIds.tv_tip) as TextView).text = ctx.getString(messageRes)

        val popWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        val popHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        val popupWindow = PopupWindow(popView, popWidth, popHeight, true)
        popupWindow.isTouchable = true

        // Placed directly below the anchor and shifted 20dp to the left.
        popupWindow.showAsDropDown(reactiveView, -ViewUtil.dp2px(ctx, 20f), 0)
        // Mutable holder shared by both lambdas; it stays false until a touch reaches the
        // interceptor.
        val touchIn = Ref.BooleanRef()

        popupWindow.setTouchInterceptor { v: View, event: MotionEvent ->
            touchIn.element = ViewUtil.isTouchIn(reactiveRootView, event.rawX.toInt(), event.rawY.toInt())
            // Returning false lets the popup handle the touch as usual; the interceptor only
            // records where it landed.
            false
        }
        popupWindow.setOnDismissListener {
            listener?.onDismiss(touchIn.element)
        }
        return popupWindow
    }

    /** The same tip; tapping it closes it and runs the callback's menuClicked. */
    fun showPopup(reactiveView: View, messageRes: Int, callback: Callback, reactiveRootView: View) {
        // Passes no dismiss listener, so closing reports nothing. Only a click on the content
        // calls the callback, after dismissing.
        val popupWindow = showPopup(reactiveView, messageRes, null as DismissListener?, reactiveRootView)
        popupWindow.contentView.setOnClickListener {
            popupWindow.dismiss()
            callback.menuClicked()
        }
    }

    fun interface Callback {
        fun menuClicked()
    }

    fun interface DismissListener {
        fun onDismiss(touchIn: Boolean)
    }
}

package floatball

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.auth.FloatBallType
import app.widget.DragListener
import app.widget.FloatTouchListener
import com.tencent.start.game.floatball.view.HangFloatView
import com.tencent.start.game.floatball.view.QueueFloatView
import com.tencent.start.pc.game.floatball.view.BaseFloatView

/**
 * Makes the float ball of a [FloatBallType] (a game queue's, or a phone game's hang-up) with its
 * window parameters; the caller adds it. The cloud PC's hang-up ball is FloatManager's.
 */
object FloatViewFactory {

    fun create(context: Context, windowManager: WindowManager, isGlobalFloat: Boolean, type: FloatBallType): BaseFloatView {
        val view = if (type == FloatBallType.HANG) HangFloatView(context) else QueueFloatView(context)
        val params = WindowManager.LayoutParams()
        // A global ball stands over other apps; a screen's own ball lives in the screen's window.
        if (isGlobalFloat) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        params.format = PixelFormat.RGBA_8888
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.START or Gravity.TOP
        params.horizontalMargin = 0.7f
        params.verticalMargin = 0.8f
        view.layoutParams = params
        // The finger drags the ball; a touch that does not move taps it.
        view.setOnTouchListener(FloatTouchListener(params, windowManager, object : DragListener {
            override fun onClick(view: View, x: Int, y: Int) {
                view.performClick()
            }
        }))
        return view
    }
}

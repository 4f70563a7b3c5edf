/*
 * Builds the floating ball view and the WindowManager.LayoutParams that place it, restoring a
 * saved position from FloatManager when one exists. The same params object and window manager go
 * to a FloatTouchListener, which reports drags and clicks to a private DragCallback. DragCallback
 * sends each drag start, move and click back to FloatManager, so the stored position follows the
 * ball. The view gets its params but is not added to the window manager here.
 */
package floatball

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.hangup.FloatManager
import app.widget.DragListener
import app.widget.FloatTouchListener
import com.tencent.start.baselayout.utils.CompatUtil
import com.tencent.start.pc.game.floatball.view.BaseFloatView
import com.tencent.start.pc.game.floatball.view.ObnoDexFloatViewImpl
import org.koin.core.component.KoinComponent

/**
 * 悬浮球视图工厂
 * 负责创建悬浮球视图和配置 WindowManager 参数
 */
object FloatBallViewFactory : KoinComponent {
    
    /**
     * 创建悬浮球视图
     * @param context 上下文
     * @param windowManager 窗口管理器
     * @param floatManager 悬浮球管理器
     * @param hasReportPermission 是否有上报权限（决定使用哪个窗口类型）
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createFloatView(
        context: Context,
        windowManager: WindowManager,
        floatManager: FloatManager,
        hasReportPermission: Boolean
    ): BaseFloatView {
        val view = ObnoDexFloatViewImpl(context)
        
        // A fresh LayoutParams has type TYPE_APPLICATION, so that type stays in effect when
        // hasReportPermission is false.
        val params = WindowManager.LayoutParams()
        
        // 有上报权限优先使用 TYPE_APPLICATION_OVERLAY，否则使用 TYPE_APPLICATION
        if (hasReportPermission) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } 
        
        params.format = PixelFormat.RGBA_8888
        // NOT_TOUCH_MODAL lets touches outside the ball reach windows behind it, and NOT_FOCUSABLE
        // keeps key input away from the ball.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or 
                       WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        
        // A stored (0, 0) counts as no saved position. The margins are fractions of the screen, so
        // 0.7 and 0.8 put the ball about 70% across and 80% down.
        if (floatManager.getPosition() == Pair(0, 0)) {
            // 默认位置：右下角
            params.gravity = Gravity.START or Gravity.TOP
            params.horizontalMargin = 0.7f
            params.verticalMargin = 0.8f
            // 保存初始位置
            floatManager.savePosition(params.x, params.y)
        } else {
            // 恢复上次位置
            params.gravity = Gravity.START or Gravity.TOP
            // With START|TOP gravity, the saved x and y are offsets from the top-left corner.
            params.x = floatManager.getPosition().first
            params.y = floatManager.getPosition().second
        }
        
        // 设置拖拽监听
        val statusBarHeight = CompatUtil.getStatusBarHeight(context)
        val dragListener = DragCallback(floatManager, statusBarHeight)
        val touchListener = FloatTouchListener(params, windowManager, dragListener)
        view.setOnTouchListener(touchListener)
        
        view.setLayoutParams(params)
        
        return view
    }
    
    private class DragCallback(
        private val floatManager: FloatManager,
        private val statusBarHeight: Int
    ) : DragListener {
        override fun onDragStart(x: Int, y: Int) {
            floatManager.startDrag(x, y)
        }
        
        /**
         * The stored y leaves out the status bar: a drag reported at y=500 with a 60 px status bar
         * saves 440, and the next createFloatView uses 440 as params.y.
         */
        override fun onDragMove(x: Int, y: Int) {
            // 减去状态栏高度
            floatManager.savePosition(x, y - statusBarHeight)
        }
        
        override fun onClick(view: View, x: Int, y: Int) {
            floatManager.onFloatClick()
        }
    }
}

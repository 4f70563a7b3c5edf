package app.auth

import android.view.WindowManager
import com.tencent.start.pc.game.floatball.view.BaseFloatView

/** A float ball shown on a screen and the window manager that added it (which takes it away). */
data class FloatViewData(val innerFloatView: BaseFloatView, val windowManager: WindowManager)

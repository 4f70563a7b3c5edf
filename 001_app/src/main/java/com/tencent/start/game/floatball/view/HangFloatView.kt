package com.tencent.start.game.floatball.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.tencent.start.R
import com.tencent.start.pc.game.floatball.view.BaseFloatView

/**
 * The hang-up's float ball (its layout, view_hang_floating_layout): stands for a game kept running
 * while the user is away; the hang-up dialog shows it as the ball the user turns on or off.
 */
class HangFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseFloatView(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_hang_floating_layout, this, true)
    }
}

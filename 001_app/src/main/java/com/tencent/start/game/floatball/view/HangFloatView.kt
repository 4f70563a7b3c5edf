package com.tencent.start.game.floatball.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.Observable
import app.download2.MainThreadUtils
import app.floatball.FloatBallUtils
import app.game.hang.GameHangComponent
import com.tencent.start.R
import com.tencent.start.pc.game.floatball.view.BaseFloatView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The hang-up's float ball (its layout, view_hang_floating_layout): stands for a game kept running
 * in the cloud while the user is away and shows the time it still runs; a tap goes back to the game.
 */
class HangFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseFloatView(context, attrs), KoinComponent {
    private val hangComponent: GameHangComponent = get()
    private val countDown: TextView
    private val onTime = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MainThreadUtils.runOnMainThread { countDown.text = hangComponent.hangTimeText.get() }
        }
    }

    init {
        id = R.id.hang_float_view
        LayoutInflater.from(context).inflate(R.layout.view_hang_floating_layout, this, true)
        countDown = findViewById(R.id.hang_count_down)
        countDown.text = hangComponent.hangTimeText.get()
        setOnClickListener { FloatBallUtils.getTopActivity()?.let { hangComponent.startGameFromHang(it) } }
    }

    /** The time shown follows the hang-up's while the ball is on a screen. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hangComponent.hangTimeText.addOnPropertyChangedCallback(onTime)
    }

    override fun onDetachedFromWindow() {
        hangComponent.hangTimeText.removeOnPropertyChangedCallback(onTime)
        super.onDetachedFromWindow()
    }
}

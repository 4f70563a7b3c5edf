package com.tencent.start.game.floatball.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.auth.UserAuthManager
import app.floatball.FloatBallUtils
import app.game.hang.GameHangComponent
import app.ui.binding.CountDownFloatBinding
import app.viewitem.HangItemViewModel
import com.tencent.start.R
import com.tencent.start.pc.game.floatball.view.BaseFloatView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The hang-up's float ball (its layout, view_hang_floating_layout): stands for a game kept running
 * in the cloud while the user is away, in the VIP or the normal frame, with the game's icon, the
 * time it still runs and its state; a tap goes back to the game.
 */
class HangFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseFloatView(context, attrs), KoinComponent {
    private val hangComponent: GameHangComponent = get()
    private val item = HangItemViewModel()

    init {
        id = R.id.hang_float_view
        // No animation is named for a hang-up: the ball plays none.
        item.tvHangFile.set("")
        item.tvHangState.set(context.getString(R.string.hang_ball_running))
        item.tvHangColor.set(ContextCompat.getColor(context, R.color.hang_running_text))
        CountDownFloatBinding.inflate(LayoutInflater.from(context), this, true).apply {
            setHangInfo(hangComponent)
            setItemData(item)
            setFloatInfo(get<UserAuthManager>())
        }
        setOnClickListener { FloatBallUtils.getTopActivity()?.let { hangComponent.startGameFromHang(it) } }
    }
}

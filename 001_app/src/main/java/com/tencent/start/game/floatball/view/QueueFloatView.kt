package com.tencent.start.game.floatball.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.Observable
import app.auth.UserAuthManager
import app.download2.MainThreadUtils
import app.game.queue.GameQueueComponent
import app.game.queue.GameQueueManager
import app.ui.binding.FloatCountdownBinding
import app.ui.binding.ProgressOverlayBinding
import app.viewitem.AnimQueueItem
import com.tencent.start.R
import com.tencent.start.pc.game.floatball.view.BaseFloatView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The queue's float ball (an SVIP user's layout, view_floating_layout_svip_user, another user's
 * view_floating_layout_free_user): shows the user's place while the queue goes on away from its
 * pages, and the time left to start once the queue is at its head;
 * a tap goes back to the queue (the queue page, or the game once the queue is at its head).
 */
class QueueFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseFloatView(context, attrs), KoinComponent {
    private val queueComponent: GameQueueComponent = get()
    private val item = AnimQueueItem()
    private val onQueue = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MainThreadUtils.runOnMainThread { showQueue() }
        }
    }

    init {
        id = R.id.queue_float_view
        val user = get<UserAuthManager>()
        if (user.isSvip.get()) {
            FloatCountdownBinding.inflate(LayoutInflater.from(context), this, true).apply {
                setFloatItem(item)
                setQueueItem(queueComponent)
                setSuccessItem(user)
            }
        } else {
            val ball = ProgressOverlayBinding.inflate(LayoutInflater.from(context), this, true)
            ball.setItem(item)
            ball.setQueueComponent(queueComponent)
            ball.setUserAuthManager(user)
        }
        showQueue()
        queueComponent.aheadCount.addOnPropertyChangedCallback(onQueue)
        queueComponent.countDown.addOnPropertyChangedCallback(onQueue)
        setOnClickListener { get<GameQueueManager>().launchGameFromFloatView() }
    }

    private fun showQueue() {
        val atHead = queueComponent.status == 3
        item.isAnimQueueVisible.set(!atHead)
        item.animQueueFile.set(queueComponent.animationPath.get())
        item.isAnimSuccessVisible.set(atHead)
        item.bgResId.set(queueComponent.bgResId.get())
        item.tvQueueColor.set(Color.WHITE)
        item.tvQueueState.set(SpannableString(context.getString(R.string.start_cloud_game_queue_position, queueComponent.aheadCount.get().toString())))
    }

    override fun release() {
        super.release()
        queueComponent.aheadCount.removeOnPropertyChangedCallback(onQueue)
        queueComponent.countDown.removeOnPropertyChangedCallback(onQueue)
    }
}

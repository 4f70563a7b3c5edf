package com.tencent.start.game.floatball.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.databinding.Observable
import app.download2.MainThreadUtils
import app.game.queue.GameQueueComponent
import app.game.queue.GameQueueManager
import com.tencent.start.R
import com.tencent.start.pc.game.floatball.view.BaseFloatView
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The queue's float ball: shows the user's place while the queue goes on away from its pages; a
 * tap goes back to the queue (the queue page, or the game once the queue is at its head).
 */
class QueueFloatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseFloatView(context, attrs), KoinComponent {
    private val queueComponent: GameQueueComponent = get()
    private val place = TextView(context)
    private val onPlace = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            MainThreadUtils.runOnMainThread { showPlace() }
        }
    }

    init {
        id = R.id.queue_float_view
        addView(place)
        showPlace()
        queueComponent.aheadCount.addOnPropertyChangedCallback(onPlace)
        setOnClickListener { get<GameQueueManager>().launchGameFromFloatView() }
    }

    private fun showPlace() {
        place.text = context.getString(R.string.start_cloud_game_queue_position, queueComponent.aheadCount.get().toString())
    }

    override fun release() {
        super.release()
        queueComponent.aheadCount.removeOnPropertyChangedCallback(onPlace)
    }
}

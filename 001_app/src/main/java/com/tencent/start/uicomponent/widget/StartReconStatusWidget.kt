package com.tencent.start.uicomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.start.uicomponent.R

/** The play screen's reconnection notice: shown while the stream reconnects, then briefly that it did. */
class StartReconStatusWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val hide = Runnable { visibility = View.GONE }

    fun showReconnecting() {
        removeCallbacks(hide)
        setText(R.string.start_cloud_game_reconnecting)
        visibility = View.VISIBLE
    }

    fun showReconnected() {
        setText(R.string.start_cloud_game_reconnected)
        visibility = View.VISIBLE
        postDelayed(hide, SHOW_RECONNECTED_MS)
    }

    companion object {
        const val SHOW_RECONNECTED_MS = 2000L
    }
}

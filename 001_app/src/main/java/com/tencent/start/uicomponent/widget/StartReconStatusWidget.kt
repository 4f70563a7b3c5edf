package com.tencent.start.uicomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ReconnectingBinding

/**
 * The play screen's reconnection notice (on ReconnectingBinding): its reconnecting part with the
 * animation running while the stream reconnects, then its reconnected part briefly.
 */
class StartReconStatusWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding = ReconnectingBinding.inflate(LayoutInflater.from(context), this, true)
    private val hide = Runnable { visibility = View.GONE }

    fun showReconnecting() {
        removeCallbacks(hide)
        binding.reconnectedContainer.visibility = View.GONE
        binding.reconnectingContainer.visibility = View.VISIBLE
        binding.reconnectingAnim.startAnim()
        visibility = View.VISIBLE
    }

    fun showReconnected() {
        binding.reconnectingAnim.stopAnim()
        binding.reconnectingContainer.visibility = View.GONE
        binding.reconnectedContainer.visibility = View.VISIBLE
        visibility = View.VISIBLE
        postDelayed(hide, SHOW_RECONNECTED_MS)
    }

    companion object {
        const val SHOW_RECONNECTED_MS = 2000L
    }
}

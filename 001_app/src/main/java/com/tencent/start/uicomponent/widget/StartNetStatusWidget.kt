package com.tencent.start.uicomponent.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The play screen's network status: the stream's delay and the network it runs on. */
class StartNetStatusWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** 0 good, 2 bad (a delay past BAD_DELAY_MS). */
    var netLevel = 0
        private set
    private var delay = 0
    private var mode = 0

    fun setNetDelay(delay: Int) {
        this.delay = delay
        netLevel = if (delay > BAD_DELAY_MS) 2 else 0
        show()
    }

    /** 0 Wi-Fi, 1 mobile network. */
    fun setNetMode(mode: Int) {
        this.mode = mode
        show()
    }

    private fun show() {
        text = "${if (mode == 0) "Wi-Fi" else "4G"} ${delay}ms"
    }

    companion object {
        const val BAD_DELAY_MS = 100
    }
}

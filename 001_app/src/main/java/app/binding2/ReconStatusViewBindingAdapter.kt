/*
 * Passes the integer isReconnecting attribute straight to the ReconStatusView's status setter.
 */
package app.binding2

import androidx.databinding.BindingAdapter
import com.tencent.start.common.view.ReconStatusView

/**
 * BindingAdapter，ReconStatusView
 *
 */
object ReconStatusViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("isReconnecting")
    fun setReconnecting(view: ReconStatusView, isReconnecting: Int) {
        view.setStatus(isReconnecting)
    }
}

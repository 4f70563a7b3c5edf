package errorview

import android.view.View
import androidx.databinding.ViewStubProxy
import app.ui.binding.ErrorRefreshBinding

object ErrorHelper {
    /** Shows the error view of the stub (inflating it the first time) with the message as its tip. */
    fun show(errorView: ViewStubProxy?, message: String) {
        val stub = errorView ?: return
        if (!stub.isInflated) {
            stub.viewStub?.inflate()
        }
        stub.root?.visibility = View.VISIBLE
        (stub.binding as? ErrorRefreshBinding)?.errorRefreshTips?.text = message
    }
}

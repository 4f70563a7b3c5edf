package viewmodel

import androidx.databinding.ViewStubProxy
import androidx.lifecycle.LifecycleOwner
import app.binding.BindingCommand
import callback.RefreshCallback
import com.tencent.start.di.InstanceCollection
import viewmodel2.VisibilityViewModel

/**
 * A page's error view (the refresh layout that VisibilityViewModel shows from its stub): its
 * retry button calls the page's retry, and it hides while the page loads again.
 */
class ErrorViewModel(instance: InstanceCollection) : VisibilityViewModel(instance) {

    var retryCallback: RefreshCallback? = null
        set(value) {
            field = value
            setClickCommand(BindingCommand { value?.onRefresh() })
        }

    /** The stub of the error view, once bound. */
    var errorView: ViewStubProxy? = null
        private set

    fun bindErrorView(lifecycleOwner: LifecycleOwner, viewStubProxy: ViewStubProxy, scene: Int) {
        errorView = viewStubProxy
        bindVisibility(lifecycleOwner, viewStubProxy, scene)
    }

    /** The page loads again for the scene: its error view hides until an error comes back. */
    fun changeErrorType(scene: Int) {
        visibilityLiveData.value = false
    }
}

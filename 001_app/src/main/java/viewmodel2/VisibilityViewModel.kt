/*
 * Drives the visibility of a view stub from a LiveData flag and reports analytics events.
 * bindVisibility observes visibilityLiveData for a lifecycle owner. Each emitted value sets the
 * stub, or its inflated root once inflated, to VISIBLE or GONE, and reports a shown event when the
 * view becomes visible. trackShown and trackHidden send events through Globals.beaconApi() with
 * the raw scene number and a mapped scene string. Only trackShown is called here.
 */
package viewmodel2

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ViewStubProxy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.core.Globals
import app.binding.BindingCommand
import com.tencent.start.di.InstanceCollection

open class VisibilityViewModel(val instances: InstanceCollection) :
    BaseViewModel2(instances) {
    val visibilityLiveData = MutableLiveData<Boolean>()
    val clickCommand = ObservableField<BindingCommand>()

    fun setClickCommand(command: BindingCommand) {
        this.clickCommand.set(command)
    }

    fun bindVisibility(
        lifecycleOwner: LifecycleOwner,
        viewStubProxy: ViewStubProxy,
        scene: Int
    ) {
        // Each call adds another observer, so binding twice with the same LiveData sets visibility
        // and reports twice per emitted value.
        visibilityLiveData.observe(lifecycleOwner) { visible ->
            // Shows or hides the stub (or its inflated root) and reports each time it becomes visible
            val targetVisibility = if (visible) View.VISIBLE else View.GONE
            val viewStub = viewStubProxy.viewStub
            // ViewStubProxy clears viewStub after inflation, so from then on the inflated root is
            // used.
            if (viewStub != null) {
                // Visibility changes and a shown event is reported only when the state actually
                // differs, so repeated true values do not report again.
                if (viewStub.visibility != targetVisibility) {
                    viewStub.visibility = targetVisibility
                    if (targetVisibility == View.VISIBLE) {
                        trackShown(scene)
                    }
                }
            } else {
                val root = viewStubProxy.root
                // When root is null, the optional set does nothing, but a true value still reports
                // a shown event every time.
                if (root == null || root.visibility != targetVisibility) {
                    viewStubProxy.root?.visibility = targetVisibility
                    if (targetVisibility == View.VISIBLE) {
                        trackShown(scene)
                    }
                }
            }
        }
    }

    /**
     * For example, 21 gives "0", 32 gives "1", and any other scene such as 5 gives "-1".
     */
    private fun resolveSceneName(scene: Int): String {
        return when (scene) {
            21 -> SCENE_FORCE_UPGRADE
            32 -> SCENE_NORMAL_UPGRADE
            else -> SCENE_UNKNOWN
        }
    }

    fun trackShown(scene: Int) {
        // The payload carries both the raw scene int and its mapped string.
        Globals.beaconApi().reportEvent(
            EVENT_UPGRADE,
            scene,
            mapOf("scene" to resolveSceneName(scene))
        )
    }

    fun trackHidden(scene: Int) {
        // The payload is the same as trackShown's, under a different event id.
        Globals.beaconApi().reportEvent(
            29034,
            scene,
            mapOf("scene" to resolveSceneName(scene))
        )
    }

    companion object {
        private const val SCENE_UNKNOWN = "-1"
        private const val SCENE_FORCE_UPGRADE = "0"
        private const val SCENE_NORMAL_UPGRADE = "1"
        private const val EVENT_UPGRADE = 29035
    }
}

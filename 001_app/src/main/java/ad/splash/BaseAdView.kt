/*
 * A ConstraintLayout base for splash ads that follows the host activity's lifecycle while it is
 * attached to a window. Subclasses override the empty pause, resume and destroy hooks, and the
 * view keeps the ad passed to setStartAd.
 */
package ad.splash

import android.content.Context
import android.util.AttributeSet
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ad.model.SplashAd
import kotlin.jvm.JvmOverloads

open class BaseAdView<T : SplashAd> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleObserver {
    var ad: T? = null

    override fun onAttachedToWindow() {
        // The view is observed only when its context is itself a ComponentActivity; with any other
        // context the lifecycle hooks never run.
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.addObserver(this)
        }
        super.onAttachedToWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {}

    override fun onDetachedFromWindow() {
        // Removing the observer on detach stops a detached view from getting later activity
        // events.
        if (context is ComponentActivity) {
            (context as ComponentActivity).lifecycle.removeObserver(this)
        }

        super.onDetachedFromWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    open fun setStartAd(ad: T) {
        this.ad = ad
    }
}

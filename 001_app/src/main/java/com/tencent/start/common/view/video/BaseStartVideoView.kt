/*
 * Base FrameLayout for video views: startPlay, pause, resume and destroy are empty hooks for
 * subclasses to fill in. When isHasVideoPlayer is true, attaching the view to a window puts a
 * view-less MonitorFragment on the host Activity, and that fragment forwards its lifecycle events
 * to mLifeListener. On host resume the view sets isVideoShow and calls resume. On pause it clears
 * the flag and calls pause(true), and on destroy it clears the flag and calls destroy. Detaching
 * the view unhooks the listener.
 */
package com.tencent.start.common.view.video

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import org.koin.core.component.KoinComponent

open class BaseStartVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {


    companion object {
        private const val TAG = "StartVideoView"
    }

    /**
     * Read only in onAttachedToWindow and onDetachedFromWindow, so a subclass must set it before
     * the view is attached.
     */
    protected var isHasVideoPlayer = false
    protected var logTag: String = ""
    /**
     * Starts true; the forwarded pause and destroy set it false, and resume sets it back.
     */
    protected var isVideoShow: Boolean = true
    /**
     * Null until the first attach with a player, and reset to null on detach.
     */
    private var monitorFragment: MonitorFragment? = null

    open fun startPlay(videoSource: String?, resetTime: Boolean = false) {

    }

    open fun pause(activityPause: Boolean) {

    }

    open fun resume() {

    }

    init {
        // For example, a context of class PlayActivity gives "StartVideoView[PlayActivity] ".
        logTag = "StartVideoView[" + context.javaClass.simpleName + "] "

    }

    /**
     * MonitorFragment never calls onCreate; onStart and onStop arrive but do nothing here.
     */
    private val mLifeListener: LifeListener = object : LifeListener {
        override fun onCreate(bundle: Bundle?) {
        }

        override fun onStart() {
        }

        override fun onResume() {
            isVideoShow = true
            resume()
        }

        override fun onPause() {
            isVideoShow = false
            // true marks the pause as coming from the host activity.
            pause(true)
        }

        override fun onStop() {
        }

        override fun onDestroy() {
            isVideoShow = false
            destroy()
        }

    }

    open fun destroy() {

    }

    /**
     * Hooks the view into the activity lifecycle through a headless fragment,
     * reusing one that is already attached under [TAG].
     */
    private fun addLifeListener(activity: Activity) {
        if (monitorFragment == null) {
            val fm = activity.fragmentManager
            // Reuses a fragment that another view already added under TAG.
            val fragment = fm.findFragmentByTag(TAG)
            if (fragment is MonitorFragment) {
                monitorFragment = fragment
            }
            if (monitorFragment == null) {
                monitorFragment = MonitorFragment()
                // Allows the add after the activity has saved its state, where commit would throw.
                fm.beginTransaction().add(monitorFragment, TAG).commitAllowingStateLoss()
            }
        }
        // The fragment keeps a single listener, so the last view to attach replaces any earlier
        // one.
        monitorFragment!!.addLifeListener(mLifeListener)
    }

    private fun getActivity(): Activity? {
        // Only a context that is itself an Activity qualifies; any other context gives null, and
        // no lifecycle events are forwarded.
        if (context is Activity) {
            return context as Activity
        }
        return null
    }

    private fun removeLifeListener(activity: Activity) {
        if (monitorFragment != null) {
            // The fragment stays on the activity; only its listener is cleared.
            monitorFragment!!.removeLifeListener()
        }
        monitorFragment = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isHasVideoPlayer) {
            val activity = getActivity()
            if (activity != null) {
                addLifeListener(activity)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isHasVideoPlayer) {
            val activity = getActivity()
            if (activity != null) {
                removeLifeListener(activity)
            }
        }
    }

    class MonitorFragment : Fragment() {

        private var mLifeListener: LifeListener? = null
        fun addLifeListener(listener: LifeListener?) {
            mLifeListener = listener
        }

        override fun onDestroy() {
            super.onDestroy()
            mLifeListener?.onDestroy()
        }

        override fun onPause() {
            super.onPause()
            mLifeListener?.onPause()
        }

        override fun onResume() {
            super.onResume()
            mLifeListener?.onResume()

        }

        override fun onStart() {
            super.onStart()
            mLifeListener?.onStart()
        }

        override fun onStop() {
            super.onStop()
            mLifeListener?.onStop()
        }

        fun removeLifeListener() {
            mLifeListener = null
        }
    }

    interface LifeListener {
        fun onCreate(bundle: Bundle?)
        fun onStart()
        fun onResume()
        fun onPause()
        fun onStop()
        fun onDestroy()
    }
}

/*
 * Base layout for video views that ties pause, resume and release to the hosting activity's
 * lifecycle. When hasVideoPlayer is set and the view attaches inside an Activity, a headless
 * LifecycleFragment is found or added under TAG and handed this view's listener; detaching clears
 * it. The listener sets videoShow, then calls the open hooks onResumed, onPaused(true) or
 * releaseResources, which subclasses override to drive their player.
 */
package com.tencent.start.common.view.video

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import kotlin.jvm.JvmOverloads

/**
 * 抽象视频View，包装了视频播放器生命周期处理以及一些基础的播放方法。
 */
open class BaseVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Built once in init and reused on every attach.
     */
    private val lifecycleListener: LifecycleListener
    private var lifecycleFragment: LifecycleFragment? = null

    /**
     * Has to be set before attaching, because attach and detach link the lifecycle only while it
     * is true.
     */
    var hasVideoPlayer = false
    /**
     * Cleared on pause and destroy and set again on resume; subclasses read it to skip playback on
     * hidden pages.
     */
    var videoShow = true
    var logTag = "StartVideoView[${context.javaClass.simpleName}] "

    init {
        lifecycleListener = object : LifecycleListener {
            override fun onStart() {

            }

            override fun onResume() {
                videoShow = true
                onResumed()
            }

            override fun onPause() {
                videoShow = false
                onPaused(true)
            }

            override fun onStop() {

            }

            override fun onCreate(savedInstanceState: Bundle?) {

            }

            override fun onDestroy() {
                videoShow = false
                releaseResources()
            }
        }
    }

    private fun getActivity(): Activity? {
        // Only a context that is itself an Activity counts; a wrapped context yields null, so no
        // lifecycle is linked.
        return if (context is Activity) context as Activity else null
    }

    override fun getKoin(): Koin {
        return super.getKoin()
    }

    private fun attachLifecycle(activity: Activity) {
        // Checks the cached fragment first, then one already in the activity under TAG, so views
        // in one activity share a fragment. It holds a single listener, so the last view to attach
        // gets the callbacks.
        var frag = lifecycleFragment
        if (frag == null) {
            val manager = activity.fragmentManager
            frag = manager.findFragmentByTag(TAG) as? LifecycleFragment
            if (frag == null) {
                frag = LifecycleFragment()
                lifecycleFragment = frag
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state.
                manager.beginTransaction().add(frag, TAG).commitAllowingStateLoss()
            }
            lifecycleFragment = frag
        }
        frag.setListener(lifecycleListener)
    }

    private fun detachLifecycle(activity: Activity) {
        // The fragment stays in the activity for later attaches; clearing its listener also
        // silences any other view that shared it.
        lifecycleFragment?.clearListener()
        lifecycleFragment = null
    }

    open fun playSource(videoSource: String?, forcePlay: Boolean = false) {
        //do nothing...
    }

    /**
     * byLifecycle is true when the call comes from the fragment's onPause.
     */
    open fun onPaused(byLifecycle: Boolean) {
        //do nothing...
    }

    open fun onResumed() {
        //do nothing...
    }

    open fun releaseResources() {
        //do nothing...
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasVideoPlayer) {
            getActivity()?.let {
                attachLifecycle(it)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (hasVideoPlayer) {
            getActivity()?.let {
                detachLifecycle(it)
            }
        }
    }

    /**
     * 简化版的Activity生命周期，只回调视频播放器需要的方法。
     */
    interface LifecycleListener {
        fun onStart()
        fun onResume()
        fun onPause()
        fun onStop()
        fun onCreate(savedInstanceState: Bundle?)
        fun onDestroy()
    }

    /**
     * 用于监听页面生命周期的透明Fragment。
     */
    class LifecycleFragment : Fragment() {
        private var listener: LifecycleListener? = null

        fun setListener(listener: LifecycleListener?) {
            this.listener = listener
        }

        fun clearListener() {
            this.listener = null
        }

        /**
         * Each callback calls super first, as Fragment requires, then forwards only if a listener
         * is set.
         */
        override fun onStart() {
            super.onStart()
            listener?.onStart()
        }

        override fun onResume() {
            super.onResume()
            listener?.onResume()
        }

        override fun onPause() {
            super.onPause()
            listener?.onPause()
        }

        override fun onStop() {
            super.onStop()
            listener?.onStop()
        }

        override fun onDestroy() {
            super.onDestroy()
            listener?.onDestroy()
        }
    }

    companion object {
        const val TAG = "StartVideoView"
    }
}

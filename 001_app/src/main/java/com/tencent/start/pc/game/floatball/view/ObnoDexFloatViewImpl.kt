/*
 * Shows a floating indicator whose looping or count-down animation follows an integer state
 * published by a FloatManager taken from Koin. The init block inflates the layout, gives the
 * manager to the binding as its viewModel and starts observing floatState. Attaching re-registers
 * that observer, and detaching removes it and stops the animations. Each state sets the manager's
 * loop and success visibility flags, then either names the loop animation file, starts the
 * count-down, or clears all animation.
 */
package com.tencent.start.pc.game.floatball.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.tencent.start.AppResources
import com.tencent.start.common.view.StartAnimView
import app.ui.binding.FloatStateBinding
import app.util2.Logger2
import androidx.lifecycle.Observer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.hangup.FloatManager

class ObnoDexFloatViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : BaseFloatView(context, attrs, defStyleAttr, defStyleRes), KoinComponent {
    private var animator: ValueAnimator? = null
    private lateinit var animView: StartAnimView
    private var floatManager: FloatManager? = null
    /**
     * Drops states while floatManager is null; init assigns it before observing, so the first
     * state delivered is handled.
     */
    private val stateObserver = Observer<Int> { state ->
        floatManager?.let { onStateChanged(state, it) }
    }


    init {
        val binding: FloatStateBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this.context), AppResources.LayoutIds.obnoDexFloatView, this, true
        )
        animView = binding.animViewSuccess
        val viewModel: FloatManager = get()
        binding.viewModel = viewModel
        floatManager = viewModel
        val data = viewModel.floatState
        data.observeForever(stateObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adds back the observer that onDetachedFromWindow removed, so a view attached again keeps
        // following the state.
        floatManager?.floatState?.observeForever(stateObserver)
    }

    private fun onStateChanged(it: Int, viewModel: FloatManager) {
        when (it) {
            STATE_LOOP -> {
                viewModel.loopVisible.set(true)
                viewModel.successVisible.set(false)
                // Stops any running count-down before the loop animation path is handed to the
                // binding.
                cleanAnim()
                viewModel.loopAnimPath.set(ANIM_FLOAT_LOOP)
            }
            STATE_SUCCESS -> {
                viewModel.loopVisible.set(false)
                viewModel.successVisible.set(true)
                initSuccessAnim(viewModel)
            }
            else -> {
                viewModel.loopVisible.set(false)
                viewModel.successVisible.set(false)
                cleanAnim()
            }
        }
    }

    override fun cleanAnim() {
        Logger2.info("$TAG, cleanAnim")
        animView.cancelAnim()
        // Removing the listeners keeps a cancelled animator from writing progress into animView
        // again.
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animView.clearAnim()
    }

    private fun initSuccessAnim(viewModel: FloatManager) {
        try {
            Logger2.info("$TAG,initSuccessAnim scheduleTimerTs is")
            val pair = viewModel.successAnimTiming()
            val startTimePercent = pair.first
            val totalAnimTime = pair.second
            Logger2.info("$TAG initSuccessAnim startTimePercent: $startTimePercent ,totalAnimTime: $totalAnimTime")
            animView.setAnimation(ANIM_COUNT_DOWN)
            // Plays the count-down once.
            animView.repeatCount = 0
            // Progress starts at startTimePercent rather than 0: with 0.25 and a duration of 3000,
            // the count-down appears a quarter done and reaches its end after 3 seconds.
            animator = ValueAnimator.ofFloat(startTimePercent.toFloat(), 1f)
            animator?.addUpdateListener {
                animView.progress = it.animatedValue as Float
            }
            animator?.duration = totalAnimTime
            animator?.start()
        } catch (throwable: Throwable) {
            Logger2.info("$TAG, initSuccessAnim it is ${throwable.message}")
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.info("$TAG onDetachedFromWindow destroy")
        // observeForever has no lifecycle, so without this removal floatState would keep calling
        // into this detached view.
        floatManager?.floatState?.removeObserver(stateObserver)
        cleanAnim()
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOOP = 1
        const val STATE_SUCCESS = 2
        const val ANIM_COUNT_DOWN = "anim/obnodex_anim_count_down.json"
        const val ANIM_FLOAT_LOOP = "anim/obnodex_anim_float_loop.json"
        const val TAG = "ObnoDexGameQueue QueueFloatView"

    }

}

package com.tencent.start.common.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that plays a named animation file (from the app's assets): its progress runs from 0
 * to 1 over [duration], [repeatCount] more times, and the animator listeners follow it. The file's
 * frames are not drawn here (no animation renderer is in the build): the view shows its image.
 */
open class StartAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DEFAULT_DURATION_MS
        interpolator = LinearInterpolator()
        addUpdateListener { progressValue = it.animatedValue as Float }
    }
    private var progressValue = 0f

    /** The animation file last set, a path under assets. */
    var animationFile: String? = null
        private set

    var progress: Float
        get() = progressValue
        set(value) {
            progressValue = value.coerceIn(0f, 1f)
            if (!animator.isRunning) {
                animator.setCurrentFraction(progressValue)
            }
        }

    var repeatCount: Int
        get() = animator.repeatCount
        set(value) {
            animator.repeatCount = value
        }

    var duration: Long
        get() = animator.duration
        set(value) {
            animator.duration = value
        }

    val isAnimating: Boolean
        get() = animator.isRunning

    fun setAnimation(assetName: String) {
        if (assetName != animationFile) {
            animator.cancel()
            progressValue = 0f
        }
        animationFile = assetName
    }

    fun playAnimation() {
        animator.start()
    }

    fun cancelAnimation() {
        animator.cancel()
    }

    fun addAnimatorListener(listener: Animator.AnimatorListener) {
        animator.addListener(listener)
    }

    fun removeAllAnimatorListeners() {
        animator.removeAllListeners()
    }

    /** Plays the animation from its start, over and over. */
    fun startAnim() {
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
    }

    /** Stops the animation and goes back to its first frame. */
    fun stopAnim() {
        animator.cancel()
        progress = 0f
    }

    /** Plays the animation once from its start. */
    fun playAnim() {
        animator.repeatCount = 0
        animator.start()
    }

    /** Stops the animation where it is. */
    fun cancelAnim() {
        animator.cancel()
    }

    /** Stops the animation and forgets its file. */
    fun clearAnim() {
        stopAnim()
        animationFile = null
    }

    fun isAnimRunning(): Boolean = animator.isRunning

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_DURATION_MS = 1000L
    }
}

package com.tencent.start.pc.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

/**
 * A floating container that the user drags within its parent; a touch that barely moves stays a
 * click on its children. Unless setCanAlphaView(false), it drops to half opacity 5 s after the
 * last touch.
 */
class MovableFloatingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var canAlphaView = true
    private var downRawX = 0f
    private var downRawY = 0f
    private var downTranslationX = 0f
    private var downTranslationY = 0f
    private val fade = Runnable { if (canAlphaView) alpha = 0.5f }

    init {
        postDelayed(fade, FADE_DELAY)
    }

    fun setCanAlphaView(canAlpha: Boolean) {
        canAlphaView = canAlpha
        if (!canAlpha) alpha = 1f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) onDown(ev)
        return ev.actionMasked == MotionEvent.ACTION_MOVE && moved(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onDown(event)
            MotionEvent.ACTION_MOVE -> {
                val parent = parent as? View ?: return true
                translationX = (downTranslationX + event.rawX - downRawX).coerceIn(-left.toFloat(), (parent.width - right).toFloat())
                translationY = (downTranslationY + event.rawY - downRawY).coerceIn(-top.toFloat(), (parent.height - bottom).toFloat())
            }
            MotionEvent.ACTION_UP -> if (!moved(event)) performClick()
        }
        return true
    }

    private fun onDown(event: MotionEvent) {
        downRawX = event.rawX
        downRawY = event.rawY
        downTranslationX = translationX
        downTranslationY = translationY
        alpha = 1f
        removeCallbacks(fade)
        postDelayed(fade, FADE_DELAY)
    }

    private fun moved(event: MotionEvent) = abs(event.rawX - downRawX) > TAP_SLOP || abs(event.rawY - downRawY) > TAP_SLOP

    companion object {
        const val TAP_SLOP = 10f
        const val FADE_DELAY = 5000L
    }
}

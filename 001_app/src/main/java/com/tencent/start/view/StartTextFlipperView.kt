/*
 * Cycles a list of strings through two stacked TextViews on a timer, sliding the top one up out of
 * view while the other slides up into place. setTexts or startFlipping posts flipRunnable on a
 * main-looper handler. Each run calls flipText, and the end of its slide-out advances
 * currentIndex, resets both views' offsets and posts the next run, so the cycle keeps itself
 * going. The flipScheduled flag and attachment state gate every run; resetFlipping and detaching
 * clear the handler, and attaching again reposts. Listeners are told currentIndex on flips and on
 * clicks.
 */
package com.tencent.start.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.internal.ViewUtils
import com.tencent.start.AppResources

/**
 * Shows a list of texts one at a time, flipping vertically between two TextViews.
 */
class StartTextFlipperView : RelativeLayout {
    private val firstText: TextView
    private val secondText: TextView
    /**
     * Index of the text at rest in view; it only changes when a slide-out ends, and it wraps with
     * modulo.
     */
    private var currentIndex = 0
    /**
     * True while a flip cycle should run; setTexts or startFlipping set it, and resetFlipping or a
     * single-text list clears it.
     */
    private var flipScheduled = false
    private val texts = ArrayList<String>()
    /**
     * Milliseconds from the end of one slide to the next flip; with the 800 ms slides, a text
     * changes about every 4.8 s.
     */
    private val flipInterval: Long = 4000
    @SuppressLint("RestrictedApi")
    private var translationDistance: Float = 0F
    /**
     * Uses the main looper so flips run on the UI thread; because the handler is private to this
     * view, removeCallbacksAndMessages(null) clears only its own posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Checked on every run so resetFlipping or a detach stops the cycle: the run already posted
     * does nothing and nothing is reposted. onAttachedToWindow starts it again.
     */
    private val flipRunnable: () -> Unit = {
        if (flipScheduled && isAttachedToWindow) flipText()
    }
    var onTextShowListener: OnTextShowListener? = null
    var onTextClickListener: OnTextClickListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.textFlipperLayout, this, true)
        this.firstText = findViewById(AppResources.ViewIds.flipperFirstText)
        this.secondText = findViewById(AppResources.ViewIds.flipperSecondText)
        translationDistance = ViewUtils.dpToPx(getContext(), 30)
        firstText.setOnClickListener {
            onTextClicked(firstText)
        }
        secondText.setOnClickListener {
            onTextClicked(secondText)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (flipScheduled) {
            // Clears any run still queued, so attaching twice never leaves two cycles going.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(flipRunnable, flipInterval)
        }
    }

    override fun onDetachedFromWindow() {
        firstText.clearAnimation()
        secondText.clearAnimation()
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun onTextClicked(text: TextView) {
        println("StartTextFlipperView text was clicked, current: $currentIndex")
        onTextClickListener?.onTextClicked(currentIndex)
    }

    fun setTexts(texts: List<String>) {
        // An empty list leaves the current texts and cycle untouched.
        if (texts.isEmpty()) return
        this.texts.clear()
        this.texts.addAll(texts)
        currentIndex = 0
        firstText.text = texts[0]
        firstText.translationY = 0f
        if (texts.size > 1) {
            secondText.text = texts[(currentIndex + 1) % texts.size]
            secondText.translationY = translationDistance
            // If a cycle is already running, its queued post stays, so the new list flips from
            // index 0 on that schedule.
            if (!flipScheduled) {
                flipScheduled = true
                handler.postDelayed(flipRunnable, flipInterval)
            }
        } else {
            secondText.translationY = translationDistance
            flipScheduled = false
            handler.removeCallbacksAndMessages(null)
            onTextShowListener?.onTextShown(currentIndex)
        }
    }

    fun startFlipping() {
        if (!flipScheduled && texts.size > 1) {
            flipScheduled = true
            handler.postDelayed(flipRunnable, flipInterval)
        }
    }

    fun flipText() {
        // Example with [A, B, C] at index 1: firstText jumps back to offset 0 showing B, which
        // secondText had shown, and secondText gets C below it, so the swap is not visible.
        firstText.text = texts[currentIndex]
        secondText.text = texts[(currentIndex + 1) % texts.size]
        onTextShowListener?.onTextShown(currentIndex)
        val animOut = ObjectAnimator.ofFloat(firstText, "translationY", 0f, -translationDistance)
        val animIn = ObjectAnimator.ofFloat(secondText, "translationY", translationDistance, 0f)
        animOut.duration = 800
        animIn.duration = 800
        animOut.start()
        animIn.start()
        animOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Wraps to 0 after the last text; then secondText stays in view and firstText
                // waits below until the next flipText reuses both.
                currentIndex = (currentIndex + 1) % texts.size
                secondText.translationY = 0f
                firstText.translationY = translationDistance
                handler.postDelayed(flipRunnable, flipInterval)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    fun resetFlipping() {
        flipScheduled = false
        handler.removeCallbacksAndMessages(null)
    }

    interface OnTextShowListener {
        fun onTextShown(index: Int)
    }

    interface OnTextClickListener {
        fun onTextClicked(index: Int)
    }

}

/*
 * Drives animations on image views from data binding attributes. Views that are a StartAnimView
 * are played or cancelled directly. Any other ImageView reacts only when its drawable is an
 * AnimationDrawable. The rotation adapter chains two Y-axis rotations: one on the bound
 * ConstraintLayout and one on a sibling looked up by id in the same parent. The adapters share no
 * state, and each call acts only on the views passed to it.
 */
package com.tencent.start.common.binding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

import com.tencent.start.common.view.StartAnimView

import e.m.a.j_2

object StartAnimViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("animState")
    fun animState(view: ImageView, isShow: Boolean) {
        // StartAnimView is checked first. A plain ImageView whose drawable is not an
        // AnimationDrawable, including a null drawable, is left untouched.
        if (view is StartAnimView) {
            if (isShow) {
                view.playAnimation()
            } else {
                view.cancelAnimation()
            }
        } else {
            val animDrawable = view.drawable
            if (animDrawable is AnimationDrawable) {
                if (isShow) {
                    animDrawable.start()
                } else {
                    animDrawable.stop()
                }
            }
        }
    }

    @BindingAdapter("closeAnim")
    @JvmStatic
    fun closeAnim(view: ImageView, isClose: Boolean) {
        // This adapter only acts when isClose is true, and false does nothing. It never starts an
        // animation, and it stops one only if it is currently running.
        if (view is StartAnimView) {
            if (isClose) {
                if (view.isAnimating) {
                    view.cancelAnimation()
                }
            }
        } else {
            val animDrawable = view.drawable
            if (animDrawable is AnimationDrawable) {
                if (isClose) {
                    if (animDrawable.isRunning) {
                        animDrawable.stop()
                    }
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("startAnim")
    fun startAnim(view: StartAnimView, isStart: Boolean?) {
        j_2.a("StartAnimViewBindingAdapter, startAnim is $isStart")
        // Any non-null value, true or false, starts playback. Only null skips it.
        if (isStart != null) {
            view.playAnimation()
        }
    }

    // Flips this layout and the relative view around the Y axis one after the other
    @JvmStatic
    @BindingAdapter(value = ["needRotate","forward","relativeViewId"],requireAll = false)
    fun startRotateBack(view: ConstraintLayout, needRotate: Boolean?, forward: Boolean?, relativeViewId: Int) {
        j_2.a("StartAnimViewBindingAdapter, rotateTargetView is $view, needRotate is $needRotate," +
                "forward is $forward,relativeViewId is $relativeViewId")
        // Only an explicit false stops here. With requireAll = false, an unset needRotate arrives
        // as null and the rotation still runs.
        if (needRotate == false) return
        if (forward != null) {
            // When forward, this view turns from 0 to 90 degrees. Otherwise it turns from 90 back
            // to 0.
            val rotate = ObjectAnimator.ofFloat(view, "rotationY", if (forward) { 0F } else { 90F }, 90F - if (forward) { 0f } else { 90f })
            rotate.duration = 200
            val root = view.parent
            // The relative view must be a ConstraintLayout with relativeViewId inside this view's
            // parent, and that parent is cast to ViewGroup.
            val relativeView = (root as ViewGroup).findViewById<ConstraintLayout>(relativeViewId)
            j_2.a("StartAnimViewBindingAdapter,relativeView is $relativeView")
            // The relative view goes from -90 to 0 degrees when forward, and from 0 to -90
            // otherwise.
            val reverse = ObjectAnimator.ofFloat(relativeView, "rotationY", if (forward) {
                -90F
            } else {
                0F
            }, if (!forward) { -90F } else { 0F })
            reverse.duration = 200
            val set = AnimatorSet()
            // Forward plays this view turning away, then the relative view turning in. Backward
            // swaps the order, so the relative view turns away first and this view returns last.
            if (forward) {
                rotate.interpolator = DecelerateInterpolator()
                reverse.interpolator = AccelerateInterpolator()
                set.playSequentially(rotate, reverse)
            } else {
                reverse.interpolator = AccelerateInterpolator()
                rotate.interpolator = DecelerateInterpolator()
                set.playSequentially(reverse, rotate)
            }
            // AnimatorSet applies this duration to each child, so the two sequential rotations
            // take about 400 ms in total.
            set.duration = 200
            set.start()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["animFile","animCurState"],requireAll = false)
    fun closeAnim(view: StartAnimView, animFile: String?, animCurState: Boolean?) {
        j_2.a("StartAnimViewBindingAdapter, closeAnim animFile is $animFile")
        if (animFile != null) {
            // An empty path calls clearAnimation. A non-empty path loads that file into the view.
            if (animFile.isEmpty()){
                view.clearAnimation()
            } else {
                view.setAnimation(animFile)
            }
            // True makes the view visible and plays it. False cancels it and sets GONE, so it no
            // longer takes layout space. Null leaves both playback and visibility unchanged.
            if (animCurState != null) {
                if (animCurState) {
                    view.visibility = View.VISIBLE
                    view.playAnimation()
                } else {
                    view.cancelAnimation()
                    view.visibility = View.GONE
                }
            }

        }

    }
}

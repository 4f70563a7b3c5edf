/*
 * Drives loading animations from data-binding flags. A StartAnimView is started and stopped
 * through its own methods, while a plain ImageView is started and stopped through its drawable
 * when that drawable is an AnimationDrawable. Other adapters load an animation file into a
 * StartAnimView and start it on demand. The last adapter flips a ConstraintLayout and a sibling
 * layout around the Y axis, one after the other.
 */
package app.binding2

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
import app.util2.Logger2 as Logger

/**
 * 加载动画的BindingAdapter
 *
 */
object StartAnimViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("animState")
    fun setAnimState(view: ImageView, animState: Boolean) {
        // For a plain ImageView, a null or non-animated drawable is ignored.
        if (view is StartAnimView) {
            if (animState) {
                view.startAnim()
            } else {
                view.stopAnim()
            }
        } else {
            view.drawable.run {
                if (this is AnimationDrawable) {
                    if (animState) {
                        start()
                    } else {
                        stop()
                    }
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("closeAnim")
    fun setCloseAnim(view: ImageView, closeAnim: Boolean) {
        // Unlike animState, closeAnim can only stop: false leaves the animation as it is, and stop
        // is called only while it is running.
        if (view is StartAnimView) {
            if(closeAnim) {
                if(view.isAnimRunning()) {
                    view.stopAnim()
                }
            }
        } else {
            view.drawable.run {
                if (this is AnimationDrawable) {
                    if (closeAnim) {
                        if (isRunning) stop()
                    }
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["animFile", "animCurState"], requireAll = false)
    fun setAnimFile(view: StartAnimView, animFile: String?, animCurState: Boolean?) {
        Logger.d("StartAnimViewBindingAdapter, closeAnim animFile is $animFile")
        // A null animFile skips everything, including the animCurState handling, and an empty
        // string clears the animation instead of loading one.
        animFile?.run {
            if (isEmpty()) {
                view.clearAnimation()
            } else {
                view.setAnimation(this)
            }
            animCurState?.run {
                // True shows the view and starts playback; false stops playback and removes the
                // view from layout.
                if (this) {
                    view.visibility = View.VISIBLE
                    view.startAnim()
                } else {
                    view.stopAnim()
                    view.visibility = View.GONE
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("startAnim")
    fun setStartAnim(view: StartAnimView, startAnim: Boolean?) {
        Logger.d("StartAnimViewBindingAdapter, startAnim is $startAnim")
        // Any non-null value starts the animation, so false starts it too; only null is ignored.
        startAnim?.apply {
            view.startAnim()
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["needRotate", "forward", "relativeViewId"], requireAll = false)
    fun playRotateAnim(view: ConstraintLayout, needRotate: Boolean?,
                       forward: Boolean?, relativeViewId: Int) {
        Logger.d("StartAnimViewBindingAdapter, rotateTargetView is $view, needRotate is $needRotate," +
                "forward is $forward,relativeViewId is $relativeViewId")
        // Runs when needRotate is true or null and forward is set. Going forward, this view turns
        // from 0 to 90 degrees, edge-on, and then the relative view turns from -90 to 0. Going
        // backward, the relative view turns from 0 to -90 first, and then this view turns from 90
        // to 0.
        if(needRotate != false && forward != null) {
            val fromDegrees = if(forward) 0f else 90f
            val toDegrees = 90f - fromDegrees
            val oaRotate1 = ObjectAnimator.ofFloat(view, "rotationY", fromDegrees, toDegrees)
            oaRotate1.duration = 200
            // The relative view is looked up by id among the parent's children, so the parent must
            // be a ViewGroup.
            val parent = view.parent as ViewGroup
            val relativeView = parent.findViewById<ConstraintLayout>(relativeViewId)
            Logger.d( "StartAnimViewBindingAdapter,relativeView is $relativeView")
            val fromDegrees2 = if(forward) -90f else 0f
            val toDegrees2 = if(forward) 0f else -90f
            val oaRotate2 = ObjectAnimator.ofFloat(relativeView, "rotationY", fromDegrees2, toDegrees2)
            oaRotate2.duration = 200
            val set = AnimatorSet()
            if(forward) {
                oaRotate1.interpolator = DecelerateInterpolator()
                oaRotate2.interpolator = AccelerateInterpolator()
                set.playSequentially(oaRotate1, oaRotate2)
            } else {
                oaRotate2.interpolator = AccelerateInterpolator()
                oaRotate1.interpolator = DecelerateInterpolator()
                set.playSequentially(oaRotate2, oaRotate1)
            }
            // Setting the set's duration applies 200ms to each child animation, so the whole
            // sequence takes about 400ms.
            set.duration = 200
            set.start()
        }
    }
}

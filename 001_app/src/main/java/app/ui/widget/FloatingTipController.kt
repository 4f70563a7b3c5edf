/*
 * Shows at most one floating tip at the top centre of an activity's content frame, using a
 * portrait or landscape layout chosen from the current orientation. rootView is the shared state:
 * show fills it and adds the view, and removeView2 detaches the view and clears it. While a tip is
 * attached, show only calls hideIfExpired and returns, so the text is not updated. lastShownTime,
 * set at the end of show, feeds the timeout check in hideIfExpired.
 */
package app.ui.widget

import android.app.Activity
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.ui.binding.TitleBinding
import app.ui.binding.TitleViewBinding
import com.tencent.start.AppResources.LayoutIds
import viewmodel2.BaseViewModel2

class FloatingTipController {
    /**
     * Non-null exactly while a tip view is attached to the content frame; show uses it as its
     * guard.
     */
    private var rootView: View? = null
    /**
     * Stays 0 until the first completed show, and hideIfExpired never treats 0 as expired.
     */
    private var lastShownTime: Long = 0

    private fun showLandscape(activity: Activity, viewModel: BaseViewModel2){
        val binding: TitleViewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
            LayoutIds.FLOATING_TIP_LANDSCAPE, null, false)
        // The landscape binding takes the view model through setData, while the portrait binding
        // uses its viewModel property.
        binding.setData(viewModel)

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        (activity.findViewById<View>(android.R.id.content) as ViewGroup).addView(
            binding.root,
            layoutParams
        )
        rootView = binding.root
        if (rootView != null) {
            // Only the landscape tip is raised above siblings that were added earlier to the
            // content frame.
            rootView!!.bringToFront()
        }
    }

    private fun showPortrait(activity: Activity, viewModel: BaseViewModel2){
        val binding: TitleBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.FLOATING_TIP_PORTRAIT, null, false)
        binding.viewModel = viewModel

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        (activity.findViewById<View>(android.R.id.content) as ViewGroup).addView(
            binding.root,
            layoutParams
        )
        rootView = binding.root
    }

    fun show(activity: Activity, viewModel: BaseViewModel2, text: String, shouldAnim: Boolean) {
        if (rootView != null) {
            hideIfExpired(activity)
            return
        } else {
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                showPortrait(activity, viewModel)
            } else {
                showLandscape(activity, viewModel)
            }
        }

        // The tip starts one view height above its laid-out top (-1.0 relative to itself) and ends
        // 30 px below it (absolute), with no horizontal movement.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.ABSOLUTE, 30.0f)

        translateAnimation.repeatMode = Animation.REVERSE
        translateAnimation.duration = 300L
        // Keeps the view at the end offset after the 300 ms slide instead of snapping back.
        translateAnimation.fillAfter = true
        rootView!!.startAnimation(translateAnimation)

        // These are set after the bound view exists, so the layout shows the new title and loading
        // state.
        viewModel.title.set(text)
        viewModel.loadingFlag.set(shouldAnim)
        lastShownTime = System.currentTimeMillis()
    }

    /**
     * Does nothing when no tip is attached, so later delayed calls after the first removal have no
     * effect.
     */
    fun removeView2(activity: Activity) {
        if (rootView != null) {
            (activity.findViewById<View>(android.R.id.content) as ViewGroup).removeView(
                rootView
            )
            rootView = null
        }
    }

    fun hideIfExpired(activity: Activity) {
        val now = System.currentTimeMillis()
        // Remove at once after the timeout, otherwise after a short delay
        if (now - lastShownTime >= DISMISS_TIMEOUT_MS && lastShownTime != 0L) {
            removeView2(activity)
            return
        } else if (rootView != null) {
            rootView!!.postDelayed({ removeView2(activity) }, 2000)
        }
    }

    companion object {
        private const val WIDTH_SMALL = 355f
        private const val WIDTH_MEDIUM = 96f
        private const val WIDTH_LARGE = 704f
        private const val HEIGHT_SMALL = 78f

        /**
         * 2 × 60 × 1000 = 120000 ms, which is two minutes.
         */
        private const val DISMISS_TIMEOUT_MS = 2 * 60 * 1000
    }
}

/*
 * Controls a slide-in side menu inside a data-bound layout. Four click targets open PopupHelper
 * popups, and each popup's DismissCallback slides the menu out when it reports false. slidePanel
 * animates the menu root's translationX between -width and 0. It shows the mask and root before
 * sliding in, and hides both only after the slide-out ends. Showing also starts a Timer that posts
 * the registered Updater's update to the main thread every UPDATE_INTERVAL, and hiding or release
 * stops it.
 */
package app.sidemenu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.obnodex.home.ObnoDexPlayViewModel
import app.hangup.PopupHelper
import app.ui.binding.ZennoRioLayoutBinding
import com.tencent.start.AppResources
import app.util2.Logger2
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SideMenu(val dataBinding: ZennoRioLayoutBinding, val viewModel: ObnoDexPlayViewModel) {

    /**
     * Invoked on the main thread at each timer tick; while it is null (before setUpdater or after
     * release) the ticks do nothing.
     */
    private var updater: SideMenu.Updater? = null
    /**
     * Replaced on every startUpdate, because a cancelled java.util.Timer cannot schedule new
     * tasks.
     */
    private var timer: Timer? = null
    /**
     * Kept so a later slide-in can cancel a slide-out that is still running.
     */
    private var slideOutAnimator: ObjectAnimator? = null

    interface Updater {
        fun update()
    }

    /**
     * Only wires the click listeners; periodic updates start with slidePanel(true), not here.
     */
    fun bind() {
        bindClickListeners()
    }

    fun bindClickListeners() {
        dataBinding.sideMenu.layoutPerformance.layoutSeekHelp.setOnClickListener {
            onSeekHelpClick(it)
        }
        dataBinding.sideMenu.layoutPerformance.layoutQuality.tvSideMenuQuality.setOnClickListener {
            onQualityClick(it)
        }
        dataBinding.sideMenu.layoutPerformance.tvSideMenuFrameFps.setOnClickListener {
            onFpsClick(it)
        }
        dataBinding.sideMenu.layoutSetting.tvSideMenuMouseSetting.setOnClickListener {
            onMouseSettingClick(it)
        }
    }

    private fun onSeekHelpClick(view: View) {
        PopupHelper.showPopup(
            dataBinding.sideMenu.layoutPerformance.layoutSeekHelp,
            dataBinding.sideMenu.root,
            SideMenuSeekHelpCallback(this)
        )
    }

    /**
     * All four callback classes behave the same way: a false result closes the whole menu with the
     * default 200 ms animation, and true leaves it open.
     */
    private class SideMenuSeekHelpCallback(private val menu: SideMenu) : PopupHelper.DismissCallback {
        override fun onResult(result: Boolean) {
            if (!result) menu.slidePanel(false)
        }
    }

    private fun onQualityClick(view: View) {
        PopupHelper.showErrorPopup(
            dataBinding.sideMenu.layoutPerformance.layoutQuality.tvSideMenuQuality,
            dataBinding.sideMenu.root,
            AppResources.ColorIds.sideMenuQuality,
            SideMenuQualityCallback(this)
        )
    }

    private class SideMenuQualityCallback(private val menu: SideMenu) : PopupHelper.DismissCallback {
        override fun onResult(result: Boolean) {
            if (!result) menu.slidePanel(false)
        }
    }

    private fun onFpsClick(view: View) {
        PopupHelper.showErrorPopup(
            dataBinding.sideMenu.layoutPerformance.tvSideMenuFrameFps,
            dataBinding.sideMenu.root,
            AppResources.ColorIds.sideMenuFrameFps,
            SideMenuFpsCallback(this)
        )
    }

    private class SideMenuFpsCallback(private val menu: SideMenu) : PopupHelper.DismissCallback {
        override fun onResult(result: Boolean) {
            if (!result) menu.slidePanel(false)
        }
    }

    private fun onMouseSettingClick(view: View) {
        // Passes an extra -8f argument that the other two showErrorPopup calls omit.
        PopupHelper.showErrorPopup(
            dataBinding.sideMenu.layoutSetting.tvSideMenuMouseSetting,
            dataBinding.sideMenu.root,
            AppResources.ColorIds.sideMenuMouseSetting,
            SideMenuMouseCallback(this),
            -8f
        )
    }

    private class SideMenuMouseCallback(private val menu: SideMenu) : PopupHelper.DismissCallback {
        override fun onResult(result: Boolean) {
            if (!result) menu.slidePanel(false)
        }
    }

    /**
     * Mode 1 shows the sub-panel at the given width in pixels; any other mode hides it with GONE,
     * so it takes no layout space. The params are assigned back after being changed so the view
     * requests a new layout. The cast requires the sub-panel's params to be
     * ConstraintLayout.LayoutParams.
     */
    fun setPanelWidth(mode: Int, width: Int) {
        if (mode == 1) {
            val layoutParams = dataBinding.sideMenu.layoutSubPanel.layoutParams
            (layoutParams as ConstraintLayout.LayoutParams).width = width
            dataBinding.sideMenu.layoutSubPanel.visibility = View.VISIBLE
            dataBinding.sideMenu.layoutSubPanel.layoutParams = layoutParams
        } else {
            dataBinding.sideMenu.layoutSubPanel.visibility = View.GONE
        }
    }

    /**
     * Stops the timer and drops the updater, so a coroutine that a tick has launched but not yet
     * run finds updater null.
     */
    fun release() {
        stopUpdate()
        updater = null
    }

    fun setUpdater(updater: Updater) {
        this.updater = updater
    }

    /**
     * Width is read from the root at call time. With a width of 360 the slide-in runs translationX
     * from -360 to 0 over 200 ms, or instantly when animate is false.
     */
    fun slidePanel(show: Boolean, animate: Boolean = true) {
        val width = dataBinding.sideMenu.root.width
        val duration = if (animate) 200L else 0L

        if (show) {
            // Listeners are removed before cancel because ObjectAnimator.cancel also fires
            // onAnimationEnd. That end listener would otherwise set the root and mask to GONE
            // right after this branch shows them.
            slideOutAnimator?.removeAllListeners()
            slideOutAnimator?.cancel()
            slideOutAnimator = null
            dataBinding.sideMenu.viewMask.visibility = View.VISIBLE
            dataBinding.sideMenu.root.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(dataBinding.sideMenu.root, "translationX", -width.toFloat(), 0f)
            animator.duration = duration
            animator.start()
            // The first tick fires immediately because the schedule delay is 0.
            startUpdate()
        } else {
            Logger2.debug("jdoe,show translationX is ${dataBinding.sideMenu.root.translationX}")
            val animator = ObjectAnimator.ofFloat(dataBinding.sideMenu.root, "translationX", 0f, -width.toFloat())
            animator.duration = duration
            animator.start()
            // Stored so a slidePanel(true) during this animation can cancel it before its end
            // listener hides the menu.
            slideOutAnimator = animator
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Visibility changes wait for the slide to finish, so the menu stays visible
                    // while it moves off screen.
                    dataBinding.sideMenu.root.visibility = View.GONE
                    dataBinding.sideMenu.viewMask.visibility = View.GONE
                }
            })
            // Updates stop when the slide-out starts, not when it ends.
            stopUpdate()
        }
    }

    // 定时在主线程通知 updater 刷新界面数据
    fun startUpdate() {
        // Cancels any existing timer first, so repeated calls never leave two timers ticking.
        stopUpdate()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's own background thread, and launching
                    // on Dispatchers.Main moves update onto the UI thread. Because the launch is
                    // tied to viewModelScope, ticks after that scope is cancelled run nothing.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        updater?.update()
                    }
                }
            }, 0, UPDATE_INTERVAL.toLong())
        }
    }

    /**
     * With no running timer this only sets the field to null again.
     */
    fun stopUpdate() {
        timer?.cancel()
        timer = null
    }

    companion object {
        const val TAG = "SideMenu"
        /**
         * Passed to schedule as the period in milliseconds, hence 30 * 1000.
         */
        const val UPDATE_INTERVAL = 30 * 1000 // 刷新频率 30s
    }
}

/*
 * Queues toast components and shows them one at a time inside the rootView given to init, removing
 * each after its own duration. Urgent-priority toasts skip the queue and are shown at once as a
 * plain toast. Each toast is polled out of a priority queue, shown, and scheduled for
 * dismissCurrent(true), which pulls the next one. init must run before anything is displayed,
 * because both activity and rootView are dereferenced with !!. The queue and the sequence counter
 * are only touched under synchronized(queue), and release clears everything when the activity is
 * destroyed.
 */
package app.toast

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.alerts.currentToast as currentPlainToast
import app.ui2.CustomToastBuilder
import com.tencent.start.AppResources
import com.tencent.start.baselayout.utils.WeakHandler
import com.tencent.start.ui.BaseStartActivity
import app.util2.Logger2
import java.util.Comparator
import java.util.PriorityQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Toast管理类，负责Toast的排队和按优先级展示。
 */
class ToastManager {

    private var activity: BaseStartActivity? = null
    private var rootView: ViewGroup? = null

    private val lifecycleHandler = LifecycleHandler()
    private val handler = WeakHandler()
    /**
     * A lower number sorts first, so PRIORITY_HIGH (10) comes before PRIORITY_NORMAL (11). For
     * example, a toast with priority 11 and seq 0 and one with priority 10 and seq 1 come out in
     * the order seq 1, then seq 0.
     */
    private var comparator: Comparator<ToastComponent> = Comparator { toast1, toast2 ->
        if (toast1.getPriority() == toast2.getPriority()) {
            toast1.getSequenceId() - toast2.getSequenceId()
        } else {
            // 优先级高的在前面，同优先级时序号小的在前面
            toast1.getPriority() - toast2.getPriority()
        }
    }
    /**
     * The 10 is only the initial capacity; the queue grows as needed.
     */
    private val queue = PriorityQueue(10, comparator)
    private var sequenceCounter = 0

    /**
     * Marked volatile so that isShowing called from other threads sees the latest assignment.
     */
    @Volatile
    private var currentToast: ToastComponent? = null

    fun isShowing() = currentToast != null

    companion object {

        const val TAG = "StartToastComponent"

        // 优先级为这个值的Toast不进入队列，直接以系统Toast显示
        const val PRIORITY_URGENT = 9
        const val PRIORITY_HIGH = 10
        const val PRIORITY_NORMAL = 11

        const val SHORT_DURATION = 2000
        const val LONG_DURATION = 3500
    }

    // 消除已展示的toast
    fun dismissCurrent(getNext: Boolean) {
        // display calls this with getNext false to clear the previous toast before showing its
        // own, without pulling another.
        currentToast?.dismiss()
        currentToast = null
        if (getNext) {
            Logger2.debug(
                "$TAG dismiss, get next toast, queue size: ${queue.size}," +
                        " thread id: ${Thread.currentThread()}."
            )
            // If the queue is empty, display receives null and does nothing, and the queue stays
            // idle until an enqueue restarts it.
            display(pollNextToast())
        }
    }

    // 将toast放入队列中，需要保证多线程同步
    fun enqueue(toastComponent: ToastComponent) {
        // Urgent toasts return here, so they never receive a sequence id and never enter the
        // queue.
        val isQueue = showInAppToast(toastComponent)
        if (isQueue) return
        synchronized(queue) {
            toastComponent.setSequenceId(sequenceCounter++)
            queue.add(toastComponent)
            Logger2.debug("$TAG enqueue, sequenceId: $sequenceCounter, queue size: ${queue.size}, thread id: ${Thread.currentThread()}")
            // The display loop starts only when an add makes the queue size 1. Since display polls
            // the shown toast out, the queue is usually empty during a toast, so a new arrival
            // then replaces the current toast at once. Toasts added while another is already
            // waiting stay queued by priority.
            if (queue.size == 1) {
                GlobalScope.launch(Dispatchers.Main) {
                    Logger2.debug(
                        "$TAG first show, get next toast, queue size: ${queue.size}," +
                                " thread id: ${Thread.currentThread()}."
                    )
                    display(pollNextToast())
                }
            }
        }
    }

    fun showToast(toastComponent: ToastComponent) = enqueue(toastComponent)

    fun show(toastComponent: ToastComponent) = enqueue(toastComponent)

    // 从优先级队列中获取下一个toast
    private fun pollNextToast(): ToastComponent? {
        synchronized(queue) {
            return queue.poll()
        }
    }

    /**
     * Returns true when the toast was handled here; activity!! requires init to have run.
     */
    private fun showInAppToast(toastComponent: ToastComponent): Boolean {
        if (toastComponent.getPriority() == PRIORITY_URGENT) {
            CustomToastBuilder(
                activity!!,
                AppResources.LayoutIds.custom_toast,
                Toast.LENGTH_LONG,
                Gravity.BOTTOM
            ).apply {
                setText(toastComponent.getText())
                // The shown toast is kept in the shared currentPlainToast so that other code can
                // cancel it.
                currentPlainToast = build().show()
            }
            return true
        } else {
            return false
        }
    }

    fun init(activity: BaseStartActivity, rootView: ViewGroup) {
        Logger2.debug("$TAG init")
        // Registering the observer makes ON_DESTROY call release.
        activity.lifecycle.addObserver(lifecycleHandler)
        this.activity = activity
        this.rootView = rootView
    }

    private fun display(toast: ToastComponent?) {
        toast?.let {
            if (it.canShow()) {
                // Pending callbacks are removed first, so the previous toast's timer cannot
                // dismiss the new one early and pull another.
                handler.removeCallbacksAndMessages(null)
                dismissCurrent(false)
                it.show(rootView!!, activity!!)
                currentToast = it
                // After the duration, for example 2000 ms for SHORT_DURATION, the toast is
                // dismissed and the next one is polled.
                handler.postDelayed({
                    dismissCurrent(true)
                }, it.getDuration().toLong())
            } else {
                Logger2.debug(
                    "$TAG can not show, get next toast, queue size: ${queue.size}," +
                            " thread id: ${Thread.currentThread()}."
                )
                // The recursion skips toasts whose canShow returns false until one can show or the
                // queue is empty.
                display(pollNextToast())
            }
        }
    }

    fun release() {
        Logger2.debug("$TAG unInit")
        handler.removeCallbacksAndMessages(null)
        synchronized(queue) {
            queue.clear()
        }
        // The current toast is cleared here without calling its dismiss.
        currentToast = null
        activity?.lifecycle?.removeObserver(lifecycleHandler)
    }

    inner class LifecycleHandler : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            this@ToastManager.release()
        }
    }
}

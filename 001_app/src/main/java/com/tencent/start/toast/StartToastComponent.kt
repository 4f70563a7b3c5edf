/*
 * Shows toasts one at a time for a single activity. enqueue either shows a custom-priority toast
 * at once or adds the toast to a priority queue under the queue's own lock, and an add into an
 * empty queue with nothing showing launches a show on the main thread. Each shown toast posts a
 * delayed dismiss, and that dismiss polls and shows the next toast, so the queue drains in a
 * chain. init must run before any show, since showing dereferences the stored activity and root
 * view; ON_DESTROY runs unInit.
 */
package com.tencent.start.toast

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.start.R
import com.tencent.start.common.extension.setToastShowing
import com.tencent.start.common.utils.WeakHandler
import com.tencent.start.common.view.CustomToastBuilder
import com.tencent.start.ui.StartBaseActivity
import e.l.a.j_2
import java.util.Comparator
import java.util.PriorityQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StartToastComponent {

    companion object {
        const val TAG = "StartToastComponent"

        const val CUSTOM_PRIORITY = 9
        const val PRIORITY_MEDIUM = 10
        const val PRIORITY_LOW = 11

        const val SHORT_DURATION_MS = 2000
        const val LONG_DURATION_MS = 3500
    }

    private var activity: StartBaseActivity? = null
    private var rootView: ViewGroup? = null
    /**
     * Incremented for each queued toast; it only breaks ties between equal priorities.
     */
    private var sequenceId = 0

    /**
     * enqueue reads this through hasCurrentToast on whatever thread calls it, while showToast and
     * dismiss write it.
     */
    @Volatile
    private var currentToast: IToast? = null
    private val lifecycleObserver = ToastLifecycleObserver()
    private val toastHandler = WeakHandler()

    // Higher priority values come first; equal priorities keep their enqueue order
    private object PriorityComparator : Comparator<IToast> {
        // Example: priorities 11 and 10 give 10 - 11 = -1, so the 11 toast is polled first; two
        // priority-10 toasts with sequence ids 3 and 5 give 3 - 5 = -2, so id 3 goes first.
        override fun compare(o1: IToast, o2: IToast) =
                if (o1.getPriority() == o2.getPriority()) {
                    o1.getSequenceId() - o2.getSequenceId()
                } else {
                    o2.getPriority() - o1.getPriority()
                }
    }

    private val comparator: Comparator<IToast> = PriorityComparator

    private var toastQueue = PriorityQueue(10, comparator)

    inner class ToastLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            unInit()
        }
    }

    /**
     * Priority-9 toasts skip the queue and sequencing and are built from the custom layout at
     * once, so they can appear alongside a queued toast; false hands every other priority to the
     * queue.
     */
    private fun showCustomToast(toast: IToast): Boolean {
        if (toast.getPriority() != CUSTOM_PRIORITY) {
            return false
        }
        val builder = CustomToastBuilder(activity!!, R.layout.layout_custom_toast, 1, 80)
        builder.setMessage(toast.getMessage())
        setToastShowing(builder.build().show())

        return true
    }

    private fun showToast(toast: IToast?) {
        toast?.run {
            // A toast that cannot show is dropped and the next one is polled recursively, stopping
            // when poll returns null on an empty queue.
            if (canShow()) {
                dismiss(false)
                show(rootView!!, activity!!)
                currentToast = this
                // This delayed dismiss(true) is what advances the queue; without it, queued toasts
                // would wait forever because enqueue sees a current toast.
                toastHandler.postDelayed({ dismiss(true) }, toast.getDuration().toLong())
            } else {
                j_2.a("$TAG can not show, get next toast, queue size: ${toastQueue.size}, " +
                        "thread id: ${Thread.currentThread()}.")
                showToast(getNextShowToast())
            }
        }
    }

    fun init(context: StartBaseActivity, rootView: ViewGroup) {
        j_2.a("$TAG init")
        context.lifecycle.addObserver(lifecycleObserver)
        activity = context
        this.rootView = rootView
    }

    private fun getNextShowToast() = synchronized(toastQueue) {
        toastQueue.poll()
    }

    fun enqueue(toast: IToast) {
        if (showCustomToast(toast)) {
            return
        }

        synchronized(toastQueue) {
            toast.setSequenceId(sequenceId++)
            toastQueue.add(toast)
            j_2.a("$TAG enqueue, sequenceId: $sequenceId, queue size: ${toastQueue.size}, " +
                    "thread id: ${Thread.currentThread()}")
            // A show is scheduled on the main thread only when this add leaves exactly one toast
            // queued and none is showing; otherwise the toast waits for a dismiss to poll it.
            if (toastQueue.size == 1 && !hasCurrentToast()) {
                // 第一次，直接显示
                GlobalScope.launch(Dispatchers.Main) {
                    j_2.a("$TAG first show, get next toast, queue size: ${toastQueue.size}, " +
                            "thread id: ${Thread.currentThread()}.")
                    showToast(getNextShowToast())
                }
            }
        }
    }

    fun unInit() {
        j_2.a("$TAG unInit")
        // Cancelling pending callbacks stops the dismiss chain, so no toast is polled after
        // teardown.
        toastHandler.removeCallbacksAndMessages(null)
        synchronized(toastQueue) {
            toastQueue.clear()
        }
        currentToast = null
        activity?.lifecycle?.removeObserver(lifecycleObserver)
    }

    private fun dismiss(needGetNextToast: Boolean) {
        currentToast?.dismiss()
        currentToast = null
        if (needGetNextToast) {
            j_2.a("$TAG dismiss, get next toast, queue size: ${toastQueue.size}, " +
                    "thread id: ${Thread.currentThread()}.")
            showToast(getNextShowToast())
        }
    }

    private fun hasCurrentToast() = currentToast != null
}

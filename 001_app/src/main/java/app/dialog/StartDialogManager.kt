/*
 * Shows StartDialog instances one at a time per lane, keeping pending ones in a top queue and a
 * normal queue. enqueueDialog applies immersive flags when the activity theme is fullscreen and
 * shows TOP_INNER_DIALOG at once on the main thread. It queues every other dialog, replacing any
 * showing or queued dialog with the same distinctId. showNextDialog posts to the main thread and,
 * under the manager's lock, shows the head of the top queue, or falls back to the normal queue
 * when the top queue is empty. showDialog records the current dialog per lane, and uninit empties
 * both lanes.
 */
package app.dialog

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import app.download2.MainThreadUtils
import com.tencent.start.base.dialog.StartDialog
import com.tencent.start.sdk.utils.BuglyUtils
import app.util2.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.PriorityQueue

class StartDialogManager : org.koin.core.component.KoinComponent {
    // normal dialog equeue
    private var normalSequence = 0

    /**
     * Last normal dialog handed to showDialog; showNextDialog checks isShowing on it to decide
     * whether the next dialog may appear.
     */
    private var currentDialog : StartDialog? = null

    // top dialog equeue
    private var topSequence = 0

    /**
     * Last top dialog handed to showDialog; while it shows, neither queue advances.
     */
    private var currentTopDialog : StartDialog? = null

    /**
     * Orders by the priority int, then by sequenceId, so the queue head is the lowest priority
     * value and, among equals, the earliest enqueued.
     */
    private var comparator: Comparator<StartDialog> = Comparator { startDialog, t1 -> compareDialogs(startDialog, t1) }

    /**
     * The queue of normal dialogs
     *
     */
    private var normalQueue: java.util.PriorityQueue<StartDialog> = java.util.PriorityQueue(10, comparator)

    /**
     * The queue of top dialogs
     *
     */
    private var topQueue: java.util.PriorityQueue<StartDialog> = java.util.PriorityQueue(10, comparator)

    companion object {
        private const val TAG = "StartDialogComponent"
    }

    fun logInit() {
        Logger2.info("$TAG init: $this")
    }

    /**
     * Synchronized with the work that showNextDialog posts, so the queues and counters change
     * under one lock.
     */
    @Synchronized
    fun enqueueDialog(dialog: StartDialog) {
        val tv = TypedValue()
        // Reads windowFullscreen from the dialog's activity theme; only a true boolean value
        // applies the immersive flags below.
        dialog.activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowFullscreen)).getValue(0, tv)
        if (tv.type == TypedValue.TYPE_INT_BOOLEAN && tv.data != 0) {
            dialog.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)

            // Once the dialog is shown, FLAG_NOT_FOCUSABLE is cleared from its window.
            dialog.setOnShowListener {
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }

        when(dialog.priority) {
            // TOP_INNER_DIALOG skips both queues and both current slots, so it neither blocks
            // queued dialogs nor waits for them.
            DialogPriority.TOP_INNER_DIALOG.ordinal -> {
                MainThreadUtils.runOnMainThread {
                    dialog.show()
                }
            } else -> {
                when(dialog.priority) {
                    DialogPriority.TOP.ordinal -> {
                        // top dialog
                        Logger2.d("${TAG} show top priority dialog.")

                        // Re-enqueueing the same instance removes it first, so it is never queued
                        // twice; it then takes a new sequenceId at the back.
                        if (topQueue.contains(dialog)) {
                            topQueue.remove(dialog)
                        }
                        var isReplace = false
                        // 相同distinctId的弹窗替换掉
                        val distinctId = dialog.distinctId
                        if (distinctId != null) {
                            // A dialog with the same distinctId as the showing top dialog replaces
                            // it at once and is never queued.
                            if (currentTopDialog?.distinctId == distinctId) {
                                Logger2.d("$TAG dialog replace showing, distinctId: $distinctId")
                                currentTopDialog?.dismiss()
                                showDialog(dialog)
                                return
                            }
                            if (topQueue.isNotEmpty()) {
                                // return@forEach ends only the current lambda call, so the whole
                                // queue is scanned and isReplace records whether any match exists.
                                topQueue.forEach {
                                    if (it?.distinctId == distinctId) {
                                        isReplace = true
                                        return@forEach
                                    }
                                }
                            }
                            if (isReplace) {
                                Logger2.d("${TAG} dialog replace queuing, distinctId: $distinctId")
                                // The replacement inherits the queued dialog's sequenceId and
                                // keeps its place: if that dialog held 3 while topSequence is 7,
                                // the new dialog takes 3 and topSequence stays 7.
                                val findDialog = topQueue.first { it?.distinctId == distinctId }
                                topQueue.remove(findDialog)
                                dialog.sequenceId = findDialog.sequenceId
                                topQueue.offer(dialog)

                                // Size 1 means the replaced dialog was the only one queued;
                                // showNextDialog still returns without polling if a top dialog is
                                // showing.
                                if (topQueue.size == 1) { // just self
                                    showNextDialog(dialog.dialogPriority)
                                }

                                return
                            }
                        }

                        // A fresh top dialog takes the next counter value; with topSequence 4 it
                        // gets 4, and the counter becomes 5.
                        dialog.sequenceId = topSequence
                        topQueue.offer(dialog)
                        Logger2.d("${TAG} top priority enqueue, sequenceId: $topSequence, queue size: ${topQueue.size}}")
                        topSequence++
                        if (topQueue.size == 1) { // just self
                            // Only the first dialog into an empty queue triggers showNextDialog;
                            // later ones wait for a later call.
                            showNextDialog(dialog.dialogPriority)
                        }
                    } else -> {
                        // normal dialog
                        if (normalQueue.contains(dialog)) {
                            normalQueue.remove(dialog)
                        }
                        var isReplace = false
                        // 相同distinctId的弹窗替换掉
                        val distinctId = dialog.distinctId
                        if (distinctId != null) {
                            // A dialog with the same distinctId as the showing normal dialog is
                            // swapped in at once and never queued.
                            if (currentDialog?.distinctId == distinctId) {
                                Logger2.d("$TAG dialog replace showing, distinctId: $distinctId")
                                currentDialog?.dismiss()
                                showDialog(dialog)
                                return
                            }
                            if (normalQueue.isNotEmpty()) {
                                normalQueue.forEach {
                                    if (it?.distinctId == distinctId) {
                                        isReplace = true
                                        return@forEach
                                    }
                                }
                            }
                            // Queued replacement works as in the top lane: the match is removed
                            // and its sequenceId reused.
                            if (isReplace) {
                                Logger2.d("$TAG dialog replace queuing, distinctId: $distinctId")
                                val findDialog = normalQueue.first { it?.distinctId == distinctId }
                                normalQueue.remove(findDialog)
                                dialog.sequenceId = findDialog.sequenceId
                                normalQueue.offer(dialog)

                                if (normalQueue.size == 1) { // just self
                                    showNextDialog(dialog.dialogPriority)
                                }

                                return
                            }
                        }

                        dialog.sequenceId = normalSequence
                        normalQueue.offer(dialog)
                        Logger2.d("$TAG enqueue, sequenceId: $normalSequence, queue size: ${normalQueue.size}, thread id: ${Thread.currentThread()}")
                        normalSequence++
                        if (normalQueue.size == 1) { // just self
                            showNextDialog(dialog.dialogPriority)
                        }
                    }
                }
            }
        }
    }

    fun showDialog(dialog: StartDialog) {
        val context = dialog.context
        // Only Activity contexts are checked; a dialog whose activity is finishing or destroyed is
        // dropped, not re-queued, and the current slot keeps its old dialog.
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                Logger2.warn("${TAG} showDialog activity[$context] is finished")
                return
            }
        }
        // A failure to show is logged and reported, not thrown. The current dialog slot is
        // already set by then.
        try {
            // Every priority other than TOP fills the normal slot.
            if (dialog.priority == DialogPriority.TOP.ordinal) currentTopDialog = dialog else currentDialog = dialog
            dialog.show()
        } catch (e: Throwable) {
            Logger2.e("Error when showDialog ${e.message} $context")
            BuglyUtils.postCatchedException(e)
        }
    }

    @Synchronized
    fun showNextDialog(priority: DialogPriority) {
        // The queue work runs later on the main thread, under the same lock as enqueueing.
        GlobalScope.launch(Dispatchers.Main) { synchronized(this@StartDialogManager) {
            // Because the work is deferred, a call returns before any dialog appears, and several
            // calls can post several tasks; each task re-checks isShowing before polling.
            when(priority.ordinal) {
                // TOP_INNER_DIALOG has no queue, so there is nothing to show.
                DialogPriority.TOP_INNER_DIALOG.ordinal -> return@launch
                DialogPriority.TOP.ordinal -> {
                    Logger2.info("${TAG} showNextDialog cur dialog top : $currentTopDialog")
                    // A showing top dialog blocks the top lane; the next one appears only on a
                    // later call.
                    if (currentTopDialog?.isShowing == true) {
                        Logger2.info("${TAG} showNextDialog top is showing, return.")
                        return@launch
                    }

                    val size = topQueue.size
                    Logger2.info("${TAG} showNextDialog top , queue size: $size: $topQueue")
                    if (size > 0) {
                        // poll takes the lowest priority value, then the lowest sequenceId.
                        val peek = topQueue.poll()
                        peek?.let {
                            Logger2.info("${TAG} showNextDialog，seq id = ${peek.sequenceId}, dialog: $peek")
                            showDialog(it)
                        }
                    } else { // top dialog queue is empty, show normal dialog
                        Logger2.info("${TAG} show normal next Dialog")
                        // The fallback is a new launch, so the normal queue is checked in a later
                        // main-thread task, not in this one.
                        showNextDialog(DialogPriority.ONE)
                    }
                } else -> {
                    Logger2.info("${TAG} showNextDialog cur dialog: $currentDialog")
                    if (currentDialog?.isShowing == true) {
                        Logger2.info("${TAG} showNextDialog is showing, return.")
                        return@launch
                    }

                    // Normal dialogs also wait while a top dialog shows, so top dialogs take
                    // precedence.
                    if (currentTopDialog?.isShowing == true) {
                        Logger2.info("${TAG} showNextDialog is showing, return.")
                        return@launch
                    }

                    Logger2.info("${TAG} showNextDialog, queue size: $normalQueue.size: $normalQueue")
                    // poll gives null on an empty queue, and then nothing is shown.
                    val peek = normalQueue.poll()
                    peek?.let {
                        Logger2.info("${TAG} showNextDialog，seq id = ${peek.sequenceId}, dialog: $peek")
                        showDialog(it)
                    }
                }
            }
        } }
    }

    @Synchronized
    fun uninit() {
        Logger2.d("$TAG unInit: $this")
        // Both queues are emptied and both slots nulled, so a showNextDialog task still pending
        // finds nothing to show; the sequence counters are not reset.
        normalQueue.clear()
        currentDialog?.dismiss()
        currentDialog = null

        topQueue.clear()
        currentTopDialog?.dismiss()
        currentTopDialog = null
    }

    /**
     * Compares two dialogs based on their priority and sequence ID.
     *
     * @param dialog1 The first dialog to compare.
     * @param dialog2 The second dialog to compare.
     * @return An integer representing the comparison result.
     *         - Negative value if dialog1 should be placed before dialog2.
     *         - Zero if the dialogs have the same priority and sequence ID.
     *         - Positive value if dialog1 should be placed after dialog2.
     */
    private fun compareDialogs(dialog1: StartDialog, dialog2: StartDialog): Int {
        // Equal priorities with sequenceIds 2 and 5 give -3, so the first sorts ahead; when the
        // priorities differ, sequenceId is ignored.
        val compareValue = if (dialog1.priority == dialog2.priority) {
            dialog1.sequenceId - dialog2.sequenceId
        } else {
            dialog1.priority - dialog2.priority
        }
        return compareValue
    }

}

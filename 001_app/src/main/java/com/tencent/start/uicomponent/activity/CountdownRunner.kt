/*
 * Counts down a shared millisecond counter on a background thread, posting one UI-thread tick per
 * second. When exactly 1 to 5 whole seconds remain, a tick shows a toast, and at 5 it also creates
 * or re-initialises the play dialog kept in the shared holder. Every tick reports its count to
 * DialogProcessHolder, and the optional callback runs once the loop ends.
 */
package com.tencent.start.uicomponent.activity

import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AsyncContext
import org.jetbrains.anko.uiThread

internal class CountdownRunner(
    private val activity: StartZennoRioPlayActivity,
    private val countdown: Ref.LongRef,
    private val holder: Ref.ObjectRef<Any?>,
    private val first: Int,
    private val second: Int,
    private val timeout: Long,
    private val onFinished: (() -> Unit)?,
) : (
    AsyncContext<StartZennoRioPlayActivity>
) -> Unit {

    override fun invoke(receiver: AsyncContext<StartZennoRioPlayActivity>) {
        countdownLoop(receiver)
    }

    // Posts one tick to the UI thread per second until the countdown runs out.
    private fun countdownLoop(receiver: AsyncContext<StartZennoRioPlayActivity>) {
        while (countdown.element > 0) {
            // The value is captured before the decrement so the tick reports the time left at its
            // start: 5000 gives count 5.
            val current = countdown.element
            // The decrement runs on the loop's thread, so the loop check sees the new value at once.
            countdown.element -= 1000
            receiver.uiThread {
                // Ticks can arrive after the activity is destroyed, so they are dropped.
                if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return@uiThread
                }

                val count = current / 1000
                // Non-multiples of 1000 never toast: 5500 gives count 5 and remainder 500.
                val remaining = current % 1000

                if (count in 1..5 && remaining == 0L) {
                    if (count == 5L) {
                        if (holder.element == null) {
                            holder.element = activity.queueAdapter.startPlayDialog(count.toInt())
                        } else {
                            (holder.element as DialogQueueAdapter.Holder)
                                .initPlayDialog(activity.zennoRioInfo, holder.element, count.toInt())
                        }
                    }

                    ToastHelper.showToast(activity.getString(R.string.uicontainer_into_game, count.toString()))
                }

                DialogProcessHolder.onStartPlayCount(
                    firstTime = first,
                    secondTime = second,
                    currentCount = count,
                    enterGameTimeout = timeout,
                    startPlayDialog = holder.element,
                    isReQueue = activity.isReQueueAuthQueue
                )

            }

            Thread.sleep(1000)
        }

        // Runs on the background thread, not the UI thread; for a start value of 2500, ticks post
        // 2500, 1500 and 500 before the loop stops.
        onFinished?.invoke()
    }
}

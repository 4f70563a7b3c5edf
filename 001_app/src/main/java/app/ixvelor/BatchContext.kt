/*
 * Holds threads calling awaitDownload until every id in the batch is either pending or waiting,
 * then releases them together in descending priority order. One reentrant lock guards all state,
 * and the release itself runs as a scheduled task that takes the same lock.
 */
package app.ixvelor

import config.AppConfig
import app.config.Log2
import app.scheduler.TaskScheduler
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class BatchContext(
    private val resIds: Set<String>
) {
    private val lock = ReentrantLock()
    private val pendingIds = hashSetOf<String>()
    private val waitingThreads = hashMapOf<String, Condition>()
    /**
     * Every batch id starts at priority 0 until registerDownload overwrites it.
     */
    private val priorities = hashMapOf<String, Long>().apply {
        resIds.forEach { put(it, 0L) }
    }
    private var released = false

    fun registerDownload(resId: String, config: AppConfig) = runLocked {
        priorities[resId] = config.priority
    }

    fun markPending(resId: String) = runLocked {
        pendingIds += resId
        releaseIfAllDone()
    }

    fun awaitDownload(resId: String) = runLocked {
        // Pending ids, and any call made after the release, never block.
        if (released || resId in pendingIds) return@runLocked
        Log2.i("BatchContext", "Download $resId is Waiting... Priority: ${priorities[resId]}")
        val cond = waitingThreads.getOrPut(resId) { lock.newCondition() }
        // The scheduled release needs the lock, and this thread holds it until await gives it up.
        // So when the release runs on another thread, its signal cannot arrive before this thread
        // waits.
        releaseIfAllDone()
        cond.await()
    }

    private fun releaseBatch() {
        TaskScheduler.scheduleDownload("ReleaseBatchDownload") {
            runLocked {
                // Example: priorities a=5 and b=1 sort to [b, a], which reverses to [a, b], so a
                // is signalled first.
                waitingThreads.keys.sortedWith { s1, s2 -> compareValues(priorities[s1] ?: 0L, priorities[s2] ?: 0L) }.reversed().let {
                    Log2.i("BatchContext", "Release Batch Download by Priority: $it")
                    it.forEach(::releaseThread)
                }
            }
        }
    }

    private fun releaseThread(resId: String) = runLocked {
        waitingThreads[resId]?.signalAll()
        waitingThreads.remove(resId)
        Log2.i("BatchContext", "Release Download Thread for $resId")
    }

    // Releases the batch once every id is either pending or waiting for download.
    private fun releaseIfAllDone() {
        runLocked {
            if (released) return@runLocked
            // Example: with ids {a, b, c}, a pending and b waiting, c calling awaitDownload
            // empties the difference, and the batch is released exactly once.
            if ((resIds - pendingIds - waitingThreads.keys).isEmpty()) {
                released = true
                releaseBatch()
            }
        }
    }

    private fun runLocked(action: () -> Unit) {
        lock.lock()
        try {
            action()
        } catch (e: Exception) {
            Log2.e("BatchContext", "Safe Lock Action Exception: ${e.message}", e)
        } finally {
            lock.unlock()
        }
    }

}

/*
 * Runs RAFT tasks on the shared ThreadHelper executor whatever their taskType. Each task is
 * wrapped in a runnable that logs a thrown failure instead of passing it on.
 */
package app.remoteconfig

import app.core.Log2
import app.util.ThreadHelper
import com.tencent.raft.standard.task.IRTask

public class ResTaskExecutor : IRTask {
    override fun startTask(taskType: IRTask.TaskType, task: IRTask.Task) {
        ThreadHelper.executor()
            .submit(TaskRunnable(task))
    }

    private class TaskRunnable internal constructor(private val task: IRTask.Task) :
        Runnable {
        override fun run() {
            runCatching {
                task.run()
            }.onFailure {
                Log2.d("GaldeRel_DefaultTaskExecutor", "executeTask err", it)
            }
        }
    }
}

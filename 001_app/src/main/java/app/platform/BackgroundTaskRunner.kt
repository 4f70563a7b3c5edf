/*
 * Hands each task the rendering layer schedules to BackgroundExecutor's two-thread pool.
 */
package app.platform

import com.tencent.kuikly.core.render.adapter.TaskRunner

/**
 * 后台任务执行类
 */
class BackgroundTaskRunner: TaskRunner {
    override fun scheduleTask(task: () -> Unit) {
        BackgroundExecutor.execute2(task)
    }
}

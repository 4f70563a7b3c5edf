/*
 * Keeps a shared list of running download tasks so that every task for a resource id can be
 * cancelled. startTask and finishTask mark the start and end of each task's lifetime. Access to
 * the list is synchronized, and cancellation runs on a copied snapshot outside the lock.
 */
package app.download.tags

object TaskRegistry {

    // 正在执行的下载任务列表
    private val tasks = ArrayList<ResDownloadTask>()

    // 添加任务
    @Synchronized
    private fun addTask(task: ResDownloadTask) {
        tasks.add(task)
    }

    // 删除任务
    @Synchronized
    private fun removeTask(task: ResDownloadTask) {
        // Removes by identity, so another task with the same resId stays in the list.
        tasks.removeAll {
            task === it
        }
    }

    // 根据资源id，查找正在执行的任务
    @Synchronized
    private fun findTasks(resId: String): MutableList<ResDownloadTask> {
        val taskList = ArrayList<ResDownloadTask>()
        tasks.forEach {
            if (it.resId == resId) {
                taskList.add(it)
            }
        }
        return taskList
    }

    // 根据资源id，取消正在执行的任务
    fun cancelTasks(resId: String): Boolean {
        var ret = true
        val taskList = findTasks(resId)
        taskList.forEach {
            // Every task is cancelled; any failed cancel makes the result false.
            ret = it.cancelTask() && ret
        }

        // When no task matches, the result is false even though ret is still true.
        if (taskList.isEmpty()) {
            return false
        }
        return ret
    }

    // 开始执行任务
    fun startTask(task: ResDownloadTask) {
        addTask(task)
    }

    // 任务完成
    fun finishTask(task: ResDownloadTask) {
        removeTask(task)
    }

}

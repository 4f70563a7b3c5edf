/*
 * Runs submitted lambdas on a shared pool of two worker threads, which is created lazily the first
 * time execute2 or getExecutor is called.
 */
package app.platform

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundExecutor {

    private val executorLazy = lazy { createExecutor() }

    private fun createExecutor() = Executors.newFixedThreadPool(2)

    fun execute2(runnable: () -> Unit) {
        getExecutor().execute { runTask(runnable) }
    }

    private fun runTask(runnable: () -> Unit) {
        runnable.invoke()
    }

    fun getExecutor(): ExecutorService = executorLazy.value
}

/*
 * Keeps two executors shared through a singleton: a bounded pool for general tasks and a
 * one-thread pool that accepts a task only while it is idle. init() must be called before
 * executeCached or executeSingle. Until then both return false and run nothing. Both refuse work
 * by returning false rather than blocking. Tasks the executors themselves reject are logged by
 * rejectHandler instead of throwing.
 */
package app.util2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @className：ThreadPoolManager
 * @describe：处理多线程池
 **/
public class ThreadPoolManager {
    /**
     * Replaces the default policy of throwing RejectedExecutionException. A rejected task is only
     * logged, and execute() returns normally.
     */
    public RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            String info = "execute runable ERROR:%s,%s";
            info = String.format(info, runnable.toString(), executor.toString());
            Logger2.error("ENQSDK", info);
        }
    };
    public ThreadPoolExecutor cachedPool = null;
    public ThreadPoolExecutor singlePool = null;
    public int maxPoolSize = 5;
    public int keepAliveSeconds = 10;
    public int queueCapacity = 10;

    public static class SingletonHolder {
        public static final ThreadPoolManager instance = new ThreadPoolManager();

        public static ThreadPoolManager getInstance() {
            return instance;
        }
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolManager.SingletonHolder.getInstance();
    }

    public boolean executeCached(Runnable run) {
        // A missing or shut-down pool makes the call return false without running the task.
        if(cachedPool == null || cachedPool.isShutdown() || cachedPool.isTerminating() || cachedPool.isTerminated()) {
            Logger2.error("ENQSDK", "cachedThreadPoolExecutor is null or shutdown");
            return false;
        }
        // Refuses the task once queueCapacity tasks are waiting. With zero core threads, the
        // executor starts a worker only when none exists or when the queue cannot accept the task.
        if (cachedPool.getQueue().size() >= queueCapacity) {
            Logger2.error("ENQSDK", "cachedThreadPoolExecutor queue is full");
            return false;
        }
        cachedPool.execute(run);
        return true;
    }

    public boolean executeSingle(Runnable run) {
        if(singlePool == null || singlePool.isShutdown() || singlePool.isTerminating() || singlePool.isTerminated()) {
            Logger2.error("ENQSDK", "singleThreadPoolExecutor is null or shutdown");
            return false;
        }
        // Refuses the task while the one thread is running. A caller then gets false, and its task
        // is discarded, not queued.
        if (singlePool.getActiveCount() >= 1) {
            Logger2.error("ENQSDK", "singleThreadPoolExecutor queue is full");
            return false;
        }
        singlePool.execute(run);
        return true;
    }

    public void init() {
        // The pools are created once and rebuilt only after shutdown, so repeated init() calls
        // keep running tasks intact.
        if(cachedPool == null || cachedPool.isShutdown()) {
            cachedPool = new ThreadPoolExecutor(0, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS, new ArrayBlockingQueue<>(queueCapacity), rejectHandler);
        }
        if(singlePool == null || singlePool.isShutdown()) {
            // One fixed thread that never times out, with a one-slot queue. Together with
            // executeSingle this holds at most one running task plus one queued.
            singlePool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<>(1), rejectHandler);
        }
    }


}

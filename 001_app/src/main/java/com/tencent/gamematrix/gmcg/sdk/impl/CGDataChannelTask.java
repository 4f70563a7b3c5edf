/*
 * Delays a subclass's execute call until the data channel is connected and the task has been
 * started, then runs it on a private single-thread executor. The two callbacks can arrive in
 * either order; whichever sets the second flag starts execute and passes its own name as source.
 * After execute returns, the task is marked finished and the post task runs on the same worker
 * thread.
 */
package com.tencent.gamematrix.gmcg.sdk.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 数据通道 异步任务
 *
 */
abstract class CGDataChannelTask {

    private static final int INDEX_FLAG_CONNECT = 0;
    private static final int INDEX_FLAG_EXECUTE = 1;

    /**
     * Index 0 is connected and index 1 is started; both must be true. Disconnect clears only the
     * first, so reconnecting after onExecuted schedules execute again.
     */
    private final boolean[] mFlags = new boolean[]{false, false};

    private final ExecutorService mExecutor = createExecutor();
    private boolean mFinished = false;
    private Runnable mPostTask;

    public CGDataChannelTask() {}

    private static ExecutorService createExecutor() {
        // One thread with an unbounded queue keeps repeated runs in order; the core thread times
        // out after 60 idle seconds, so an idle task holds no thread.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private void finish() {
        mFinished = true;
        if (mPostTask != null) {
            mPostTask.run();
        }
    }

    private boolean isReady() {
        return mFlags[INDEX_FLAG_CONNECT] && mFlags[INDEX_FLAG_EXECUTE];
    }

    private void runExecuteAndFinish(final String source) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                execute(source);
                finish();
            }
        });
    }

    /**
     * 实现类需要继承并实现这个方法，作为具体的任务内容
     *
     * @param source 数据通道任务开启的方式，即启动回调的是onExecuted或onDataChannelConnected
     */
    public abstract void execute(String source);

    /**
     * @return 任务是否完成
     */
    public final boolean isFinished() {
        return mFinished;
    }

    /**
     * 在数据通道连接后调用
     */
    public final void onDataChannelConnected() {
        mFlags[INDEX_FLAG_CONNECT] = true;
        if (isReady()) {
            runExecuteAndFinish("onDataChannelConnected");
        }
    }

    /**
     * 在数据通道连接断开时调用
     */
    public final void onDataChannelDisconnected() {
        mFlags[INDEX_FLAG_CONNECT] = false;
    }

    /**
     * 在即将执行异步任务时调用
     */
    public final void onExecuted() {
        mFlags[INDEX_FLAG_EXECUTE] = true;
        if (isReady()) {
            runExecuteAndFinish("onExecuted");
        }
    }

    /**
     * 设置需要在这个任务完成后的Post Task
     * @param task 任务
     */
    public void setPostTask(Runnable task) {
        mPostTask = task;
    }
}

/*
 * Implements the fusion ThreadService by handing each runnable to a ThreadUtils executor, or to
 * TaskExecutor when it must run on the UI thread. Resource downloads reuse the immediate executor.
 */
package com.qq.e.comm.plugin.util;

import com.tencent.ams.fusion.service.thread.ThreadService;

import java.util.concurrent.TimeUnit;

public class ThreadServiceImpl implements ThreadService {
  @Override
  public void runOnCachedThread(Runnable runnable) {
    ThreadUtils.getCachedExecutor().execute(runnable);
  }

  @Override
  public void runOnBackgroundThread(Runnable runnable) {
    ThreadUtils.getBackgroundExecutor().execute(runnable);
  }

  @Override
  public void runOnImmediateThread(Runnable runnable) {
    ThreadUtils.getImmediateExecutor().execute(runnable);
  }

  @Override
  public void runOnUIThread(Runnable runnable) {
    TaskExecutor.postOnUiThread(runnable);
  }

  @Override
  public void runOnUIThreadDelay(Runnable runnable, long delayMS) {
    TaskExecutor.postOnUiThreadDelayed(runnable, delayMS);
  }

  @Override
  public void runOnResourceDownloadThread(Runnable runnable) {
    // Shares the immediate executor, so downloads queue alongside other immediate tasks.
    ThreadUtils.getImmediateExecutor().execute(runnable);
  }

  @Override
  public void runOnScheduledThread(Runnable runnable, long delay) {
    // The delay is read as milliseconds, and the runnable runs once after it, not repeatedly.
    ThreadUtils.getBackgroundExecutor().schedule(runnable, delay, TimeUnit.MILLISECONDS);
  }
}

/*
 * Runs lag watching for one Looper. start builds a LooperLagWatcher from the stored ReportConfig
 * and attaches a MonitorCallback, and stop tears it down. A started flag, checked once without the
 * lock and again inside synchronized(this), makes repeated start or stop calls do nothing.
 */
package looper;

import android.os.Looper;

import com.tencent.rmonitor.common.logger.Logger;

import monitor.MonitorCallback;
import net.syrovel.ReportConfig;

/**
 * 工作线程卡顿监控
 *
 */
public class WorkThreadLagMonitor {

    public static final String TAG = "RMonitor_lag";

    // 待监控的消息循环对象所在线程
    public final Looper looper;

    // 监控参数
    public final ReportConfig dispatcher = new ReportConfig();

    /**
     * Holds the active watcher while started and is null otherwise.
     */
    public SwitchPanelBindingBase monitor = null;
    public boolean started = false;

    public WorkThreadLagMonitor(Looper looper, ReportConfig dispatcher) {
        this.looper = looper;
        this.dispatcher.copyFrom(dispatcher);
    }

    /**
     * 获取是否有效
     */
    public final boolean isWorkThreadAlive() {
        // Checks the thread that owns the looper; start refuses to run when that thread has ended.
        return looper.getThread().isAlive();
    }

    /**
     * 获取是否已经运行
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 开启监控
     */
    public void start() {
        // 判断是否已经start
        if (started) {
            Logger.h.e(TAG, "work thread monitor has start yet.");
            return;
        }

        if (!isWorkThreadAlive()) {
            Logger.h.e(TAG, "start fail for work thread is not alive.");
            return;
        }

        synchronized (this) {
            if (!started) {
                SwitchPanelBindingBase monitor = new LooperLagWatcher(looper, dispatcher);
                monitor.setCallback(new MonitorCallback());
                // prepare runs before start, and the watcher is stored and started set only after
                // both return.
                monitor.prepare();
                monitor.start();
                this.monitor = monitor;
                started = true;
            }
        }

        Logger.h.i(TAG, "start work thread monitor.");
    }

    /**
     * 停止监控
     */
    public void stop() {
        // A stop without a prior start returns without logging.
        if (!started) {
            return;
        }

        synchronized (this) {
            if (started) {
                if (monitor != null) {
                    monitor.stop();
                }
                monitor = null;
                started = false;
            }
        }

        Logger.h.i(TAG, "stop work thread monitor.");
    }
}

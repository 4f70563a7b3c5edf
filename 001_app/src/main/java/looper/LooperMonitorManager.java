/*
 * Keeps a list of Loopers to watch for lag, each tied to a config key, and gives each one a
 * WorkThreadLagMonitor once three things hold: the work_thread_lag plugin is running, the key has
 * config, and a random sampling draw hits. Plugin start and stop results arrive through
 * onStartResult and onStopResult and flip running, which starts or stops every entry. The list is
 * guarded by locking on the list itself. Start and stop work runs on a copy taken outside that
 * lock. stopAll empties the list, so loopers must be registered again with monitorLooper to be
 * watched after a restart.
 */
package looper;

import android.os.Looper;

import listener.SceneEditComponent;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.n_2;
import com.tencent.rmonitor.base.config.data.q_2;
import com.tencent.rmonitor.base.plugin.listener.IPluginStateListener;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.looper.WorkThreadMonitor;

import net.syrovel.ReportConfig;

import java.util.ArrayList;

/**
 * Looper对象卡顿监控管理
 *
 */
public class LooperMonitorManager implements IPluginStateListener {

    public static final String TAG = "RMonitor_looper_WorkThread";

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialised, which happens on
     * the first getInstance call.
     */
    public static class SingletonHolder {
        public static final LooperMonitorManager INSTANCE = new LooperMonitorManager();
    }

    /**
     * Every read and write in this class happens while synchronized on this list;
     * findMonitoredLooper takes no lock, so its callers must already hold it.
     */
    public final ArrayList<MonitoredLooper> monitoredLoopers = new ArrayList<>();

    public static LooperMonitorManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Pairs a looper with its config key; monitor stays null until a sampling draw in
     * startLooperMonitor hits, and it is volatile so other threads see it once set.
     */
    public static class MonitoredLooper  {
        public final Looper looper;
        public final String configKey;
        public volatile WorkThreadLagMonitor monitor = null;

        public MonitoredLooper(Looper looper, String configKey) {
            this.looper = looper;
            this.configKey = configKey;
        }
    }

    /**
     * Entries are matched by looper identity, so a second call for the same looper returns the old
     * entry and drops the new key; for example, monitorLooper(L, "a") then monitorLooper(L, "b")
     * keeps "a".
     */
    public final MonitoredLooper obtainMonitoredLooper(Looper looper, String configKey) {
        MonitoredLooper monitoredLooper;
        synchronized (monitoredLoopers) {
            monitoredLooper = findMonitoredLooper(looper);
            if (monitoredLooper == null) {
                monitoredLooper = new MonitoredLooper(looper, configKey);
                monitoredLoopers.add(monitoredLooper);
            }
        }
        return monitoredLooper;
    }

    /**
     * Follows the plugin state; monitorLooper reads it without a lock to decide whether to start
     * now or wait for startAll.
     */
    public volatile boolean running = false;

    public LooperMonitorManager() {
        // 监听插件开关消息
        SceneEditComponent.listeners.register(this);
        // Seeds running from the existing WorkThreadMonitor when there is one; with no instance it
        // stays false until a successful plugin start result arrives.
        WorkThreadMonitor monitor = WorkThreadMonitor.d();
        if (monitor != null) {
            running = monitor.isRunning();
        }
        Logger.h.i(TAG, "init isMonitorRunning: " + running);
    }

    public void setRunning(boolean running) {
        // Only a real change acts, so repeated results with the same state never run startAll or
        // stopAll twice.
        if (this.running == running) {
            return;
        }

        Logger.h.d(TAG, "changeRunningState, from [" + this.running + "] to [" +
                running + "]");

        this.running = running;
        if (this.running) {
            // 启动监控
            startAll();
        } else {
            // 停止监控
            stopAll();
        }
    }

    /**
     * Copies the four fields c, d, e and f of the sub-config into a new ReportConfig, one field
     * each.
     */
    public ReportConfig buildLagParams(q_2.a_2 config) {
        ReportConfig dispatcher = new ReportConfig();
        dispatcher.sampleRate = config.c;
        dispatcher.intervalMs = config.d;
        dispatcher.sizeLimit = config.e;
        dispatcher.timeoutMs = config.f;

        return dispatcher;
    }

    /**
     * A null config item, or one that is not a q_2, fails instanceof and gives null; otherwise the
     * lookup by key goes to q_2.c, and callers treat a null result as an invalid key.
     */
    public q_2.a_2 getLagConfig(String initConfigKey) {
        q_2 workThreadInitConfig = null;
        n_2 initConfigItem = ConfigProxy.INSTANCE.getConfig()
                .j("work_thread_lag").c;
        if (initConfigItem instanceof q_2) {
            workThreadInitConfig = (q_2) initConfigItem;
        }

        if (workThreadInitConfig == null) {
            return null;
        }

        return workThreadInitConfig.c(initConfigKey);
    }

    /**
     * Linear scan comparing with ==, so two distinct Looper objects never share an entry.
     */
    public final MonitoredLooper findMonitoredLooper(Looper looper) {
        for (MonitoredLooper monitoredLooper : monitoredLoopers) {
            if (monitoredLooper.looper == looper) {
                return monitoredLooper;
            }
        }

        return null;
    }

    /**
     * Removes the entry under the lock and returns it, so the caller can stop its watcher after
     * the lock is released; returns null when the looper was never registered.
     */
    public final MonitoredLooper removeMonitoredLooper(Looper looper) {
        MonitoredLooper lagMonitor;
        synchronized (monitoredLoopers) {
            lagMonitor = findMonitoredLooper(looper);
            if (lagMonitor != null) {
                monitoredLoopers.remove(lagMonitor);
            }
        }
        return lagMonitor;
    }

    /**
     * Synchronized on the manager so two threads cannot both see a null monitor and start two
     * watchers for one entry; config is read again here because it may have changed since
     * registration.
     */
    public synchronized void startLooperMonitor(MonitoredLooper monitor) {
        if (monitor == null || monitor.monitor != null) {
            return;
        }

        q_2.a_2 initConfig = getLagConfig(monitor.configKey);
        if (initConfig == null) {
            return;
        }

        // Math.random() is in [0, 1), so b = 0.3 starts about 30% of attempts, b <= 0 never starts
        // and b >= 1 always does; a miss leaves monitor null, so a later startAll draws again.
        if (Math.random() < initConfig.b) {
            WorkThreadLagMonitor lagMonitor = new WorkThreadLagMonitor(monitor.looper,
                    buildLagParams(initConfig));
            lagMonitor.start();

            monitor.monitor = lagMonitor;
            Logger.h.i(TAG, "start monitor looper[" + monitor.looper + "]");
        } else {
            Logger.h.i(TAG, "start monitor looper[" + monitor.looper + "] " +
                    "fail for not hit sampling.");
        }
    }

    public void startAll() {
        ArrayList<MonitoredLooper> monitoredLoopers;
        synchronized (this.monitoredLoopers) {
            // The snapshot lets monitors start outside the list lock, and entries added or removed
            // meanwhile do not disturb the loop.
            monitoredLoopers = new ArrayList<>(this.monitoredLoopers);
        }
        for (MonitoredLooper monitoredLooper : monitoredLoopers) {
            startLooperMonitor(monitoredLooper);
        }
    }

    /**
     * Checks the looper and the config key before registering; an entry added while not running is
     * started later by startAll when the plugin reports success.
     */
    public void monitorLooper(Looper looper, String configKey) {
        if (looper == null) {
            Logger.h.e(TAG, "monitor fail for looper is null");
            return;
        }

        q_2.a_2 config = getLagConfig(configKey);
        if (config == null) {
            Logger.h.e(TAG, "monitor fail for " + configKey + " invalid.");
            return;
        }

        MonitoredLooper monitor = obtainMonitoredLooper(looper, configKey);
        if (running) {
            startLooperMonitor(monitor);
        } else {
            Logger.h.i(TAG, "startMonitor looper[" + looper + "] " +
                    "wait monitor to run.");
        }
    }

    @Override
    public void onStartResult(String pluginName, int resultCode, String extMsg) {
        // Only result code 0 for the work_thread_lag plugin changes state; other plugins and other
        // codes are ignored.
        if ("work_thread_lag".equals(pluginName) &&
                resultCode == 0) {
            setRunning(true);
        }
    }

    @Override
    public void onStopResult(String pluginName, int resultCode, String extMsg) {
        if ("work_thread_lag".equals(pluginName) &&
                resultCode == 0) {
            setRunning(false);
        }
    }

    public void stopLooperMonitor(MonitoredLooper monitor) {
        // Does nothing when the entry or its watcher is null, for example when the sampling draw
        // missed.
        WorkThreadLagMonitor lagMonitor = (monitor == null) ? null : monitor.monitor;
        if (lagMonitor != null) {
            lagMonitor.stop();
            Logger.h.i(TAG, "stop monitor looper[" + (monitor == null ? "" : monitor.looper) + "]");
        }
    }

    public void stopAll() {
        ArrayList<MonitoredLooper> monitoredLoopers;
        synchronized (this.monitoredLoopers) {
            // Copies and clears under the same lock, then stops each watcher outside it, leaving
            // the list empty.
            monitoredLoopers = new ArrayList<>(this.monitoredLoopers);
            this.monitoredLoopers.clear();
        }

        for (MonitoredLooper monitoredLooper : monitoredLoopers) {
            stopLooperMonitor(monitoredLooper);
        }
    }

    /**
     * A null or unregistered looper does nothing.
     */
    public void unmonitorLooper(Looper looper) {
        if (looper == null) {
            return;
        }

        MonitoredLooper lagMonitor = removeMonitoredLooper(looper);
        if (lagMonitor != null) {
            stopLooperMonitor(lagMonitor);
        }
    }
}

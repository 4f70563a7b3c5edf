/*
 * Records network type changes while a connectivity broadcast receiver is registered, and returns
 * the recorded changes for a time window. register() and unregister() need TransceiverManager to
 * already hold a context and a control config with the net-change switch on. Each connectivity
 * broadcast queues a task on ThreadPoolManager's single-thread pool. That task refreshes
 * TransceiverManager's network type and appends a "time old new;" entry to changeLog.
 * getLogBetween reads changeLog under the same lock as the writer.
 */
package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import app.device.TransceiverManager;

/**
 * @className：NetChangeMonitor
 * @describe：网络变化监听类
 **/
public class NetChangeMonitor {
    /**
     * Non-null exactly while a receiver is registered through register(); register() and
     * unregister() use it as their "already registered" flag.
     */
    public BroadcastReceiver receiver = null;
    // 监听时间段内网络切换日志
    public ArrayList<Pair<Long, String>> changeLog = new ArrayList<>();

    public static class SingletonHolder {
        public static final NetChangeMonitor instance = new NetChangeMonitor();

        public static NetChangeMonitor getInstance() {
            return instance;
        }
    }

    public static NetChangeMonitor getInstance() {
        return NetChangeMonitor.SingletonHolder.getInstance();
    }

    /**
     * Joins the text of every entry whose timestamp lies in [start, end) in list order, with no
     * separator beyond each entry's own trailing ";". For example, entries at 1000 and 2000 with
     * start 1000 and end 2000 return only the first. An empty log or window gives "".
     */
    public String getLogBetween(long start, long end) {
        StringBuilder log = new StringBuilder("");
        synchronized (changeLog) {
            for(Pair<Long, String> l : changeLog) {
                if (l.first >= start && l.first < end) {
                    log.append(l.second);
                }
            }
        }
        return log.toString();
    }

    /**
     * @methodName：createReceiver
     * @describe：创建网络切换广播接收器
     * @return：android.content.BroadcastReceiver
     */
    public final BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String msg = String.format("onReceive:%s", action);
                Logger2.info("ENQSDK", msg);
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    String info = "CONNECTIVITY_CHANGE";
                    Logger2.info("ENQSDK", info);

                    // Runs off the main thread because refreshNetworkInfo() may do slow work. The
                    // type is read before and after the refresh, so one entry shows the
                    // transition.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            long startTime = System.currentTimeMillis();
                            // The entry starts as "<millis> <previous type>", for example "1700
                            // WIFI".
                            String log = String.format(Locale.getDefault(), "%d %s", startTime, TransceiverManager.getInstance().networkType);
                            TransceiverManager.getInstance().refreshNetworkInfo();
                            // Appends the refreshed type and a terminator, giving for example
                            // "1700 WIFI 4G;".
                            log = String.format("%s %s;", log, TransceiverManager.getInstance().networkType);
                            // 超过64条时清空，限制存储空间占用
                            synchronized (changeLog) {
                                // The size is checked before the add, so the log holds at most 65
                                // entries. The 66th change first empties the list and then becomes
                                // its only entry.
                                if(changeLog.size() > 64) {
                                    changeLog.clear();
                                }
                                changeLog.add(new Pair<>(startTime, log));
                            }
                        }
                    };

                    // executeSingle refuses the task when the pool is missing or already running a
                    // task. A change that arrives during an earlier refresh therefore leaves no
                    // entry.
                    ThreadPoolManager.getInstance().executeSingle(runnable);
                }

            }
        };
    }

    /**
     * @methodName：register
     * @describe：注册monitor
     */
    public void register() {

        // The checks run in this order: feature switch, then context, then duplicate registration.
        // A null control config would throw here, before the try block.
        if (!TransceiverManager.getInstance().getControlConfig().isNetChangeEnabled()) {
            String info = "netChange func has been closed";
            Logger2.error("ENQSDK", info);
            return;
        }

        if (TransceiverManager.getInstance().getContext() == null) {
            String info = "还未进行有效初始化";
            Logger2.error("ENQSDK", info);
            return;
        }

        if (receiver != null) {
            String info = "已经注册了监听网络切换";
            Logger2.warn("ENQSDK", info);
            return;
        }
        try {
            // Each new registration starts an empty log, so getLogBetween only sees changes from
            // the current monitoring period.
            synchronized (changeLog) {
                changeLog.clear();
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = createReceiver();
            TransceiverManager.getInstance().getContext().registerReceiver(receiver, intentFilter);
            String info = "start netChange monitor success";
            Logger2.info("ENQSDK", info);
        } catch (Exception e) {
            // Clearing the field after a failed registerReceiver lets a later register() call try
            // again instead of being refused as a duplicate.
            receiver = null;
            Logger2.error("ENQSDK", e.toString());
        }
    }

    /**
     * @methodName：unregister
     * @describe：解注册monitor
     */
    public void unregister() {

        if (!TransceiverManager.getInstance().getControlConfig().isNetChangeEnabled()) {
            String info = "netChange func has been closed";
            Logger2.error("ENQSDK", info);
            return;
        }

        if (TransceiverManager.getInstance().getContext() == null) {
            String info = "还未进行有效初始化";
            Logger2.error("ENQSDK", info);
            return;
        }

        // Without a receiver registered through register() there is nothing to remove, so the
        // platform is not called.
        if (receiver == null) {
            String info = "regester netChange monitor firstly";
            Logger2.warn("ENQSDK", info);
            return;
        }

        try {
            TransceiverManager.getInstance().getContext().unregisterReceiver(this.receiver);
            String info = "stop netChange monitor success";
            Logger2.warn("ENQSDK", info);
            // Reached only when unregisterReceiver did not throw. On failure the field keeps the
            // receiver, so a later unregister() can retry.
            receiver = null;
        } catch (Exception e) {
            e.printStackTrace();
            String info = "stop netChange monitor ERROR:%s";
            info = String.format(info, e.toString());
            Logger2.error("ENQSDK", info);
        }
    }
}

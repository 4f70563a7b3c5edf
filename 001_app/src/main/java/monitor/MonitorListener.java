/*
 * Listener contract, extending the monitor base listener, that receives reported MonitorRecord
 * entries as a list.
 */
package monitor;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;

import java.util.List;

import taskconfig.MonitorRecord;

public interface MonitorListener extends IBaseListener {

    void onRecordsReported(List<MonitorRecord> records);
}

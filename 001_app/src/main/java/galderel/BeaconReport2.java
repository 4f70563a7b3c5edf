/*
 * Adapts Beacon reporting to the IRReport interface. report sends under ReportKeys.TUNNEL_ID.
 * reportToBeacon returns false for a null event and otherwise passes the event's key and
 * parameters to BeaconReporter, marked real-time and immediate.
 */
package galderel;

import com.tencent.raft.standard.report.BaseEvent;
import com.tencent.raft.standard.report.IRReport;

public final class BeaconReport2 implements IRReport {

    @Override
    public boolean report(@org.jetbrains.annotations.Nullable final BaseEvent event) {
        return reportToBeacon(ReportKeys.TUNNEL_ID, event);
    }

    @Override
    public boolean reportToBeacon(@org.jetbrains.annotations.Nullable final String tunnelId, @org.jetbrains.annotations.Nullable final BaseEvent event) {
        if (event == null) {
            return false;
        }
        // Also false whenever BeaconReporter has reporting off, so a false result does not imply a
        // null event.
        return BeaconReporter.reportUserAction(
                event.getKey(),
                event.getReportParam(),
                true,
                true
        );
    }
}

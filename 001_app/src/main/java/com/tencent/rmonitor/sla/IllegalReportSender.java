/*
 * Sends one client illegal-event report when sampling allows it. The check on the
 * RMIllegalReport_Client key runs first, then the five strings are set on a record that goes to
 * the shared dispatcher.
 */
package com.tencent.rmonitor.sla;

import com.tencent.rmonitor.common.logger.Logger;

import sampling.SampleChecker;

public class IllegalReportSender {

    public static void reportIllegal(String eventRecordID, String eventCityID, String eventType, String eventCode, String eventErrDes) {

        // Only report when this event type is picked by sampling
        if (!SampleChecker.getInstance().shouldSample("RMIllegalReport_Client")) {
            // Unsampled calls only log and return, so no record is built.
            Logger.h.d("RMonitor_config_atta", "report fail for not sampling");
            return;
        }

        IllegalReportRecord record = new IllegalReportRecord("RMIllegalReport_Client");
        record.setEventRecordId(eventRecordID);
        record.setEventCityId(eventCityID);
        record.setEventType(eventType);
        record.setEventCode(eventCode);
        record.setEventErrDes(eventErrDes);

        ReportDispatcher.Companion.getInstance().report(record, true);
    }
}

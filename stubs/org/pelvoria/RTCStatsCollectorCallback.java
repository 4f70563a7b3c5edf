// Stand-in for the renamed WebRTC library: receives a statistics report.
package org.pelvoria;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}

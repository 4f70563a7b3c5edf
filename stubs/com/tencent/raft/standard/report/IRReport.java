// Stand-in for the component framework's report interface, which the app implements.
package com.tencent.raft.standard.report;

public interface IRReport {
    boolean report(BaseEvent event);

    boolean reportToBeacon(String tunnelId, BaseEvent event);
}

package com.tencent.rmonitor.base.plugin.listener;

import f.n.l.g.e_2;

/**
 * Custom data collector for issue listener, which is used to collect data for issue from custom data
 * collection provider.
 */
public interface ICustomDataCollectorForIssue extends IBaseListener {

    /**
     * Collect data from custom data collection protocol.
     * @param subType Sub type identifier.
     * @param identifier Data identifier.
     * @param customCollectorForIssue The Custom data collection protocol for data collection.
     */
    void collectCustomData(String subType, String identifier, e_2 customCollectorForIssue);
}

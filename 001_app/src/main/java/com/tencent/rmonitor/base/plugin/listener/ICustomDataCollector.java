package com.tencent.rmonitor.base.plugin.listener;

import f.n.l.g.d_2;

/**
 * Custom data collector listener, which is used to collect data from custom data
 * collection provider.
 */
public interface ICustomDataCollector extends IBaseListener {

    /**
     * Collect data from custom data collection protocol.
     * @param subType Sub type identifier.
     * @param identifier Data identifier.
     * @param customCollector The custom data collection protocol for data collection.
     */
    void collectCustomData(String subType, String identifier, d_2 customCollector);
}

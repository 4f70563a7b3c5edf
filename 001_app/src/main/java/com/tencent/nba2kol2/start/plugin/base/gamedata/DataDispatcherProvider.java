/*
 * Lazily created singleton whose one service is handing out the shared GameDataDispatcher
 * instance, typed as the DataDispatcher interface, so callers see only add, remove and update
 * methods.
 */
package com.tencent.nba2kol2.start.plugin.base.gamedata;

public class DataDispatcherProvider {
    private DataDispatcherProvider() {}
    private static DataDispatcherProvider dataDispatcherProvider;

    public static synchronized DataDispatcherProvider getInstance() {
        if (dataDispatcherProvider == null) {
            dataDispatcherProvider = new DataDispatcherProvider();
        }
        return dataDispatcherProvider;
    }

    public DataDispatcher getDefaultDataDispatcher() {
        return GameDataDispatcher.getInstance();
    }
}

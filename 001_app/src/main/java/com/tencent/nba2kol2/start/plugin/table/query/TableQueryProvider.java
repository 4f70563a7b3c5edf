package com.tencent.nba2kol2.start.plugin.table.query;

import logging.AppLogger;

public class TableQueryProvider {

    /**
     * Creates a new instance of the given query class.
     *
     * @param clazz the class of Query
     * @return a new query, or null if the class can't be instantiated
     */
    @SuppressWarnings("unchecked")
    public static< T extends AbstractTableQuery > T get(Class<T> clazz) {
        // Requires an accessible no-argument constructor. If construction fails this way, it is
        // logged and null is returned, so callers must check the result.
        try {
                return clazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            AppLogger.tag(clazz.getName()).warn(e.getMessage());
        return null;
        }
    }
}

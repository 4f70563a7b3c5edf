/*
 * Base class for table queries. getData forwards to the shared ResourceTable, so every subclass
 * reads the same cached record lists. spitToIntList turns the comma-separated id strings stored in
 * records into integers.
 */
package com.tencent.nba2kol2.start.plugin.table.query;

import com.google.protobuf.GeneratedMessageV3;
import com.tencent.nba2kol2.start.plugin.table.ResourceTable;

import logging.AppLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableQuery {
    public < T extends GeneratedMessageV3> List<T> getData(T entityTemplate) {
        return ResourceTable.use().getRecords(entityTemplate);
    }

    public List<Integer> spitToIntList(String str)  {
        List<Integer> ans = new ArrayList<>();

        if(str != null && !str.isEmpty()) {
            String[] strings = str.split(",");

            for (String s : strings) {
                try {
                    // Pieces that fail to parse are logged and skipped, so "1,,2" yields [1, 2],
                    // and null or empty input yields an empty list.
                    ans.add(Integer.parseInt(s));
                } catch (NumberFormatException e) {
                    AppLogger.logException(e);
                }
            }
        }

        return ans;
    }
}

package com.tencent.nba2kol2.start.plugin.table;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;

import logging.AppLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of parsed asset tables. The single raw-typed instance serves every message
 * type.
 */
public class ResourceTable<T extends GeneratedMessageV3> {
    /**
     * A thread-safe data pool holding the parsed record lists, keyed by message class name.
     * It starts empty and is filled on demand when a resource type is first requested.
     */
    private final ConcurrentHashMap<String, List<T>> resourcePool = new ConcurrentHashMap<>();

    /**
     * The constructor is private; the shared instance is obtained through {@link #use()}.
     */
    private ResourceTable() {
    }

    @SuppressLint("StaticFieldLeak")
    private Context context;

    /**
     * Must be called before the first getRecords call that has to load a file, because this
     * context opens the assets.
     */
    public static void initialize(Context context) {
        SingletonHandler.INSTANCE.context = context;
    }

    // Holder of the lazily created singleton instance.
    public static class SingletonHandler {
        private static final ResourceTable INSTANCE = new ResourceTable();

        private SingletonHandler() {
        }
    }
    public static ResourceTable use() {
        return SingletonHandler.INSTANCE;
    }
    /**
     * Returns a list of data based on the passed message subclass instance.
     * The data is returned directly from memory when the class request arrives repeatedly.
     *
     * @param entityTemplate The message subclass instance, e.g. {@code obj.getDefaultInstance()}
     * @return Required data list
     */
    @SuppressWarnings("unchecked")
    public List<T> getRecords(T entityTemplate) {
        if(entityTemplate == null)  return Collections.emptyList();
        String entityClassName = entityTemplate.getClass().getName();

        List<T> data;
        // A hit returns the cached LinkedList itself, so every caller shares the same list.
        if (this.resourcePool.get(entityClassName) != null) {
            return this.resourcePool.get(entityClassName);
        } else if (ResourceConfig.MESSAGE_BINPATH_MAP.containsKey(entityClassName)) {
            String path = ResourceConfig.MESSAGE_BINPATH_MAP.get(entityClassName);
            // Loading holds no lock. Simultaneous first requests each parse the file, and the last
            // put replaces the earlier list.
            try (InputStream inputStream = this.context.getAssets().open(path)) {

                // The asset is an xresloader data-block container. Each block is one serialized
                // record, decoded with the template's own parser.
                List<ByteString> stringByteList = PbUtil.xresloader_datablocks.parseFrom(inputStream).getDataBlockList();
                data = new LinkedList<>();

                for (ByteString bs : stringByteList) {
                    data.add((T) entityTemplate.getParserForType().parseFrom(bs));
                }

                this.resourcePool.put(entityClassName, data);
            } catch (IOException e) {
                AppLogger.tag("ResourceTable").error("loadAndParseError", e);
                return Collections.emptyList();
            }

            return data;
        } else if(!ResourceConfig.MESSAGE_BINPATH_MAP.containsKey(entityClassName)) {
            // An unmapped class is only logged, never cached, so each request logs again.
            AppLogger.tag("ResourceTable").warn("can't find " + entityClassName + "in MESSAGE_BINPATH_MAP");
        }
        return Collections.emptyList();
    }
}

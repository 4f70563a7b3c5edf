/*
 * Loads PAG files from the app assets and keeps them in one process-wide instance, so a given path
 * is loaded once. getInstance creates that instance with double-checked locking.
 */
package com.tencent.nba2kol2.start.plugin.base.view;

import android.content.Context;

import com.tencent.nba2kol2.start.plugin.R;

import java.util.HashMap;
import java.util.Map;

import org.libpag.PAGFile;

public class PAGFileCache {

    private static PAGFileCache instance;

    public static PAGFileCache getInstance() {
        if (instance == null) {
            synchronized (PAGFileCache.class) {
                if (instance == null) {
                    instance = new PAGFileCache();
                }
            }
        }
        return instance;
    }

    private Map<String, PAGFile> cache = new HashMap<>();

    //缓存
    public PAGFile tryLoad(Context context, String filePath) {
        // The cache key is the full asset path, made of the pag_path string resource followed by
        // filePath.
        String realPath = context.getString(R.string.pag_path) + filePath;
        if (cache.containsKey(realPath)) {
            return cache.get(realPath);
        }
        PAGFile comp = PAGFile.Load(context.getAssets(), realPath);
        // A failed load returns null and is not stored, so a later call tries the load again.
        if (comp != null) {
            cache.put(realPath, comp);
        }
        return comp;
    }

}

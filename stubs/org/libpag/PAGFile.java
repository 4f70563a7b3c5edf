// Stand-in for the PAG animation library's file (no animation is decoded): an asset known by its path, with no image or text layers.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the PAG animation library's file (no animation is decoded): a file is loaded from
 * the assets by its path and known by that path afterwards; it has no image or text layers, so
 * nothing is replaced in it.
 */
public class PAGFile extends PAGComposition {

    private static final Map<String, PAGFile> LOADED = new ConcurrentHashMap<>();

    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    /**
     * Null when the asset is missing or unreadable.
     */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream input = manager.open(path)) {
            PAGFile file = new PAGFile(path);
            LOADED.put(path, file);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    static PAGFile loaded(String path) {
        return path == null ? null : LOADED.get(path);
    }

    public String path() {
        return path;
    }

    public int numImages() {
        return 0;
    }

    public PAGText getTextData(int index) {
        return null;
    }

    public void replaceText(int index, PAGText text) {
    }

    public void replaceImage(int index, PAGImage image) {
    }
}

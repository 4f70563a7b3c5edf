package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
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
    private final byte[] data;

    private PAGFile(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    /**
     * Null when the asset is missing or unreadable.
     */
    public static PAGFile Load(AssetManager manager, String path) {
        try (InputStream input = manager.open(path)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            PAGFile file = new PAGFile(path, output.toByteArray());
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

    public int length() {
        return data.length;
    }

    public int numImages() {
        return 0;
    }

    public int numTexts() {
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

/*
 * Copies every .dex entry of a zip or apk into a fresh "extractDex" subfolder of the given
 * directory and returns the written files. Entries are first gathered into a map keyed by entry
 * name, then each is streamed out through extractEntry. Any exception empties the returned list,
 * so callers see either every file or none, though files already written stay on disk.
 */
package com.tencent.start.luban.extracter;

import com.tencent.start.luban.utils.LubanFileUtil;
import com.tencent.start.luban.utils.LubanLog;
import com.tencent.start.luban.utils.QuietlyClose;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @discription 解压dex文件
 */
public final class DexExtract {

    public static List<File> extractDexFiles(String apkPath, String dexPath) {
        LubanLog.logWarn("extractDexFile apkPath: " + apkPath + " ,dexPath: " + dexPath);
        List<File> fileList = new ArrayList<File>();
        ZipFile zipFile = null;
        try {
            File fileDex = new File(dexPath + "/extractDex");
            // Clearing first leaves the folder holding only this run's output.
            LubanFileUtil.deleteDirectory(fileDex);
            if (!fileDex.exists()) {
                fileDex.mkdirs();
            }
            zipFile = new ZipFile(apkPath);
            final Enumeration<? extends ZipEntry> e = zipFile.entries();
            HashMap<String, ZipEntry> hashMap = new HashMap<String, ZipEntry>();
            while (e.hasMoreElements()) {
                ZipEntry entry = e.nextElement();
                final String name = entry.getName();
                // Names with "../" are skipped so nothing is written outside extractDex.
                if (name.contains("../")) {
                    continue;
                }
                // Nested names such as "assets/a.dex" also qualify, since only the suffix is
                // checked.
                if (name.endsWith(".dex")) {
                    if (!entry.isDirectory()) {
                        hashMap.put(name, entry);
                    }
                }
            }
            for (Map.Entry<String, ZipEntry> entry : hashMap.entrySet()) {
                String name = entry.getKey();
                ZipEntry zentry = entry.getValue();
                LubanLog.logWarn("extractDexFile name: " + name + " ,entry: " + zentry.getName());
                // The entry name is used as a relative path, so "assets/a.dex" lands in
                // extractDex/assets/a.dex.
                File dexFile = new File(fileDex, name);
                extractEntry(zipFile, zentry, dexFile);
                fileList.add(dexFile);
            }
        } catch (Exception ex) {
            LubanLog.logError("catch extractDexFile", ex);
            fileList.clear();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ex) {
                    LubanLog.logError("catch IOException", ex);
                }
            }
        }
        return fileList;
    }

    /**
     * The entry stream is closed in the finally block even when writing fails. The IOException
     * still propagates, so extractDexFiles clears its list.
     */
    public static void extractEntry(ZipFile apk, ZipEntry entry, File outputFile) throws IOException {
        InputStream in = null;
        try {
            in = apk.getInputStream(entry);
            LubanFileUtil.writeStreamToFileAndClose(in, outputFile);
            LubanLog.logWarn("extractFile(): Success! fn=" + outputFile.getName());
        } finally {
            QuietlyClose.close(in);
        }
    }
}

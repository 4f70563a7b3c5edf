/*
 * Unpacks native libraries from a zip into a target folder, keeping one copy of each library for
 * the runtime's ABI. decompress2 returns early when the folder already holds .so files. Otherwise
 * it indexes entries by full path in soFiles and by base file name in soPath2Paths. For each base
 * name it picks the path whose lib/<abi>/ folder ranks best, using findSoPathForAbis, and writes
 * that entry under its base name. A failure deletes the target folder and returns a failed
 * ReleaseResult carrying the exception text.
 */
package com.tencent.start.luban.extracter;

import android.text.TextUtils;

import com.tencent.start.luban.utils.LubanFileUtil;
import com.tencent.start.luban.utils.LubanLog;
import com.tencent.start.luban.utils.QuietlyClose;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class SoDecompress {

    public static void deleteFile(File dir) {
        if (dir.exists()) {
            try {
                LubanFileUtil.deleteFileOrDirectory(dir);
            } catch (IOException ex) {
                LubanLog.logError("clear", ex);
            }
        }
    }

    public static ReleaseResult decompress2(String zipSource, String targetDir, boolean withoutPrefix) {
        ZipFile sZipFile = null;
        File targetFile = new File(targetDir);
        ArrayList<String> so_files = new ArrayList<String>();
        // Any existing .so under the target counts as an earlier complete install, and its count
        // is reported as the result.
        LubanFileUtil.collectFilesWithSuffix(targetDir, ".so", so_files);
        if (so_files.size() != 0) {
            return new ReleaseResult(true, so_files.size(), "");
        }
        try {
            sZipFile = new ZipFile(zipSource);
            HashMap<String, ZipEntry> soFiles = new HashMap<String, ZipEntry>();
            HashMap<String, Set<String>> soPath2Paths = new HashMap<String, Set<String>>();
            if (!withoutPrefix) {
                collectLibSoEntries(sZipFile, soFiles, soPath2Paths);
            } else {
                collectAllEntries(sZipFile, soFiles, soPath2Paths);
            }
            int extracted = 0;
            for (Map.Entry<String, Set<String>> en : soPath2Paths.entrySet()) {
                String so_name = en.getKey();
                Set<String> so_path = soPath2Paths.get(so_name);
                // en.getValue() is the same set as so_path.
                String so_path_best = findSoPathForAbis(so_path, en.getKey());
                LubanLog.logInfo("decompress(): Ready to extract. so=" + so_name + "; sop=" + so_path_best);
                // An empty best means no candidate sits in a lib/<abi>/ folder on the ABI list;
                // such names are neither written nor counted.
                if (!TextUtils.isEmpty(so_path_best)) {
                    // Output is flat: "lib/arm64-v8a/libx.so" becomes targetDir/libx.so.
                    File outfile = new File(targetFile, en.getKey());
                    extractFile(sZipFile, soFiles.get(so_path_best), outfile);
                    extracted++;
                }
            }
            // Success may carry a count of 0 when no entry matched an ABI.
            return new ReleaseResult(true, extracted, "");
        } catch (Exception ex) {
            LubanLog.logError("decompress", ex);
            // Removing partial output on failure stops the early-return check from treating a
            // half-written folder as installed.
            deleteFile(targetFile);
            return new ReleaseResult(false, 0, ex.toString());
        } finally {
            if (sZipFile != null) {
                try {
                    sZipFile.close();
                } catch (IOException ex) {
                    LubanLog.logError("decompress.finally", ex);
                }
            }
        }
    }


    public static void extractFile(ZipFile zipFile, ZipEntry entry, File outputFile) throws IOException {
        InputStream in = null;
        try {
            in = zipFile.getInputStream(entry);
            LubanFileUtil.writeStreamToFileAndClose(in, outputFile);
            LubanLog.logInfo("decompressFile(): Success! fn=" + outputFile.getName());
        } finally {
            QuietlyClose.close(in);
        }
    }

    /**
     * Chooses the 64-bit or 32-bit ABI list by the runtime's bitness, not the device's. A null or
     * empty set returns null.
     */
    public static String findSoPathForAbis(Set<String> list, String so) {
        if (null != list && list.size() > 0) {
            boolean isH64 = VMRuntimeCompat.is64Bit();
            String[] isAbi = isH64 ? BuildCompat.instance.getAbis64() : BuildCompat.instance.getAbis32();
            String soPath = findMatchingSoPath(list, isAbi);
            LubanLog.logDebug(
                    "findSoPathForAbis: Find so path. " +
                            "name=" + so + "; " +
                            "list=" + soPath + "; " +
                            "Host-is-64bit?=" + isH64 + "; " +
                            "abis=" + Arrays.toString(isAbi));

            return soPath;
        }
        return null;
    }

    /**
     * Takes the text between the first "lib/" and the next "/" as the ABI and keeps the path whose
     * ABI has the lowest index in abis. For example, with abis {arm64-v8a, armeabi-v7a},
     * "lib/armeabi-v7a/libx.so" ranks 1 and "lib/arm64-v8a/libx.so" ranks 0, so the second path
     * wins. Returns an empty string when nothing matches.
     */
    public static String findMatchingSoPath(Set<String> fllist, String[] abis) {
        String best = "";
        // Starting at abis.length means only an ABI present in the list can ever win.
        int bestRank = abis.length;

        for (String f : fllist) {
            // "lib/" may occur anywhere in the path, so "mylib/x86/a.so" also yields x86.
            int idx = f.indexOf("lib/");
            if (idx == -1) {
                continue;
            }
            idx += 4;
            int idx2 = f.indexOf("/", idx);
            if (idx2 == -1) {
                continue;
            }
            String abi = f.substring(idx, idx2);
            if (TextUtils.isEmpty(abi)) {
                continue;
            }
            int rank = Arrays.asList(abis).indexOf(abi);
            // Strict less-than keeps the first path met at equal rank, and a TreeSet iterates in
            // sorted order.
            if (rank >= 0 && rank < bestRank) {
                bestRank = rank;
                best = f;
            }
        }
        return best;
    }

    /**
     * Indexes only entries whose path starts with "lib/"; the file suffix is not checked, so any
     * file there is a candidate.
     */
    public static void collectLibSoEntries(ZipFile sZipFile, HashMap<String, ZipEntry> soFiles, HashMap<String, Set<String>> soPath2Paths) {
        final Enumeration<? extends ZipEntry> e = sZipFile.entries();
        while (e.hasMoreElements()) {
            ZipEntry entry = e.nextElement();
            final String name = entry.getName();
            // Skips paths with a component starting with a dot below the top level, e.g.
            // "lib/.x/a.so".
            if (name.contains("/.")) {
                continue;
            }
            if (name.contains("../")) {
                continue;
            }
            if (!name.startsWith("lib/")) {
                continue;
            }
            if (entry.isDirectory()) {
                continue;
            }
            // Entries with the same base name under different ABI folders share one set in
            // soPath2Paths.
            soFiles.put(name, entry);
            // Add new entry in name-mapping
            String keyName = new File(name).getName();
            Set<String> pathlist = soPath2Paths.get(keyName);
            if (pathlist == null) {
                pathlist = new TreeSet<String>();
                soPath2Paths.put(keyName, pathlist);
            }
            pathlist.add(name);
        }
    }

    /**
     * 收集压缩包内所有文件条目, 不要求lib/前缀
     */
    public static void collectAllEntries(ZipFile sZipFile, HashMap<String, ZipEntry> soFiles, HashMap<String, Set<String>> soPath2Paths) {
        Enumeration<? extends ZipEntry> e = sZipFile.entries();
        while (e.hasMoreElements()) {
            ZipEntry entry = e.nextElement();
            String name = entry.getName();
            if (name.contains("/.")) {
                continue;
            }
            if (name.contains("../")) {
                continue;
            }
            if (entry.isDirectory()) {
                continue;
            }
            // Entries outside any lib/<abi>/ folder are indexed too, but findMatchingSoPath
            // rejects them, so decompress2 writes only ABI-foldered paths.
            soFiles.put(name, entry);
            String keyName = new File(name).getName();
            Set<String> pathlist = soPath2Paths.get(keyName);
            if (pathlist == null) {
                pathlist = new TreeSet<String>();
                soPath2Paths.put(keyName, pathlist);
            }
            pathlist.add(name);
        }
    }
}

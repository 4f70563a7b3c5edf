/*
 * Manages on-disk caches of native library files under the app's files directory. findSoPath looks
 * for one file in a version-named folder inside the root folder, which getDmcsRootDir creates on
 * demand, and returns null when either the folder or the file is missing. getValidBizSoDir scans
 * the version folders of one business tag and deletes those that lack a dmcs_-prefixed entry or a
 * non-empty ds_lib folder. It then keeps the version whose name sorts last, deletes every other
 * entry and returns the kept version's ds_lib folder. clearSiblingFiles deletes every other entry
 * in a kept file's folder on a background thread.
 */
package com.tencent.start.luban.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * so 缓存帮助类
 */
public class SoCacheHelper {
    /**
     * Prefix for log messages; it is joined to the message text with no separator.
     */
    public static final String LUBAN_SO_TAG = "LubanSo";
    public static final String DS_LIB_DIR = "ds_lib";
    public static final String DMCS_DIR = "start_dmcs";
    public static final String DMCS_PREFIX = "dmcs_";

    /**
     * 异步删除与指定文件位于同一目录下的其他文件
     *
     * @param curFilePath 需要保留的文件路径
     */
    public static void clearSiblingFiles(final String curFilePath) {
        // The deletion runs on a new thread after this method returns, so callers cannot wait for
        // it or learn whether it succeeded; an empty path or a missing file returns without
        // starting anything.
        if (TextUtils.isEmpty(curFilePath)) {
            return;
        }
        final File targetFile = new File(curFilePath);
        if (!targetFile.exists()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                File targetDir = targetFile.getParentFile();
                if (targetDir == null) {
                    return;
                }
                File[] siblingFiles = targetDir.listFiles();
                if (siblingFiles == null || siblingFiles.length == 0) {
                    return;
                }
                // Entries are matched by name only, so the kept file is the one entry spared, and
                // sub-folders go through the same delete call as files.
                for (File siblingFile : siblingFiles) {
                    // 仅保留指定的文件
                    if (!targetFile.getName().equals(siblingFile.getName())) {
                        LubanFileUtil.deleteFile(siblingFile);
                    }
                }
            }
        }.start();
    }

    /**
     * Resolves root/version-dir-name/soName. As a side effect, the root folder is created through
     * getDmcsRootDir if it is absent.
     */
    public static String findSoPath(Context context, String soName) {
        String rootPath = getDmcsRootDir(context);
        String ver = LubanDeviceUtil.getVersionDirName(context);

        File version = new File(rootPath, ver);
        if (!version.exists()) {
            return null;
        }
        File soFile = new File(version, soName);
        if (!soFile.exists()) {
            return null;
        }
        return soFile.getAbsolutePath();
    }

    /**
     * so缓存文件夹：/files/start_dmcs/
     */
    public static String getDmcsRootDir(Context context) {
        // Creating the folder here lets callers build paths under it; the path is returned whether
        // or not safeMkdirs succeeded.
        File dmcsRootDir = new File(context.getFilesDir(), DMCS_DIR);
        if (!dmcsRootDir.exists()) {
            LubanFileUtil.safeMkdirs(dmcsRootDir);
        }
        return dmcsRootDir.getAbsolutePath();
    }

    /**
     * @param bizRootPath 业务的so缓存文件夹
     * @param bizTag      业务标识
     * @return Nullable 如果不为Null则为有效的业务so文件夹
     */
    public static File getValidBizSoDir(Context context, String bizRootPath, String bizTag) {
        File bizDir = new File(bizRootPath, bizTag);
        if (!bizDir.exists()) {
            return null;
        }
        File[] bizVersions = bizDir.listFiles();
        if (bizVersions == null || bizVersions.length == 0) {
            return null;
        }
        List<File> bizVersionList = new ArrayList<>();
        for (File bizVersion : bizVersions) {
            // listFiles returns null when the entry is not a directory or cannot be read, so such
            // entries are deleted as invalid versions.
            File[] cpuDirs = bizVersion.listFiles();
            if (cpuDirs == null) {
                LubanLog.logInfo(LUBAN_SO_TAG + "getValidBizSoDir no valid so tag: " + bizTag);
                LubanFileUtil.deleteFile(bizVersion);
                continue;
            }
            boolean hasTag = false;
            boolean isValid = false;
            // 检查当前版本里面是否存在 dmcs_ 标识文件以及 ds_lib，否则删除当前版本
            for (File cpuDir : cpuDirs) {
                if (!cpuDir.getName().startsWith(DMCS_PREFIX)) {
                    continue;
                }
                hasTag = true;
                File[] soFiles = new File(bizVersion, DS_LIB_DIR).listFiles();
                // A version that has the tag but an empty or missing ds_lib is deleted here, and
                // because isValid stays false it never becomes a candidate.
                if (soFiles == null || soFiles.length == 0) {
                    LubanLog.logInfo(LUBAN_SO_TAG + "getValidBizSoDir no valid so file: " + bizTag);
                    LubanFileUtil.deleteFile(bizVersion);
                } else {
                    isValid = true;
                }
                break;
            }
            if (!hasTag) {
                LubanLog.logInfo(LUBAN_SO_TAG + "getValidBizSoDir no valid so tag: " + bizTag);
                LubanFileUtil.deleteFile(bizVersion);
                continue;
            }
            if (isValid) {
                bizVersionList.add(bizVersion);
            }
        }
        if (bizVersionList.size() == 0) {
            return null;
        }
        // 按名称倒序排序, 保留排在最前的版本, 删除其余版本
        Collections.sort(bizVersionList, (o1, o2) -> {
            return o2.getName().compareTo(o1.getName());
        });
        File targetBizVersion = bizVersionList.get(0);
        // The sweep walks the original listing, so it also reaches versions already deleted above
        // and entries that were not directories.
        for (File bizVersion : bizVersions) {
            if (!targetBizVersion.equals(bizVersion)) {
                LubanFileUtil.deleteFile(bizVersion);
            }
        }
        // The returned folder is the kept version's ds_lib, which the checks above found to be
        // non-empty.
        return new File(targetBizVersion, DS_LIB_DIR);
    }
}

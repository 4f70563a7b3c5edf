/*
 * Resolves storage locations and free space. getAvailableSpace measures the partition under a
 * directory, creating the directory if it is missing, and exceedsThreshold compares that figure to
 * a limit. getApkCacheDir derives a sibling folder from an APK name, and getCacheDirectory creates
 * a fixed folder under the app's files directory once, keeping its path in the static
 * cacheDirPath.
 */
package plugin4;

/**
 * 缓存目录与可用空间相关的工具方法
 */
public class CacheDirectories {

    public static final java.lang.String CACHE_DIR_NAME = "lbgun";

    public static java.lang.String cacheDirPath = "";

    /**
     * 获取目录所在分区的可用空间（字节）
     *
     * @return 可用字节数；目录不存在且无法创建时返回 0，出错时返回 -1
     */
    public static long getAvailableSpace(java.lang.String navSetupDirPath) {
        long dirSize = -1L;
        try {
            java.io.File navSetupDir = new java.io.File(navSetupDirPath);
            // mkdir creates only the last level, so a missing parent yields false and the method
            // returns 0 without measuring.
            if (navSetupDir.exists() || navSetupDir.mkdir()) {
                android.os.StatFs statFs = new android.os.StatFs(navSetupDirPath);
                // Free bytes are available blocks times block size; for example, 1000 blocks of
                // 4096 bytes give 4096000.
                dirSize = (statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong());
                app.util2.Logger2.info("Catalogue dirSize = " + dirSize);
            } else {
                dirSize = 0L;
            }
        } catch (Exception e) {
            app.util2.Logger2.error("Catalogue", e.toString());
            dirSize = -1L;
        }
        return dirSize;
    }

    public static boolean exceedsThreshold(java.lang.String navSetupDirPath, long threshold) {
        // This is a strict comparison on the raw result, so both the -1 error and the 0 for an
        // uncreatable directory fail any threshold of zero or more.
        return getAvailableSpace(navSetupDirPath) > threshold;
    }

    /**
     * 取 APK 文件名中最后一个 '_' 与最后一个 '.' 之间的部分，拼接到其父目录下
     */
    public static java.lang.String getApkCacheDir(java.lang.String apkPath) {
        int startIndex = apkPath.lastIndexOf('_');
        int endIndex = apkPath.lastIndexOf('.');
        if (startIndex == -1 || endIndex == -1) {
            return "";
        }
        // For /data/app/game_abc.apk the text between the last '_' and the last '.' is abc, giving
        // /data/app/abc. If the last '_' follows the last '.', substring throws.
        java.lang.String hash = apkPath.substring(startIndex + 1, endIndex);
        java.lang.String parentPath = new java.io.File(apkPath).getParent();
        if ("".equals(parentPath)) {
            return "";
        }
        return parentPath + "/" + hash;
    }

    /**
     * 获取缓存目录的绝对路径，首次调用时创建目录并记住路径
     *
     * @return 缓存目录的绝对路径
     */
    public static java.lang.String getCacheDirectory(android.content.Context androidContext) {
        // An empty cacheDirPath means the path is not yet resolved. Once it is set, later calls
        // return it and ignore the Context passed in.
        if (!cacheDirPath.isEmpty()) {
            return cacheDirPath;
        }
        java.io.File cacheDir = new java.io.File(androidContext.getFilesDir().getAbsolutePath(), CACHE_DIR_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        cacheDirPath = cacheDir.getAbsolutePath();
        return cacheDirPath;
    }
}

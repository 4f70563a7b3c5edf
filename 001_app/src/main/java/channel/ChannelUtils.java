/*
 * Reads a channel name and key-value extras tied to the installed APK file. getApkPath takes the
 * APK location from ApplicationInfo.sourceDir. getApkChannelInfo and getApkChannelMap pass that
 * file to ApkChannelReader. The helpers built on them return null, or the caller's fallback, when
 * any step yields nothing.
 */
package channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cs.ChannelNameReader;

import app.util2.Logger2;

import java.io.File;
import java.util.Map;

import yg.ApkChannelInfo;
import yg.ApkChannelReader;

public final class ChannelUtils {

    @Nullable
    public static String getChannelName(@NonNull final Context context) {
        // This goes through ChannelNameReader rather than the APK-path route used by the methods
        // below.
        return ChannelNameReader.readChannelName(context);
    }

    @Nullable
    public static String getApkExtra(@NonNull final Context context,
                                     @NonNull final String key) {
        final Map<String, String> map = getApkChannelMap(context);
        // The result is null when the map cannot be read or when the key is absent.
        return map == null ? null : map.get(key);
    }

    @Nullable
    public static ApkChannelInfo getApkChannelInfo(@NonNull final Context context) {
        final String apkPath = getApkPath(context);
        // A null or empty path returns null before any File is created.
        if (apkPath == null || apkPath.isEmpty()) return null;
        return ApkChannelReader.readInfo(new File(apkPath));
    }

    @Nullable
    public static Map<String, String> getApkChannelMap(@NonNull final Context context) {
        final String apkPath = getApkPath(context);
        if (apkPath == null || apkPath.isEmpty()) return null;
        return ApkChannelReader.readMap(new File(apkPath));
    }

    @NonNull
    public static String getChannelOrDefault(@NonNull final Context context,
                                             @NonNull final String defaultChannel) {
        final ApkChannelInfo apkChannelInfo = getApkChannelInfo(context);
        // The fallback is used only when no info is read; a non-null info's getChannel result is
        // returned unchanged.
        return apkChannelInfo == null ? defaultChannel : apkChannelInfo.getChannel();
    }

    @Nullable
    public static String getApkPath(@NonNull final Context context) {
        String apkPath = null;
        // Any exception while reading ApplicationInfo is logged and swallowed, leaving apkPath
        // null.
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) return null;
            apkPath = applicationInfo.sourceDir;
        } catch (Exception e) {
            Logger2.error("getApkPath error");
        }
        return apkPath;
    }

}

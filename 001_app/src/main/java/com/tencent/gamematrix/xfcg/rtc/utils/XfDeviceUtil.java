/*
 * Device helpers: resolving and creating a file under the app's storage directory, reading the
 * device's supported OpenGL ES version, and reading Android system properties through reflection.
 */
package com.tencent.gamematrix.xfcg.rtc.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Environment;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class XfDeviceUtil
{
    /**
     * Returns the file at filePath, relative to the app files directory, creating the file and its
     * parent directories when they are missing. Returns null when either creation step fails.
     */
    public static File getAppDirSubFile(Context context, String filePath)
    {
        String dir = null;
        // 如果外部储存可用,优先使用外部储存空间，否则使用内部空间
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir != null)
            {
                dir = externalDir.getAbsolutePath();
            }
        }
        // 内部空间
        if (dir == null)
        {
            dir = context.getFilesDir().getAbsolutePath();
        }
        // filePath may contain separators, for example "logs/a.txt", which is why parent
        // directories are created below.
        String fileAbsPath = dir + File.separator + filePath;
        File file = new File(fileAbsPath);
        File parent = file.getParentFile();
        // A parent that already exists skips mkdirs, because mkdirs returns false for an existing
        // directory.
        if (parent != null && !parent.exists())
        {
            if (!parent.mkdirs())
            {
                return null;
            }
        }
        // An existing file is returned as is. A new file is returned only if createNewFile reports
        // that it created it; an IOException yields null.
        if (!file.exists())
        {
            try
            {
                if (file.createNewFile())
                {
                    return file;
                }
            }
            catch (IOException ignored) {}
            return null;
        }
        return file;
    }

    public static Pair<Integer, Integer> getOpenGLESVersion(Context context)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo deviceConfigurationInfo = am.getDeviceConfigurationInfo();
        int reqGlEsVersion = deviceConfigurationInfo.reqGlEsVersion;
        // reqGlEsVersion packs the major version in the high 16 bits and the minor in the low 16.
        // For example, 0x00030002 gives (3, 2).
        Integer version = (reqGlEsVersion & 0xffff0000) >> 16;
        Integer revision = reqGlEsVersion & 0xffff;
        return new Pair<>(version, revision);
    }

    public static String getSysProperty(String key, String defaultValue)
    {
        String value = defaultValue;
        try
        {
            // The SystemProperties class is reached by reflection; get(key, def) is static, so the
            // object passed to invoke is not used as a receiver.
            Class<?> systemPro = Class.forName("android.os.SystemProperties");
            Method method = systemPro.getMethod("get", String.class, String.class);
            value = (String) method.invoke(systemPro, key, defaultValue);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // On any reflection failure, defaultValue is returned unchanged.
        return value;
    }
}

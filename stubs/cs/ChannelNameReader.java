// Stand-in for the APK channel library's context reader (obfuscated name as the code imports it).
package cs;

import android.content.Context;

import yg.ApkChannelInfo;
import yg.ApkChannelReader;

import java.io.File;

public final class ChannelNameReader {
    private ChannelNameReader() {
    }

    /**
     * The channel written into the installed APK, or null.
     */
    public static String readChannelName(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) return null;
        ApkChannelInfo info = ApkChannelReader.readInfo(new File(apkPath));
        return info == null ? null : info.getChannel();
    }
}

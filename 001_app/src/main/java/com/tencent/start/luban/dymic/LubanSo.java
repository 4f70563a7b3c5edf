/*
 * Installs and loads native libraries shipped outside the apk. installNorreVex takes a zip path
 * from the caller's map and unpacks it with SoDecompress into a "ds_lib" folder beside the zip. It
 * reports the outcome as a LubanSoInstallState ordinal. loadNorreVex resolves a host version and
 * asks SoCacheHelper for a library folder for each of the net, media and common types. It passes
 * the folders found to SoLoader and reports their paths plus a LubanSoLoadState ordinal. Both
 * methods log exceptions and return whatever map they have built, which may be empty.
 */
package com.tencent.start.luban.dymic;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.start.luban.Gun;
import com.tencent.start.luban.extracter.ReleaseResult;
import com.tencent.start.luban.extracter.SoDecompress;
import com.tencent.start.luban.loader.SoLoader;
import com.tencent.start.luban.model.LubanSoInstallState;
import com.tencent.start.luban.model.LubanSoLoadState;
import com.tencent.start.luban.utils.LubanDeviceUtil;
import com.tencent.start.luban.utils.LubanFileUtil;
import com.tencent.start.luban.utils.LubanLog;
import com.tencent.start.luban.utils.SoCacheHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * LubanSo是动态so功能的入口
 */


public class LubanSo {
    public static final String TYPE_NET = "net";
    public static final String TYPE_MEDIA = "media";
    public static final String TYPE_COMMON = "common";
    public static final String SO_TYPE_PREFIX = "so_type_";
    /**
     * State values go into the maps as enum ordinals written as decimal strings, so reordering the
     * enum constants changes the numbers readers receive.
     */
    public static final String KEY_SO_STATE = "so_s";
    public static final String KEY_SO_REASON = "so_r";

    /**
     * 安装动态so,返回so的安装状态
     *
     * @return hashMap, 对应so的安装状态
     */
    public static HashMap<String, String> installNorreVex(HashMap<String, String> keyValue) {
        final HashMap<String, String> ris = new HashMap<>();
        String soZipFilePath = keyValue.get("so_zip_path");
        if (soZipFilePath != null && !TextUtils.isEmpty(soZipFilePath)) {
            try {
                // 检查so文件zip合法性
                if (!soZipFilePath.contains("start_dmcs")) {
                    LubanLog.logInfo("LubanSo zip file path is not valid");
                    return ris;
                }
                File file = new File(soZipFilePath);
                if (!file.exists()) {
                    LubanLog.logInfo("LubanSo zip file is not exist");
                    return ris;
                }
                // so解压
                File parentPath = file.getParentFile();
                String outPath = new File(parentPath, "ds_lib").getAbsolutePath();
                // Passing true collects entries outside lib/ too. If ds_lib already holds .so
                // files, decompress2 reports success with their count without opening the zip.
                ReleaseResult results = SoDecompress.decompress2(soZipFilePath, outPath, true);
                boolean result = results.isSuccess();
                int soCount = results.getSoCount();
                String reason = results.getReason();
                LubanLog.logInfo("LubanSo installNorreVex result: " + result + " ,soCount: " + soCount + " ,reason: " + reason);
                LubanSoInstallState state;
                if (result) {
                    state = LubanSoInstallState.State_Success;
                } else {
                    // The reason is added only on failure; on success the map holds just the state
                    // key.
                    ris.put(KEY_SO_REASON, reason);
                    state = LubanSoInstallState.State_SO_FAILED;
                }
                ris.put(KEY_SO_STATE, state.ordinal() + "");
                // 如果成功，删除so zip文件
                if (result && soCount > 0) {
                    try {
                        LubanFileUtil.deleteFileOrDirectory(file);
                    } catch (Exception e) {
                        LubanLog.logErrorWithCause("LubanSoinstallNorreVex deleteDirectory", e);
                    }
                }
            } catch (Exception e) {
                LubanLog.logErrorWithCause("installNorreVex Exception", e);
            }
        }

        return ris;
    }

    public static HashMap<String, String> loadNorreVex(Context context) {
        final HashMap<String, String> keyValue = new HashMap<>();
        List<String> types = new ArrayList<>();
        types.add(TYPE_NET);
        types.add(TYPE_MEDIA);
        types.add(TYPE_COMMON);
        try {
            String appVersion = LubanDeviceUtil.getAppVersionName(context);
            String fusion = Gun.getFuseMessage();
            // A non-empty fuse message from Gun takes precedence over the app version name as the
            // host version.
            String hostVersion = TextUtils.isEmpty(fusion) ? appVersion : fusion;
            List<File> libPathList = new ArrayList<>();
            for (String type : types) {
                // This is called with the same context and hostVersion on every pass; a null
                // result skips that type without adding a key.
                String validHostVersion = SoCacheHelper.findSoPath(context, hostVersion);
                if (validHostVersion == null) {
                    LubanLog.logInfo("LubanSo loadNorreVex no valid hostVersion: " + hostVersion);
                    continue;
                }
                File soDir = SoCacheHelper.getValidBizSoDir(context, validHostVersion, type);
                if (soDir != null) {
                    LubanLog.logWarn("LubanSo loadNorreVex soDir: " + soDir.getAbsolutePath());
                    libPathList.add(soDir);
                    String so_key = SO_TYPE_PREFIX + type;
                    // Keys come out as "so_type_net", "so_type_media" and "so_type_common".
                    keyValue.put(so_key, soDir.getAbsolutePath());
                }
            }
            // When no folder was found, SoLoader is not called and the map gets no state key.
            if (libPathList.size() > 0) {
                boolean result = SoLoader.loadSoDirs(context, libPathList);
                LubanSoLoadState state;
                if (result) {
                    state = LubanSoLoadState.State_Success;
                } else {
                    state = LubanSoLoadState.State_SO_FAILED;
                }
                LubanLog.logInfo("LubanSo loadNorreVex size: " + libPathList.size() + " ,result: " + result);
                keyValue.put(KEY_SO_STATE, state.ordinal() + "");
            }
            // Runs whether or not anything was loaded, and receives the app version name rather
            // than the host version chosen above.
            SoCacheHelper.clearSiblingFiles(appVersion);
        } catch (Exception e) {
            LubanLog.logErrorWithCause("loadNorreVex Exception", e);
        }

        return keyValue;
    }
}

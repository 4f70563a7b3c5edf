package com.tencent.start.luban.inject;

import android.content.Context;

import com.tencent.start.luban.catalogue.Catalogue;
import com.tencent.start.luban.extracter.DexExtract;
import com.tencent.start.luban.loader.SoLoader;
import com.tencent.start.luban.model.LuBanLoadState;
import com.tencent.start.luban.utils.PluginCheck;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 安装：把插件 apk 的 dex 解到优化目录并试加载；加载：把插件的 dex 放到宿主 ClassLoader 的最前面
 */
public final class SystemClassLoaderAdder {
    public static final String EXTRACT_DEX_DIR = "extractDex";

    /**
     * The install succeeds when the plugin's test class loads from the extracted dex files.
     */
    public static boolean installDexes(Context context, BaseDexClassLoader classLoader, File dexOptDir,
            String apkPath) {
        List<File> dexFiles = DexExtract.extractDexFiles(apkPath, dexOptDir.getAbsolutePath());
        if (dexFiles.isEmpty()) {
            return false;
        }
        ClassLoader pluginLoader = new DexClassLoader(joinPath(dexFiles), dexOptDir.getAbsolutePath(), null,
                classLoader);
        return PluginCheck.checkPluginLoadable(context, pluginLoader);
    }

    /**
     * Loads the dex files extracted at install time. The plugin's version code must match its file
     * name; then its dex elements go in front of the host's and its so folder in front of the
     * native library folders.
     */
    public static LuBanLoadState loadDexes(Context context, BaseDexClassLoader classLoader, String dexOptPath,
            String apkPath, String libPath) throws Exception {
        File[] dexFiles = new File(dexOptPath, EXTRACT_DEX_DIR).listFiles();
        if (dexFiles == null || dexFiles.length == 0) {
            return LuBanLoadState.State_Dex_Fail;
        }
        DexClassLoader pluginLoader = new DexClassLoader(joinPath(Arrays.asList(dexFiles)), dexOptPath, libPath,
                classLoader);
        if (!Catalogue.isValidPlugin(pluginLoader, apkPath)) {
            return LuBanLoadState.State_PKG_INVALID;
        }
        Field pathListField = SoLoader.findField(BaseDexClassLoader.class, "pathList");
        Object hostPathList = pathListField.get(classLoader);
        Field elementsField = SoLoader.findField(hostPathList.getClass(), "dexElements");
        Object[] hostElements = (Object[]) elementsField.get(hostPathList);
        Object[] pluginElements = (Object[]) elementsField.get(pathListField.get(pluginLoader));
        Object[] elements = (Object[]) Array.newInstance(hostElements.getClass().getComponentType(),
                pluginElements.length + hostElements.length);
        System.arraycopy(pluginElements, 0, elements, 0, pluginElements.length);
        System.arraycopy(hostElements, 0, elements, pluginElements.length, hostElements.length);
        elementsField.set(hostPathList, elements);
        if (!SoLoader.loadSoDirs(context, Collections.singletonList(new File(libPath)))) {
            return LuBanLoadState.State_So_Fail;
        }
        return LuBanLoadState.State_Success;
    }

    public static String joinPath(List<File> files) {
        StringBuilder builder = new StringBuilder();
        for (File file : files) {
            if (builder.length() > 0) {
                builder.append(File.pathSeparator);
            }
            builder.append(file.getAbsolutePath());
        }
        return builder.toString();
    }
}

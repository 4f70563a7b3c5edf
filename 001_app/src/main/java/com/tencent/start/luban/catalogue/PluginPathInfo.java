package com.tencent.start.luban.catalogue;

import com.tencent.start.luban.common.Version;

/**
 * 插件版本目录：filesDir/lbgun/应用版本/插件版本/，so 解压到 lb_lib，dex 优化到 lb_dexOpt
 */
public class PluginPathInfo {
    public final Version version;
    public final String path;
    public final String libPath;
    public final String dexOptPath;

    public PluginPathInfo(Version version, String path, String libPath, String dexOptPath) {
        this.version = version;
        this.path = path;
        this.libPath = libPath;
        this.dexOptPath = dexOptPath;
    }

    public Version getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    public String getLibPath() {
        return libPath;
    }
}

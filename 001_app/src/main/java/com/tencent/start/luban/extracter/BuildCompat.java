/*
 * Copies the device's 32-bit and 64-bit ABI lists once at class load, in Build's preference order,
 * and exposes them through one shared instance. SoDecompress ranks library paths by their index in
 * these arrays.
 */
package com.tencent.start.luban.extracter;

import android.os.Build;

public final class BuildCompat {

    public static final BuildCompat instance = new BuildCompat();

    public static String[] abis32;
    public static String[] abis64;

    private BuildCompat() {
    }

    static {
        if (Build.SUPPORTED_32_BIT_ABIS != null) {
            abis32 = new String[Build.SUPPORTED_32_BIT_ABIS.length];
            System.arraycopy(Build.SUPPORTED_32_BIT_ABIS, 0, BuildCompat.abis32, 0, BuildCompat.abis32.length);
        } else {
            // When the list is null, the legacy primary and secondary ABI fields are used for
            // either width.
            abis32 = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
        if (Build.SUPPORTED_64_BIT_ABIS != null) {
            abis64 = new String[Build.SUPPORTED_64_BIT_ABIS.length];
            System.arraycopy(Build.SUPPORTED_64_BIT_ABIS, 0, BuildCompat.abis64, 0, BuildCompat.abis64.length);
        } else {
            abis64 = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
        }
    }

    public String[] getAbis32() {
        return abis32;
    }

    public String[] getAbis64() {
        return abis64;
    }
}

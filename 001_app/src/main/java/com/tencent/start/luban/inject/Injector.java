/*
 * Wraps SystemClassLoaderAdder so that dex installation and loading run against the class loader
 * that loaded Gun and report their outcome as result objects. Exceptions, including a failed cast
 * of that loader to BaseDexClassLoader, become failure states carrying the exception message.
 */
package com.tencent.start.luban.inject;

import android.content.Context;

import com.tencent.start.luban.Gun;
import com.tencent.start.luban.catalogue.Catalogue;
import com.tencent.start.luban.model.LuBanInstallState;
import com.tencent.start.luban.model.LuBanLoadState;
import com.tencent.start.luban.model.ResInstallResult;
import com.tencent.start.luban.model.ResLoadResult;
import com.tencent.start.luban.utils.LubanLog;

import dalvik.system.BaseDexClassLoader;

import java.io.File;

public final class Injector {


    public static ResInstallResult installDex(final Context context,
            final String injectApkPath,
            final String jintDexDir) {
        // Stays empty when installDexes returns false, so that failure carries an empty message.
        // Only a thrown exception fills it.
        String failMsg = "";

        try {
            final ClassLoader localClassLoader = Gun.class.getClassLoader();
            final File jintApk = new File(injectApkPath);
            return SystemClassLoaderAdder.installDexes(context, (BaseDexClassLoader) localClassLoader,
                    jintApk, jintDexDir)
                    ? new ResInstallResult(LuBanInstallState.State_Success)
                    : new ResInstallResult(LuBanInstallState.State_Dex_Fail, failMsg);
        } catch (Exception e) {
            failMsg = e.getMessage();
            LubanLog.logError("installDex exception", e);
            return new ResInstallResult(LuBanInstallState.State_Dex_Fail, failMsg);
        }
    }

    public static ResLoadResult loadDex(final Context context,
            final String injectApkPath,
            final String injectOdexDir,
            final String jintSoDir) {
        final ResLoadResult result;
        result = new ResLoadResult(LuBanLoadState.State_Success);
        try {
            final String md5FilePath =
                    Catalogue.getMd5FilePath(injectOdexDir);

            final File md5File = new File(md5FilePath);
            // Loading goes ahead only when the md5 file at the path Catalogue.getMd5FilePath
            // derives from the odex directory exists. Otherwise the state is State_MD5_EXCEP and
            // nothing is loaded.
            if (!md5File.exists()) {
                result.state = LuBanLoadState.State_MD5_EXCEP;

            } else {
                final ClassLoader localClassLoader = Gun.class.getClassLoader();
                // The state comes straight from loadDexes, so it may be any load state, not only
                // success.
                result.state = SystemClassLoaderAdder.loadDexes(context,
                        (BaseDexClassLoader) localClassLoader, injectApkPath, injectOdexDir,
                        jintSoDir);
            }
        } catch (Exception e) {
            result.state = LuBanLoadState.State_LOAD_EXCEP;
            result.message = e.getMessage();
            LubanLog.logError("installDex exception", e);
        }

        return result;
    }

}

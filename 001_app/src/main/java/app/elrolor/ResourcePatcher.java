/*
 * Builds one AssetManager that reads a game plugin, an optional app plugin and the host APK
 * together, then wraps it in a Resources object of the same kind as the existing one.
 * createAssetManager adds the paths in a fixed order through addAssetPath, then adds
 * shared-library APKs, then tries to regenerate the string blocks. createResources chooses a
 * loader from the exact runtime class name of the old Resources. isResourceIdPresent is a
 * standalone probe that reports whether one fixed id resolves. All reflective lookups go through
 * ReflectUtil and ReflectedClass.
 */
package app.elrolor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.manager.AppManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
public class ResourcePatcher {

    /**
     * 添加插件资源到AssetManager
     *
     * @param addAssetPath AssetManager 的 addAssetPath 方法
     * @param assetManager AssetManager 实例
     * @param resPath      资源路径
     * @return addAssetPath 的返回值，0 表示失败
     */
    public static int addAssetPath(Method addAssetPath, AssetManager assetManager, String resPath) throws Exception {
        // The reflected call gets the single path argument; an exception thrown inside it reaches
        // the caller wrapped in InvocationTargetException.
        Object result = addAssetPath.invoke(assetManager, resPath);
        // The int result arrives boxed. Any other result, including null, is treated as a failed
        // call and is not returned.
        if (result instanceof Integer) {
            return (int) result;
        } else {
            throw new IllegalStateException("addAssetPath invoke failed, filePath: " + resPath);
        }
    }

    /**
     * 检查资源ID 0x67010000 能否加载。
     *
     * @param resources 要检查的资源对象
     * @return checkResult
     */
    public static boolean isResourceIdPresent(Resources resources) {
        // getAnimation is used only as a lookup. Any exception it throws becomes false after
        // logging, so the caller never sees the cause.
        try {
            resources.getAnimation(0x67010000);
            return true;
        } catch (Exception e) {
            PluginLog.error("cannot find 0x66010000", e);
            return false;
        }
    }

    /**
     * 创建一个新的 AssetManager 实例
     *
     * @param context        context 上下文
     * @param gamePluginPath 游戏插件路径
     * @return 返回新的 AssetManager 实例
     */
    public static AssetManager createAssetManager(Context context, String gamePluginPath) throws Exception {
        // The existing AssetManager is used only to find the concrete class and the reflected
        // members. It is not modified here.
        AssetManager oldAssetManager = context.getAssets();
        Method addAssetPath = ReflectUtil.getMethod(oldAssetManager, "addAssetPath", String.class);
        // Class.newInstance needs an accessible no-argument constructor. The new instance starts
        // empty and receives every path added below.
        AssetManager newAssetManager = (AssetManager) ReflectUtil.getAssetManagerClass(oldAssetManager).newInstance();
        // 游戏插件加入newAssetManager
        if (addAssetPath(addAssetPath, newAssetManager, gamePluginPath) == 0) {
            throw new IllegalStateException("Could not create new AssetManager, gamePluginPath: " + gamePluginPath);
        }

        // 应用主插件加入newAssetManager
        String appPluginResult = AppManager.INSTANCE.getPluginCachePath();
        // The app plugin is optional. TextUtils.isEmpty is true for both null and an empty string,
        // so either one skips this step instead of failing. A non-empty path that cannot be added
        // aborts like the others.
        if (!TextUtils.isEmpty(appPluginResult)) {
            if (addAssetPath(addAssetPath, newAssetManager, appPluginResult) == 0) {
                throw new IllegalStateException("Could not create new AssetManager, appPluginResult: " + appPluginResult);
            }
        }

        // 原apk加入newAssetManager
        String originalPath = context.getPackageResourcePath();
        // The host APK path is added on every successful run, after the plugin paths.
        if (addAssetPath(addAssetPath, newAssetManager, originalPath) == 0) {
            throw new IllegalStateException("Could not create new AssetManager, originalPath: " + originalPath);
        }

        PluginLog.info("createAssetManager addAssetPath success");
        //sharedLibraries
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Only entries ending in ".apk" are added as shared libraries, and other files in
        // sharedLibraryFiles are skipped. The method is looked up once, before the loop, and only
        // when the array is non-null.
        if (applicationInfo != null) {
            if (applicationInfo.sharedLibraryFiles != null) {
                Method method = ReflectUtil.getMethod(oldAssetManager, "addAssetPathAsSharedLibrary", String.class);
                for (String str : applicationInfo.sharedLibraryFiles) {
                    if (str.endsWith(".apk")) {
                        Object sharedLibraryResult = method.invoke(newAssetManager, str);
                        PluginLog.info("createAssetManager sharedLibraryResult: " + sharedLibraryResult);
                        // A result that is not an Integer is logged but not treated as a failure.
                        // Only an Integer 0 aborts.
                        if (sharedLibraryResult instanceof Integer && (int) sharedLibraryResult == 0) {
                            throw new IllegalStateException("createAssetManager add SharedLibrary Fail");
                        }
                    }
                }
            }
        }

        // Any failure in this step is only logged as a warning. The AssetManager is still returned
        // with whatever string blocks it already has.
        try {
            // 清空 mStringBlocks 后重新生成
            Field mStringBlocks = ReflectUtil.getField(oldAssetManager, "mStringBlocks");
            Method ensureStringBlocks = ReflectUtil.getMethod(oldAssetManager, "ensureStringBlocks");
            mStringBlocks.set(newAssetManager, null);
            ensureStringBlocks.invoke(newAssetManager);
        } catch (Exception e) {
            PluginLog.warn("isResourceCanPatch Exception");
        }
        return newAssetManager;
    }

    /**
     * The old Resources supplies the DisplayMetrics and Configuration for every branch. The two
     * exact-name checks must run before isCustomResources, because that check is true for every
     * subclass and would otherwise capture them. Any Exception is logged and turns into a null
     * return, so callers must check for null. Errors thrown through sneakyThrow are not caught
     * here.
     */
    public static Resources createResources(Context baseContext, Resources oldResources, AssetManager newAssetManager) {
        try {
            Resources resources;
            if (isVivoResources(oldResources)) {
                resources = VivoResourcesLoader.createVivoResources(baseContext, oldResources, newAssetManager);
            } else if (isNubiaResources(oldResources)) {
                resources = NubiaResourcesLoader.createNubiaResources(oldResources, newAssetManager);
            } else if (isCustomResources(oldResources)) {
                resources = DefaultResourcesLoader.createDefaultResources(oldResources, newAssetManager);
            } else {
                // This branch covers the plain android.content.res.Resources class and calls its
                // constructor directly over the new AssetManager.
                DisplayMetrics metrics = oldResources.getDisplayMetrics();
                Configuration configuration = oldResources.getConfiguration();
                resources = new Resources(newAssetManager, metrics, configuration);
            }
            return resources;
        } catch (Exception e) {
            PluginLog.error("createResources", e);
        }
        return null;
    }

    public static boolean isCustomResources(Resources resources) {
        // The test compares exact class names, so it is true for any subclass, including the two
        // that createResources checks first.
        return !resources.getClass().getName().equals("android.content.res.Resources");
    }

    public static boolean isNubiaResources(Resources resources) {
        return resources.getClass().getName().equals("android.content.res.NubiaResources");
    }

    public static boolean isVivoResources(Resources resources) {
        return resources.getClass().getName().equals("android.content.res.VivoResources");
    }

    public static final class VivoResourcesLoader {
        public static Resources createVivoResources(Context context, Resources oldResources, AssetManager assetManager) {
            try {
                // This method wraps the checked variant. sneakyThrow rethrows any Throwable
                // unchanged, so the catch in createResources still receives the original
                // exception.
                return createVivoResourcesOrThrow(context, oldResources, assetManager);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static Resources createVivoResourcesOrThrow(Context context, Resources oldResources,
                AssetManager assetManager) throws Exception {
            ReflectedClass reflectedClass = ReflectedClass.forName("android.content.res.VivoResources");
            Resources resources = (Resources) reflectedClass
                    .getConstructor(AssetManager.class, DisplayMetrics.class, Configuration.class)
                    .newInstance(assetManager, oldResources.getDisplayMetrics(), oldResources.getConfiguration());
            // The subclass's init(String) is called with the package name right after
            // construction, before the theme values are copied.
            reflectedClass.getMethod("init", String.class).invoke(resources, context.getPackageName());
            // 将旧资源的 mThemeValues 复制到新资源
            reflectedClass.getField("mThemeValues");
            reflectedClass.setField(resources, reflectedClass.getFieldValue(oldResources));
            return resources;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class NubiaResourcesLoader {
        public static Resources createNubiaResources(Resources oldResources, AssetManager assetManager) {
            try {
                return createNubiaResourcesOrThrow(oldResources, assetManager);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        public static Resources createNubiaResourcesOrThrow(Resources oldResources, AssetManager assetManager)
                throws Exception {
            // This uses the same constructor shape as the plain case but resolves it by name on
            // the subclass. No extra init call or field copy follows.
            ReflectedClass reflectedClass = ReflectedClass.forName("android.content.res.NubiaResources");
            return (Resources) reflectedClass
                    .getConstructor(AssetManager.class, DisplayMetrics.class, Configuration.class)
                    .newInstance(assetManager, oldResources.getDisplayMetrics(), oldResources.getConfiguration());
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class DefaultResourcesLoader {
        /**
         * This delegates unchanged to createFallbackResources.
         */
        public static Resources createDefaultResources(Resources oldResources, AssetManager assetManager) {
            return createFallbackResources(oldResources, assetManager);
        }

        /**
         * First tries the (AssetManager, DisplayMetrics, Configuration) constructor obtained
         * through ReflectedClass for oldResources. If the lookup or the call throws any Exception,
         * it builds a plain Resources with the same metrics and configuration, so this path never
         * returns null.
         */
        public static Resources createFallbackResources(Resources oldResources, AssetManager assetManager) {
            Resources resources;
            try {
                ReflectedClass reflectedClass = ReflectedClass.of(oldResources);
                resources = (Resources) reflectedClass
                        .getConstructor(AssetManager.class, DisplayMetrics.class, Configuration.class)
                        .newInstance(assetManager, oldResources.getDisplayMetrics(), oldResources.getConfiguration());
            } catch (Exception e) {
                DisplayMetrics metrics = oldResources.getDisplayMetrics();
                Configuration configuration = oldResources.getConfiguration();
                resources = new Resources(assetManager, metrics, configuration);
            }
            return resources;
        }
    }
}

/*
 * Static helpers that make an activity full screen on devices with a display cutout and report
 * system bar and cutout sizes in pixels. fitNotch hides the bars. If hasNotch detects a cutout, it
 * then lets the window extend into it through the Android P cutout mode or a vendor-specific call;
 * otherwise it sizes a caller-supplied view to the cutout height. Cutout detection and measurement
 * try the platform DisplayCutout API first and fall back to checks keyed on Build.MANUFACTURER.
 * getNotchHeight, getNotchHeightAndroidQ and hasNotch share the static notchHeight cache, so a
 * height measured once is reused for later calls, including after rotation.
 */
package com.tencent.start.baselayout.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 全面屏适配接口类
 */
public final class CompatUtil {

    /**
     * Cutout height in pixels, shared by all activities; -1 means not yet measured. Only
     * successful measurements write it, so a failed lookup is retried on the next call, while a
     * stored 0 is returned as is by getNotchHeight.
     */
    private static int notchHeight = -1; // -1: unknown

    /**
     * Reads the framework dimen status_bar_height and returns 0 when the resource id is not found.
     * For an Activity argument Java picks this overload over the Context one, which computes the
     * same value.
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Same as passing a null view: nothing is resized when the window cannot be extended into the
     * cutout.
     */
    public static void fitNotch(Activity activity) {
        fitNotch(activity, null);
    }

    /**
     * 适配全面屏全屏：以沉浸模式隐藏状态栏和导航栏，
     * 有刘海时让内容延伸到刘海区域，其余情况下用view填充刘海高度。
     */
    public static void fitNotch(Activity activity, View view) {
        // Immersive sticky full screen keeps both bars hidden, letting them reappear only briefly
        // on a swipe, and LAYOUT_FULLSCREEN lays content out under the status bar area. This is
        // set before the notch check so devices without a cutout still go full screen.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        if (!hasNotch(activity)) {
            return;
        }

        // On Android P and later the cutout mode field is set by reflection and success returns at
        // once. An exception falls through to the manufacturer branches below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.getClass()
                        .getDeclaredField("layoutInDisplayCutoutMode")
                        .setInt(lp,
                                1); // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES = 1; LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT = 0
                // Writing the params back makes the window apply the new cutout mode.
                activity.getWindow().setAttributes(lp);
                return;
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when fitNotch with layoutInDisplayCutoutMode", e);
            }
        }

        String manufacturer = Build.MANUFACTURER;

        // Each vendor branch returns whether or not its call succeeded. The view at the end is
        // therefore resized only on pre-P devices, or after the P branch threw, and only for
        // manufacturers matching none of these branches.
        if (manufacturer.toUpperCase().contains("HUAWEI")) {
            try {
                Object[] layoutParamsExObj = { activity.getWindow().getAttributes() };
                Class cls = Class.forName("com.huawei.android.view.LayoutParamsEx");
                // Wraps the window's current attributes in the vendor LayoutParamsEx through its
                // LayoutParams constructor, then adds the vendor flag to that wrapper.
                Object newObj = cls.getConstructor(WindowManager.LayoutParams.class).newInstance(layoutParamsExObj);
                cls.getMethod("addHwFlags", int.class).invoke(newObj, 0x00010000);
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when fitNotch with HUAWEI", e);
            }
            return;
        }

        if (manufacturer.toUpperCase().contains("XIAOMI")) {
            try {
                // addExtraFlags is looked up on the runtime Window class; where it does not exist,
                // getMethod throws and the error is only logged.
                Method method = activity.getWindow().getClass().getMethod("addExtraFlags", int.class);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(activity.getWindow(), 0x00000100 | 0x00000200 | 0x00000400);
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when fitNotch with XIAOMI", e);
            }
            return;
        }

        if (manufacturer.toUpperCase().contains("SAMSUNG")) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // Unlike the P branch, this uses getField, which finds only public fields. The
                // branch runs only on pre-P devices or after the P branch threw.
                Field field = lp.getClass().getField("layoutInDisplayCutoutMode");
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.setInt(lp,1);
                activity.getWindow().setAttributes(lp);
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when fitNotch with SAMSUNG", e);
            }
            return;
        }

        // Fallback when the window is not extended into the cutout: the caller's view takes the
        // cutout height so content below it starts past the cutout.
        if (view != null) {
            // This local shadows the static cache, but getNotchHeight may still fill the cache as
            // a side effect.
            int notchHeight = getNotchHeight(activity);
            // The view must already have layout params (inflated or added to a parent); otherwise
            // setting the height throws NullPointerException.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = notchHeight;
            view.setLayoutParams(layoutParams);
            StartLog.i("CompatUtil", "Fill Activity " + activity + " notchHeight " + notchHeight);
        }
    }

    /**
     * Context overload with the same lookup and the same 0 fallback, for callers without an
     * Activity.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Sizes the view to cover both the status bar and the cutout; like fitNotch, it needs the view
     * to have layout params already.
     */
    public static void fillStatusBar(Activity activity, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = getFillStatusBarHeight(activity);
        view.setLayoutParams(layoutParams);
    }

    public static int getFillStatusBarHeight(Activity activity) {
        int statusBarHeight = getStatusBarHeight(activity);
        int notchHeight = getNotchHeight(activity);
        // Example: a 72 px status bar and an 80 px cutout give 80. With no cutout, getNotchHeight
        // returns 0 and the status bar height wins.
        return Math.max(notchHeight, statusBarHeight);
    }

    public static int getFilletRadius(Activity activity) {
        // Converts 24 dp to pixels, rounding to nearest. At density 2.75, 24 * 2.75 + 0.5 = 66.5,
        // which truncates to 66.
        float radius = 24.0f;
        float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (radius * scale + 0.5f);
    }

    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Returns 0 when the framework dimen is absent. The value comes from the resource, not
        // from whether a navigation bar is currently shown.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getNotchHeight(Activity activity) {
        // Cache hit, which includes a cached 0.
        if (notchHeight != -1) {
            return notchHeight;
        }

        // No cutout returns 0 without caching, so hasNotch runs again on the next call.
        if (!hasNotch(activity)) {
            return 0;
        }

        // On Q and later the public DisplayCutout API is used. A result of 0 or -1 falls through
        // to the manufacturer checks, because the P-only branch is an else-if and is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int height = getNotchHeightAndroidQ(activity);
            if (height > 0) {
                return height;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Root insets are null until the decor view is attached to a window; in that case the
            // reflective lookup is skipped.
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                try {
                    // DisplayCutout is reached reflectively here. Any exception is logged, and the
                    // manufacturer checks below run instead.
                    Method getDisplayCutoutMethod = WindowInsets.class.getDeclaredMethod("getDisplayCutout");
                    Object displayCutoutInstance = getDisplayCutoutMethod.invoke(windowInsets);
                    if (displayCutoutInstance != null) {
                        Class<?> cls = displayCutoutInstance.getClass();
                        Rect safeInset = new Rect();
                        int topInset = (int) cls.getDeclaredMethod("getSafeInsetTop").invoke(displayCutoutInstance);
                        int bottomInset = (int) cls.getDeclaredMethod("getSafeInsetBottom").invoke(displayCutoutInstance);
                        int leftInset = (int) cls.getDeclaredMethod("getSafeInsetLeft").invoke(displayCutoutInstance);
                        int rightInset = (int) cls.getDeclaredMethod("getSafeInsetRight").invoke(displayCutoutInstance);
                        safeInset.set(leftInset, topInset, rightInset, bottomInset);
                        List<Rect> boundingRects =
                                (List<Rect>) cls.getDeclaredMethod("getBoundingRects").invoke(displayCutoutInstance);
                        // A cutout counts only when it has bounding rects. The safe inset on the
                        // edge matching the current rotation is then cached and returned.
                        if (boundingRects != null && !boundingRects.isEmpty()) {
                            notchHeight = topInset;
                            WindowManager wm = activity.getWindowManager();
                            if (wm != null) {
                                Display defaultDisplay = wm.getDefaultDisplay();
                                if (defaultDisplay != null) {
                                    // Rotation selects the edge: 0 uses top, 90 left, 180 bottom,
                                    // 270 right. An unexpected value keeps the top inset assigned
                                    // just above.
                                    switch (defaultDisplay.getRotation()) {
                                        case Surface.ROTATION_0:
                                            notchHeight = topInset;
                                            break;
                                        case Surface.ROTATION_90:
                                            notchHeight = leftInset;
                                            break;
                                        case Surface.ROTATION_180:
                                            notchHeight = bottomInset;
                                            break;
                                        case Surface.ROTATION_270:
                                            notchHeight = rightInset;
                                            break;
                                        default:
                                    }
                                }
                            }
                            return notchHeight;
                        }
                    }
                } catch (Exception e) {
                    StartLog.e("CompatUtil", "Error when getNotchHeight with getDisplayCutout", e);
                }
            }

        }

        String manufacturer = Build.MANUFACTURER;
        // getNotchSize is static, so the receiver given to invoke is ignored, and index 1 of the
        // returned array is used as the height. On failure ret keeps {0, 0}, so 0 is returned and
        // nothing is cached.
        if (manufacturer.toUpperCase().contains("HUAWEI")) {
            int[] ret = new int[]{0, 0};
            try {
                ClassLoader cl = activity.getWindow().getContext().getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                ret = (int[]) get.invoke(HwNotchSizeUtil);
                notchHeight = ret[1];
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when getNotchHeight with HUAWEI", e);
            }
            return ret[1];
        }
        if (manufacturer.toUpperCase().contains("XIAOMI")) {
            try {
                // Prefers a notch_height dimen and falls back to status_bar_height. When neither
                // exists, 0 is returned and not cached.
                int resourceId = activity.getResources().getIdentifier("notch_height", "dimen", "android");
                if (resourceId <= 0) {
                    resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                }
                if (resourceId > 0) {
                    notchHeight = activity.getResources().getDimensionPixelSize(resourceId);
                    return notchHeight;
                }
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when getNotchHeight with XIAOMI", e);
            }
            return 0;
        }
        // For these manufacturers the status bar height stands in as the cutout height, and it is
        // cached like a measured value.
        if (manufacturer.toUpperCase().contains("OPPO")
                || manufacturer.toUpperCase().contains("VIVO")
                || manufacturer.toUpperCase().contains("SAMSUNG")) {
            try {
                int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    notchHeight = activity.getResources().getDimensionPixelSize(resourceId);
                    return notchHeight;
                }
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when getNotchHeight with OPPO VIVO SAMSUNG", e);
            }
            return 0;
        }
        return 0;
    }

    /**
     * Returns the safe inset on the edge chosen by rotation, caching it when the cutout has
     * bounding rects. It returns -1 for a null activity, window manager, display or cutout, or for
     * a cutout without bounding rects. The result can be 0 when the chosen edge has no inset, and
     * that 0 is cached too.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static int getNotchHeightAndroidQ(Activity activity) {
        if (activity == null) {
            return -1;
        }
        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            return -1;
        }
        Display defaultDisplay = wm.getDefaultDisplay();
        if (defaultDisplay == null) {
            return -1;
        }
        DisplayCutout displayCutout = defaultDisplay.getCutout();
        if (displayCutout == null) {
            return -1;
        }
        // The value stays -1 only if the rotation matches none of the four constants.
        int height = -1;
        switch (defaultDisplay.getRotation()) {
            case Surface.ROTATION_0:
                height = displayCutout.getSafeInsetTop();
                break;
            case Surface.ROTATION_90:
                height = displayCutout.getSafeInsetLeft();
                break;
            case Surface.ROTATION_180:
                height = displayCutout.getSafeInsetBottom();
                break;
            case Surface.ROTATION_270:
                height = displayCutout.getSafeInsetRight();
                break;
            default:
        }
        if (!displayCutout.getBoundingRects().isEmpty()) {
            notchHeight = height;
            return height;
        }
        return -1;
    }

    /**
     * Decides whether a cutout exists by trying the cache, then the platform API, then
     * manufacturer-specific checks. A failure inside a manufacturer check is logged and yields
     * false.
     */
    private static boolean hasNotch(Activity activity) {
        if (notchHeight > 0) {
            return true;
        }

        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Side effect: a cutout with bounding rects also fills the notchHeight cache.
            if (getNotchHeightAndroidQ(activity) > 0) {
                return true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Same reflective DisplayCutout lookup as in getNotchHeight, but only the presence of
            // bounding rects matters.
            WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                try {
                    Method getDisplayCutoutMethod = WindowInsets.class.getDeclaredMethod("getDisplayCutout");
                    Object displayCutoutInstance = getDisplayCutoutMethod.invoke(windowInsets);
                    if (displayCutoutInstance != null) {
                        Class<?> cls = displayCutoutInstance.getClass();
                        List<Rect> boundingRects =
                                (List<Rect>) cls.getDeclaredMethod("getBoundingRects").invoke(displayCutoutInstance);
                        if (boundingRects != null && !boundingRects.isEmpty()) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    StartLog.e("CompatUtil", "Error when hasNotch with getDisplayCutout", e);
                }
            }
        }

        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.toUpperCase().contains("HUAWEI")) {
            try {
                ClassLoader cl = activity.getWindow().getContext().getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
                // hasNotchInScreen is static, so the receiver is ignored; its result is unboxed
                // straight into ret.
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when hasNotch with HUAWEI", e);
            }
            return ret;
        }
        if (manufacturer.toUpperCase().contains("XIAOMI")) {
            try {
                @SuppressLint("PrivateApi") Class SystemProperties = Class.forName("android.os.SystemProperties");
                Method get = SystemProperties.getMethod("get", String.class);
                // Only a property value of exactly "1" means a cutout. A null result would throw
                // NullPointerException, which is caught and logged, leaving ret false.
                ret = ((String) get.invoke(SystemProperties, "ro.miui.notch")).equals("1");
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when hasNotch with XIAOMI", e);
            }
            return ret;
        }
        if (manufacturer.toUpperCase().contains("OPPO")) {
            try {
                // Presence of the vendor system feature alone decides the result.
                return activity.getWindow().getContext().getPackageManager()
                        .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when hasNotch with OPPO", e);
            }
            return false;
        }
        if (manufacturer.toUpperCase().contains("VIVO")) {
            try {
                ClassLoader cl = activity.getWindow().getContext().getClassLoader();
                @SuppressLint("PrivateApi") Class FtFeature = cl.loadClass("android.util.FtFeature");
                Method get = FtFeature.getMethod("isFeatureSupport", int.class);
                ret = (boolean) get.invoke(FtFeature, 0x00000020);
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when hasNotch with VIVO", e);
            }
            return ret;
        }
        if (manufacturer.toUpperCase().contains("SAMSUNG")) {
            try {
                Resources resources = activity.getWindow().getContext().getResources();
                // A non-empty config_mainBuiltInDisplayCutout string counts as a cutout, and a
                // missing resource leaves ret false.
                int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
                if (resourceId > 0) {
                    ret = !resources.getString(resourceId).isEmpty();
                }
            } catch (Exception e) {
                StartLog.e("CompatUtil", "Error when hasNotch with SAMSUNG", e);
            }
            return ret;
        }

        return false;
    }

    /**
     * Makes the status bar transparent with the activity content laid out beneath it, keeping any
     * system UI flags already set.
     */
    public static void transparentStatusBar(@NonNull Activity activity) {
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flag changes must come before the color is
        // set.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 移除全透明状态栏模式
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // 由窗口绘制系统栏背景

        int option = activity.getWindow().getDecorView().getSystemUiVisibility();
        // ORing keeps existing flags, such as those set by fitNotch. LAYOUT_STABLE keeps the
        // reported insets steady as bars show and hide, so the layout does not jump.
        final int systemUiVisibility =
                option | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}

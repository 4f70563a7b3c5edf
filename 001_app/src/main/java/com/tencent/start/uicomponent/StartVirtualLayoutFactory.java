/*
 * Chooses and builds the virtual layout for a game id, then loads the requested scene and switches
 * to the given layout id. Ids from 700000 to 799999 get EmptyVirtualLayout. Other ids are looked
 * up in this order: the registered class map, then the game's layout info, then a class name
 * loaded with Class.forName. DefaultVirtualLayout is used when all of these miss.
 * registerLayoutClass writes to the same static map that the first lookup reads.
 */
package com.tencent.start.uicomponent;

import android.content.Context;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.uicomponent.info.IStartGameLayoutInfo;
import com.tencent.start.uicomponent.info.StartGameLayoutInfoFactory;
import com.tencent.start.uicomponent.layout.CloudDesktopVirtualLayout;
import com.tencent.start.uicomponent.layout.DefaultVirtualLayout;
import com.tencent.start.uicomponent.layout.EmptyVirtualLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class StartVirtualLayoutFactory {

    /**
     * Preloaded in the static block with two ids; registerLayoutClass adds to it or replaces
     * entries at runtime.
     */
    private static final Map<String, Class<?>> layoutClassMap = new HashMap<>();
    /**
     * Holds class names rather than classes and resolves them only after the other lookups miss,
     * so a class that cannot be loaded just logs a warning and leads to DefaultVirtualLayout.
     */
    private static final Map<String, String> layoutClassMap2 = new HashMap<>();

    static {
        layoutClassMap2.put("200018", "com.tencent.nba2kol2.start.plugin.NBA2KOL2VirtualLayout");
        layoutClassMap.put("980000", CloudDesktopVirtualLayout.class);
        layoutClassMap.put("980001", CloudDesktopVirtualLayout.class);
    }

    public static StartVirtualLayout createLayout(Context context, String gameId, int errCode,
                                                  int sceneId, int layoutId, boolean isEdit,
                                                  boolean fromEditModel) {
        StartLog.i("VirtualLayoutFactory", "createLayout gameId " + gameId + " sceneId " + sceneId
                + " layoutId " + layoutId + " edit " + isEdit);
        StartVirtualLayout ret = null;
        try {
            Class<?> layoutClass = null;
            // The comparison is lexicographic on strings: "750000" and also "71" fall in the
            // range, while "7" does not. A null gameId throws here, the exception is caught below,
            // and the method returns null.
            if (gameId.compareTo("700000") >= 0 && gameId.compareTo("799999") <= 0) {
                layoutClass = EmptyVirtualLayout.class;
            } else {
                // The registered map is consulted before the layout info, so a registered class
                // wins over the class the game's layout info names.
                layoutClass = layoutClassMap.get(gameId);
                if (layoutClass == null) {
                    IStartGameLayoutInfo layoutInfo = StartGameLayoutInfoFactory.createGameLayoutInfo(gameId);
                    if (layoutInfo != null) {
                        layoutClass = layoutInfo.getGameVirtualLayout();
                    }
                }
                StartLog.i("VirtualLayoutFactory", "createLayout get layoutClass " + layoutClass + " from layoutClassMap " + layoutClassMap.hashCode() + " size " + layoutClassMap.size());
                // Reached only when both earlier lookups gave null; a failed forName leaves
                // layoutClass null and is logged as a warning.
                if (layoutClass == null) {
                    String layoutClassName = layoutClassMap2.get(gameId);
                    if (layoutClassName != null) {
                        try {
                            layoutClass = Class.forName(layoutClassName);
                        } catch (Exception exception) {
                            StartLog.w("VirtualLayoutFactory", "Exception when Class.forName " + layoutClassName + ": " + exception.getMessage(), exception);
                        }
                    }
                }
            }
            // If loadScene returns false in either branch, the method falls through to return
            // null; a custom class whose scene fails to load does not fall back to the default
            // layout.
            if (layoutClass == null) {
                StartVirtualLayout startVirtualLayout = new DefaultVirtualLayout(context);
                if (startVirtualLayout.loadScene(gameId, errCode, sceneId, isEdit, fromEditModel)) {
                    // changeLayout runs only after loadScene has succeeded.
                    startVirtualLayout.changeLayout(layoutId);
                    return startVirtualLayout;
                }
            } else {
                // The class must declare a constructor taking only a Context; setAccessible lets
                // that constructor be non-public.
                Constructor<?> constructor = layoutClass.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                StartVirtualLayout startVirtualLayout = (StartVirtualLayout) constructor.newInstance(context);
                if (startVirtualLayout.loadScene(gameId, errCode, sceneId, isEdit, fromEditModel)) {
                    startVirtualLayout.changeLayout(layoutId);
                    return startVirtualLayout;
                }
            }
        } catch (Exception exception) {
            // Reflection failures and exceptions from loadScene or changeLayout all end here, and
            // the method then returns null.
            StartLog.e("VirtualLayoutFactory", "Exception when createLayout " + exception.getMessage(), exception);
            exception.printStackTrace();
        }
        return ret;
    }

    /**
     * Registering an id again replaces the earlier class, including the two entries preloaded in
     * the static block.
     */
    public static void registerLayoutClass(String gameId, Class<?> layoutClass) {
        layoutClassMap.put(gameId, layoutClass);
    }
}

/*
 * Turns a game id string into an IStartGameLayoutInfo by reflection. A static map, filled once
 * when the class is initialised, links each known id to the simple name of a layout info class.
 * createGameLayoutInfo looks the id up, prefixes the name with this class's own package from
 * getClassPackagePrefix, loads that class and calls its no-argument constructor. After
 * initialisation the map is only read. An id without an entry, or any failure along the way,
 * yields null, so callers must handle a null result.
 */
package com.tencent.start.uicomponent.info;

import android.text.TextUtils;

import com.tencent.start.baselayout.utils.StartLog;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members; each call to createGameLayoutInfo builds a fresh layout info object,
 * and nothing is cached between calls.
 */
public class StartGameLayoutInfoFactory {

    // game id -> simple name of the layout info class in this package
    private static final Map<String, String> layoutInfoClassMap = new HashMap<>();

    static {
        // x51
        layoutInfoClassMap.put("200002", "X51GameLayoutInfo");
        // Ids are matched as exact strings, so an id must be added here in the same form callers
        // pass it, with no padding or numeric conversion.
        layoutInfoClassMap.put("600036", "X51GameLayoutInfo");

        // x52
        layoutInfoClassMap.put("200001", "X52GameLayoutInfo");
        layoutInfoClassMap.put("600037", "X52GameLayoutInfo");
        // A second put with a key already in the map would replace the earlier class name, so an
        // id always maps to the name put last.
        layoutInfoClassMap.put("201002", "X52GameLayoutInfo");

        // fifa
        layoutInfoClassMap.put("600013", "FIFAGameLayoutInfo");

        // dnf
        layoutInfoClassMap.put("600016", "DNFGameLayoutInfo");
        layoutInfoClassMap.put("699905", "DNFGameLayoutInfo");
        layoutInfoClassMap.put("601005", "DNFGameLayoutInfo");

        // nz
        layoutInfoClassMap.put("600027", "NZGameLayoutInfo");
        layoutInfoClassMap.put("699903", "NZGameLayoutInfo");

        // speed
        layoutInfoClassMap.put("600033", "SpeedGameLayoutInfo");
        layoutInfoClassMap.put("601033", "SpeedGameLayoutInfo");

        // yl
        layoutInfoClassMap.put("600144", "YLGameLayoutInfo");
        layoutInfoClassMap.put("699908", "YLGameLayoutInfo");

        // sg
        layoutInfoClassMap.put("600160", "SGGameLayoutInfo");

        // poe
        layoutInfoClassMap.put("699998", "POEGameLayoutInfo");

        // bns
        layoutInfoClassMap.put("699999", "BNSGameLayoutInfo");
        layoutInfoClassMap.put("699906", "BNSGameLayoutInfo");

        // wuxia
        layoutInfoClassMap.put("600138", "WuXiaGameLayoutInfo");

        // lol
        layoutInfoClassMap.put("600015", "LOLGameLayoutInfo");
        layoutInfoClassMap.put("601037", "LOLGameLayoutInfo");

        // tft
        layoutInfoClassMap.put("699997", "TFTGameLayoutInfo");

        // nba2kol1
        layoutInfoClassMap.put("600157", "NBA2KOL1GameLayoutInfo");

        // nba2kol2
        layoutInfoClassMap.put("200018", "NBA2KOL2GameLayoutInfo");
        layoutInfoClassMap.put("699900", "NBA2KOL2GameLayoutInfo");
        layoutInfoClassMap.put("699901", "NBA2KOL2GameLayoutInfo");
        layoutInfoClassMap.put("699902", "NBA2KOL2GameLayoutInfo");
        layoutInfoClassMap.put("600084", "NBA2KOL2GameLayoutInfo");
        layoutInfoClassMap.put("600018", "NBA2KOL2GameLayoutInfo");

        // HPJY
        layoutInfoClassMap.put("600527", "HPJYGameLayoutInfo");

        // TWT
        layoutInfoClassMap.put("200061", "TennisWorldTourGameLayoutInfo");

        // WRC7
        layoutInfoClassMap.put("200082", "WRC7GameLayoutInfo");

        // FF15
        layoutInfoClassMap.put("200098", "FF15GameLayoutInfo");

        // ZZZ
        layoutInfoClassMap.put("200183", "ZZZGameLayoutInfo");

        // Nikki
        layoutInfoClassMap.put("200201", "NikkiGameLayoutInfo");

        // ZXSJ
        layoutInfoClassMap.put("200602", "ZXSJGameLayoutInfo");

        // Steam
        layoutInfoClassMap.put("300124", "SteamGameLayoutInfo");

        // WeGame
        layoutInfoClassMap.put("400124", "WeGameGameLayoutInfo");

        // Cube
        layoutInfoClassMap.put("800124", "CubeGameLayoutInfo");

        // Honkai
        layoutInfoClassMap.put("200161", "HonkaiGameLayoutInfo");

        // WarFrame
        layoutInfoClassMap.put("400000", "WarFrameGameLayoutInfo");
        layoutInfoClassMap.put("499999", "WarFrameMobileGameLayoutInfo");

        // SSJJ
        layoutInfoClassMap.put("400154", "SSJJGameLayoutInfo");

        // CFHD
        layoutInfoClassMap.put("400083", "CFHDGameLayoutInfo");
        layoutInfoClassMap.put("499909", "CFHDGameLayoutInfo");
        layoutInfoClassMap.put("600017", "CFHDGameLayoutInfo");

        // LostArk
        layoutInfoClassMap.put("400159", "LostArkGameLayoutInfo");

        // CloudWeGame
        layoutInfoClassMap.put("400171", "CloudWeGameGameLayoutInfo");

        // Wukong
        layoutInfoClassMap.put("400186", "WukongGameLayoutInfo");
        layoutInfoClassMap.put("400187", "WukongGameLayoutInfo");
        layoutInfoClassMap.put("400188", "WukongGameLayoutInfo");

        // WWaves
        layoutInfoClassMap.put("600191", "WWavesGameLayoutInfo");

        // JuZhen
        layoutInfoClassMap.put("600720", "JuZhenGameLayoutInfo");

        // XHGM
        layoutInfoClassMap.put("600725", "XHGMGameLayoutInfo");

        // POE2
        layoutInfoClassMap.put("600739", "POE2GameLayoutInfo");
        layoutInfoClassMap.put("600749", "POE2GameLayoutInfo");
        // Each name here is resolved inside this package only, so a new layout info class must
        // live in com.tencent.start.uicomponent.info, implement IStartGameLayoutInfo and have a
        // no-argument constructor.
        layoutInfoClassMap.put("120000", "POE2GameLayoutInfo");
    }

    /**
     * Example: "600016" maps to "DNFGameLayoutInfo", which is loaded as
     * com.tencent.start.uicomponent.info.DNFGameLayoutInfo and returned as a new instance. A null
     * id also gives null, since no entry here has a null key and the empty check returns early.
     */
    public static IStartGameLayoutInfo createGameLayoutInfo(String gameId) {
        try {
            String layoutInfoClassName = layoutInfoClassMap.get(gameId);
            // Concatenation tolerates a null name, and the combined string is only used after the
            // empty check below has passed.
            String layoutInfoClassNameWithPrefix = getClassPackagePrefix() + layoutInfoClassName;
            // Covers both an id missing from the map and a mapped empty name; either way null is
            // returned without logging.
            if (TextUtils.isEmpty(layoutInfoClassName)) {
                return null;
            }
            // Throws ClassNotFoundException if no class of that name can be loaded; the catch
            // below turns it into a logged null.
            Class<?> layoutInfoClass = Class.forName(layoutInfoClassNameWithPrefix);
            // Requires a no-argument constructor declared on the class itself; the implicit
            // default constructor of the layout info classes counts.
            Constructor<?> constructor = layoutInfoClass.getDeclaredConstructor();
            // Lets a constructor that is not public still be invoked.
            constructor.setAccessible(true);
            // A class that does not implement the interface fails this cast with
            // ClassCastException, and exceptions from the constructor arrive wrapped in
            // InvocationTargetException; the catch below handles both.
            return (IStartGameLayoutInfo) constructor.newInstance();
        } catch (Exception e) {
            // Logs the id together with the exception under the StartGameFactory tag, so the cause
            // of a null result can be traced.
            StartLog.e("StartGameFactory", "Exception when createGameLayoutInfo gameId " + gameId + " : " + e.getMessage(), e);
            return null;
        }
    }

    // package name of this class including the trailing dot
    private static String getClassPackagePrefix() {
        // Taken from the class itself, so the prefix follows the package if the class is ever
        // moved.
        String clsName = StartGameLayoutInfoFactory.class.getName();
        String simpleName = StartGameLayoutInfoFactory.class.getSimpleName();
        // Example: com.tencent.start.uicomponent.info.StartGameLayoutInfoFactory minus its
        // 26-character simple name leaves com.tencent.start.uicomponent.info with the trailing
        // dot.
        return clsName.substring(0, clsName.length() - simpleName.length());
    }
}

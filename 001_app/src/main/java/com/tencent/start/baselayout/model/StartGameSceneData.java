/*
 * Scene config with a default mode and a list of modes, both set at construction. It also holds a
 * map from integer keys to integer lists that stays null until setModeSceneMap is called.
 */
package com.tencent.start.baselayout.model;

import java.util.HashMap;
import java.util.List;

public class StartGameSceneData {
    public StartGameSceneData(int defaultMode, List<StartSceneModeData> sceneList) {
        this.defaultMode = defaultMode;
        this.sceneList = sceneList;
    }

    private int defaultMode;
    private List<StartSceneModeData> sceneList;
    private HashMap<Integer, List<Integer>> modeSceneMap;

    public int getDefaultMode() {
        return defaultMode;
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public HashMap<Integer, List<Integer>> getModeSceneMap() {
        return modeSceneMap;
    }

    public List<StartSceneModeData> getSceneList() {
        return sceneList;
    }

    public void setModeSceneMap(HashMap<Integer, List<Integer>> modeSceneMap) {
        this.modeSceneMap = modeSceneMap;
    }
}

/*
 * Read-only description of one scene mode: an integer mode plus name and icon strings. All three
 * are set in the constructor and exposed only through getters.
 */
package com.tencent.start.baselayout.model;

public class StartSceneModeData {
    public StartSceneModeData(int mode, String name, String icon) {
        this.mode = mode;
        this.name = name;
        this.icon = icon;
    }

    private int mode;
    private String name;
    private String icon;

    public String getIcon() {
        return icon;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }
}

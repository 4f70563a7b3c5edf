/*
 * Mutable holder of three flags for whether a game controller, a physical keyboard and a mouse are
 * present. Each flag defaults to false until it is set.
 */
package com.tencent.start.baselayout.model;

public class StartDeviceStateData {

    //是否拥有游戏手柄
    private boolean hasGameController;
    //是否拥有键盘
    private boolean hasPhysicalKeyboard;
    //是否拥有鼠标
    private boolean hasMouse;

    public boolean isHasGameController() {
        return hasGameController;
    }

    public boolean isHasMouse() {
        return hasMouse;
    }

    public boolean isHasPhysicalKeyboard() {
        return hasPhysicalKeyboard;
    }

    /**
     * Overwrites all three flags in one call, taking them in the order controller, keyboard,
     * mouse.
     */
    public void setData(boolean hasGameController, boolean hasPhysicalKeyboard, boolean hasMouse) {
        this.hasGameController = hasGameController;
        this.hasPhysicalKeyboard = hasPhysicalKeyboard;
        this.hasMouse = hasMouse;
    }

    public void setHasGameController(boolean hasGameController) {
        this.hasGameController = hasGameController;
    }

    public void setHasMouse(boolean hasMouse) {
        this.hasMouse = hasMouse;
    }

    public void setHasPhysicalKeyboard(boolean hasPhysicalKeyboard) {
        this.hasPhysicalKeyboard = hasPhysicalKeyboard;
    }
}

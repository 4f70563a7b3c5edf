/*
 * Carries two strings given at construction, which stay fixed because they have no setters. It
 * also holds a key AI dismiss config that starts off, with both times zero, until
 * setKeyAiDismissConfig replaces all three values together.
 */
package com.tencent.start.baselayout.model;

public class StartGameData {
    private String activityData;
    private String extraData;

    //key ai dismiss
    private boolean isKeyAiDismissShow = false;
    private long keyAiDismissIdleTime = 0;
    private long keyAiDismissChangeTime = 0;

    public StartGameData(String activityData, String extraData) {
        this.activityData = activityData;
        this.extraData = extraData;
    }

    public String getActivityData() {
        return activityData;
    }

    public String getExtraData() {
        return extraData;
    }

    public long getKeyAiDismissChangeTime() {
        return keyAiDismissChangeTime;
    }

    public long getKeyAiDismissIdleTime() {
        return keyAiDismissIdleTime;
    }

    public boolean isKeyAiDismissShow() {
        return isKeyAiDismissShow;
    }

    /**
     * There are no separate setters, so the show flag and both times can only change together
     * here.
     */
    public void setKeyAiDismissConfig(boolean isKeyAiDismissShow, long keyAiDismissIdleTime, long keyAiDismissChangeTime) {
        this.isKeyAiDismissShow = isKeyAiDismissShow;
        this.keyAiDismissIdleTime = keyAiDismissIdleTime;
        this.keyAiDismissChangeTime = keyAiDismissChangeTime;
    }
}

/*
 * Mutable record of one touch-derived signal: its kind, signal, joystick area, and local, raw and
 * standard coordinates.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import androidx.annotation.NonNull;

import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

public class InteractiveSignalData {
    public Keywords.InteractiveType interactiveType;
    public Keywords.InteractiveSignal signal;
    public Keywords.JoystickArea area;
    public float x;
    public float y;
    public float rawX;
    public float rawY;
    public float standardX;
    public float standardY;


    /**
     * The enum fields start at their NONE values and the coordinates at zero. rawX and rawY are
     * not set here and stay at the Java default of 0.
     */
    public InteractiveSignalData() {
        this.interactiveType = Keywords.InteractiveType.INTERACTIVE_TYPE_NONE;
        this.signal = Keywords.InteractiveSignal.INTERACTIVE_SIGNAL_NONE;
        this.area = Keywords.JoystickArea.JOYSTICK_AREA_NONE;
        this.x = 0.0f;
        this.y = 0.0f;
        this.standardX = 0.0f;
        this.standardY = 0.0f;
    }

    @NonNull
    @Override
    public String toString() {
        // The raw coordinates are left out of the printed form.
        return "InteractiveSignalData{" +
                "interactiveType=" + interactiveType +
                ", signal=" + signal +
                ", area=" + area +
                ", x=" + x +
                ", y=" + y +
                ", standardX=" + standardX +
                ", standardY=" + standardY +
                '}';
    }
}

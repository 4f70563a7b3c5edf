/*
 * Plain public pair linking a joystick area to the controller part it maps to.
 */
package com.tencent.nba2kol2.start.plugin.controls.viewmodel;

import com.tencent.nba2kol2.start.plugin.table.pbData.Keywords;

public class AreaAndPartMapping {
    public Keywords.JoystickArea area;
    public Keywords.ControlPart part;

    public AreaAndPartMapping(Keywords.JoystickArea area, Keywords.ControlPart part) {
        this.area = area;
        this.part = part;
    }
}

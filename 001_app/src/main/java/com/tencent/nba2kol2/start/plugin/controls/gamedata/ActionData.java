/*
 * Holds one action's keyboard code and XInput code; ActionMappingData uses -1 for a side with no
 * binding.
 */
package com.tencent.nba2kol2.start.plugin.controls.gamedata;

public class ActionData {
    private int xinput;
    private int kb;

    public int getKb() {
        return kb;
    }

    public int getXinput() {
        return xinput;
    }

    public void setKb(int kb) {
        this.kb = kb;
    }

    public void setXinput(int xinput) {
        this.xinput = xinput;
    }
}

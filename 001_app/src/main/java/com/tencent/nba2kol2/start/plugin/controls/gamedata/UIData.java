package com.tencent.nba2kol2.start.plugin.controls.gamedata;

import java.util.List;

/**
 * One entry of a UI operation: a UI type, whether it shows, and the virtual layers it covers.
 */
public class UIData {

    private int type;
    private boolean value;
    private List<Integer> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UIData{type=" + type + ", value=" + value + ", data=" + data + "}";
    }
}

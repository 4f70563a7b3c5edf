/*
 * Plain holder for one side-menu entry: display text, a checked flag that toggle flips, and a free
 * userData object. It has no listeners, so a change to isCheck notifies nobody and whoever draws
 * the menu must refresh it.
 */
package com.tencent.start.common.view;

/**
 * 边侧栏选项
 */
public class SideMenuOption {
    // 文本
    public CharSequence text;
    // 是否选中
    public boolean isCheck = false;
    // 其他任意数据
    public Object userData;

    public SideMenuOption() {

    }

    public SideMenuOption(CharSequence text) {
        this.text = text;
    }

    public SideMenuOption(CharSequence text, boolean check) {
        this.text = text;
        this.isCheck = check;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void toggle() {
        isCheck = !isCheck;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }
}

/*
 * Contract for a layout element bound to an editable key code, reporting whether it supports mouse
 * keys, keyboard keys and toggling.
 */
package com.tencent.start.baselayout.common;

import android.util.SparseArray;

public interface KeyCodeElement {

    /**
     * Interface fields are implicitly static and final, so every implementer shares this one map;
     * only its entries can change.
     */
    SparseArray<String> keyCodeMap = new SparseArray<>();

    void setToggle(boolean toggle);

    int getEditKeyCode();

    void setEditKeyCode(int keyCode);

    String keyCodeDescription();

    boolean mouseKeySupport();

    boolean keyboardKeySupport();

    boolean toggleSupport();

    boolean isToggle();
}

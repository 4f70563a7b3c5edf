/*
 * Lets an element accept the listener that supplies its custom background strings.
 */
package com.tencent.start.uicomponent.common;

public interface CustomViewBackgroundElement {
    void setCustomViewBackgroundListener(CustomViewBackgroundListener customViewBackgroundListener);
}

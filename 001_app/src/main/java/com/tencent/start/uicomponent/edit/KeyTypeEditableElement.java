/*
 * Lets a control's key behaviour be read and set as click or toggle.
 */
package com.tencent.start.uicomponent.edit;

public interface KeyTypeEditableElement {

    int TYPE_CLICK = 1;
    int TYPE_TOGGLE = 2;

    int getEditKeyType();

    void setEditKeyType(int keyType);
}

/*
 * Editable element identified by an edit id. It saves its state with an XmlSerializer, reloads it
 * from an XmlPullParser and reports whether it has changed.
 */
package com.tencent.start.baselayout.common;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public interface EditableElement {
    String getEditId();

    void applyProperty(String name, String value);

    boolean saveEdit(XmlSerializer xml);

    void saveProperties(XmlSerializer xml) throws IOException;

    boolean applyEdit(XmlPullParser xml);

    boolean hasModified();

    void select(boolean action);

    void remove();

    void beginEdit();

    void endEdit();
}

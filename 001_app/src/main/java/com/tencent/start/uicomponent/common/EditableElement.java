/*
 * Contract for an editable layout element: begin and end edit calls, an edit id, selection,
 * resizing against a min and max size, a modified flag, and loading and saving its edits through
 * XML.
 */
package com.tencent.start.uicomponent.common;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public interface EditableElement {
    boolean applyEdit(XmlPullParser parser);

    void beginEdit();

    void endEdit();

    String getEditId();

    float getMaxSize();

    float getMinSize();

    float getSize();

    boolean hasModified();

    void resize(float size);

    boolean saveEdit(XmlSerializer serializer);

    void select(boolean selected);
}

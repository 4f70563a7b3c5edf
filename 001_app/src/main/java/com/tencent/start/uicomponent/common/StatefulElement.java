package com.tencent.start.uicomponent.common;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Elements whose runtime state is read from and written to XML.
 */
public interface StatefulElement {
    /**
     * Loads state from xml.
     */
    void loadState(XmlPullParser parser);

    /**
     * Saves state to xml.
     */
    void saveState(XmlSerializer serializer);
}

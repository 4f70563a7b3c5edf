package com.tencent.start.uicomponent.common;

import java.util.List;

/**
 * Supplies background URL lists for custom views, looked up either by key id or by design index.
 */
public interface CustomViewDataListener {
    /**
     * Notify creating custom view using different background url depending on key id.
     */
    List<String> onCreateCustomViewBackgroundUrlWithId(String id);

    /**
     * Notify creating custom view using different background url depending on design index.
     */
    List<String> onCreateCustomViewBackgroundUrlWithIndex(int index);
}

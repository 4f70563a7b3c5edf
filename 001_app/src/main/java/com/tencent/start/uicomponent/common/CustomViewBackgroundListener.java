/*
 * Callback that returns a list of background strings for an integer index.
 */
package com.tencent.start.uicomponent.common;

import java.util.List;

public interface CustomViewBackgroundListener {
    public List<String> onCreateCustomViewBackgroundUrlWithIndex(int index);
}

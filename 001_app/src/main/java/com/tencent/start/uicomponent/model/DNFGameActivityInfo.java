/*
 * Holds one activity button's settings: an id, two background references, a value string and a
 * zoom size, read back through getters only.
 */
package com.tencent.start.uicomponent.model;

public class DNFGameActivityInfo {
    private String id;
    private String bg;
    private String activeBg;
    private String value;
    private float zoomSize;

    public DNFGameActivityInfo(String id, String bg, String activeBg, String value, double zoomSize) {
        this.id = id;
        this.bg = bg;
        this.activeBg = activeBg;
        this.value = value;
        // Clamps the zoom size to 0–5, so 7.2 becomes 5.0 and -1 becomes 0.0; NaN, which org.json
        // optDouble gives for a missing key, fails both tests and is kept as NaN.
        if (zoomSize < 0f) {
            this.zoomSize = 0.0f;
        } else if (zoomSize > 5.0f) {
            this.zoomSize = 5.0f;
        } else {
            this.zoomSize = (float) zoomSize;
        }
    }

    public String getBg() {
        return bg;
    }

    public String getActiveBg() {
        return activeBg;
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    public float getZoomSize() {
        return zoomSize;
    }
}

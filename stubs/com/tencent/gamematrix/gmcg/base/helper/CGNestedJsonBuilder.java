// Stand-in for the cloud-game SDK's nested JSON builder: put adds to the current object; wrapUp puts the current object (or its text) under a key of a new current object.
package com.tencent.gamematrix.gmcg.base.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class CGNestedJsonBuilder {
    private JSONObject current = new JSONObject();

    /** An empty key adds nothing: it only lets a wrapUp start from an empty object. */
    public CGNestedJsonBuilder put(String key, Object value) {
        if (key == null || key.isEmpty()) return this;
        try {
            current.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public CGNestedJsonBuilder wrapUp(String key, boolean asString) {
        JSONObject outer = new JSONObject();
        try {
            outer.put(key, asString ? current.toString() : current);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        current = outer;
        return this;
    }

    public JSONObject build() {
        return current;
    }
}

/*
 * Holds a keymap response made of a return code, a message and a list of id and config entries,
 * and gives each level a readable string form.
 */
package com.tencent.gamematrix.gmcg.sdk.service;

import android.text.TextUtils;

import java.util.List;

public class CGKeyMapResp {
    public int ret;
    public String msg;
    public List<Data> data;

    @Override
    public String toString() {
        // Each element is printed through Data.toString and joined with commas; an absent list
        // prints as "null".
        return "CGKeyMapResp{" +
                "ret=" + ret +
                ", msg='" + msg + '\'' +
                ", data=" + (data == null ? "null" : TextUtils.join(",", data)) +
                '}';
    }

    public static class Data {
        public int id;
        public String keymap_config;

        @Override
        public String toString() {
            return "Data{" +
                    "id=" + id +
                    ", keymap_config='" + keymap_config + '\'' +
                    '}';
        }
    }
}

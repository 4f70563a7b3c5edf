package com.tencent.aisee.network.model;

/** What a sent feedback's listener gets: the feedback's id. */
public class CallbackData {
    public String id;

    public void setId(String id) {
        this.id = id;
    }
}

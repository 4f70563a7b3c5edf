package com.tencent.aisee.activity.adapter;

import java.io.Serializable;

/** An uploaded video of a feedback: its file id and address on the feedback service. */
public class VideFileUploadBean implements Serializable {
    public String videoId;
    public String url;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

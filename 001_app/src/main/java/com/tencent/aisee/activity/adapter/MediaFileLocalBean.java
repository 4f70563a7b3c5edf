/*
 * Holds one attached media file: its local path, its CDN address, its file id and whether it is a
 * video or an image. The fields are public and also have plain getters and setters.
 */
package com.tencent.aisee.activity.adapter;

import androidx.annotation.NonNull;

public class MediaFileLocalBean {

    /**
     * Values meant for mediaType.
     */
    public static final String MEDIA_VIDEO = "video";
    public static final String MEDIA_IMAGE = "image";

    public String localPath;
    public String cdnUrl;
    public String fileId;
    public String mediaType;

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getFileId() {
        return fileId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints every field under a fixed "video{" prefix, whatever mediaType holds.
        return "video{" +
                ", videoLocalUrl='" + localPath + '\'' +
                ", videoCdnUrl='" + cdnUrl + '\'' +
                ", fileId='" + fileId + '\'' +
                ", mediaType='" + mediaType + '\'' +
                '}';
    }
}

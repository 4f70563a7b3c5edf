/*
 * Serializable bean holding the fields of one feedback submission: message, level, occurrence
 * time, part, type, a custom string, image strings, upload indexes and video entries. Each field
 * has a plain getter and setter.
 */
package com.tencent.aisee.network.request;

import com.tencent.aisee.activity.adapter.VideFileUploadBean;

import java.io.Serializable;
import java.util.List;

public class FeedbackRequestBody
    implements Serializable
{
    /**
     * A fixed version id keeps instances readable across compatible field changes.
     * getSerialVersionUID repeats the same literal, so the two must be changed together.
     */
    public static final long serialVersionUID = 2616194498713663479L;
    public String custom;
    public String fbType;
    /**
     * The list setters store the list passed in, not a copy. Serializing this object works only if
     * each list and its elements are serializable.
     */
    public List<String> img;
    public String levelId;
    public String message;
    public String occurrenceTime;
    public String partId;
    public List<Integer> uploadIndexes;
    public List<VideFileUploadBean> videos;

    public String getCustom()
    {
        return custom;
    }

    public String getFbType()
    {
        return fbType;
    }

    public List<String> getImg()
    {
        return img;
    }

    public String getLevelId()
    {
        return levelId;
    }

    public String getMessage()
    {
        return message;
    }

    public String getOccurrenceTime()
    {
        return occurrenceTime;
    }

    public String getPartId()
    {
        return partId;
    }

    public List<Integer> getUploadIndexes()
    {
        return uploadIndexes;
    }

    public List<VideFileUploadBean> getVideos()
    {
        return videos;
    }

    public void setCustom(String paramString)
    {
        custom = paramString;
    }

    public void setFbType(String paramString)
    {
        fbType = paramString;
    }

    public void setImg(List<String> paramList)
    {
        img = paramList;
    }

    public void setLevelId(String paramString)
    {
        levelId = paramString;
    }

    public void setMessage(String paramString)
    {
        message = paramString;
    }

    public void setOccurrenceTime(String paramString)
    {
        occurrenceTime = paramString;
    }

    public void setPartId(String paramString)
    {
        partId = paramString;
    }

    public void setUploadIndexes(List<Integer> paramList)
    {
        uploadIndexes = paramList;
    }

    public void setVideos(List<VideFileUploadBean> paramList)
    {
        videos = paramList;
    }

    public String toString()
    {
        // Prints every field except uploadIndexes and videos, so those two never appear in text
        // built from this method.
        return "FeedbackRequestBody{message='" + message + '\'' + ", levelId='" + levelId + '\'' + ", occurrenceTime='" + occurrenceTime + '\'' + ", partId='" + partId + '\'' + ", fbType='" + fbType + '\'' + ", custom='" + custom + '\'' + ", img=" + img + '}';
    }

    public static long getSerialVersionUID()
    {
        return 2616194498713663479L;
    }
}

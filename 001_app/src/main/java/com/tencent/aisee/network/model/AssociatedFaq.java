/*
 * Serializable holder for one FAQ record. Each field is public and also has a matching getter and
 * setter that read or write it with no checks. Every field is a String or an int, so Java
 * serialization handles the class without extra code. No serialVersionUID is declared, so the
 * runtime derives one from the class shape; adding, removing or renaming fields changes it, and
 * instances serialized earlier then fail to load.
 */
package com.tencent.aisee.network.model;

import java.io.Serializable;

public class AssociatedFaq
    implements Serializable
{
    public String appId;
    public String configHot;
    public String faqContent;
    public String faqGroupId;
    /**
     * Int fields read as 0 when never set, while String fields read as null.
     */
    public int faqOrder;
    public String faqSubject;
    public int hotOrder;
    public String id;
    public String logo;
    public int platformId;
    public String status;

    public String getAppId()
    {
        return appId;
    }

    public String getConfigHot()
    {
        return configHot;
    }

    public String getFaqContent()
    {
        return faqContent;
    }

    public String getFaqGroupId()
    {
        return faqGroupId;
    }

    public int getFaqOrder()
    {
        return faqOrder;
    }

    public String getFaqSubject()
    {
        return faqSubject;
    }

    public int getHotOrder()
    {
        return hotOrder;
    }

    public String getId()
    {
        return id;
    }

    public String getLogo()
    {
        return logo;
    }

    public int getPlatformId()
    {
        return platformId;
    }

    public String getStatus()
    {
        return status;
    }

    public void setAppId(String paramString)
    {
        appId = paramString;
    }

    public void setConfigHot(String paramString)
    {
        configHot = paramString;
    }

    public void setFaqContent(String paramString)
    {
        faqContent = paramString;
    }

    public void setFaqGroupId(String paramString)
    {
        faqGroupId = paramString;
    }

    public void setFaqOrder(int paramInt)
    {
        faqOrder = paramInt;
    }

    public void setFaqSubject(String paramString)
    {
        faqSubject = paramString;
    }

    public void setHotOrder(int paramInt)
    {
        hotOrder = paramInt;
    }

    public void setId(String paramString)
    {
        id = paramString;
    }

    public void setLogo(String paramString)
    {
        logo = paramString;
    }

    public void setPlatformId(int paramInt)
    {
        platformId = paramInt;
    }

    public void setStatus(String paramString)
    {
        status = paramString;
    }
}

/*
 * Serializable holder for one module entry: an id, an int type and a nested attributes object,
 * with plain getters and setters. Serializing it also serializes attr, which is Serializable too.
 * toString embeds attr's own toString and prints "null" when attr is unset.
 */
package com.tencent.aisee.network.model;

import java.io.Serializable;

public class UserConfigData
    implements Serializable
{
    public UserConfigAttrs attr;
    public String id;
    public int type;

    public UserConfigAttrs getAttr()
    {
        return attr;
    }

    public String getId()
    {
        return id;
    }

    public int getType()
    {
        return type;
    }

    public void setAttr(UserConfigAttrs paramUserConfigAttrs)
    {
        attr = paramUserConfigAttrs;
    }

    public void setId(String paramString)
    {
        id = paramString;
    }

    public void setType(int paramInt)
    {
        type = paramInt;
    }

    public String toString()
    {
        return "UserConfigData{id='" + id + '\'' + ", type=" + type + ", attr=" + attr + '}';
    }
}

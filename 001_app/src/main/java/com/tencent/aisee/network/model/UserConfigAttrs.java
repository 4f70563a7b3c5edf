/*
 * Serializable holder for a module's attributes: name, order, placeholder and a required flag.
 * Each has a plain getter and setter, and toString prints all four.
 */
package com.tencent.aisee.network.model;

import java.io.Serializable;

public class UserConfigAttrs
    implements Serializable
{
    /**
     * The getter is isRequire() and the setter is setRequire(), so bean-style accessors see a
     * property named require, not isRequire.
     */
    public boolean isRequire;
    public String name;
    /**
     * Order is stored as a String, not a number.
     */
    public String order;
    public String placeholder;

    public String getName()
    {
        return name;
    }

    public String getOrder()
    {
        return order;
    }

    public String getPlaceholder()
    {
        return placeholder;
    }

    public boolean isRequire()
    {
        return isRequire;
    }

    public void setName(String paramString)
    {
        name = paramString;
    }

    public void setOrder(String paramString)
    {
        order = paramString;
    }

    public void setPlaceholder(String paramString)
    {
        placeholder = paramString;
    }

    public void setRequire(boolean paramBoolean)
    {
        isRequire = paramBoolean;
    }

    public String toString()
    {
        return "UserConfigAttrs{order='" + order + '\'' + ", name='" + name + '\'' + ", placeholder='" + placeholder + '\'' + ", isRequire=" + isRequire + '}';
    }
}

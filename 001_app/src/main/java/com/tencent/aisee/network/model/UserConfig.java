/*
 * Serializable wrapper around a list of module entries. Its toString prints the list, which also
 * prints each entry's toString and that of its attributes.
 */
package com.tencent.aisee.network.model;

import java.io.Serializable;
import java.util.List;

public class UserConfig
    implements Serializable
{
    public List<UserConfigData> moduleList;

    public List<UserConfigData> getModuleList()
    {
        return moduleList;
    }

    public void setModuleList(List<UserConfigData> paramList)
    {
        moduleList = paramList;
    }

    public String toString()
    {
        return "UserConfig{moduleList=" + moduleList + "}";
    }
}

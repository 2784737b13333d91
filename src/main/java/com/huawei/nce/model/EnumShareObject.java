/*
 * Names shared objects by string key. getKey returns mixed-case text that differs from the
 * constant's own name, such as "DeliveredCmds" for DELINEREDCMDS.
 */
package com.huawei.nce.model;

public enum EnumShareObject
{
    INTERFACEDATA("InterfaceData"),
    INTERFACE("Interface"),
    CMDPROMPT("CmdPrompt"),

    /**
     * 用于保存当前正在被执行的所有命令
     */
    DELINEREDCMDS("DeliveredCmds");

    private String key;

    private EnumShareObject(String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return key;
    }

}

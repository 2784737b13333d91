/*
 * Lists the shared object kinds; each constant carries a fixed string key, set once in the
 * constructor and read back through getKey.
 */
package com.huawei.nce.model;

public enum EnumShareObject {
    /**
     * 接口数据对象
     */
    INTERFACEDATE("InterfaceData"),

    /**
     * 接口属性对象
     */
    INTERFACE("Interface"),

    /**
     * 命令提示符对象
     */
    CMDPROMPT("CmdPrompt"),

    /**
     * 已下发的命令对象
     */
    DELINEREDCMDS("DeliveredCmds");

    private String key;

    EnumShareObject(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

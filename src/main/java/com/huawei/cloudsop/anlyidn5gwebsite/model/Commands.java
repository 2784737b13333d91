/*
 * Holds one command sent with user parameters: its id, an input flag and the parameter text.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

/**
 * sls下发用户参数
 *
 */
public class Commands {
    /**
     * 命令id
     */
    private String commandId;

    /**
     * 是否有入参
     */
    private String isInput;

    /**
     * 入参
     */
    private String param;

    public String getCommandId() {
        return commandId;
    }

    public String getIsInput() {
        return isInput;
    }

    public String getParam() {
        return param;
    }

    public void setCommandId(String commandId) {
        this.commandId = commandId;
    }

    /**
     * isInput is stored as text rather than a boolean, and nothing here checks its value.
     */
    public void setIsInput(String isInput) {
        this.isInput = isInput;
    }

    public void setParam(String param) {
        this.param = param;
    }
}

package com.huawei.nce.tools.tncommoncbb.collect.model.cmd;

/**
 * One row of static/CmdBlackListConfig.csv: a blacklisted command (type CMD) or collect atom
 * (type ATOM, name is a regex), in force when its state is "on".
 */
public class CmdBlackListConfigItem {
    private String type;

    private String itemName;

    private String state;

    public String getType() {
        return type;
    }

    public String getItemName() {
        return itemName;
    }

    public String getState() {
        return state;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setState(String state) {
        this.state = state;
    }
}

/*
 * Holds one inventory change message: an action, a resource type, an owner, a change time, an
 * all-change flag and a list of row maps. The constants give the expected owner flag and the three
 * action values.
 */
package com.huawei.nce.analyzer.inventory.sync.model;

import java.util.List;
import java.util.Map;

public class NewInventory {
    /**
     * This holds the same value as SubscribeInv's default owner.
     */
    public static final String NEW_MODEL_OWNER_FLAG = "DM";
    public static final String ACTION_UPDATE = "update";
    public static final String ACTION_ADD = "add";
    public static final String ACTION_DELETE = "delete";

    private String action;
    private String resType;
    private String owner;
    /**
     * Keeps the value as set by setAllChange; nothing in this class reads or derives it.
     */
    private boolean allChange;
    private long changeTime;
    private List<Map<String, Object>> values;

    /**
     * Builds a one-line summary for logs, giving the row count rather than the rows. For example,
     * owner DM, action add, resType node and three rows give
     * "owner:DM,action:add,resType:node,dataSize:3". It calls getValues().size(), so values must
     * be set before this is called.
     */
    public String getMainInfo() {
        return new StringBuilder()
                .append("owner:")
                .append(getOwner())
                .append(",action:")
                .append(getAction())
                .append(",resType:")
                .append(getResType())
                .append(",dataSize:")
                .append(getValues().size()).toString();
    }

    public String getAction() {
        return action;
    }

    public String getResType() {
        return resType;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isAllChange() {
        return allChange;
    }

    public long getChangeTime() {
        return changeTime;
    }

    public List<Map<String, Object>> getValues() {
        return values;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setAllChange(boolean allChange) {
        this.allChange = allChange;
    }

    public void setChangeTime(long changeTime) {
        this.changeTime = changeTime;
    }

    public void setValues(List<Map<String, Object>> values) {
        this.values = values;
    }
}

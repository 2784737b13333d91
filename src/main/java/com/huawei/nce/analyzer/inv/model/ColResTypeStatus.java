/*
 * Pairs a resource type, held as a plain Object, with a boolean status and a sync type string; all
 * three are set once in the constructor and only read afterwards.
 */
package com.huawei.nce.analyzer.inv.model;

public class ColResTypeStatus {
    private Object resType;
    private boolean status;
    private String syncType;

    public Object getResType() {
        return resType;
    }

    public boolean isStatus() {
        return status;
    }

    public String getSyncType() {
        return syncType;
    }

    public ColResTypeStatus(Object resType, boolean status, String syncType) {
        this.resType = resType;
        this.status = status;
        this.syncType = syncType;
    }
}

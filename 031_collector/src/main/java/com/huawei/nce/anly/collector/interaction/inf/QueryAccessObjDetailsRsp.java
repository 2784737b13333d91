package com.huawei.nce.anly.collector.interaction.inf;

/**
 * Response wrapper around one AccessObject, which reads null until set.
 */
public class QueryAccessObjDetailsRsp {
    private AccessObject accessObject;

    public AccessObject getAccessObject() {
        return accessObject;
    }

    public void setAccessObject(AccessObject accessObject) {
        this.accessObject = accessObject;
    }
}

/*
 * A response wrapper that holds a single AccessObj; the field stays null until the setter is
 * called.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

public class QueryAccessObjDetailsRsp {

    private AccessObj accessObject;

    public AccessObj getAccessObject() {
        return accessObject;
    }

    public void setAccessObject(AccessObj accessObject) {
        this.accessObject = accessObject;
    }
}

/*
 * Response wrapper holding one AccessObj, null until set; the object is stored and returned as
 * given.
 */
package com.huawei.nce.anly.collector.interaction.inf;

import com.huawei.nce.analyzer.resdiscovery.schdr.entity.AccessObj;

public class QueryAccessObjDetailsRsp {
    private AccessObj accessObject;

    public AccessObj getAccessObject() {
        return accessObject;
    }

    public void setAccessObject(AccessObj accessObject) {
        this.accessObject = accessObject;
    }
}

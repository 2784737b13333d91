/*
 * Wraps a list of IDMapV3 under the property ids, the shape that the V3 delegate serializes to
 * JSON for its exid lookups.
 */
package com.huawei.puer.svc.idgenservice.pojo;

import java.util.List;

/**
 * IDV3Pojo
 *
 */
public class IDV3Pojo {
    private List<IDMapV3> ids;

    public IDV3Pojo() {
    }

    public IDV3Pojo(List<IDMapV3> objs) {
        this.ids = objs;
    }

    public List<IDMapV3> getIds() {
        return ids;
    }

    public void setIds(List<IDMapV3> ids) {
        this.ids = ids;
    }
}

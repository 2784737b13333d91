/*
 * Names a resource type and lists the items of that type on one network element.
 */
package com.huawei.nce.collector.netconf.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源对象
 */
public class NeResource {
    private String neResourceType;
    /**
     * Empty by default; the receiver may replace it with an immutable empty list.
     */
    private List<NeResourceItem> neResourceValues = new ArrayList<>();

    public String getNeResourceType() {
        return neResourceType;
    }

    public List<NeResourceItem> getNeResourceValues() {
        return neResourceValues;
    }

    public void setNeResourceType(String neResourceType) {
        this.neResourceType = neResourceType;
    }

    public void setNeResourceValues(List<NeResourceItem> neResourceValues) {
        this.neResourceValues = neResourceValues;
    }
}

/*
 * Names one resource type and holds that type's NetconfNeResourceItem entries in a list.
 */
package com.huawei.nce.collector.netconf.model;

import java.util.ArrayList;
import java.util.List;

public class NetconfNeResource {
    private String neResourceType;
    /**
     * Starts as an empty ArrayList and the getter returns this live list, so items can be appended
     * without calling the setter.
     */
    private List<NetconfNeResourceItem> neResourceValues = new ArrayList<>();

    public String getNeResourceType() {
        return neResourceType;
    }

    public List<NetconfNeResourceItem> getNeResourceValues() {
        return neResourceValues;
    }

    public void setNeResourceType(String neResourceType) {
        this.neResourceType = neResourceType;
    }

    public void setNeResourceValues(List<NetconfNeResourceItem> neResourceValues) {
        this.neResourceValues = neResourceValues;
    }
}

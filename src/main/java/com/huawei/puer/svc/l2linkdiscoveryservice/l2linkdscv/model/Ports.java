/*
 * Group of Port objects whose isPort and isPorts both return true, so callers can tell a group
 * from a single Port.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model;

import java.util.ArrayList;
import java.util.List;

public class Ports implements RelationItem {

    /**
     * Starts with capacity 1. getPorts returns it directly, so callers can modify it.
     */
    private final List<RelationItem> PORT_LIST = new ArrayList<>(1);

    @Override
    public boolean isPort() {
        return true;
    }

    @Override
    public boolean isPorts() {
        return true;
    }

    public void add(Port port) {
        PORT_LIST.add(port);
    }

    public List<RelationItem> getPorts() {
        return PORT_LIST;
    }
}

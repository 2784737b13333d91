/*
 * Wraps a CapId. getLastId maps a CapId through CapIdRanges and returns null for ids absent there,
 * such as BAD_ID.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.model.base;

public class Cap {
    private CapId capId;

    public static CapId getLastId(CapId capId) {
        return CapIdRanges.getCapIdranges().get(capId);
    }

    public Cap(CapId capId) {
        this.capId = capId;
    }

    public CapId getCapId() {
        return capId;
    }
}

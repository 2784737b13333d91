package com.huawei.puer.svc.iplinkdiscoveryservice.model;

/**
 * A discovered IP link as stored in the inventory: the link fields of TopologyLinkModel plus its
 * external id (from the ends' device IPs and port names), from which the ID generator gives the
 * link its uuid.
 */
public class TopologyLinkEntity extends TopologyLinkModel {
    private String exId;

    public String getExId() {
        return exId;
    }

    public void setExId(String exId) {
        this.exId = exId;
    }
}

package com.huawei.puer.svc.iplinkdiscoveryservice.model;

/**
 * Implemented by MEModel and TopologyLinkModel; both return null until a uuid is set.
 */
public interface HasUuid {

    /**
     * 
     * Get the UUID of the document
     * 
     * @return UUID of the document
     */
    public String getUuid();
}

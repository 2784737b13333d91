/*
 * Lets the incremental DAO deduplicate and match entries by uuid.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo;

public interface HasUuid {
    public String getUuid();

    public void setUuid(String uuid);
}

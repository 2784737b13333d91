package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo;

/**
 * A row of one of the collected resource tables: identified by its uuid, and naming the resource
 * (table) it belongs to, which picks the mapper that stores it.
 */
public abstract class DbResource implements HasUuid {
    private String uuid;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public abstract String getResourceName();
}

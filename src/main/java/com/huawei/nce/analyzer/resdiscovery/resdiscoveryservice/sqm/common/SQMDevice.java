package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.sqm.common;

/**
 * A managed device: its numeric id and name. Subclasses decide equality.
 */
public abstract class SQMDevice {
    protected String name;

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

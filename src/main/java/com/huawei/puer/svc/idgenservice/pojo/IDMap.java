/*
 * Pairs one uuid with one exid; parseObj sets both at once, and the mapper lookups and the create
 * endpoint return lists of these pairs.
 */
package com.huawei.puer.svc.idgenservice.pojo;

/**
 * IDMap
 *
 */
public class IDMap {
    private String uuid;
    private String exid;

    public void parseObj(String tmpUUID, String tmpExID) {
        this.uuid = tmpUUID;
        this.exid = tmpExID;
    }

    public String getUuid() {
        return uuid;
    }

    public String getExid() {
        return exid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }
}

/*
 * Pairs a uuid with its longid and exid, the three-way mapping returned by the V3 mapper queries.
 * parseObj overwrites all three fields in one call, so a reused instance keeps none of its
 * previous values.
 */
package com.huawei.puer.svc.idgenservice.pojo;

/**
 * IDMapV3
 *
 */
public class IDMapV3 {
    private String uuid;
    private String longid;
    private String exid;

    /**
     * The three init methods have empty bodies and change no field.
     */
    public void initOne() {
        //空的初始化函数
    }

    public void initTwo() {
        //空的初始化函数
    }

    public void initThree() {
        //空的初始化函数
    }

    public void parseObj(String tmpUUID, String tmpLongID, String tmpExID) {
        this.uuid = tmpUUID;
        this.longid = tmpLongID;
        this.exid = tmpExID;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLongid() {
        return longid;
    }

    public String getExid() {
        return exid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setLongid(String longid) {
        this.longid = longid;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }
}

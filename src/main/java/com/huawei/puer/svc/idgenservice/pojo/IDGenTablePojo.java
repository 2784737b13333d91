/*
 * Represents one row of the ID table, linking a uuid, an exid and an optional longid with creation
 * and update times. The parseObjByID overloads fill a row in one step and stamp createtime with
 * the current clock. Instances are what the mapper's insert and update batches take.
 */
package com.huawei.puer.svc.idgenservice.pojo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * IDGenTablePojo
 *
 */
@JsonIgnoreProperties
public class IDGenTablePojo {

    private String uuid;
    private String exid;
    /**
     * When set by parseObjByID, createtime is in epoch milliseconds. Neither overload sets
     * updatetime, so it stays 0 unless setUpdatetime is called.
     */
    private long createtime;
    private long updatetime;
    private String longid;

    /**
     * All four init methods have empty bodies, so calling them leaves every field as it was.
     */
    public void initOne() {
        //空的初始化函数
    }

    public void initTwo() {
        //空的初始化函数
    }

    public void initThr() {
        //空的初始化函数
    }

    public void initFos() {
        //空的初始化函数
    }

    public void parseObjByID(String tmpExID, String uuid) {
        this.exid = tmpExID;
        this.uuid = uuid;
        this.createtime = System.currentTimeMillis();
    }

    public void parseObjByID(String tmpExID, String uuid, String longidsContent) {
        this.exid = tmpExID;
        this.uuid = uuid;
        this.longid = longidsContent;
        this.createtime = System.currentTimeMillis();
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setLongid(String longid) {
        this.longid = longid;
    }


    public String getUuid() {
        return uuid;
    }

    public String getExid() {
        return exid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getLongid() {
        return longid;
    }
}

/*
 * Holds one discovery record as plain fields with getters and setters. Jackson reads and writes
 * the SNMP parameter id under the all-lower-case key snmpprotocolparaid, and the setter for that
 * id trims it before storing.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 探测记录
 */
public class BeanSearchRecord {
    /**
     * Boxed types are used throughout, so a field that was never set stays null rather than
     * defaulting to zero, and callers must check for null before unboxing.
     */
    private Long id;

    // 设备数
    private Integer devsnum;

    // 记录状态
    private Integer recordstatus;

    // 探测网段数量
    private Integer searchipnum;

    // 已探测设备数量
    private Integer searchednum;

    // 探测账号
    @JsonProperty("snmpprotocolparaid")
    private String snmpProtocolParaId;

    // 开始探测时间
    private Long tstamp;

    // 探测完成时间
    private Long tstampend;

    // 探测状态
    private Integer searchstatus;

    /**
     * Leading and trailing whitespace is removed, so " p1 " is stored as "p1"; null is passed
     * through as null instead of being trimmed.
     */
    public void setSnmpProtocolParaId(String snmpProtocolParaId) {
        this.snmpProtocolParaId = snmpProtocolParaId == null ? null : snmpProtocolParaId.trim();
    }

    public Long getId() {
        return id;
    }

    public Integer getDevsnum() {
        return devsnum;
    }

    public Integer getRecordstatus() {
        return recordstatus;
    }

    public Integer getSearchipnum() {
        return searchipnum;
    }

    public Integer getSearchednum() {
        return searchednum;
    }

    public String getSnmpProtocolParaId() {
        return snmpProtocolParaId;
    }

    public Long getTstamp() {
        return tstamp;
    }

    public Long getTstampend() {
        return tstampend;
    }

    public Integer getSearchstatus() {
        return searchstatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDevsnum(Integer devsnum) {
        this.devsnum = devsnum;
    }

    public void setRecordstatus(Integer recordstatus) {
        this.recordstatus = recordstatus;
    }

    public void setSearchipnum(Integer searchipnum) {
        this.searchipnum = searchipnum;
    }

    public void setSearchednum(Integer searchednum) {
        this.searchednum = searchednum;
    }

    public void setTstamp(Long tstamp) {
        this.tstamp = tstamp;
    }

    public void setTstampend(Long tstampend) {
        this.tstampend = tstampend;
    }

    public void setSearchstatus(Integer searchstatus) {
        this.searchstatus = searchstatus;
    }
}

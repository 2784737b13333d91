/*
 * Holds one router interface's identity, status and traffic counters for one collection cycle,
 * plus flags that track whether the interface has been seen before. IfNameFilterScript builds
 * instances from a positional string array and keeps them in a per-device cache map keyed by
 * interface index. They are serialized to JSON and back between cycles, which is why every field
 * has a plain getter and setter. Date fields are copied on the way in and on the way out, so a
 * caller cannot change stored times through a shared reference.
 */
package com.huawei.unic.ip.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigInteger;
import java.util.Date;

public class RouterIfOctectData implements IIfFilterModel {
    /**
     * 是否对该路由器流量进行采集
     */
    private boolean saverTraffic;

    /**
     * 设备id
     */
    private String neID;

    /**
     * 索引
     */
    private String ifIndex;

    /**
     * 缩略的接口名称
     *
     */
    @JsonProperty("oIfName")
    private String oIfName;

    /**
     * 全称的接口名称
     */
    private String ifName;

    /**
     * 接口类型
     */
    private String ifType;

    /**
     * 接口状态
     */
    private String ifStatus;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 上一次接收流量
     */
    private BigInteger rxDataHis;

    /**
     * 上一次发送流量
     */
    private BigInteger txDataHis;

    /**
     * 此次接收流量
     */
    private Long rxData;

    /**
     * 此次发送流量
     */
    private Long txData;

    /**
     * 本周期每秒接收流量
     */
    private Long avgRxData;

    /**
     * 本周期每秒发送流量
     */
    private Long avgTxData;

    /**
     * 接收流量开始采集时间
     */
    private Date rxStartCollectTime;

    /**
     * 发送流量开始采集时间
     */
    private Date txStartCollectTime;

    /**
     * 当前任务开始调度时间
     */
    private Date startTaskTime;

    /**
     * 当前调度周期开始时间
     */
    private Date currentPeriodTime;

    /**
     * 第一次采集标识位
     */
    private boolean first = true;

    /**
     * 是否已经被采集过
     */
    private boolean saveMibData;

    /**
     * The no-argument constructor lets JSON parsing create an empty instance and fill it through
     * the setters; first starts true and saveMibData starts false.
     */
    public RouterIfOctectData() {
    }

    /**
     * Reads the array by position as index, short name, full name, device id, then status. The
     * array must hold at least five elements or an ArrayIndexOutOfBoundsException is thrown.
     * IfNameFilterScript builds the array in exactly this order.
     */
    public RouterIfOctectData(String[] params, boolean saverTraffic) {
        this.ifIndex = params[0];
        this.oIfName = params[1];
        this.ifName = params[2];
        this.neID = params[3];
        this.ifStatus = params[4];
        this.saverTraffic = saverTraffic;
    }

    /**
     * Uses a different layout: device id, index, short name, then a traffic flag string at
     * position three, so at least four elements are required. Boolean.valueOf yields true only for
     * "true" in any letter case; null or any other text gives false.
     */
    public RouterIfOctectData(String[] ifPropeties, String ifFullName, String ifStatus) {
        this.neID = ifPropeties[0];
        this.ifIndex = ifPropeties[1];
        this.oIfName = ifPropeties[2];
        this.saverTraffic = Boolean.valueOf(ifPropeties[3]);
        this.ifStatus = ifStatus;
        this.ifName = ifFullName;
    }

    /**
     * Returns a copy, or null when unset, so changing the returned Date leaves the stored time
     * untouched; the other three Date getters work the same way.
     */
    public Date getStartTaskTime() {
        if (null == this.startTaskTime) {
            return null;
        } else {
            return (Date) this.startTaskTime.clone();
        }
    }

    /**
     * Stores a copy of the argument rather than the caller's object, and null clears the time; the
     * other Date setters follow the same rule.
     */
    public void setStartTaskTime(Date startTaskTime) {
        if (null == startTaskTime) {
            this.startTaskTime = null;
        } else {
            this.startTaskTime = (Date) startTaskTime.clone();
        }
    }

    public Date getCurrentPeriodTime() {
        if (null == this.currentPeriodTime) {
            return null;
        } else {
            return (Date) this.currentPeriodTime.clone();
        }
    }

    public void setCurrentPeriodTime(Date currentPeriodTime) {
        if (null == currentPeriodTime) {
            this.currentPeriodTime = null;
        } else {
            this.currentPeriodTime = (Date) currentPeriodTime.clone();
        }
    }

    public Date getRxStartCollectTime() {
        if (null == this.rxStartCollectTime) {
            return null;
        } else {
            return (Date) this.rxStartCollectTime.clone();
        }
    }

    public void setRxStartCollectTime(Date rxStartCollectTime) {
        if (null == rxStartCollectTime) {
            this.rxStartCollectTime = null;
        } else {
            this.rxStartCollectTime = (Date) rxStartCollectTime.clone();
        }
    }

    public Date getTxStartCollectTime() {
        if (null == this.txStartCollectTime) {
            return null;
        } else {
            return (Date) this.txStartCollectTime.clone();
        }
    }

    public void setTxStartCollectTime(Date txStartCollectTime) {
        if (null == txStartCollectTime) {
            this.txStartCollectTime = null;
        } else {
            this.txStartCollectTime = (Date) txStartCollectTime.clone();
        }
    }

    public String getNeID() {
        return this.neID;
    }

    public void setNeID(String neID) {
        this.neID = neID;
    }

    public String getIfIndex() {
        return this.ifIndex;
    }

    public void setIfIndex(String ifIndex) {
        this.ifIndex = ifIndex;
    }

    public String getOIfName() {
        return this.oIfName;
    }

    /**
     * Pins the Jackson property name to oIfName when deserializing, matching the field annotation.
     * Without it the name would be derived from the accessor name and could differ in letter case.
     */
    @JsonProperty("oIfName")
    public void setOIfName(String oIfName) {
        this.oIfName = oIfName;
    }

    public boolean isSaverTraffic() {
        return this.saverTraffic;
    }

    public void setSaverTraffic(boolean saverTraffic) {
        this.saverTraffic = saverTraffic;
    }

    @Override
    public String getIfName() {
        return this.ifName;
    }

    public void setIfName(String ifName) {
        this.ifName = ifName;
    }

    public BigInteger getRxDataHis() {
        return this.rxDataHis;
    }

    public void setRxDataHis(BigInteger rxDataHis) {
        this.rxDataHis = rxDataHis;
    }

    public BigInteger getTxDataHis() {
        return this.txDataHis;
    }

    public void setTxDataHis(BigInteger txDataHis) {
        this.txDataHis = txDataHis;
    }

    public Long getRxData() {
        return this.rxData;
    }

    public void setRxData(Long rxData) {
        this.rxData = rxData;
    }

    public Long getTxData() {
        return this.txData;
    }

    public void setTxData(Long txData) {
        this.txData = txData;
    }

    public Long getAvgRxData() {
        return this.avgRxData;
    }

    public void setAvgRxData(Long avgRxData) {
        this.avgRxData = avgRxData;
    }

    public Long getAvgTxData() {
        return this.avgTxData;
    }

    public void setAvgTxData(Long avgTxData) {
        this.avgTxData = avgTxData;
    }

    public String getIfType() {
        return this.ifType;
    }

    public void setIfType(String ifType) {
        this.ifType = ifType;
    }

    @Override
    public String getIfStatus() {
        return this.ifStatus;
    }

    public void setIfStatus(String ifStatus) {
        this.ifStatus = ifStatus;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Starts true. IfNameFilterScript sets it to false only on a pass that finds saveMibData
     * already true. An entry therefore stays first for the cycle that creates it and the next one:
     * create (first true, saveMibData false), next pass (saveMibData true), pass after (first
     * false).
     */
    public boolean isFirst() {
        return this.first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * IfNameFilterScript sets this to true on every cached entry each time it finds interface data
     * already cached. A true value seen on a later pass is what clears first.
     */
    public boolean isSaveMibData() {
        return this.saveMibData;
    }

    public void setSaveMibData(boolean saveMibData) {
        this.saveMibData = saveMibData;
    }
}

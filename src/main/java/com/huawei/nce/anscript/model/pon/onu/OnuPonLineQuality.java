/*
 * Records one ONU's line-quality sample under a PON port: optical power in dBm, upstream and
 * downstream BIP error counts, bit error rate and receive line-code errors. Each sample is tagged
 * with device, port, task and collection time. The time is copied on the way in and out, so
 * callers never share the stored Date; every other field is held by reference.
 */
package com.huawei.nce.anscript.model.pon.onu;

import java.math.BigInteger;
import java.util.Date;

/**
 *
 * 保存PON口上onu流量及误码率
 *
 */
public class OnuPonLineQuality {

    /**
     * A null id means the sample has no assigned key yet; nothing here generates one.
     */
    private Integer id;
    // NeID
    private String neID;
    //任务id
    private String taskID;
    // IP
    private String deviceIP;
    // 网元名称
    private String deviceName;
    // 端口
    private String portId;
    // ONU索引
    private String onuIndex;
    // 采集时间
    private Date time;
    // 任务开始时间
    private String taskStartTime;

    /**onu tx optical power(dBm) */
    private Double onutxOpticalPower;
    /**onu rx optical power(dBm) */
    private Double  onurxOpticalPower;
    /**Upstream BIP error count */
    private BigInteger onuupBIPErrorCount;
    /** Downstream BIP error count */
    private  BigInteger onudownBIPErrorCount;
    /**Bit error rate */
    private BigInteger onubitErrorRate;
    /**Rx line code error Count*/
    private BigInteger onuRxlineCodeError;
    //PON口子类型
    private String moduleSubType;
    //PON口类型
    private String moduleType;

    /**
     * Returns a clone, so a caller calling setTime on the result cannot alter this sample. If the
     * stored value is null, null is returned.
     */
    public Date getTime() {
        if (null != this.time) {
            return (Date) time.clone();
        } else {
            return null;
        }
    }

    /**
     * Copies the argument, so later changes to the caller's Date leave the stored time unchanged;
     * passing null clears it.
     */
    public void setTime(Date time) {
        this.time = (null != time) ? (Date) time.clone() : null;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNeID(String neID) {
        this.neID = neID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public void setDeviceIP(String deviceIP) {
        this.deviceIP = deviceIP;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public void setOnuIndex(String onuIndex) {
        this.onuIndex = onuIndex;
    }

    /**
     * Kept as a String alongside the Date time, with no parsing or consistency check between the
     * two.
     */
    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    /**
     * Power values are boxed Doubles, so null marks a missing reading, distinct from a measured 0
     * dBm.
     */
    public void setOnutxOpticalPower(Double onutxOpticalPower) {
        this.onutxOpticalPower = onutxOpticalPower;
    }

    public void setOnurxOpticalPower(Double onurxOpticalPower) {
        this.onurxOpticalPower = onurxOpticalPower;
    }

    /**
     * Error counters use BigInteger, so arbitrarily large device counts fit without the wraparound
     * a long would have.
     */
    public void setOnuupBIPErrorCount(BigInteger onuupBIPErrorCount) {
        this.onuupBIPErrorCount = onuupBIPErrorCount;
    }

    public void setOnudownBIPErrorCount(BigInteger onudownBIPErrorCount) {
        this.onudownBIPErrorCount = onudownBIPErrorCount;
    }

    /**
     * Being a BigInteger, the rate can only hold a whole number; any fractional rate must already
     * be scaled before it reaches here.
     */
    public void setOnubitErrorRate(BigInteger onubitErrorRate) {
        this.onubitErrorRate = onubitErrorRate;
    }

    public void setOnuRxlineCodeError(BigInteger onuRxlineCodeError) {
        this.onuRxlineCodeError = onuRxlineCodeError;
    }

    public void setModuleSubType(String moduleSubType) {
        this.moduleSubType = moduleSubType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public Integer getId() {
        return id;
    }

    public String getNeID() {
        return neID;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getDeviceIP() {
        return deviceIP;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPortId() {
        return portId;
    }

    public String getOnuIndex() {
        return onuIndex;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    /**
     * These getters may return null; unboxing the result to a primitive throws
     * NullPointerException.
     */
    public Double getOnutxOpticalPower() {
        return onutxOpticalPower;
    }

    public Double getOnurxOpticalPower() {
        return onurxOpticalPower;
    }

    public BigInteger getOnuupBIPErrorCount() {
        return onuupBIPErrorCount;
    }

    public BigInteger getOnudownBIPErrorCount() {
        return onudownBIPErrorCount;
    }

    public BigInteger getOnubitErrorRate() {
        return onubitErrorRate;
    }

    public BigInteger getOnuRxlineCodeError() {
        return onuRxlineCodeError;
    }

    /**
     * Module type strings are stored as given, with no lookup against the module type enums.
     */
    public String getModuleSubType() {
        return moduleSubType;
    }

    public String getModuleType() {
        return moduleType;
    }
}

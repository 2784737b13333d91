/*
 * Mutable record of one poor-quality event: only the name is set at construction, everything else
 * through setters, and the getters return the fields as stored. Unset numbers read as 0 and unset
 * objects as null, and the root-cause list is shared by reference with whoever set or reads it.
 */
package com.huawei.nce.fan.poorquality;

import java.util.List;

public class PoorQualityEvent {

    private long csn;   // 对应 Event sequence
    private String name;   // 对应 Event name
    private PoorQualityStatus status;
    private long occurTime; // 对应 Event time
    private long updateTime;    // 变更更新的时间
    private long clearTime; // 对应 Clear time
    /**
     * A plain int with no range check; PoorQImpact.value() gives codes in this form, such as 4 for
     * IMPACT_MINOR.
     */
    private int impact; // 影响范围
    private String detail;  // 详细质差
    private String sourceObjects;   // 源对象
    private String sourceObjType;   // 源对象类型
    private List<String> rootCauses;    // 根原因
    private String networkLevel;    // 业务类型
    private String deviceLevel; // 设备处理方式

    /**
     * The name can still be replaced later by setName.
     */
    public PoorQualityEvent(String name) {
        this.name = name;
    }

    public long getCsn() {
        return csn;
    }

    public String getName() {
        return name;
    }

    public PoorQualityStatus getStatus() {
        return status;
    }

    public long getOccurTime() {
        return occurTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getClearTime() {
        return clearTime;
    }

    public int getImpact() {
        return impact;
    }

    public String getDetail() {
        return detail;
    }

    public String getSourceObjects() {
        return sourceObjects;
    }

    public String getSourceObjType() {
        return sourceObjType;
    }

    /**
     * Returns the stored list itself, so changes made by a caller change this event.
     */
    public List<String> getRootCauses() {
        return rootCauses;
    }

    public String getNetworkLevel() {
        return networkLevel;
    }

    public String getDeviceLevel() {
        return deviceLevel;
    }

    public void setCsn(long csn) {
        this.csn = csn;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Any value, null included, is stored as is.
     */
    public void setStatus(PoorQualityStatus status) {
        this.status = status;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setClearTime(long clearTime) {
        this.clearTime = clearTime;
    }

    public void setImpact(int impact) {
        this.impact = impact;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setSourceObjects(String sourceObjects) {
        this.sourceObjects = sourceObjects;
    }

    public void setSourceObjType(String sourceObjType) {
        this.sourceObjType = sourceObjType;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setRootCauses(List<String> rootCauses) {
        this.rootCauses = rootCauses;
    }

    public void setNetworkLevel(String networkLevel) {
        this.networkLevel = networkLevel;
    }

    public void setDeviceLevel(String deviceLevel) {
        this.deviceLevel = deviceLevel;
    }
}

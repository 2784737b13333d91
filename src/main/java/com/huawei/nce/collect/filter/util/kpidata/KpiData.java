/*
 * Holds one parsed KPI sample: the header fields of a record, the object it belongs to, one
 * indicator and its value. The parser fills a template from the record header, clones it for each
 * object and again for each indicator, so each level adds its own fields on top of the copied
 * ones. toMetaDataMap then flattens the result into string pairs.
 */
package com.huawei.nce.collect.filter.util.kpidata;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing Cloneable is what lets super.clone() in clone() return a field-by-field copy
 * instead of throwing.
 */
public class KpiData implements Cloneable {
    /**
     * 模块Id
     */
    private Integer moduleId;
    /**
     * 模块名称
     */
    private String moduleName;
    /**
     * 数据采集时间
     */
    private Long time;
    /**
     * 机框Id
     */
    private Integer chassisId;
    /**
     * 槽位Id
     */
    private Integer slotId;
    /**
     * 采集间隔
     */
    private Integer collectTime;
    /**
     * vs名称，自定义vs时使用
     */
    private String vsName;
    /**
     * 采集对象英文名/子模块ID
     */
    private String objectName;
    /**
     * 指标ID
     */
    private Integer indicatorId;
    /**
     * 指标名称
     */
    private String indicatorString;
    /**
     * 指标值
     */
    private Long indicatorValue;
    /**
     * 数据标识 0-全量 1-增量
     */
    private Integer incOrFull;
    /**
     * 采集对象类别
     */
    private Integer objectType;
    /**
     * 指标类别
     */
    private Integer indicatorType;

    /**
     * Builds a map from field name to toString value; null fields get no key, and objectType and
     * indicatorType are never included. For example, an indicator parsed with a type other than 1
     * has no indicatorString, so its map lacks indicatorName.
     */
    public Map<String, String> toMetaDataMap() {
        Map<String, String> metaDataMap = new HashMap<>();
        setMapEntryNotNull("moduleId", moduleId, metaDataMap);
        setMapEntryNotNull("moduleName", moduleName, metaDataMap);
        setMapEntryNotNull("time", time, metaDataMap);
        setMapEntryNotNull("chassisId", chassisId, metaDataMap);
        setMapEntryNotNull("slotId", slotId, metaDataMap);
        setMapEntryNotNull("collectTime", collectTime, metaDataMap);
        setMapEntryNotNull("vsName", vsName, metaDataMap);
        setMapEntryNotNull("objectName", objectName, metaDataMap);
        setMapEntryNotNull("indicatorId", indicatorId, metaDataMap);
        // The key is indicatorName although the field is indicatorString; readers of the map see
        // only the key.
        setMapEntryNotNull("indicatorName", indicatorString, metaDataMap);
        setMapEntryNotNull("indicatorValue", indicatorValue, metaDataMap);
        setMapEntryNotNull("incOrFull", incOrFull, metaDataMap);
        return metaDataMap;
    }

    /**
     * Returning early keeps absent fields out of the map rather than storing null values.
     */
    private void setMapEntryNotNull(String filedName, Object o, Map<String, String> metaDataMap) {
        if (o == null) {
            return;
        }
        metaDataMap.put(filedName, o.toString());
    }

    /**
     * Shallow copy; the fields are Integer, Long and String, which are immutable, so setting a
     * field on the copy leaves the original unchanged.
     */
    @Override
    public KpiData clone() throws CloneNotSupportedException {
        return (KpiData) super.clone();
    }

    public Integer getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Long getTime() {
        return time;
    }

    public Integer getChassisId() {
        return chassisId;
    }

    public Integer getSlotId() {
        return slotId;
    }

    public Integer getCollectTime() {
        return collectTime;
    }

    public String getVsName() {
        return vsName;
    }

    public String getObjectName() {
        return objectName;
    }

    public Integer getIndicatorId() {
        return indicatorId;
    }

    public String getIndicatorString() {
        return indicatorString;
    }

    public Long getIndicatorValue() {
        return indicatorValue;
    }

    public Integer getIncOrFull() {
        return incOrFull;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public Integer getIndicatorType() {
        return indicatorType;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setChassisId(Integer chassisId) {
        this.chassisId = chassisId;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    public void setCollectTime(Integer collectTime) {
        this.collectTime = collectTime;
    }

    public void setVsName(String vsName) {
        this.vsName = vsName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setIndicatorId(Integer indicatorId) {
        this.indicatorId = indicatorId;
    }

    public void setIndicatorString(String indicatorString) {
        this.indicatorString = indicatorString;
    }

    /**
     * The parser stores the scaled value with its fraction dropped; for example, 1234 with
     * precision 2 is stored as 12.
     */
    public void setIndicatorValue(Long indicatorValue) {
        this.indicatorValue = indicatorValue;
    }

    /**
     * The parser stores 0 or 1 here, taken from the top bit of the value header byte.
     */
    public void setIncOrFull(Integer incOrFull) {
        this.incOrFull = incOrFull;
    }

    /**
     * The parser stores the signed 16-bit object type; 1 means the object name was looked up from
     * a numeric id.
     */
    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    /**
     * Type 1 means indicatorId and indicatorString were derived from id bytes; the parser sets
     * indicatorId to 0 for any other type.
     */
    public void setIndicatorType(Integer indicatorType) {
        this.indicatorType = indicatorType;
    }
}

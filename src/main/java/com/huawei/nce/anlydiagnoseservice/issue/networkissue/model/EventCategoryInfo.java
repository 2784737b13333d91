package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import org.apache.commons.lang3.StringUtils;

/**
 * 原始事件与事件聚簇关系配置表内容定义
 *
 */
public class EventCategoryInfo {
    /**
     * key has no default and stays null until setKey is called. The other fields start at fallback
     * values (OTHER, UNKNOWN, "-", "Other"), so an entry with unset fields still returns non-null
     * enums and names.
     */
    private String key;

    private L1CategoryEnum l1CategoryEnum = L1CategoryEnum.OTHER;

    private L2CategoryEnum l2CategoryEnum = L2CategoryEnum.OTHER;

    private FaultModeEnum faultModeEnum = FaultModeEnum.UNKNOWN;

    /**
     * The two event names keep their current value unless the setter gets non-blank text. See
     * trimWithDefaultValue.
     */
    private String eventNameCn = "其它";

    private String eventNameEn = "Other";


    /**
     * The RCA types start empty, but their setters store the argument as is. A null or untrimmed
     * value replaces the default.
     */
    private String rcaTypeCn = "";

    private String rcaTypeEn = "";

    private String eventClusterName;

    private KpiBaseTypeEnum kpiBaseType = KpiBaseTypeEnum.UNKNOWN;

    private KpiTypeEnum kpiTypeEnum = KpiTypeEnum.UNKNOWN;

    /**
     * setKpiName trims without a fallback: blank text becomes "" and null stays null, and either
     * one replaces "-".
     */
    private String kpiName = "-";

    private KpiRecordModeEnum recordMode = KpiRecordModeEnum.UNKNOWN;

    private String kpiNameId = "-";

    /**
     * false until setLimited(true) is called.
     */
    private boolean isLimited;


    public void setEventNameCn(String eventNameCn) {
        // The fallback is the current value, not the initial one. After setEventNameCn("A"), a
        // call to setEventNameCn("  ") keeps "A".
        this.eventNameCn = trimWithDefaultValue(eventNameCn, this.eventNameCn);
    }

    public void setEventNameEn(String eventNameEn) {
        this.eventNameEn = trimWithDefaultValue(eventNameEn, this.eventNameEn);
    }

    public void setRcaTypeCn(String rcaType) {
        this.rcaTypeCn = rcaType;
    }

    public void setRcaTypeEn(String rcaType) {
        this.rcaTypeEn = rcaType;
    }

    /**
     * Example: " Link down " becomes "Link down". null, "" and "   " all return defaultValue.
     */
    private String trimWithDefaultValue(String inputStr, String defaultValue) {
        String trimmedInputStr = StringUtils.trim(inputStr);
        if (StringUtils.isNotEmpty(trimmedInputStr)) {
            return trimmedInputStr;
        }
        return defaultValue;
    }

    public void setKpiName(String kpiName) {
        this.kpiName = StringUtils.trim(kpiName);
    }

    /**
     * Getter for property 'key'.
     *
     * @return Value for property 'key'.
     */
    public String getKey() {
        return key;
    }

    /**
     * Getter for property 'l1CategoryEnum'.
     *
     * @return Value for property 'l1CategoryEnum'.
     */
    public L1CategoryEnum getL1CategoryEnum() {
        return l1CategoryEnum;
    }

    /**
     * Getter for property 'l2CategoryEnum'.
     *
     * @return Value for property 'l2CategoryEnum'.
     */
    public L2CategoryEnum getL2CategoryEnum() {
        return l2CategoryEnum;
    }

    /**
     * Getter for property 'faultModeEnum'.
     *
     * @return Value for property 'faultModeEnum'.
     */
    public FaultModeEnum getFaultModeEnum() {
        return faultModeEnum;
    }

    /**
     * Getter for property 'eventNameCn'.
     *
     * @return Value for property 'eventNameCn'.
     */
    public String getEventNameCn() {
        return eventNameCn;
    }

    /**
     * Getter for property 'eventNameEn'.
     *
     * @return Value for property 'eventNameEn'.
     */
    public String getEventNameEn() {
        return eventNameEn;
    }

    /**
     * Getter for property 'rcaTypeCn'.
     *
     * @return Value for property 'rcaTypeCn'.
     */
    public String getRcaTypeCn() {
        return rcaTypeCn;
    }

    /**
     * Getter for property 'rcaTypeEn'.
     *
     * @return Value for property 'rcaTypeEn'.
     */
    public String getRcaTypeEn() {
        return rcaTypeEn;
    }

    /**
     * Getter for property 'eventClusterName'.
     *
     * @return Value for property 'eventClusterName'.
     */
    public String getEventClusterName() {
        return eventClusterName;
    }

    /**
     * Getter for property 'kpiBaseType'.
     *
     * @return Value for property 'kpiBaseType'.
     */
    public KpiBaseTypeEnum getKpiBaseType() {
        return kpiBaseType;
    }

    /**
     * Getter for property 'kpiTypeEnum'.
     *
     * @return Value for property 'kpiTypeEnum'.
     */
    public KpiTypeEnum getKpiTypeEnum() {
        return kpiTypeEnum;
    }

    /**
     * Getter for property 'kpiName'.
     *
     * @return Value for property 'kpiName'.
     */
    public String getKpiName() {
        return kpiName;
    }

    /**
     * Getter for property 'recordMode'.
     *
     * @return Value for property 'recordMode'.
     */
    public KpiRecordModeEnum getRecordMode() {
        return recordMode;
    }

    /**
     * Getter for property 'kpiNameId'.
     *
     * @return Value for property 'kpiNameId'.
     */
    public String getKpiNameId() {
        return kpiNameId;
    }

    /**
     * Is limited boolean.
     *
     * @return the boolean
     */
    public boolean isLimited() {
        return isLimited;
    }

    /**
     * Setter for property 'key'.
     *
     * @param key Value to set for property 'key'.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Setter for property 'l1CategoryEnum'.
     *
     * @param l1CategoryEnum Value to set for property 'l1CategoryEnum'.
     */
    public void setL1CategoryEnum(L1CategoryEnum l1CategoryEnum) {
        // The enum setters accept null, which replaces the OTHER or UNKNOWN default.
        this.l1CategoryEnum = l1CategoryEnum;
    }

    /**
     * Setter for property 'l2CategoryEnum'.
     *
     * @param l2CategoryEnum Value to set for property 'l2CategoryEnum'.
     */
    public void setL2CategoryEnum(L2CategoryEnum l2CategoryEnum) {
        this.l2CategoryEnum = l2CategoryEnum;
    }

    /**
     * Setter for property 'faultModeEnum'.
     *
     * @param faultModeEnum Value to set for property 'faultModeEnum'.
     */
    public void setFaultModeEnum(FaultModeEnum faultModeEnum) {
        this.faultModeEnum = faultModeEnum;
    }

    /**
     * Setter for property 'eventClusterName'.
     *
     * @param eventClusterName Value to set for property 'eventClusterName'.
     */
    public void setEventClusterName(String eventClusterName) {
        this.eventClusterName = eventClusterName;
    }

    /**
     * Setter for property 'kpiBaseType'.
     *
     * @param kpiBaseType Value to set for property 'kpiBaseType'.
     */
    public void setKpiBaseType(KpiBaseTypeEnum kpiBaseType) {
        this.kpiBaseType = kpiBaseType;
    }

    /**
     * Setter for property 'kpiTypeEnum'.
     *
     * @param kpiTypeEnum Value to set for property 'kpiTypeEnum'.
     */
    public void setKpiTypeEnum(KpiTypeEnum kpiTypeEnum) {
        this.kpiTypeEnum = kpiTypeEnum;
    }

    /**
     * Setter for property 'recordMode'.
     *
     * @param recordMode Value to set for property 'recordMode'.
     */
    public void setRecordMode(KpiRecordModeEnum recordMode) {
        this.recordMode = recordMode;
    }

    /**
     * Setter for property 'kpiNameId'.
     *
     * @param kpiNameId Value to set for property 'kpiNameId'.
     */
    public void setKpiNameId(String kpiNameId) {
        this.kpiNameId = kpiNameId;
    }

    /**
     * Sets limited.
     *
     * @param limited the limited
     */
    public void setLimited(boolean limited) {
        isLimited = limited;
    }

    @Override
    public String toString() {
        return "EventCategoryInfo(key=" + this.getKey() + ", l1CategoryEnum=" + this.getL1CategoryEnum() + ", l2CategoryEnum=" + this.getL2CategoryEnum() + ", faultModeEnum=" + this.getFaultModeEnum() + ", eventNameCn=" + this.getEventNameCn() + ", eventNameEn=" + this.getEventNameEn() + ", rcaTypeCn=" + this.getRcaTypeCn() + ", rcaTypeEn=" + this.getRcaTypeEn() + ", eventClusterName=" + this.getEventClusterName() + ", kpiBaseType=" + this.getKpiBaseType() + ", kpiTypeEnum=" + this.getKpiTypeEnum() + ", kpiName=" + this.getKpiName() + ", recordMode=" + this.getRecordMode() + ", kpiNameId=" + this.getKpiNameId() + ", isLimited=" + this.isLimited() + ")";
    }

}

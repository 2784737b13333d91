/*
 * Names one indicator to collect by indicatorId and objectId and places it by chassis, slot and
 * module. KpiTaskParam gathers a list of these for each device. Every field is an optional string
 * that Jackson binds through the field, and each stays null when its key is missing.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 采集的一个指标
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiInfo {
    /**
     * 指标id
     */
    @Valid
    @JsonProperty("indicatorId")
    private String indicatorId = null;

    /**
     * 对象id
     */
    @Valid
    @JsonProperty("objectId")
    private String objectId = null;

    /**
     * 基本类型
     */
    @Valid
    @JsonProperty("baseType")
    private String baseType = null;

    /**
     * 使用类型
     */
    @Valid
    @JsonProperty("type")
    private String type = null;

    /**
     * 记录方式
     */
    @Valid
    @JsonProperty("recordMode")
    private String recordMode = null;

    /**
     * 框号
     */
    @Valid
    @JsonProperty("chassisId")
    private String chassisId = null;

    /**
     * 槽号
     */
    @Valid
    @JsonProperty("slotId")
    private String slotId = null;

    /**
     * 模块id
     */
    @Valid
    @JsonProperty("moduleId")
    private String moduleId = null;

    @JsonProperty("indicatorId")
    public String getIndicatorId() {
        // Together with objectId this picks the counter to collect. Both are plain strings, and
        // nothing here checks their format.
        return indicatorId;
    }

    public void setIndicatorId(String indicatorId) {
        this.indicatorId = indicatorId;
    }

    @JsonProperty("objectId")
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JsonProperty("baseType")
    public String getBaseType() {
        // baseType and type are kept as separate strings, and nothing here limits them to a fixed
        // set of values.
        return baseType;
    }

    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("recordMode")
    public String getRecordMode() {
        // recordMode is passed through as received, with no default.
        return recordMode;
    }

    public void setRecordMode(String recordMode) {
        this.recordMode = recordMode;
    }

    @JsonProperty("chassisId")
    public String getChassisId() {
        // The location fields are strings here. KpiTrainSetAlgorithmDataInput holds chassisId and
        // slotId as Integer and moduleId as Long, so moving a value between the two classes needs
        // a conversion.
        return chassisId;
    }

    public void setChassisId(String chassisId) {
        this.chassisId = chassisId;
    }

    @JsonProperty("slotId")
    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    @JsonProperty("moduleId")
    public String getModuleId() {
        // Null unless the JSON supplies moduleId.
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}

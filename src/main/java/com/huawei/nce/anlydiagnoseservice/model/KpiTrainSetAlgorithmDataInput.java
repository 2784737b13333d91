/*
 * One indicator's training result pushed to a device. It holds the network element, the algorithm
 * id, the indicator as attributeId, its chassis, slot and module, the objectId, and a list of
 * KpiTrainFeature entries. KpiTrainSetAlgorithmDataMulti wraps a list of these under input. The
 * location fields are numeric here, unlike the string fields in KpiInfo.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 下发给设备的一个指标的训练结果
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KpiTrainSetAlgorithmDataInput {
    /**
     * 网元id
     */
    @Valid
    @JsonProperty("neId")
    private String neId = null;

    /**
     * 算法id
     */
    @Valid
    @JsonProperty("algorithmId")
    private Integer algorithmId = null;

    /**
     * 指标id
     */
    @Valid
    @JsonProperty("attributeId")
    private String attributeId = null;

    /**
     * 框号
     */
    @Valid
    @JsonProperty("chassisId")
    private Integer chassisId = null;

    /**
     * 槽号
     */
    @Valid
    @JsonProperty("slotId")
    private Integer slotId = null;

    /**
     * 模块id
     */
    @Valid
    @JsonProperty("moduleId")
    private Long moduleId = null;

    /**
     * 对象id
     */
    @Valid
    @JsonProperty("objectId")
    private String objectId = null;

    /**
     * 特征
     */
    @Valid
    @JsonProperty("featureList")
    private List<KpiTrainFeature> featureList = new ArrayList<KpiTrainFeature>();

    @JsonProperty("neId")
    public String getNeId() {
        // neId is the network element's id, held as a string.
        return neId;
    }

    public void setNeId(String neId) {
        this.neId = neId;
    }

    @JsonProperty("algorithmId")
    public Integer getAlgorithmId() {
        // algorithmId is an Integer and is null when missing.
        return algorithmId;
    }

    public void setAlgorithmId(Integer algorithmId) {
        this.algorithmId = algorithmId;
    }

    @JsonProperty("attributeId")
    public String getAttributeId() {
        // attributeId carries the indicator id under a different key from KpiInfo's indicatorId.
        return attributeId;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    @JsonProperty("chassisId")
    public Integer getChassisId() {
        // chassisId and slotId are Integers, so a JSON number outside the int range fails to bind
        // to them.
        return chassisId;
    }

    public void setChassisId(Integer chassisId) {
        this.chassisId = chassisId;
    }

    @JsonProperty("slotId")
    public Integer getSlotId() {
        return slotId;
    }

    public void setSlotId(Integer slotId) {
        this.slotId = slotId;
    }

    @JsonProperty("moduleId")
    public Long getModuleId() {
        // moduleId is a Long, so it accepts values beyond the int range that chassisId and slotId
        // would reject.
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    @JsonProperty("objectId")
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JsonProperty("featureList")
    public List<KpiTrainFeature> getFeatureList() {
        // Returns the live list, which starts empty. @Valid on the field makes bean validation
        // check each feature entry.
        return featureList;
    }

    public void setFeatureList(List<KpiTrainFeature> featureList) {
        // Passing null replaces the empty default list.
        this.featureList = featureList;
    }
}

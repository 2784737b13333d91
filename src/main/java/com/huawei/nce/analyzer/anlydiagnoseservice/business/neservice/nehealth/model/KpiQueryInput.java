/*
 * Query input naming one KPI by attribute, module, object, chassis, slot and device identifiers;
 * Jackson binds each JSON key through the matching annotated setter, and Lombok generates only the
 * getters.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

import lombok.Getter;

@Getter
public class KpiQueryInput {
    @Valid
    @JsonProperty("attributeId")
    private String attributeId;

    @Valid
    @JsonProperty("moduleId")
    private Long moduleId;

    @Valid
    @JsonProperty("objectId")
    private String objectId;

    @Valid
    @JsonProperty("chassisId")
    private Integer chassisId;

    /**
     * The JSON key is exactly "slotID" with an upper-case "ID", unlike the camel-case keys around
     * it, and Jackson matches keys case-sensitively by default.
     */
    @Valid
    @JsonProperty("slotID")
    private Integer slotID;

    @Valid
    @JsonProperty("devId")
    private Integer devId;

    @JsonProperty("attributeId")
    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    @JsonProperty("moduleId")
    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    @JsonProperty("objectId")
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @JsonProperty("chassisId")
    public void setChassisId(Integer chassisId) {
        this.chassisId = chassisId;
    }

    @JsonProperty("slotID")
    public void setSlotID(Integer slotID) {
        this.slotID = slotID;
    }

    @JsonProperty("devId")
    public void setDevId(Integer devId) {
        this.devId = devId;
    }
}

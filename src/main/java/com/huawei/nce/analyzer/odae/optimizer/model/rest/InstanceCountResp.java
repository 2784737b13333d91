/*
 * Reply carrying a return code and message, a resource type id, a protocol type and a list of
 * per-type instance counts. Bean validation limits the three strings by length. @Valid on the list
 * carries validation into each TotalInstanceCount, whose counts must not be negative. Unknown keys
 * are ignored, and Jackson binds through the fields and the annotated accessors.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.rest;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InstanceCountResp {
    @JsonProperty("retCode")
    @Valid
    @Size(max = 36)
    private String retCode = null;

    @JsonProperty("retMessage")
    @Valid
    @Size(max = 255)
    private String retMessage = null;

    @JsonProperty("resourceTypeId")
    @Valid
    @Size(max = 36)
    private String resourceTypeId = null;

    /**
     * Defaults to TELEMETRY when the JSON omits the key.
     */
    @JsonProperty("protocolType")
    private ProtocolTypeEnum protocolType = ProtocolTypeEnum.TELEMETRY;

    /**
     * Starts empty, so an unset reply serializes [] rather than null.
     */
    @JsonProperty("totalInsCounts")
    @Valid
    private List<TotalInstanceCount> totalInsCounts = new ArrayList<>();

    @JsonProperty("retCode")
    public String getRetCode() {
        return retCode;
    }

    @JsonProperty("retMessage")
    public String getRetMessage() {
        return retMessage;
    }

    @JsonProperty("resourceTypeId")
    public String getResourceTypeId() {
        return resourceTypeId;
    }

    @JsonProperty("protocolType")
    public ProtocolTypeEnum getProtocolType() {
        return protocolType;
    }

    @JsonProperty("totalInsCounts")
    public List<TotalInstanceCount> getTotalInsCounts() {
        return totalInsCounts;
    }

    @JsonProperty("retCode")
    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    @JsonProperty("retMessage")
    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }

    @JsonProperty("resourceTypeId")
    public void setResourceTypeId(String resourceTypeId) {
        this.resourceTypeId = resourceTypeId;
    }

    @JsonProperty("protocolType")
    public void setProtocolType(ProtocolTypeEnum protocolType) {
        this.protocolType = protocolType;
    }

    @JsonProperty("totalInsCounts")
    public void setTotalInsCounts(List<TotalInstanceCount> totalInsCounts) {
        this.totalInsCounts = totalInsCounts;
    }

    public enum ProtocolTypeEnum {

        /**
         * The annotations fix each constant's JSON text to its current name, so renaming a
         * constant in Java does not change the value on the wire.
         */
        @JsonProperty("TELEMETRY")
        TELEMETRY,
        @JsonProperty("LEGACY")
        LEGACY
    }
}

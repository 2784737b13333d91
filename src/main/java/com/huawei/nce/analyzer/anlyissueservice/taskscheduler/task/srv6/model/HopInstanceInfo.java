/*
 * One hop-instance record, stored and read through HopInstanceMapper and exchanged as camel-case
 * JSON. Unknown JSON keys are ignored. With getter and setter auto-detection off and Lombok's
 * generated getters unannotated, Jackson reads values from the fields. It also writes them through
 * the fields or the explicitly annotated setters. Validation annotations take effect only when a
 * bean validator is run on the object.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@Data
public class HopInstanceInfo {
    @Valid
    @JsonProperty("eventId")
    private String eventId;

    @Valid
    @JsonProperty("vpnName")
    private String vpnName;

    @Valid
    @JsonProperty("vpnType")
    private String vpnType;

    @Valid
    @JsonProperty("direction")
    private String direction;

    @Valid
    @JsonProperty("srcNodeId")
    private String srcNodeId;

    @Valid
    @JsonProperty("srcNodeRssUuid")
    private String srcNodeRssUuid;

    @Valid
    @JsonProperty("srcInterfaceId")
    private String srcInterfaceId;

    @Valid
    @JsonProperty("srcInterfaceRssUuid")
    private String srcInterfaceRssUuid;

    @Valid
    @JsonProperty("srcInterfaceIndex")
    private String srcInterfaceIndex;

    @Valid
    @JsonProperty("dstNodeId")
    private String dstNodeId;

    /**
     * Limits the address to at most 255 characters, null allowed; Jackson itself does not enforce
     * this, only a validator does.
     */
    @Size(max = 255, min = 0)
    @Valid
    @JsonProperty("peerLocatorAddr")
    private String peerLocatorAddr;

    /**
     * Same 255-character limit; the mask length is kept as a string, so nothing checks that it is
     * numeric.
     */
    @Size(max = 255, min = 0)
    @Valid
    @JsonProperty("locatorMaskLen")
    private String locatorMaskLen;

    /**
     * Primitive long, so a JSON document without createTime leaves it at 0 rather than null; 0 is
     * the only way the record can show an unset time.
     */
    @Valid
    @JsonProperty("createTime")
    private long createTime;

    @Valid
    @JsonProperty("status")
    private String status;

    @Valid
    @JsonProperty("description")
    private String description;

    @Valid
    @JsonProperty("instanceName")
    private String instanceName;

    @Valid
    @JsonProperty("id")
    private String id;

    @JsonProperty("hopType")
    private String hopType;

    @JsonProperty("eventId")
    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    @JsonProperty("vpnName")
    public void setVpnName(String vpnName) {
        this.vpnName = vpnName;
    }

    @JsonProperty("vpnType")
    public void setVpnType(String vpnType) {
        this.vpnType = vpnType;
    }

    @JsonProperty("direction")
    public void setDirection(String direction) {
        this.direction = direction;
    }

    @JsonProperty("srcNodeId")
    public void setSrcNodeId(String srcNodeId) {
        this.srcNodeId = srcNodeId;
    }

    @JsonProperty("srcNodeRssUuid")
    public void setSrcNodeRssUuid(String srcNodeRssUuid) {
        this.srcNodeRssUuid = srcNodeRssUuid;
    }

    @JsonProperty("srcInterfaceId")
    public void setSrcInterfaceId(String srcInterfaceId) {
        this.srcInterfaceId = srcInterfaceId;
    }

    @JsonProperty("srcInterfaceRssUuid")
    public void setSrcInterfaceRssUuid(String srcInterfaceRssUuid) {
        this.srcInterfaceRssUuid = srcInterfaceRssUuid;
    }

    @JsonProperty("srcInterfaceIndex")
    public void setSrcInterfaceIndex(String srcInterfaceIndex) {
        this.srcInterfaceIndex = srcInterfaceIndex;
    }

    @JsonProperty("dstNodeId")
    public void setDstNodeId(String dstNodeId) {
        this.dstNodeId = dstNodeId;
    }

    @JsonProperty("peerLocatorAddr")
    public void setPeerLocatorAddr(String peerLocatorAddr) {
        this.peerLocatorAddr = peerLocatorAddr;
    }

    @JsonProperty("locatorMaskLen")
    public void setLocatorMaskLen(String locatorMaskLen) {
        this.locatorMaskLen = locatorMaskLen;
    }

    /**
     * Takes a primitive, matching the field, so callers cannot pass null.
     */
    @JsonProperty("createTime")
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @JsonProperty("status")
    public void setStatus(String status) {
        this.status = status;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("instanceName")
    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Last of the hand-written setters; any new field needs either a setter like these or reliance
     * on direct field binding.
     */
    @JsonProperty("hopType")
    public void setHopType(String hopType) {
        this.hopType = hopType;
    }
}

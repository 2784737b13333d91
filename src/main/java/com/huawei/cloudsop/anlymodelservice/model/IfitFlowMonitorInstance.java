package com.huawei.cloudsop.anlymodelservice.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * One flow of an automatic monitor request: its endpoints, interfaces and source access, and
 * whether it is measured hop by hop.
 */
@Data
public class IfitFlowMonitorInstance {
    private String flowId;

    private TriggerEventFlowTypeEnum triggerEventFlowType;

    private boolean hopByHopIsOn;

    private String protocolId;

    private String vpn;

    private String srcNodeIp;

    private String dstNodeIp;

    private String srcIpAddrMask;

    private String dstIpAddrMask;

    private String outgoingIfcId;

    private String incomingIfcId;

    private String srcAccessId;

    private String srcAccessNativeId;

    private String srcAccessRssUuid;

    private String srcAccessIfcId;

    private String srcAccessIfcName;

    private String srcAccessIfcRssUuid;

    private String srcAccessDetailDeviceSubType;

    private String srcAccessDetailProductVersion;

    private String srcAccessRealProductVersion;

    public boolean getHopByHopIsOn() {
        return hopByHopIsOn;
    }

    /**
     * The monitoring that the flow's event triggers.
     */
    public enum TriggerEventFlowTypeEnum {
        @JsonProperty("esqm")
        ESQM,
        @JsonProperty("ifit")
        IFIT
    }
}

/*
 * Holds one monitored flow's details as a JSON-bound data object. Lombok's @Data generates the
 * accessors, equals, hashCode and toString, and Jackson skips JSON keys that have no matching
 * field when reading.
 */
package com.huawei.nce.anlymodellib.automonitor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * ese流信息
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class IfitFlowMonitorInstance {

    /**
     * The flow type appears in JSON as a lowercase string: "esqm" binds to ESQM and "ifit" binds
     * to IFIT.
     */
    public enum TriggerEventFlowTypeEnum {
        @JsonProperty("esqm")
        ESQM,

        @JsonProperty("ifit")
        IFIT
    }

    private String flowId;  // 控制器侧生成的唯一标识
    private TriggerEventFlowTypeEnum triggerEventFlowType;
    /**
     * This flag is read and written under the JSON key hopByHopIsOn rather than the field name,
     * and it stays false when that key is absent.
     */
    @JsonProperty("hopByHopIsOn")
    private boolean isHopByHop;
    private String protocolId;  // 协议号
    private String vpn;
    private String srcNodeIp;
    private String dstNodeIp;
    private String srcIpAddrMask;
    private String dstIpAddrMask;
    private String outgoingIfcId;  // 出接口
    private String incomingIfcId;  // 入接口
    private String srcAccessId;  // 源accessId
    private String srcAccessNativeId;  // 原生id
    private String srcAccessRssUuid;  // rss侧id
    private String srcAccessIfcId;  // 接口id
    private String srcAccessIfcName;  // 接口名
    private String srcAccessIfcRssUuid;  // 接口rss侧id
    private String srcAccessDetailDeviceSubType; // 设备类型
    private String srcAccessDetailProductVersion;  // 显示型号
    private String srcAccessRealProductVersion;  // 真实型号
}

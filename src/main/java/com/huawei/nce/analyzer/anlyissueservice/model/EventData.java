/*
 * Holds one event as read from JSON: a millisecond timestamp, a disposal strategy, network element
 * and base station identifiers, metric values, the ends of a service flow, and VPN and SRv6
 * details. Unknown JSON properties are ignored. @JsonProperty maps the snake_case wire names, and
 * nodeBName travels as baseStationName. @JsonAlias also accepts alternate input names, such as
 * srcAccessId for srcNodeId. Equality and hash code use only seven fields: timestamp, objectId,
 * thresholdResultMetricId and the four source and destination node and interface ids. So two
 * events with the same time, object, metric and flow endpoints compare equal, and collapse into
 * one in a hash set, even when metricValue, status or solution differ.
 */
package com.huawei.nce.analyzer.anlyissueservice.model;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 事件数据
 */
@Getter
@Setter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventData {
    //以毫秒为单位的时间戳
    @EqualsAndHashCode.Include
    private long timestamp;

    // 处置策略:(0:不处理不感知、1:处理需感知、2:不处理需感知、3:从处置例外参数组中获取本次事件的处置策略)
    private String solution;

    // 设备类型"ne"
    private String resourceType;


    // 根据resourceType，对应设备的网络单元标识(eNodeB)
    @EqualsAndHashCode.Include
    private String objectId;

    // 网元 对象类型
    private String objectType;

    // 告警发生周期(60/300)
    private String period;

    // 故障禁止性能指标（性能指标IDs）
    @EqualsAndHashCode.Include
    private String thresholdResultMetricId;

    // 指标真实值
    private String metricValue;

    //小区平均流量，也有可能是用户平均上网速率
    @JsonProperty("avg_traffic_rate")
    private String avgTrafficRate;

    // 小区平均空口上行低速率业务业务占比, 即smartlowradio
    @JsonProperty("avg_restran_radio")
    private String avgRestranRadio;

    @JsonIgnore
    private String metricIdActual;

    /**
     * A primitive double, so it reads 0.0 until a setter assigns it. It is ignored for JSON, and
     * because it is not in equals, two events that differ only here compare equal.
     */
    @JsonIgnore
    private double eventValue;


    // 基站逻辑id
    private String baseStationId;

    // 基站ip地址
    private String baseStationIp;

    //基站名称
    @JsonProperty("baseStationName")
    private String nodeBName;

    // 恢复状态
    private String status;

    // 故障状态恢复策略(manual-人工分析，libra-Libra武器恢复,auto-不感知自动恢复)
    private String recoverStrategy;

    // 业务流方向("SRC"，"DST"，"SRCDST")
    private String flowDirection;

    // 源机房名称
    private String srcRegionId;

    // 目的区域名称
    private String dstRegionId;

    // 静态流类型
    private String staticFlowType;

    // GTP源IP地址掩码
    @JsonProperty("gtp_src_ip_addrmask")
    private String gtpSrcIpAddrmask;

    // GTP目的IP地址掩码
    @JsonProperty("gtp_dst_ip_addrmask")
    private String gtpDstIpAddrmask;

    // SCTP源IP地址掩码
    @JsonProperty("sctp_src_ip_addrmask")
    private String sctpSrcIpAddrmask;

    // SCTP目的IP地址掩码
    @JsonProperty("sctp_dst_ip_addrmask")
    private String sctpDstIpAddrmask;

    // 业务流源端接入网元ID
    @EqualsAndHashCode.Include
    @JsonAlias("srcAccessId")
    private String srcNodeId;

    // 业务流源端接入网元RSSUUID
    @JsonAlias("srcAccessRssUuid")
    private String srcNodeRssuuid;

    // 业务流源端接入网元接口Id
    @EqualsAndHashCode.Include
    @JsonAlias("srcAccessIfcId")
    private String srcInterfaceId;

    // 业务流源端接入网元接口RSSUUID
    @JsonAlias("srcAccessIfcRssUuid")
    private String srcInterfaceRssuuid;

    // 业务流目的端接入网元Id
    @EqualsAndHashCode.Include
    @JsonAlias("dstAccessId")
    private String dstNodeId;

    // 业务流目的端接入网元RSSUUID
    @JsonAlias("dstAccessRssUuid")
    private String dstNodeRssuuid;

    // 业务流目的端接入网元接口Id
    @EqualsAndHashCode.Include
    @JsonAlias("dstAccessIfcId")
    private String dstInterfaceId;

    // 业务流目的端接入网元接口RSSUUID
    @JsonAlias("dstAccessIfcRssUuid")
    private String dstInterfaceRssuuid;

    // 域类型字段
    private String domainType;

    // LSR VPN失联--vpn名
    @JsonAlias("vpn")
    private String vpnName;

    // LSR VPN失联--vpn类型
    private String vpnType;

    // SRV6--SRv6 Locator名称
    private String instanceName;

    // SRV6--业务首段
    private String peerLocatorAddr;

    // SRV6--EndXSID后缀长度
    private String locatorMaskLen;

    // 手工确定或手动恢复
    private String manualMode;
}

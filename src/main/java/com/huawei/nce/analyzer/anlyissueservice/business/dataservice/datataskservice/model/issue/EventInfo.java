/*
 * A fault event exchanged as JSON, whose external key names differ from the Java names for several
 * fields. Getters come from Lombok, while every setter is written by hand and returns this, so an
 * event can be built in one chained expression. Where a field is renamed, the setter repeats the
 * same @JsonProperty so reading and writing use one key. EventInfoTopNComparator reads eventType,
 * thresholdResultMetricId, eventValue and eventId to rank events.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Getter;
import lombok.experimental.Accessors;

/**
 * 故障事件
 */
@Getter
@Accessors(chain = true)
public class EventInfo
{
    @JsonIgnore
    private String taskId;

    /**
     * Exchanged under the key id; the comparator uses it as the last tie-breaker, so it should be
     * non-null when events are ranked.
     */
    @JsonProperty(value = "id")
    private String eventId;
    /**
     * Exchanged as timestamp and kept apart from startTime; both are primitives, so a missing key
     * leaves 0.
     */
    @JsonProperty(value = "timestamp")
    private long eventTime;
    private long startTime;
    @JsonProperty(value = "type")
    private String eventType;
    @JsonProperty(value = "objectType")
    private String resourceType;

    @JsonProperty(value = "objectId")
    private String resourceId;
    /**
     * When type and metric rank tie, the comparator puts the larger value first, for example 0.8
     * before 0.3.
     */
    private double eventValue;
    /**
     * Holds JSON text as a plain string under the key data; nothing here parses it.
     */
    @JsonProperty(value = "data")
    private String eventData;//json
    private String extendDatas;
    //优先级
    private int priority;

    private String baseStationId;//网络定位id

    private String basestationIp;//网络定位ip

    private String basestationName;

    private String regionId;//区域id

    /**
     * Looked up in the same rank table as eventType, so a metric id such as
     * MobileCarrier_GtpFlow_MAX_DELAY decides order among events of one type.
     */
    private String thresholdResultMetricId;

    private String direction;

    /**
     * Primitive int, so an event read without this key gets 0.
     */
    private int status;

    /**
     * Boxed Long, unlike the other times, so an absent value stays null rather than 0.
     */
    private Long ifitQueryTime;


    //# VPN场景
    //        - vpnInstance: VPN实例名称
    //        - vpnName: VPN名称
    //        - vpnType: VPN类型
    //
    //    # SRV6 TE场景
    //        - source.nodeId：源节点id
    //        - source.nodeRssuuid：源节点rssuuid
    //        - source.interfaceId：源接口id
    //        - sourceInterfaceRssuuid：源接口rssuuid
    //        - destination.nodeId：目的节点id
    //        - destination.nodeRssuuid：目的节点rssuuid
    //        - destination.interfaceId：目的接口id
    //        - destination.interfaceRssuuid：目的接口rssuuid
    //    # SRV6 U-SID
    //        - peerLocatorAddr 对端网关地址
    //    - locatorMaskLen 地址掩码长度
    //    # 手工上下线，因为业务原因手工操作接口上下线
    //        - mode： online或offline
    private String instanceName;
    /**
     * Together with instanceName above, the fields through manualMode flatten the scenario keys
     * listed there, for example source.nodeId to srcNodeId and mode to manualMode; those not set
     * stay null.
     */
    private String vpnName;
    private String vpnType;
    private String srcNodeId;
    private String srcNodeRssuuid;
    private String srcInterfaceId;
    private String srcInterfaceRssuuid;
    private String dstNodeId;
    private String dstNodeRssuuid;
    private String dstInterfaceId;
    private String dstInterfaceRssuuid;
    private String peerLocatorAddr;
    private String locatorMaskLen;
    private String manualMode;
    @JsonIgnore
    private boolean isNeededToBeDiagnose;
    /**
     * Both this and staticFlowType are plain strings read only by code elsewhere, here just stored
     * and returned.
     */
    private String domainType;//域类型（因果分析使用）
    private String staticFlowType;//因果分析使用

    /**
     * Each setter assigns one field and returns this; keep that return when adding fields, or
     * chained construction breaks.
     */
    public EventInfo setTaskId(String taskId)
    {
        this.taskId = taskId;
        return this;
    }

    /**
     * The annotation is repeated on the setter so JSON input key id is bound through this method,
     * matching the renamed field.
     */
    @JsonProperty(value = "id")
    public EventInfo setEventId(String eventId)
    {
        this.eventId = eventId;
        return this;
    }

    @JsonProperty(value = "timestamp")
    public EventInfo setEventTime(long eventTime)
    {
        this.eventTime = eventTime;
        return this;
    }

    public EventInfo setStartTime(long startTime)
    {
        this.startTime = startTime;
        return this;
    }

    @JsonProperty(value = "type")
    public EventInfo setEventType(String eventType)
    {
        this.eventType = eventType;
        return this;
    }

    @JsonProperty(value = "objectType")
    public EventInfo setResourceType(String resourceType)
    {
        this.resourceType = resourceType;
        return this;
    }

    @JsonProperty(value = "objectId")
    public EventInfo setResourceId(String resourceId)
    {
        this.resourceId = resourceId;
        return this;
    }

    public EventInfo setEventValue(double eventValue)
    {
        this.eventValue = eventValue;
        return this;
    }

    @JsonProperty(value = "data")
    public EventInfo setEventData(String eventData)
    {
        this.eventData = eventData;
        return this;
    }

    public EventInfo setExtendDatas(String extendDatas)
    {
        this.extendDatas = extendDatas;
        return this;
    }

    public EventInfo setPriority(int priority)
    {
        this.priority = priority;
        return this;
    }

    public EventInfo setBaseStationId(String baseStationId)
    {
        this.baseStationId = baseStationId;
        return this;
    }

    public EventInfo setBasestationIp(String basestationIp)
    {
        this.basestationIp = basestationIp;
        return this;
    }

    public EventInfo setBasestationName(String basestationName)
    {
        this.basestationName = basestationName;
        return this;
    }

    public EventInfo setRegionId(String regionId)
    {
        this.regionId = regionId;
        return this;
    }

    public EventInfo setThresholdResultMetricId(String thresholdResultMetricId)
    {
        this.thresholdResultMetricId = thresholdResultMetricId;
        return this;
    }

    public EventInfo setDirection(String direction)
    {
        this.direction = direction;
        return this;
    }

    public EventInfo setStatus(int status)
    {
        this.status = status;
        return this;
    }

    /**
     * Accepts null, leaving the query time unset.
     */
    public EventInfo setIfitQueryTime(Long ifitQueryTime)
    {
        this.ifitQueryTime = ifitQueryTime;
        return this;
    }

    public EventInfo setInstanceName(String instanceName)
    {
        this.instanceName = instanceName;
        return this;
    }

    public EventInfo setVpnName(String vpnName)
    {
        this.vpnName = vpnName;
        return this;
    }

    public EventInfo setVpnType(String vpnType)
    {
        this.vpnType = vpnType;
        return this;
    }

    public EventInfo setSrcNodeId(String srcNodeId)
    {
        this.srcNodeId = srcNodeId;
        return this;
    }

    public EventInfo setSrcNodeRssuuid(String srcNodeRssuuid)
    {
        this.srcNodeRssuuid = srcNodeRssuuid;
        return this;
    }

    public EventInfo setSrcInterfaceId(String srcInterfaceId)
    {
        this.srcInterfaceId = srcInterfaceId;
        return this;
    }

    public EventInfo setSrcInterfaceRssuuid(String srcInterfaceRssuuid)
    {
        this.srcInterfaceRssuuid = srcInterfaceRssuuid;
        return this;
    }

    public EventInfo setDstNodeId(String dstNodeId)
    {
        this.dstNodeId = dstNodeId;
        return this;
    }

    public EventInfo setDstNodeRssuuid(String dstNodeRssuuid)
    {
        this.dstNodeRssuuid = dstNodeRssuuid;
        return this;
    }

    public EventInfo setDstInterfaceId(String dstInterfaceId)
    {
        this.dstInterfaceId = dstInterfaceId;
        return this;
    }

    public EventInfo setDstInterfaceRssuuid(String dstInterfaceRssuuid)
    {
        this.dstInterfaceRssuuid = dstInterfaceRssuuid;
        return this;
    }

    public EventInfo setPeerLocatorAddr(String peerLocatorAddr)
    {
        this.peerLocatorAddr = peerLocatorAddr;
        return this;
    }

    public EventInfo setLocatorMaskLen(String locatorMaskLen)
    {
        this.locatorMaskLen = locatorMaskLen;
        return this;
    }

    public EventInfo setManualMode(String manualMode)
    {
        this.manualMode = manualMode;
        return this;
    }

    /**
     * Named without the is prefix so it pairs with the getter isNeededToBeDiagnose.
     */
    public EventInfo setNeededToBeDiagnose(boolean neededToBeDiagnose)
    {
        isNeededToBeDiagnose = neededToBeDiagnose;
        return this;
    }

    public EventInfo setDomainType(String domainType)
    {
        this.domainType = domainType;
        return this;
    }

    public EventInfo setStaticFlowType(String staticFlowType)
    {
        this.staticFlowType = staticFlowType;
        return this;
    }

}

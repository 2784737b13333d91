/*
 * Converts stored network-issue records into the aifm data types Incident and Event, and converts
 * a service-issue relation into an affected-object map. The full conversion, toIncidentForCreate,
 * copies issue fields one by one, maps status and priority strings through local enums to integer
 * codes, and calls the private builders for source objects, extend data, events and root events.
 * The other public methods each build a partial Incident or Event: only some fields come from the
 * input, and the rest are left unset or filled with fixed values. The class keeps no mutable
 * state, so its methods can be called in any order.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Maps;
import com.huawei.cloudsop.aifm.databind.Event;
import com.huawei.cloudsop.aifm.databind.EventSeverity;
import com.huawei.cloudsop.aifm.databind.EventStatus;
import com.huawei.cloudsop.aifm.databind.EventType;
import com.huawei.cloudsop.aifm.databind.ExtendData;
import com.huawei.cloudsop.aifm.databind.Incident;
import com.huawei.cloudsop.aifm.databind.IncidentPriority;
import com.huawei.cloudsop.aifm.databind.IncidentRankType;
import com.huawei.cloudsop.aifm.databind.IncidentStatus;
import com.huawei.cloudsop.aifm.databind.MapEvent;
import com.huawei.cloudsop.aifm.databind.RootEvent;
import com.huawei.cloudsop.aifm.databind.RootEvents;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.ServiceIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.AffectServiceObject;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventSeverityEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IncidentSourceObject;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssuePriorityEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.RankTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.ServiceIssueCodeEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public final class IncidentUtil {
    /**
     * Used only when a raw event string fails to parse into a MapEvent.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(IncidentUtil.class);

    /**
     * Every member is static, so the private constructor blocks instantiation.
     */
    private IncidentUtil() {
    }

    /**
     * 将网络问题信息  NetworkIssueInfo 转换为 aifm 公共接口定义的 Incident
     */
    public static Incident toIncidentForCreate(NetworkIssueInfo networkIssueInfo) {
        // Each field is copied separately from the issue record; the tenant id is set to null on
        // purpose rather than copied.
        Incident incident = new Incident();

        incident.setCsn(networkIssueInfo.getCsn());
        incident.setDomain(networkIssueInfo.getDomain());
        incident.setTenantId(null);
        incident.setCategory(networkIssueInfo.getCategory());
        incident.setSubCategory(networkIssueInfo.getSubCategory());
        incident.setName(networkIssueInfo.getName());
        // The stored status string goes through IssueStatusEnum to an integer code, and
        // IncidentStatus is built from that code; priority below takes the same
        // string-to-enum-to-int path.
        IssueStatusEnum issueStatusEnum = IssueStatusEnum.forStrValue(networkIssueInfo.getStatus());
        incident.setStatus(IncidentStatus.of(issueStatusEnum.getIntStatus()));
        incident.setCreateTime(networkIssueInfo.getCreateTime());
        incident.setOccurTime(networkIssueInfo.getOccurTime());
        incident.setClearTime(networkIssueInfo.getClearTime());
        IssuePriorityEnum priorityEnum = IssuePriorityEnum.forValueStr(networkIssueInfo.getPriority());
        incident.setPriority(IncidentPriority.of(priorityEnum.getValueInt()));
        incident.setDescription(networkIssueInfo.getDescription());
        incident.setSourceObjType(networkIssueInfo.getSourceObjType());
        incident.setSourceObjId(networkIssueInfo.getSourceObjId());
        incident.setSourceObjName(networkIssueInfo.getSourceObjName());
        // The source object is not a field-by-field copy but a JSON string holding a one-element
        // list built from the issue's source-object fields.
        incident.setSourceObjects(buildIncidentSourceObjects(networkIssueInfo));
        incident.setRootCauses(null); // 创建时原因尚未分析
        incident.setReasonIds(null); // 和上面同理
        incident.setRepairAdvice(null); // 和上面同理
        // Unlike status and priority, the rank type value is passed straight to
        // IncidentRankType.of without going through a local enum.
        incident.setRankType(IncidentRankType.of(networkIssueInfo.getRankType()));
        incident.setMaskType(0);
        // The hash key is set twice: here as a top-level field, and again inside the extend data
        // under the key "hashKey".
        incident.setHashKey(networkIssueInfo.getHashKey());
        incident.setExtendData(buildIncidentExtendData(networkIssueInfo));
        // The incident's sub-network is taken from the issue's region id.
        incident.setSubNet(networkIssueInfo.getRegionId());

        // 构建事件列表，根事件同时加入根事件集合。
        List<NetworkEventInfoExt> eventInfoExts = networkIssueInfo.getEvents();
        RootEvents rootEvents = new RootEvents();
        List<Event> events = new ArrayList<>();
        // A null or empty event list still yields an empty events list and an empty RootEvents,
        // never null, on the incident.
        if (CollectionUtils.isNotEmpty(eventInfoExts)) {
            eventInfoExts.forEach(eventInfoExt -> {
                // A root event is added to both collections. For example, three events with one
                // marked root give three Events plus one RootEvent that holds that event's csn,
                // source csn and source system.
                if (eventInfoExt.getRootEvent()) {
                    rootEvents.add(buildIncidentRootEvent(eventInfoExt));
                }
                events.add(buildIncidentEvent(eventInfoExt));
            });
        }
        incident.setEvents(events);
        incident.setRootEvents(rootEvents);

        return incident;
    }

    // 将网络事件信息 NetworkEventInfoExt 转换为 aifm 公共接口定义的 Event
    private static Event buildIncidentEvent(NetworkEventInfoExt eventInfoExt) {
        // Copies the event fields and maps type, status and severity through their local enums to
        // integer codes, in the same way as the incident fields. Any raw event data that fails to
        // parse ends up as null.
        Event event = new Event();
        event.setTenantId(null);
        event.setDomain(eventInfoExt.getDomain());
        event.setCsn(eventInfoExt.getCsn());
        EventTypeEnum eventTypeEnum = EventTypeEnum.forStrValue(eventInfoExt.getEventType());
        event.setType(EventType.of(eventTypeEnum.getIntValue()));
        EventStatusEnum eventStatusEnum = EventStatusEnum.forStrValue(eventInfoExt.getStatus());
        event.setStatus(EventStatus.of(eventStatusEnum.getIntValue()));
        event.setArriveTime(eventInfoExt.getArriveTime());
        event.setOccurTime(eventInfoExt.getOccurTime());
        event.setClearTime(eventInfoExt.getClearTime());
        EventSeverityEnum eventSeverityEnum = EventSeverityEnum.forValueStr(eventInfoExt.getSeverity());
        event.setSeverity(EventSeverity.of(eventSeverityEnum.getValue()));
        event.setName(eventInfoExt.getName());
        event.setSourceObjType(eventInfoExt.getSourceObjType());
        event.setSourceObjId(eventInfoExt.getSourceObjId());
        event.setSourceObjName(eventInfoExt.getSourceObjName());
        event.setDescription(eventInfoExt.getDescription());
        event.setSourceCsn(eventInfoExt.getSourceCsn());
        event.setSourceSystem(eventInfoExt.getSourceSystem());
        // This is null when the raw JSON string cannot be turned into a MapEvent and
        // IllegalArgumentException is thrown.
        event.setRawEvent(getMapRawEvent(eventInfoExt.getRawEventData()));
        event.setExtendData(null);
        // 根事件概率有待优化。
        if (eventInfoExt.getRootEvent()) {
            // The probability is binary: root events get 1.0 and all others 0.0, with no value in
            // between.
            event.setRootEventProbability(1.0);
        } else {
            event.setRootEventProbability(0.0);
        }

        return event;
    }

    // 将网络事件信息 NetworkEventInfoExt 转换为 aifm 公共接口定义的 RootEvent
    private static RootEvent buildIncidentRootEvent(NetworkEventInfoExt rootEventInfo) {
        // Only three fields are kept; the rest of the event's data lives in the Event built from
        // the same record in toIncidentForCreate.
        RootEvent rootEvent = new RootEvent();
        rootEvent.setCsn(rootEventInfo.getCsn());
        rootEvent.setSourceCsn(rootEventInfo.getSourceCsn());
        rootEvent.setSourceSystem(rootEventInfo.getSourceSystem());
        return rootEvent;
    }

    // 将网络问题信息 NetworkIssueInfo 中源对象信息构建为 Incident 中的 SourceObjects 格式： json 格式的 List<IncidentSourceObject>
    // 网络问题中仅有一个源对象。
    private static String buildIncidentSourceObjects(NetworkIssueInfo networkIssueInfo) {
        IncidentSourceObject sourceObject = new IncidentSourceObject();
        sourceObject.setId(networkIssueInfo.getSourceObjId());
        // The issue's source-object category becomes the location, and its source-object type
        // becomes the device type.
        sourceObject.setLocation(networkIssueInfo.getSourceObjCategory());
        sourceObject.setName(networkIssueInfo.getSourceObjName());
        // The extend id is an empty string, not null, so it is always present in the serialized
        // JSON.
        sourceObject.setExtendId("");
        sourceObject.setDeviceType(networkIssueInfo.getSourceObjType());

        // source 对象仅一个。同样返回的是一个 json 格式的 SourceObjects
        return JsonUtil.toJson(Collections.singletonList(sourceObject));
    }

    // 将网络问题的 hashKey 放入 Incident 的扩展数据中。
    private static ExtendData buildIncidentExtendData(NetworkIssueInfo networkIssueInfo) {
        ExtendData extendData = new ExtendData();
        extendData.put("hashKey", networkIssueInfo.getHashKey());

        return extendData;
    }

    // 将字符串化的 map 转换为 MapEvent，转换失败时返回 null
    private static MapEvent getMapRawEvent(String rawEventData) {
        // Starts as null so that the same variable is returned when parsing fails.
        MapEvent rawEventStr = null;
        try {
            rawEventStr = JsonUtil.fromJson(rawEventData, new TypeReference<MapEvent>() {
            });
        } catch (IllegalArgumentException ex) {
            LOGGER.error("transfer rawEventData to mapEvent error.", ex);
        }
        return rawEventStr;
    }

    /**
     * 将 RankTypeEnum 转换为 IncidentRankType
     *
     * @param csn       事件编号
     * @param rankType  排名项
     * @return Incident
     */
    public static Incident toIncidentForUpdateRankType(Long csn, RankTypeEnum rankType) {
        // Here the rank type is looked up by the enum's name, whereas the other methods pass the
        // stored rank-type value.
        IncidentRankType incidentRankType = IncidentRankType.of(rankType.getName());
        // The csn goes through the constructor; among the remaining fields, only rank type comes
        // from the arguments.
        Incident incident = new Incident(csn);
        incident.setRankType(incidentRankType);

        // 其余字段填默认值。
        incident.setCreateTime(0L);
        incident.setOccurTime(0L);
        incident.setStatus(IncidentStatus.OPENED);
        incident.setPriority(IncidentPriority.MEDIUM);

        return incident;
    }

    /**
     * 将 归一化信息 NetworkEventInfo 转换为恢复事件的 Event
     *
     * @param eventInfo 归一化信息 NetworkEventInfo
     * @return Event 恢复事件
     */
    public static Event toEventForRecover(NetworkEventInfo eventInfo) {
        // Only csn, type, status, clear time and severity are taken from the record. The clear
        // time comes from the record's recover time, not from a clear-time field.
        Event event = new Event();

        event.setCsn(eventInfo.getCsn());
        event.setType(EventType.of(EventTypeEnum.forStrValue(eventInfo.getEventType()).getIntValue()));
        event.setStatus(EventStatus.of(EventStatusEnum.forStrValue(eventInfo.getStatus()).getIntValue()));
        event.setClearTime(eventInfo.getRecoverTime());
        event.setSeverity(EventSeverity.of(EventSeverityEnum.forValueStr(eventInfo.getSeverity()).getValue()));

        // The occur time is fixed at 0 and does not come from the record.
        event.setOccurTime(0L);

        return event;
    }

    /**
     * 将 NetworkIssueInfo 转换为 Incident。这里只更新诊断分析得到的字段，来源于前面的聚合的字段无须更新。
     *
     * @param networkIssue  出问题对象
     * @return Incident 问题对象
     */
    public static Incident toIncidentForUpdateDiagnoseInfo(NetworkIssueInfo networkIssue) {
        // Only csn, status, create and occur times, priority and rank type are copied; fields that
        // come from aggregation, such as events, source objects and name, stay unset.
        Incident incident = new Incident();
        incident.setCsn(networkIssue.getCsn());

        incident.setStatus(IncidentStatus.of(IssueStatusEnum.forStrValue(networkIssue.getStatus()).getIntStatus()));
        incident.setCreateTime(networkIssue.getCreateTime());
        incident.setOccurTime(networkIssue.getOccurTime());
        incident.setPriority(IncidentPriority.of(IssuePriorityEnum.forValueStr(networkIssue.getPriority()).getValueInt()));
        incident.setRankType(IncidentRankType.of(networkIssue.getRankType()));

        // 其它诊断分析得到的字段目前先设为空。
        incident.setRootCauses(Collections.emptyList());
        incident.setRepairAdvice("");

        return incident;
    }

    /**
     * 业务影响信息转换为 受影响的业务对象, 受影响对象是以 map 的形式
     *
     * @param serviceIssueRelation  业务和出问题对象的关联
     * @return 受影响的对象  map
     */
    public static Map<String, AffectServiceObject> transferToAffectServiceObject(
            ServiceIssueRelation serviceIssueRelation) {
        // The result is a new single-entry map keyed "affect-obj". The type is the description
        // mapped from the service issue code, and the location is the fixed text "--".
        AffectServiceObject affectServiceObject = new AffectServiceObject();
        affectServiceObject.setId(serviceIssueRelation.getServiceIssueId());
        affectServiceObject.setType(ServiceIssueCodeEnum.transferToDesc(serviceIssueRelation.getServiceIssueCode()));
        affectServiceObject.setLocation("--");

        Map<String, AffectServiceObject> map = Maps.newHashMap();
        map.put("affect-obj", affectServiceObject);
        return map;
    }
}

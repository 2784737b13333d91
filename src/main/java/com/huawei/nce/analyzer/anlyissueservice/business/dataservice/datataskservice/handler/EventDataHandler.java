/*
 * Turns raw stream event records into EventInfo objects and stores them together with their entity
 * and relation rows. getOdaeEventData parses each JSON record, drops types that are not
 * configured, stamps the shared static task id, and hands each event to EventDataService. That
 * service fills the caller's recover, remove-trace and no-flow lists and reports which events go
 * on to analysis. setEventTaskId has to run before parsing, or events are stamped with null.
 * No-flow events go through dealWithNoFlowEvents, which looks up their latest history, pings it
 * and passes the results to the no-flow diagnose task, while the remaining methods write through
 * the injected DAOs.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.scheduler.task.DiagnoseNoFlowTask;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.init.IssueTaskInitCache;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.EventType;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.IssuePingTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityRelation;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.EventUtil;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.ParentTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.TaskDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.eclipse.jetty.util.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * EventDataHandler 数据处理
 */
@Component
public class EventDataHandler {
    private static final Logger LOGGER = OssLogFactory.getLogger(EventDataHandler.class);

    /**
     * Static, so it is shared by every instance and thread. It is null until setEventTaskId stores
     * the id of the flowEventTask row, and it is then copied onto every event that passes the type
     * filter.
     */
    private static String eventTaskId;

    @Autowired
    private EventInfoDao eventInfoDao;
    @Autowired
    private TaskDao taskDao;
    @Autowired
    private EntityInfoDao entityInfoDao;
    @Autowired
    private EntityRelationDao entityRelationDao;
    @Autowired
    private EventDataService eventDataService;

    /**
     * Called only from setEventTaskId after the task lookup. The log entry is written at warn
     * level, so it appears with default logging.
     */
    private static void setEventTaskIdValue(String taskId) {
        eventTaskId = taskId;
        LOGGER.warn("setEventTaskIdValue success.");
    }

    /**
     * Returns null until setEventTaskId has stored an id.
     */
    public static String getEventTaskId() {
        return eventTaskId;
    }

    /**
     * 获取odae事件数据
     *
     * @param eventRecords            获取待处理事件列表
     * @param recoverEventList        恢复事件列表
     * @param removeTraceEvents       需要删除溯源的事件集合
     * @param noFlowEvents            需要进行故障根因定位的数据
     * @param dispatchAdditionCondition 调度附加条件
     * @return 返回事件列表
     */
    public List<EventInfo> getOdaeEventData(List<StreamEvent<String, String>> eventRecords,
            List<EventInfo> recoverEventList, List<EventInfo> removeTraceEvents, List<EventInfo> noFlowEvents,
            DispatchAdditionCondition dispatchAdditionCondition) {
        // Only events that dealWithEventMsg accepts end up here; the other events are placed in
        // the caller-supplied lists or dropped.
        List<EventInfo> eventInfos = new ArrayList<>();
        // The allowed types are the configured types from the cache plus the two special types
        // that EventDataService routes itself. The list is rebuilt from the cache on every call.
        List<String> eventTypeList = IssueTaskInitCache.getEventTypes()
            .stream()
            .map(EventType::getEventType)
            .collect(Collectors.toList());
        eventTypeList.add("RecoverEvent");
        eventTypeList.add("NoFlowEvent");
        for (StreamEvent<String, String> record : eventRecords) {
            EventInfo eventInfo;
            try {
                // A record that fails to parse aborts the whole batch with the raw message in the
                // exception. Lists already filled for earlier records stay filled, but the return
                // value is lost.
                eventInfo = JsonUtil.fromJson(record.getValue(), EventInfo.class);
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("wrong event msg " + record.getValue());
            }
            // The trimmed type is used both for the filter and when it is written back, so a
            // padded type such as " RecoverEvent " still matches. A missing eventType throws
            // NullPointerException here.
            String eventType = eventInfo.getEventType().trim();
            // 过滤不在事件类型列表中的事件
            if (!eventTypeList.contains(eventType)) {
                LOGGER.error("error eventType,please check.event id: {}, eventType: {}", eventInfo.getEventId(),
                        eventType);
                continue;
            }
            // The task id must be set before delegating, because events returned from here are
            // later turned into entities under this id.
            eventInfo.setTaskId(eventTaskId);
            eventInfo.setEventType(eventType);
            // Returns true only when the event passed every filter and had its fields copied from
            // its data. For example, a RecoverEvent returns false after it may have been added to
            // recoverEventList.
            boolean isDealSuccess = eventDataService.dealWithEventMsg(eventInfo, recoverEventList, removeTraceEvents,
                    noFlowEvents, dispatchAdditionCondition);
            // 不需要进行故障分析的事件，不处理
            if (isDealSuccess) {
                eventInfos.add(eventInfo);
            }
        }
        return eventInfos;
    }

    /**
     * 无流事件故障根因定位逻辑
     *
     * @param noFlowEvents 无流事件列表
     */
    public void dealWithNoFlowEvents(List<EventInfo> noFlowEvents) {
        if (CollectionUtils.isEmpty(noFlowEvents)) {
            return;
        }
        // Logs at most three events as a sample. For example, 10 events log size 10 and elements 0
        // to 2, while 2 events log both.
        LOGGER.warn("Start to deal with NoFlowEvents, totalSize: {}, sample: {}", noFlowEvents.size(),
            JsonUtil.toJson(noFlowEvents.subList(0, Math.min(3, noFlowEvents.size()))));
        // 查询无流事件对应的最新历史事件
        List<EventInfo> events = queryLatestHistoryData(noFlowEvents);
        // size() is read before the empty check, so this line relies on the DAO returning a list,
        // even if it is empty.
        LOGGER.warn("History event data size: {}, sample: {}", events.size(),
                JsonUtil.toJson(events.subList(0, Math.min(3, events.size()))));
        // If no history was found for any no-flow event, nothing is pinged and nothing is added to
        // the diagnose collection.
        if (CollectionUtils.isEmpty(events)) {
            return;
        }
        // 对历史事件发起拨测
        Collection<PingInfoDto> pingResult = IssuePingTrigger.getInstance().startNoFlowPing(events);
        // 拨测结果加入诊断收集列表
        DiagnoseNoFlowTask.addCollectList(pingResult);
    }

    /**
     * 查询NoFlowEvent对应的最新历史事件数据，心跳类指标只按资源查询
     *
     * @param noFlowEvents noFLowEvents
     * @return List<EventInfo>
     */
    private List<EventInfo> queryLatestHistoryData(List<EventInfo> noFlowEvents) {
        // Events on the heartbeat-style metric MobileCarrier_SctpFlow_MAX_RESTRAN_RADIO are looked
        // up by resource only; all other events are looked up by both resource and metric.
        List<EventInfo> normalEvents = new ArrayList<>();
        List<EventInfo> heartbeatEvents = new ArrayList<>();
        for (EventInfo eventInfo : noFlowEvents) {
            if ("MobileCarrier_SctpFlow_MAX_RESTRAN_RADIO".equals(eventInfo.getThresholdResultMetricId())) {
                heartbeatEvents.add(eventInfo);
            } else {
                normalEvents.add(eventInfo);
            }
        }
        // Both queries run even when their input list is empty. The result holds the normal
        // history first, followed by the heartbeat history.
        List<EventInfo> histData = eventInfoDao.queryLatestEventByResourceIdMetricId(normalEvents);
        List<EventInfo> result = new ArrayList<>(histData);
        List<EventInfo> heartbeatHistData = eventInfoDao.queryLatestEventByResourceId(heartbeatEvents);
        result.addAll(heartbeatHistData);
        return result;
    }

    /**
     * 将事件列表插入数据库
     *
     * @param eventInfos 插入事件数据库
     */
    public void insertEventData(List<EventInfo> eventInfos) {
        // Passes the list straight to the DAO without any empty check.
        eventInfoDao.insertEventInfo(eventInfos);
    }

    /**
     * Updates the status of the given events. For each event whose metric id
     * EventUtil.convertMetricId maps to a different id, it also updates a reduced copy that
     * carries the converted id.
     */
    public void updateEventMetricStatus(List<EventInfo> eventInfos) {
        if (CollectionUtils.isEmpty(eventInfos)) {
            return;
        }
        // A copy keeps only the resource id, the new metric id, the event time and the status.
        // Events whose id does not change map to null and are filtered out.
        List<EventInfo> list = eventInfos.stream()
                .map(eventInfo -> {
                    String metricId = eventInfo.getThresholdResultMetricId();
                    String newId = EventUtil.convertMetricId(metricId);
                    if (!Objects.equals(metricId, newId)) {
                        EventInfo info = new EventInfo();
                        info.setResourceId(eventInfo.getResourceId());
                        info.setThresholdResultMetricId(newId);
                        info.setEventTime(eventInfo.getEventTime());
                        info.setStatus(eventInfo.getStatus());
                        return info;
                    }
                    return null;
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
        // The originals are appended after the copies. For example, with events e1 and e2 where
        // only e1 converts, the update list is copy(e1), e1, e2.
        list.addAll(eventInfos);
        // The guard stops the whole list from being serialised to JSON when info logging is off.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("RecoverEvent list: {}", JsonUtil.toJson(list));
        }
        eventInfoDao.updateEventMetricStatus(list);
    }

    /**
     * Delegates the flow ids straight to the DAO, which returns the matching recovered flow ids.
     */
    public List<String> queryRecoverFlows(List<String> flowIds) {
        return eventInfoDao.queryRecoverFlows(flowIds);
    }

    /**
     * Delegates the flow ids straight to the DAO, which returns the matching recovered events.
     */
    public List<EventInfo> queryRecoverEvents(List<String> flowIds) {
        return eventInfoDao.queryRecoverEvents(flowIds);
    }

    /**
     * 诊断信息入库
     *
     * @param diagnoseList 诊断信息列表
     */
    public void insertDiagnose(List<DiagnoseInfo> diagnoseList) {
        // size() is read before the empty check, so a null list throws here; only an empty list
        // reaches the error log and return.
        LOGGER.warn("start to insert diagnose info, size: {}", diagnoseList.size());
        if (CollectionUtils.isEmpty(diagnoseList)) {
            LOGGER.error("diagnoseList is empty.");
            return;
        }
        // The DAO is fetched from the Spring context on each call instead of being injected as a
        // field.
        DiagnoseInfoDao diagnoseInfoDao = SpringBeanHelper.getBean(DiagnoseInfoDao.class);
        diagnoseInfoDao.save(diagnoseList);
    }

    /**
     * 事件变成实体id
     *
     * @param eventInfos 实体列表
     */
    public void insertEventToEntity(List<EventInfo> eventInfos) {
        // Each event becomes one entity with isValid set to 1, the event id as its entity id, the
        // event type as its entity type, and the event's task id. The whole list goes to the DAO
        // in one call, even when it is empty.
        List<EntityInfo> entityInfos = new ArrayList<>();
        eventInfos.forEach(eventItem -> {
            // 插入到实体信息类
            EntityInfo entityInfo = new EntityInfo();
            entityInfo.setTaskId(eventItem.getTaskId());
            entityInfo.setEntityId(eventItem.getEventId());
            entityInfo.setEntityType(eventItem.getEventType());
            entityInfo.setIsValid(1);
            entityInfos.add(entityInfo);
        });
        LOGGER.warn("start to insert entityinfos, size is {}", entityInfos.size());
        entityInfoDao.insertEntityInfo(entityInfos);
    }

    /**
     * 事件变成实体关系id
     *
     * @param eventInfos 实体关系列表
     */
    public void insertEntityRelation(List<EventInfo> eventInfos) {
        List<EntityRelation> entityRelations = new ArrayList<>();
        // The name-to-id map is loaded once per call for all configured event types, not once per
        // event.
        Map<String, String> entityIdMap = getEntityIdMap();
        eventInfos.forEach(eventItem -> {
            // 插入实体关系类
            String entityName = "";
            // 查找事件类型对应的实体名称
            for (EventType eventType : IssueTaskInitCache.getEventTypes()) {
                if (eventType.getEventType().equals(eventItem.getEventType().trim())) {
                    entityName = eventType.getEntityName();
                }
            }
            // Events without a configured entity name are logged and skipped, so the relation list
            // can be shorter than the input.
            if (StringUtil.isEmpty(entityName)) {
                LOGGER.error("Cannot find entityName for eventType: {}", eventItem.getEventType());
            } else {
                // If no entity with that name was found, entityId is null and the relation is
                // still built with a null second id.
                String entityId = entityIdMap.get(entityName);
                EntityRelation entityRelation = new EntityRelation();
                // 实体关系第一个存放事件id,第2个存放实体名称对应的实体Id
                entityRelation.setEntityId1(eventItem.getEventId());
                entityRelation.setEntityId2(entityId);
                entityRelation.setRelationType("BELONG");
                entityRelation.setTaskId(eventItem.getTaskId());
                entityRelation.setEventTime(eventItem.getEventTime());
                entityRelations.add(entityRelation);
            }
        });
        LOGGER.warn("start to insert entity relation info, size is {}", entityRelations.size());
        entityRelationDao.insertRelation(entityRelations);
    }

    /**
     * Queries entities by every configured entity name and keys their ids by name. When a name
     * appears twice, the row returned last wins.
     */
    private Map<String, String> getEntityIdMap() {
        Map<String, String> entityIdMap = new HashMap<>();
        List<String> entityNameList = new ArrayList<>();
        IssueTaskInitCache.getEventTypes()
                .forEach(item -> entityNameList.add(item.getEntityName()));
        List<EntityInfo> entityInfos = entityInfoDao.queryEntityByName(entityNameList);
        entityInfos.forEach(entityItem -> entityIdMap.put(entityItem.getEntityName(), entityItem.getEntityId()));
        return entityIdMap;
    }

    /**
     * Loads the id of the task named flowEventTask the first time it is called. Later calls do
     * nothing while a non-empty id is stored.
     */
    public void setEventTaskId() {
        String currentId = getEventTaskId();
        if (StringUtil.isEmpty(currentId)) {
            ParentTaskInfo eventTaskInfo = taskDao.queryTaskByName("flowEventTask");
            currentId = eventTaskInfo.getTaskId();
            setEventTaskIdValue(currentId);
        }
    }
}

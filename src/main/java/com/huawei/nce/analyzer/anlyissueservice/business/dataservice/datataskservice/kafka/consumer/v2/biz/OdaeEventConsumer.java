/*
 * Consumes a batch of ODAE stream events and turns it into database writes and IFIT trace
 * clean-up. consume fetches the EventDataHandler bean, stamps a task id and loads the IFIT monitor
 * strategy into a DispatchAdditionCondition. It then lets getOdaeEventData return the events to
 * store and fill three side lists: no-flow, recovered and remove-trace events. Stored events go
 * through three insert calls in turn, while the side lists are handled afterwards whether or not
 * anything was stored. Remove-trace events are grouped by resource type into SRV6, VLL and the
 * rest, and each group goes to its own clean-up path.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.biz;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.ifit.IssueIfitTraceTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler.EventDataHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.OdaeKafkaConsumer;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager.TaskDispatchStarter;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.Srv6InstanceService;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.vll.VllInstanceService;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread.AnalysisThreadPool;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * ODAE Kafka Consumer Class
 */
public class OdaeEventConsumer extends OdaeKafkaConsumer {

    private static final Logger LOGGER = OssLogFactory.getLogger(OdaeEventConsumer.class);

    /**
     * Consume dataSet's event topic
     *
     * @param dataSet dataSet, can't be null
     */
    public OdaeEventConsumer(String dataSet, String policyName) {
        super(dataSet, policyName);
    }

    /**
     * Passes a null policyName to the parent, so this form is the two-argument one with no policy
     * given.
     */
    public OdaeEventConsumer(String dataSet) {
        super(dataSet, null);
    }

    /**
     * Only need to dealwith the event data
     */
    @Override
    protected void consume(List<StreamEvent<String, String>> records) {

        LOGGER.warn("start to consumer event msg. msg size:{}", records.size());

        EventDataHandler eventDataHandler = SpringBeanHelper.getBean(EventDataHandler.class);
        // set event taskId
        eventDataHandler.setEventTaskId();

        // These three lists start empty and are read only after getOdaeEventData has had them, so
        // whatever it adds drives the no-flow, status-update and remove-trace steps below.
        List<EventInfo> recoverEventList = new ArrayList<>();
        List<EventInfo> removeTraceEventList = new ArrayList<>();
        List<EventInfo> noFlowEvents = new ArrayList<>();
        DispatchAdditionCondition dispatchAdditionCondition = new DispatchAdditionCondition();

        // The strategy must be loaded before the condition is handed to getOdaeEventData, and the
        // same object later reaches disableIfitTrace, so both see one set of settings for the
        // batch.
        TaskDispatchStarter.readIfitMonitorStratery(dispatchAdditionCondition, "IFIT_MONITOR_STRATEGY");
        // Step1：get odaeData
        List<EventInfo> eventInfos = eventDataHandler.getOdaeEventData(records, recoverEventList, removeTraceEventList, noFlowEvents, dispatchAdditionCondition);

        // no need do analysis when no events
        if (CollectionUtils.isEmpty(eventInfos)) {
            // An empty result skips only the three inserts; the no-flow, recovery and remove-trace
            // steps below still run on their own lists.
            LOGGER.warn("events empty, no need to insert");
        } else {
            // step2：insert into database
            eventDataHandler.insertEventData(eventInfos);
            eventDataHandler.insertEventToEntity(eventInfos);
            eventDataHandler.insertEntityRelation(eventInfos);
        }

        // Step:2 delete no flow events
        eventDataHandler.dealWithNoFlowEvents(noFlowEvents);

        // step2.1:update status
        eventDataHandler.updateEventMetricStatus(recoverEventList);
        // step2.2:diable ifit 批量恢复srv6和移动承载和vll的流
        dealWithRemoveTraceEvents(eventDataHandler, removeTraceEventList, dispatchAdditionCondition);
    }

    /**
     * Beyond a log line, an empty list does nothing here; otherwise each event's resourceType is
     * read from its JSON eventData to choose a group.
     */
    private void dealWithRemoveTraceEvents(EventDataHandler eventDataHandler, List<EventInfo> removeTraceEventList, DispatchAdditionCondition dispatchAdditionCondition) {

        LOGGER.warn("--------- remove trace event is {}", JsonUtil.toJson(removeTraceEventList));
        if (CollectionUtils.isNotEmpty(removeTraceEventList)) {
            List<EventInfo> srv6Events = new ArrayList<>();
            List<EventInfo> mobileBearerEvents = new ArrayList<>();
            List<EventInfo> vllEvents = new ArrayList<>();
            for (EventInfo eventInfo : removeTraceEventList) {
                String eventData = eventInfo.getEventData();
                Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(eventData, "resourceType");
                // Objects.toString turns a null value into the text "null", which matches neither
                // test and lands in the mobile bearer group; SRV6 is tested first, so a type
                // containing both "SRV6" and "VLL" goes to SRV6, and the checks are
                // case-sensitive.
                String dataResouceType = Objects.toString(resMap.get("resourceType"));
                if (dataResouceType.contains("SRV6")) {
                    srv6Events.add(eventInfo);
                } else if (dataResouceType.contains("VLL")) {
                    vllEvents.add(eventInfo);
                } else {
                    mobileBearerEvents.add(eventInfo);
                }
            }

            // 移动承载批量恢复的事件
            if (CollectionUtils.isNotEmpty(mobileBearerEvents)) {
                // 1. 停止ifit
                List<String> eventIds = mobileBearerEvents.stream().map(EventInfo::getEventId).collect(Collectors.toList());
                // The event ids are collected only for this log line; the disable call below works
                // on EventInfo objects.
                LOGGER.warn("eventIds will stop ifit trace:{}", eventIds);

                // 2. 更新事件流状态
                List<String> flowIds = mobileBearerEvents.stream().map(EventInfo::getResourceId).collect(Collectors.toList());
                // 获取到数据库中存在的事件
                List<String> recoverFlowIds = eventDataHandler.queryRecoverFlows(flowIds);
                // Only events whose resourceId is among the flows queryRecoverFlows returned are
                // disabled, and with none returned nothing is submitted; for flows A, B and C with
                // A and C returned, the events of A and C are passed on.
                if (CollectionUtils.isNotEmpty(recoverFlowIds)) {
                    List<EventInfo> needDeleteFlows = mobileBearerEvents.stream()
                            .filter(e -> recoverFlowIds.contains(e.getResourceId())).collect(Collectors.toList());
                    // Disabling is handed to AnalysisThreadPool, so consume moves on to SRV6 and
                    // VLL without waiting for it.
                    AnalysisThreadPool.getInstance().submit(() -> {
                        IssueIfitTraceTrigger.getInstance().disableIfitTrace(needDeleteFlows, dispatchAdditionCondition);
                    });
                }
            }
            recoverSrv6Events(srv6Events, eventDataHandler);
            recoverVllEvents(vllEvents, eventDataHandler);

        }
    }

    /**
     * Unlike the mobile bearer path, the events to delete come from queryRecoverEvents on the
     * recovered flow ids rather than from the incoming list, and hop instances are deleted on the
     * consumer thread itself.
     */
    private void recoverSrv6Events(List<EventInfo> srv6Events, EventDataHandler eventDataHandler) {
        if (CollectionUtils.isEmpty(srv6Events)) {
            return;
        }
        List<String> flowIds = srv6Events.stream().map(EventInfo::getResourceId).collect(Collectors.toList());
        LOGGER.warn("srv6 want to stop ifit trace, the flowids is :{}", flowIds);
        List<String> recoverFlowIds = eventDataHandler.queryRecoverFlows(flowIds);
        LOGGER.warn("srv6 nedd stop ifit trace, the flowids is :{}", recoverFlowIds);
        List<EventInfo> needDelete = eventDataHandler.queryRecoverEvents(recoverFlowIds);
        LOGGER.warn("srv6 nedd stop ifit trace, the eventinfos is :{}", JsonUtil.toJson(needDelete));
        Srv6InstanceService srv6InstanceService = SpringBeanHelper.getBean(Srv6InstanceService.class);

        srv6InstanceService.deleteHopInstanceByEvent(needDelete);
    }

    /**
     * Follows recoverSrv6Events step for step, with one extra rule: events whose manualMode is
     * "trace" are kept out of the deletion, while a null manualMode passes because the constant
     * sits on the left of equals.
     */
    private void recoverVllEvents(List<EventInfo> vllEvents, EventDataHandler eventDataHandler) {
        if (CollectionUtils.isEmpty(vllEvents)) {
            LOGGER.warn("vllEvents is empty.");
            return;
        }
        List<String> flowIds = vllEvents.stream().map(EventInfo::getResourceId).collect(Collectors.toList());
        LOGGER.warn("vll want to stop ifit trace, the flowids is :{}", flowIds);
        List<String> recoverFlowIds = eventDataHandler.queryRecoverFlows(flowIds);
        LOGGER.warn("vll stop ifit trace, the flowids is :{}", recoverFlowIds);
        List<EventInfo> needDelete = eventDataHandler.queryRecoverEvents(recoverFlowIds);
        LOGGER.warn("vll stop ifit trace, the eventinfos is :{}", JsonUtil.toJson(needDelete));
        VllInstanceService vllInstanceService = SpringBeanHelper.getBean(VllInstanceService.class);
        // manual_trace场景不删除ifit
        List<EventInfo> recoverEvents = needDelete.stream().filter(eventInfo -> !"trace".equals(eventInfo.getManualMode())).collect(Collectors.toList());
        vllInstanceService.deleteHopInstanceByEvent(recoverEvents);
    }

}

/*
 * Decides, for one parsed stream event, whether it goes on to issue analysis. dealWithEventMsg
 * parses the event data for its type and moves no-flow events into the caller's no-flow list.
 * checkEvent then drops X2-direction events and events without the REACHDURATION state. It also
 * drops recover and expired events, which may first be added to the recover list and the
 * remove-trace list. Only events that survive get fields copied from their data and return true.
 * Nodeb events, meaning three app event types or a RecoverEvent on an SctpFlow or GtpFlow
 * resource, change the filter and the recover status and strategy that apply.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.EventUtil;
import com.huawei.nce.analyzer.anlyissueservice.model.EventData;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;

import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * EventDataService: event 数据处理
 */
@Component
public class EventDataService {
    /**
     * Event types treated as nodeb whatever their resource type.
     */
    private static final List<String> NODEB_EVENTTYPES = Arrays.asList(
            "com.huawei.nce.anlymodellib.model.event.app.BadQualityDelayEvent",
            "com.huawei.nce.anlymodellib.model.event.app.BadQualityLossEvent",
            "com.huawei.nce.anlymodellib.model.event.app.SuspendLossEvent"
    );

    /**
     * Resource types that make a RecoverEvent count as a nodeb event.
     */
    private static final List<String> NODEB_RESOURCETYPES = Arrays.asList("SctpFlow", "GtpFlow");
    private static final Logger LOGGER = OssLogFactory.getLog(EventDataService.class.getName());

    /**
     * 处理事件消息：NoFlow事件加入无流事件列表；X2方向、状态不满足的事件及恢复/过期事件不进入后续分析
     *
     * @param eventInfo               事件Info
     * @param recoverEventList        恢复事件列表
     * @param removeTraceEventList    需要删除溯源的事件列表
     * @param noFLowEvents            无流事件列表
     * @param dispatchAdditionCondition 处理附加条件
     * @return true 事件处理成功， false，不处理成功
     */
    public boolean dealWithEventMsg(EventInfo eventInfo, List<EventInfo> recoverEventList,
            List<EventInfo> removeTraceEventList, List<EventInfo> noFLowEvents,
            DispatchAdditionCondition dispatchAdditionCondition) {
        LOGGER.warn("eventInfo:{}", JSONObject.toJSONString(eventInfo));
        String eventType = eventInfo.getEventType();
        EventData eventData;
        try {
            // A parse failure here only drops this one event, unlike the JSON parse in
            // EventDataHandler, which aborts the whole batch.
            eventData = EventUtil.parseEventDataToClass(eventType, eventInfo.getEventData());
        } catch (IllegalArgumentException e) {
            LOGGER.error("Illegal input, eventType: {}, eventData: {}", eventType, eventInfo.getEventData());
            return false;
        }
        //NoFlow事件
        if ("NoFlowEvent".equals(eventType)) {
            // No-flow events keep the metric id from their data, which later selects the history
            // query. Returning false keeps them out of normal analysis.
            eventInfo.setThresholdResultMetricId(eventData.getThresholdResultMetricId());
            noFLowEvents.add(eventInfo);
            return false;
        }
        // A true result from checkEvent means the event is dropped from analysis, even when it was
        // recorded in one of the lists.
        if (checkEvent(eventInfo, eventData, dispatchAdditionCondition, recoverEventList, removeTraceEventList)) {
            return false;
        }

        //从data中给指定字段进行复制
        EventUtil.copyPropertyFromEventData(eventInfo, eventData);
        return true;
    }

    private boolean checkEvent(EventInfo eventInfo, EventData eventData, DispatchAdditionCondition condition,
                List<EventInfo> recoverEventList, List<EventInfo> removeTraceEventList) {
        // String.valueOf turns a missing direction into "null", so such an event is not treated as
        // X2 and does not throw here.
        if ("X2".equals(String.valueOf(eventData.getFlowDirection()).trim())) {
            return true;
        }
        String eventType = eventInfo.getEventType();
        // Status is a comma-separated list, and a missing status becomes the single entry "null".
        // Entries are not trimmed, so "FIRSTPERIOD, REACHDURATION" splits into "FIRSTPERIOD" and "
        // REACHDURATION" and does not contain "REACHDURATION".
        List<String> stateList = Arrays.asList(String.valueOf(eventData.getStatus()).split(
                ","));
        String resourceType = String.valueOf(eventData.getResourceType());
        boolean isNodeb = isNodebEvent(eventType, resourceType);
        // For example, a non-nodeb event with status "FIRSTPERIOD" is dropped, while one with
        // "FIRSTPERIOD,REACHDURATION" moves on.
        if (isEventNeedToBeFiltered(eventType, stateList, isNodeb)) {
            return true;
        }
        // 恢复事件或已过期事件：记录恢复信息，不进入后续分析
        if ("RecoverEvent".equals(eventType)
                || stateList.contains("EXPIRED")) {
            // Reached for every RecoverEvent and for expired events that passed the filter, and
            // both kinds return true. The metric id is copied so the later status update can
            // target it.
            eventInfo.setThresholdResultMetricId(eventData.getThresholdResultMetricId());
            // The recover state depends on the kind of event: REACHDURATION for nodeb, FIRSTPERIOD
            // otherwise. A non-nodeb RecoverEvent with status "FIRSTPERIOD" is set to status 1 and
            // added to the recover list.
            String recoverStatus = isNodeb ? "REACHDURATION"
                : "FIRSTPERIOD";
            if (stateList.contains(recoverStatus)) {
                eventInfo.setStatus(1);
                recoverEventList.add(eventInfo);
            }
            // 恢复策略为e2e且已达到持续时间时,加入需要删除溯源的事件列表
            String recoverStrategy = isNodeb ? condition.getRecoverStrategy()
                    : eventData.getRecoverStrategy();
            // Nodeb events take their strategy from the dispatch condition and others from their
            // own data. A non-nodeb expired event with strategy e2e and status "REACHDURATION"
            // goes to the remove-trace list, and the same object can also be in the recover list.
            if ("e2e".equals(recoverStrategy)
                    && stateList.contains("REACHDURATION")) {
                removeTraceEventList.add(eventInfo);
            }
            return true;
        }

        return false;
    }

    /**
     * A true result means drop. Only RecoverEvent, plus NoFlowEvent for nodeb, is exempt from
     * needing the REACHDURATION state.
     */
    private boolean isEventNeedToBeFiltered(String eventType, List<String> status, boolean isNodebEvent) {
        if (isNodebEvent) {
            return !"NoFlowEvent".equals(eventType)
                    && !"RecoverEvent".equals(eventType)
                    && !status.contains("REACHDURATION");
        }
        return !"RecoverEvent".equals(eventType)
                && !status.contains("REACHDURATION");
    }

    /**
     * A RecoverEvent counts as nodeb only through its resource type, and a missing type, which
     * arrives as "null", never matches. The three listed types count by their type alone.
     */
    private boolean isNodebEvent(String eventType, String resourceType) {
        return NODEB_EVENTTYPES.contains(eventType)
                || ("RecoverEvent".equals(eventType)
                && NODEB_RESOURCETYPES.contains(resourceType));
    }
}

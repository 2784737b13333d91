/*
 * Static helpers for issue event and flow data. One maps each event's resource id to its
 * basestation name, drawing on both the top events and the remaining diagnose events. One sets
 * blank interface ids in a flow path to null. One turns an IssuePojo plus an event list into an
 * IssueInner. One picks the flows that match the events from a table keyed by resource id and
 * event time. The methods share no state and need no call order.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query;

import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueFlowPath;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.anlymodellib.model.base.Flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * 常见工具类
 */
public final class IssueTopoUtil {
    /**
     * Not instantiable; every member is static.
     */
    private IssueTopoUtil() {

    }

    public static Map<String, String> getFlowIdToNodebName(IssueInner issue) {
        List<EventInfo> allEvents = new ArrayList<>();
        // Both getters must return non-null lists, since addAll is called on them directly.
        allEvents.addAll(issue.getTopEvents());
        allEvents.addAll(issue.getRemainDiagnoseEvents());

        Map<String, String> flowToNodebMap = new HashMap<>();
        // Returns an empty mutable map when neither list has events.
        if (CollectionUtils.isEmpty(allEvents)) {
            return flowToNodebMap;
        }
        for (EventInfo event : allEvents) {
            // Top events are added before remaining diagnose events. On a duplicate resource id,
            // the later event's name replaces the earlier one.
            flowToNodebMap.put(event.getResourceId(), event.getBasestationName());
        }
        return flowToNodebMap;
    }

    public static void normalizationPath(IssueFlowPath issueFlowPath) {
        if (CollectionUtils.isEmpty(issueFlowPath.getIssueFlowNodeList())) {
            return;
        }
        // Changes the path in place. Ids such as "" or "  " become null, and non-blank ids stay as
        // they are.
        issueFlowPath.getIssueFlowNodeList().forEach(issueFlowNode -> issueFlowNode.getNodeListSet()
            .forEach(nodeInfos -> nodeInfos.forEach(nodeInfo -> {
                if (StringUtils.isBlank(nodeInfo.getInIfcId())) {
                    nodeInfo.setInIfcId(null);
                }

                if (StringUtils.isBlank(nodeInfo.getOutIfcId())) {
                    nodeInfo.setOutIfcId(null);
                }
            })));
    }

    public static IssueInner convertIssueInner(IssuePojo issuePojo, List<EventInfo> eventInfoList) {
        IssueInner issue = new IssueInner();
        BeanUtils.copyProperties(issuePojo, issue);
        issue.setRemainDiagnoseEvents(eventInfoList);
        // Every given event goes to the remaining diagnose list and top events start empty, so
        // getFlowIdToNodebName on the result reads only eventInfoList.
        issue.setTopEvents(new ArrayList<>());
        return issue;
    }
    /**
     * 根据事件到flowTable中获取flow
     * @param allEvents 事件集合
     * @param allFlows flowTable中所有flow
     * @return 事件对应的flow
     */
    public static Map<String, Flow> calFlowByIds(List<EventInfo> allEvents, Map<String, Flow> allFlows) {
        Map<String, Flow> flowMap = new HashMap<>();
        for (EventInfo eventInfo : allEvents) {
            String flowId = eventInfo.getResourceId();
            long time = eventInfo.getEventTime();
            // For resource id "f1" and event time 1700 the key is "f1_1700". It must match how
            // allFlows is keyed. Events with no match are skipped, and events with equal keys give
            // one entry.
            String key = flowId + "_" + time;
            Flow flow = allFlows.get(key);
            if (flow != null) {
                flowMap.put(key, flow);
            }
        }
        return flowMap;
    }
}

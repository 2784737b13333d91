/*
 * Turns clustered anomaly events into issues and prepares them for diagnosis. genAllSingleBizExp
 * or genAllMultiBizExp reads the "sample_clusters" and "events" maps from an AnalysisDataCarrier
 * and builds (cluster id, events) pairs. sortAndMarkTopNSingleBizExp or sortAndMarkTopNMultiBizExp
 * then flags the events to diagnose. mappingEventsToIssue splits each group by that flag into top
 * and remaining events and creates an IssueInner with a generated id, so the flags must be set
 * before it runs. genIssueForDiagnose and transferToIssuesOfDiagnose copy the issues that have top
 * events into diagnosis objects, and mappingIssueInnerToIssuePojo hands pojo building to
 * IssueExtend along with sub-topologies merged from the carriers.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.aifm.databind.util.CsnGenerator;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopo;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleSamples;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.enums.BizExceptionType;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueCode;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.ifit.IssueIfitTraceTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils.CastUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.EventDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.IssueDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfoTopNComparator;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.Issue;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;
import com.huawei.nce.anlymodellib.model.base.Flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 事件分析出问题的处理类
 *
 */
@Component
public class EventIssueDataProcessor {
    /**
     * LOGGER
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(EventIssueDataProcessor.class);

    /**
     * CSN代码
     */
    private static final String CSN_KEY = "AnlyIssueService";

    /**
     * eventInfoDao
     */
    @Autowired
    private EventInfoDao eventInfoDao;

    /**
     * Registers CSN_KEY with CsnGenerator when Spring creates the bean, so that
     * CsnGenerator.get(CSN_KEY) in mappingEventsToIssue can hand out issue ids. The constructor is
     * private, so Spring creates the instance through reflection.
     */
    private EventIssueDataProcessor() {
        CsnGenerator.addSystemCode(CSN_KEY, 0);
    }

    /**
     * 自动诊断任务：拼装执行诊断所需数据
     *
     * @param oriIssuesToDiagnose oriIssuesToDiagnose
     * @param id2Name             id2Name
     * @param reDiag              reDiag
     * @return List<IssueDto>
     */
    public List<IssueDto> transferToIssuesOfDiagnose(List<Issue> oriIssuesToDiagnose, Map<String, String> id2Name,
                                                     boolean reDiag) {
        return oriIssuesToDiagnose.stream()
                .map(issue -> {
                    IssueDto issueDto = new IssueDto();
                    // The two event lists are excluded from the bean copy because their element
                    // types differ (EventInfo in Issue, EventDto in IssueDto); they are converted
                    // one by one below.
                    BeanUtils.copyProperties(issue, issueDto, "topEvents", "remainDiagnoseEvents");
                    // Both lists are streamed without a null check, so every Issue must carry
                    // non-null top and remaining event lists.
                    List<EventInfo> topEvents = issue.getTopEvents();
                    List<EventInfo> remainDiagnoseEvents = issue.getRemainDiagnoseEvents();
                    // 需要诊断的Top事件
                    List<EventDto> eventsToDiagnose = topEvents.stream()
                            .map(eventInfo -> {
                                EventDto eventDto = new EventDto();
                                BeanUtils.copyProperties(eventInfo, eventDto);
                                // Only top events are enabled for diagnosis and have their
                                // resource type reset by IssueIfitTraceTrigger; remaining events
                                // are copied unchanged.
                                eventDto.setEnableDiagnose(true);
                                IssueIfitTraceTrigger.resetEventResType(eventDto);
                                return eventDto;
                            })
                            .collect(Collectors.toList());
                    // 不需要诊断的事件
                    List<EventDto> eventsNoToDiagnose = remainDiagnoseEvents.stream()
                            .map(eventInfo -> {
                                EventDto eventDto = new EventDto();
                                BeanUtils.copyProperties(eventInfo, eventDto);
                                return eventDto;
                            })
                            .collect(Collectors.toList());
                    // An issue whose id is absent from id2Name gets an empty name instead of null.
                    String issueName = id2Name.getOrDefault(issue.getIssueId(), "");
                    issueDto.setIssueName(issueName);
                    issueDto.setTopEvents(eventsToDiagnose);
                    issueDto.setRemainDiagnoseEvents(eventsNoToDiagnose);
                    issueDto.setReDiag(reDiag);
                    return issueDto;
                })
                .collect(Collectors.toList());
    }

    /**
     * 将问题聚类结果(IssueInner列表)转换为IssuePojo列表
     *
     * @param issueInners       issueInners
     * @param allFlows          allFlows
     * @param resultDataCarriers resultDataCarriers
     * @return List<IssuePojo> issueList
     */
    public List<IssuePojo> mappingIssueInnerToIssuePojo(List<IssueInner> issueInners, Map<String, Flow> allFlows,
                                                        List<AnalysisDataCarrier> resultDataCarriers) {
        // 向pojo中设置SubTopos数据
        Map<String, SubTopo> additionalInfo = getSubTopos(resultDataCarriers);
        // IssueExtend is fetched from the Spring context on each call instead of being injected.
        // Every issue receives the same additionalInfo map, which was merged from all carriers.
        IssueExtend issueExtend = SpringBeanHelper.getBean(IssueExtend.class);
        return issueInners.stream()
                .map(issueInner -> issueExtend.mappingIssueInnerToIssuePojo(issueInner, allFlows, additionalInfo))
                .collect(Collectors.toList());
    }

    /**
     * 将分组后的事件信息组装为Issue列表
     *
     * @param allEvents   allEvents
     * @param bizExpType  bizExpType
     * @param taskInfo    taskInfo
     * @return List<IssueInner> issueList
     */
    public List<IssueInner> mappingEventsToIssue(List<Pair<Integer, List<EventInfo>>> allEvents,
                                                 BizExceptionType bizExpType,
                                                 SubTaskInfo taskInfo) {
        // Every issue built in this batch uses the task's begin time as both its start time and
        // its diagnosis start time.
        long startTime = taskInfo.getBeginTime();
        String taskId = taskInfo.getTaskId();
        LOGGER.warn("===>begin generate issue by events...");
        // issue状态
        int status = 0;
        List<IssueInner> issueList = allEvents.stream()
                .map(pair -> {
                    IssueInner issueInner = new IssueInner();
                    List<EventInfo> events = pair.getValue();
                    // Duplicate event ids are removed before the DAO lookup of upper-layer
                    // entities, whose names decide the issue type and code.
                    List<String> eventIds = events.stream().map(EventInfo::getEventId).distinct().collect(Collectors.toList());
                    List<EntityInfo> entities = eventInfoDao.queryUpLayerEntitiesByIds(eventIds);
                    String eventTypeName = getEventTypeName(entities);
                    LOGGER.info("clusters get eventTypeName {} to issue", eventTypeName);
                    // issueid
                    String issueId = String.valueOf(CsnGenerator.get(CSN_KEY));
                    // 区分需要诊断与不需要诊断的事件
                    List<EventInfo> eventsNeedDiagnose = new LinkedList<>();
                    List<EventInfo> eventsNotNeedDiagnose = new LinkedList<>();
                    // Events are split by the flag that a sortAndMark method set earlier.
                    // Unflagged events go to the remaining list.
                    events.forEach(event -> {
                        if (event.isNeededToBeDiagnose()) {
                            eventsNeedDiagnose.add(event);
                        } else {
                            eventsNotNeedDiagnose.add(event);
                        }
                    });
                    // Status defaults to 0. A group in which no event is flagged for diagnosis
                    // gets status 3, and genIssueForDiagnose later drops such issues.
                    int issueStatus = status;

                    if (eventsNeedDiagnose.isEmpty()) {
                        issueStatus = 3;
                    }

                    // Returns an empty string when no issue code matches the event type name for
                    // this bizExpType.
                    String issueNo = findIssueTypeNoByEventTypeName(eventTypeName, bizExpType);
                    // An end time of Long.MAX_VALUE leaves the issue open-ended. The issue type is
                    // always the literal "issue", and the description is empty.
                    issueInner.setDiagStartTime(startTime)
                            .setRemainDiagnoseEvents(eventsNotNeedDiagnose)
                            .setTaskId(taskId).setIssueId(issueId)
                            .setIssueType("issue")
                            .setStartTime(startTime)
                            .setEndTime(Long.MAX_VALUE)
                            .setIssueAppearance(issueNo)
                            .setStatus(issueStatus)
                            .setDescription("")
                            .setTopEvents(eventsNeedDiagnose);
                    return issueInner;
                }).collect(Collectors.toList());
        LOGGER.warn("===>completely generate issue...issue list size: [{}]", issueList.size());
        return issueList;
    }

    /**
     * Picks one type name from the entity names. If any name is "BadQualityDelay", the first name
     * in the list is used, even when it is a different name. Otherwise "BadQualityLoss" wins if
     * present, and every other mix, including an empty list, falls back to "SuspendLoss".
     * Examples: [SuspendLoss, BadQualityDelay] gives SuspendLoss; [X, BadQualityLoss] gives
     * BadQualityLoss; [] gives SuspendLoss.
     */
    private String getEventTypeName(List<EntityInfo> entities) {
        List<String> eventTypeNames = new ArrayList<>();
        for (EntityInfo entity : entities) {
            String entityName = entity.getEntityName();
            eventTypeNames.add(entityName);
        }
        LOGGER.info("After clustered eventTypeNames: {}", eventTypeNames);
        String eventTypeName;
        if (eventTypeNames.contains("BadQualityDelay")) {
            // 包含BadQualityDelay时取第一个事件类型名
            eventTypeName = eventTypeNames.get(0);
        } else {
            // 包含BadQualityLoss则取BadQualityLoss, 否则取SuspendLoss
            eventTypeName = eventTypeNames.contains("BadQualityLoss") ? "BadQualityLoss" : "SuspendLoss";
        }
        return eventTypeName;
    }

    /**
     * findIssueTypeNoByEventTypeName
     *
     * @param eventTypeName eventTypeName
     * @param bizExpType      bizExpType
     * @return String
     */
    private String findIssueTypeNoByEventTypeName(String eventTypeName,
                                                  BizExceptionType bizExpType) {
        // Searches the issue-code enum that matches bizExpType, comparing each entry's DB entity
        // name to eventTypeName without regard to case. The event code of the first match is
        // returned.
        switch (bizExpType) {
            case SINGLE:
                IssueCode.SingleIssueCode[] singleIssues = IssueCode.SingleIssueCode.values();
                Optional<IssueCode.SingleIssueCode> targetIssue = Arrays.stream(singleIssues)
                        .filter(item -> item.getDbEntityName().equalsIgnoreCase(eventTypeName))
                        .findFirst();
                return targetIssue.map(IssueCode.SingleIssueCode::getEventCode).orElse("");
            case MULTI:
                IssueCode.MultiIssueCode[] multiIssues = IssueCode.MultiIssueCode.values();
                Optional<IssueCode.MultiIssueCode> targetMultiIssue = Arrays.stream(multiIssues)
                        .filter(item -> item.getDbEntityName().equalsIgnoreCase(eventTypeName))
                        .findFirst();
                return targetMultiIssue.map(IssueCode.MultiIssueCode::getEventCode).orElse("");
            // Any other exception type has no code table, so it yields an empty code.
            default:
                return "";
        }
    }

    /**
     * 识别多类异常事件
     *
     * @param dataCarrier dataFeatureByteData
     * @return List<Pair<Integer, List<EventInfo>>> clusterEventInfoList
     */
    public List<Pair<Integer, List<EventInfo>>> genAllMultiBizExp(AnalysisDataCarrier dataCarrier) {
        @SuppressWarnings("all")
        Map<?, ?> clusterResMap = dataCarrier.getObj(Map.class, "sample_clusters");
        List<Pair<Integer, List<EventInfo>>> wholeEventInfoInCluster = new ArrayList<>();
        if (MapUtils.isEmpty(clusterResMap)) {
            LOGGER.error("clusterResMap is null or empty");
            return wholeEventInfoInCluster;
        }
        Map<Integer, List<String>> clusterMap = CastUtils.castClusterMap(clusterResMap);

        @SuppressWarnings("all")
        Map<?, ?> eventResMap = dataCarrier.getObj(Map.class, "events");
        if (MapUtils.isEmpty(clusterMap) || MapUtils.isEmpty(eventResMap)) {
            LOGGER.error("clusterMap or eventResMap is null or empty");
            return wholeEventInfoInCluster;
        }
        Map<String, EventInfo> eventsMap = CastUtils.castHashMap(eventResMap, String.class, EventInfo.class);
        wholeEventInfoInCluster = clusterMap.entrySet().stream()
                .filter(entry -> {
                    // Cluster 0 is never a multi-station group; genAllSingleBizExp turns each of
                    // its events into its own group.
                    if (entry.getKey().equals(0)) {
                        return false;
                    }
                    List<String> eventIds = entry.getValue();
                    // A cluster is kept only when its events name more than one distinct non-empty
                    // base station. For example, stations [A, A, B, ""] give 2, so the cluster is
                    // kept; [A, A, ""] give 1, so the cluster is left to genAllSingleBizExp. Every
                    // event id must have an entry in eventsMap, because the lookup result is
                    // dereferenced directly.
                    return eventIds.stream()
                            .map(eventsMap::get)
                            .map(EventInfo::getBasestationName)
                            .filter(StringUtils::isNoneEmpty)
                            .distinct().count() > 1;
                }).map(entry -> Pair.of(entry.getKey(), entry.getValue()))
                .map(pair -> {
                    List<String> eventIds = pair.getRight();
                    Integer clusterIndex = pair.getLeft();
                    List<EventInfo> eventsOfCurCluster = eventIds.stream()
                            .map(eventsMap::get).collect(Collectors.toList());
                    return Pair.of(clusterIndex, eventsOfCurCluster);
                })
                .collect(Collectors.toList());
        return wholeEventInfoInCluster;
    }

    /**
     * 根据accessId对一类事件进行分组排序,并将每个组的第一个事件标记为需要诊断
     *
     * @param eventList eventList
     */
    public void sortAndMarkTopNMultiBizExp(List<Pair<Integer, List<EventInfo>>> eventList) {
        // Within each cluster, events are grouped by access id. Each group is sorted with
        // EventInfoTopNComparator and its first event is flagged, so one event per access id is
        // diagnosed. For example, a cluster whose events carry access ids a, a and b gets two
        // flagged events. Only the grouping lists are sorted, so the cluster's own event order is
        // unchanged. Flags are set on the shared EventInfo objects and are never cleared here.
        eventList.forEach(pair -> {
            List<EventInfo> events = pair.getRight();
            Map<String, List<EventInfo>> eventGroupByAccessId = events.stream()
                    .collect(Collectors.groupingBy(this::getEventAccessId));
            List<EventInfo> topEventList = new ArrayList<>(eventGroupByAccessId.size());
            eventGroupByAccessId.forEach((accessId, eventItemList) -> {
                eventItemList.sort(EventInfoTopNComparator.getInstance());
                topEventList.add(eventItemList.get(0));
            });
            topEventList.forEach(event -> event.setNeededToBeDiagnose(true));
        });
    }

    /**
     * getEventAccessId
     *
     * @param eventInfo eventInfo
     * @return String
     */
    public String getEventAccessId(EventInfo eventInfo) {
        // Reads three fields from the event's JSON data. When flowDirection is "SD" the source
        // access id is used, and otherwise the destination id. String.valueOf turns an absent
        // field into the text "null", so all events that lack the chosen id fall into one group.
        String eventData = eventInfo.getEventData();
        Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(
                eventData, "flowDirection", "srcAccessId", "dstAccessId");
        String flowDirection = String.valueOf(resMap.get("flowDirection"));
        return "SD".equals(flowDirection) ? String.valueOf(resMap.get("srcAccessId"))
                : String.valueOf(resMap.get("dstAccessId"));
    }

    /**
     * 对每类异常事件排序,并将排序后的第一个事件设置为需要诊断的事件
     *
     * @param eventList eventList
     */
    public void sortAndMarkTopNSingleBizExp(List<Pair<Integer, List<EventInfo>>> eventList) {
        if (eventList.isEmpty()) {
            return;
        }
        eventList.forEach(pair -> {
            List<EventInfo> list = pair.getRight();
            // Each group's list is sorted in place and its first element is flagged, so every list
            // must be non-empty. genAllSingleBizExp ensures this: noise groups are singletons, and
            // an empty cluster receives a placeholder.
            list.sort(EventInfoTopNComparator.getInstance());
            // 取最大值
            list.get(0).setNeededToBeDiagnose(true);
        });
    }

    /**
     * 识别单类异常事件
     *
     * @param dataCarrier dataFeatureByteData
     * @return List<Pair<Integer, List<EventInfo>>> clusterEventInfoList
     */
    public List<Pair<Integer, List<EventInfo>>> genAllSingleBizExp(AnalysisDataCarrier dataCarrier) {
        @SuppressWarnings("all")
        Map<?, ?> clusterResMap = dataCarrier.getObj(Map.class, "sample_clusters");
        // As in genAllMultiBizExp, an absent or empty cluster map or event map yields an empty
        // list.
        if (MapUtils.isEmpty(clusterResMap)) {
            return new ArrayList<>();
        }
        Map<Integer, List<String>> clusterMap = CastUtils.castClusterMap(clusterResMap);

        @SuppressWarnings("all")
        Map<?, ?> eventResMap = dataCarrier.getObj(Map.class, "events");
        if (MapUtils.isEmpty(clusterMap) || MapUtils.isEmpty(eventResMap)) {
            return new ArrayList<>();
        }
        // 取出0类数据,每个事件单独成组
        Map<String, EventInfo> eventsMap = CastUtils.castHashMap(eventResMap, String.class, EventInfo.class);
        // Cluster 0 is treated as noise: each of its events becomes its own group with id 0. For
        // example, three noise events give (0,[e1]), (0,[e2]) and (0,[e3]).
        List<Pair<Integer, List<EventInfo>>> noisedSingleBizExpList = clusterMap.getOrDefault(0, Collections.emptyList())
                .stream()
                .map(eventId -> Pair.of(0, Collections.singletonList(eventsMap.get(eventId))))
                .collect(Collectors.toList());

        List<Pair<Integer, List<EventInfo>>> noNoisedSingleBizExpList = clusterMap.entrySet().stream()
                .filter(entry -> {
                    Integer clusterId = entry.getKey();
                    if (clusterId == 0) {
                        return false;
                    }
                    List<String> eventIds = entry.getValue();
                    long distinctNodebNum = eventIds.stream()
                            .map(eventsMap::get)
                            .map(EventInfo::getBasestationName)
                            .filter(StringUtils::isNoneEmpty)
                            .distinct().count();
                    // Non-zero clusters with at most one distinct non-empty base station count as
                    // single-station. This is the exact complement of the filter in
                    // genAllMultiBizExp, so each non-zero cluster goes to exactly one of the two
                    // methods.
                    return distinctNodebNum <= 1;
                })
                .map(entry -> {
                    List<String> eventIds = entry.getValue();
                    List<EventInfo> entityInfos = eventIds.stream().map(eventsMap::get).collect(Collectors.toList());
                    // An empty cluster receives a placeholder event with value 0.0, so that
                    // sortAndMarkTopNSingleBizExp can flag list.get(0).
                    if (CollectionUtils.isEmpty(entityInfos)) {
                        EventInfo eventInfo = new EventInfo();
                        eventInfo.setEventValue(0.0);
                        entityInfos.add(eventInfo);
                    }
                    Integer clusterId = entry.getKey();
                    return Pair.of(clusterId, entityInfos);
                })
                .collect(Collectors.toList());

        // Noise groups come first in the result, followed by the clustered groups.
        List<Pair<Integer, List<EventInfo>>> allSingleBizExpList = new ArrayList<>(noisedSingleBizExpList.size()
                + noNoisedSingleBizExpList.size());
        allSingleBizExpList.addAll(noisedSingleBizExpList);
        allSingleBizExpList.addAll(noNoisedSingleBizExpList);
        return allSingleBizExpList;
    }

    /**
     * 把顶层事件带给智能诊断
     *
     * @param innerIssues innerIssues
     * @return List<Issue> issues
     */
    public List<Issue> genIssueForDiagnose(List<IssueInner> innerIssues) {
        // Issues with no top events are dropped; mappingEventsToIssue gives these issues status 3.
        // The remaining issues are bean-copied into Issue objects.
        return innerIssues.stream()
                .filter(issue -> CollectionUtils.isNotEmpty(issue.getTopEvents()))
                .map(innerIssue -> {
                    Issue outerIssue = new Issue();
                    BeanUtils.copyProperties(innerIssue, outerIssue);
                    return outerIssue;
                })
                .collect(Collectors.toList());
    }

    /**
     * Merges the sub-topology map of each carrier's "sample_feature_data" into one map; when two
     * carriers share a key, the later carrier wins. Every carrier must hold that object, because
     * handleSamples is dereferenced without a null check.
     */
    private Map<String, SubTopo> getSubTopos(List<AnalysisDataCarrier> resultDataCarriers) {
        Map<String, SubTopo> additionalInfo = new HashMap<>(16);
        resultDataCarriers.forEach(analysisDataCarrier -> {
            HandleSamples handleSamples = analysisDataCarrier.getObj(HandleSamples.class, "sample_feature_data");
            if (handleSamples.getSubTopos() != null && handleSamples.getSubTopos().size() > 0) {
                additionalInfo.putAll(handleSamples.getSubTopos());
            }
        });

        return additionalInfo;
    }
}

/*
 * Turns one subtask's events into clustering input, runs the algolines on it, and converts the
 * results into stored and dispatched issues. genAnalysisDataCarrierList groups entity relations by
 * task and target entity, queries the related events in both directions in batches, builds a
 * feature vector per event, and pairs each group's samples with a carrier holding its deduplicated
 * events. After the algolines finish, processAfterAlgolinesComplete turns their result carriers
 * into single and multiple business-exception issues, saves them with their event and nodeb
 * relations, marks the subtask successful, and hands the issues to the ping and trace triggers.
 * The allFlows map is filled while samples are built and is read when issues are mapped, so sample
 * building has to run before result processing.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.executor;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopo;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleSamples;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.Algoline;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.entity.AlgorithmParamEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config.IssueConfig;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.EventIssueRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.IssueNodebRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.enums.BizExceptionType;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export.ExportReportFileUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.EventIssueRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.FlowVectorAndSubTopo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.EventOriginDataQueryCateria;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.EventIssueDataProcessor;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.FilterClusterResultProcessor;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.IssuePingTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.flow.IResourceService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.ifit.IssueIfitTraceTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.IssueDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.Issue;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.query.TimeRange;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityRelation;
import com.huawei.nce.analyzer.anlyissueservice.common.cache.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.AlgoParamsDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.dao.SubTaskInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.exception.AlgolineInitializingException;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.algoline.AbstractAlgolineExecutor;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.JobSplit;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskStatusEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlymodellib.model.base.Flow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Builder;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds per-run state: the entities supplied through the builder and the flows collected while
 * samples are built. Most overrides below only delegate to the base executor.
 */
public class EventClusterTaskExecutor extends AbstractAlgolineExecutor {

    /**
     * Size of each event-id chunk in queryEvents, also passed to the DAO as the per-query limit.
     */
    private static final int BATCH_QUERY_COUNT = 100;
    /**
     * Name of the algorithm parameter that switches address-mask flow filtering on cluster
     * results.
     */
    private static final String ISSUE_PARAM_NAME = "issue_filter_flow_by_addrMask";
    /**
     * Compared with an int parameter value, which Java widens to double, so only a stored value of
     * exactly 1 enables the filter.
     */
    private static final double ISSUE_FILTER_FLOW_BY_ADDRMASK_ON = 1.000;
    /**
     * Only read in genAnalysisDataCarrierList, which copies it; entity names SuspendLoss and
     * BadQualityLoss change how relations are grouped.
     */
    private final List<EntityInfo> entitiesToEffect;
    /**
     * Keyed as returned by the flow service; only added to, by genDBScanHandleSampleData, and
     * passed to issue mapping after the algolines complete.
     */
    private final Map<String, Flow> allFlows = new HashMap<>();

    /**
     * Hands this executor to the base execute and reports its outcome.
     */
    @Override
    public boolean start() {
        return super.execute(this);
    }

    @Override
    public void run() {
        super.executeAlgolines(null);
    }

    /**
     * Skips a carrier unless genAnalysisDataCarrierList pushed a HandleSamples under
     * "sample_feature_data" whose sample map has at least one entry.
     */
    @Override
    protected boolean ifAlgolineNeedToExec(Pair<Algoline, AnalysisDataCarrier> dataCarrierPair) {
        AnalysisDataCarrier dataCarrier = dataCarrierPair.getValue();
        HandleSamples handleSamples = dataCarrier.getObj(HandleSamples.class, "sample_feature_data");
        return handleSamples != null && MapUtils.isNotEmpty(handleSamples.getSamples());
    }

    @Override
    protected void processAfterAlgolinesComplete(List<AnalysisDataCarrier> resultDataCarriers) {
        // With no result carriers the subtask status is not changed and nothing is saved or sent.
        if (CollectionUtils.isEmpty(resultDataCarriers)) {
            LOGGER.warn("result datacarriers is empty..subtaskid: [{}]", taskInfo.getSubTaskId());
            return;
        }
        // Address-mask filtering and top-N marking inside generation can leave no issues, which
        // also ends processing without a status update.
        List<IssueInner> issues = genIssueByClusterResult(resultDataCarriers);
        if (issues.isEmpty()) {
            LOGGER.warn("issue is empty，issues may have been filtered, no need send issues.");
            return;
        }
        LOGGER.info("==>issues are: {}", JSONObject.toJSONString(issues));

        EventIssueDataProcessor resProcessor = SpringBeanHelper.getBean(EventIssueDataProcessor.class);
        // Mapping receives allFlows, so flows gathered during sample building are attached to the
        // stored issues.
        List<IssuePojo> issuePojos =
                resProcessor.mappingIssueInnerToIssuePojo(issues, allFlows, resultDataCarriers);
        // Issues are persisted before the status update, so a failed update still leaves them in
        // the database but stops diagnosis dispatch.
        saveIssueToDb(issuePojos);
        SubTaskInfoDao subTaskInfoDao = SpringBeanHelper.getBean(SubTaskInfoDao.class);
        boolean execRes = subTaskInfoDao.updateSubTaskStatusBatch(Collections.singletonList(taskInfo.getSubTaskId()),
                TaskStatusEnum.SUCC.getValue());
        if (!execRes) {
            LOGGER.warn("updata status of subtask info  [{}] to success failed",
                    taskInfo.getSubTaskId());
            return;
        }
        LOGGER.info("updata status of subtask info  [{}] to success successfully",
                taskInfo.getSubTaskId());

        List<Issue> oriIssuesToDiagnose = resProcessor.genIssueForDiagnose(issues);
        // Collectors.toMap throws if two pojos share an issue id or an issue name is null.
        Map<String, String> id2Name =
                issuePojos.stream().collect(Collectors.toMap(IssuePojo::getIssueId, IssuePojo::getIssueName));
        LOGGER.info("==>start send issues to diagnose kafka....");
        // Ping orders start from the diagnose-form issues before they are converted to DTOs for
        // tracing.
        IssuePingTrigger.getInstance().startPingOrders(oriIssuesToDiagnose);

        List<IssueDto> issueDtoList = resProcessor.transferToIssuesOfDiagnose(oriIssuesToDiagnose, id2Name, false);
        // The task detail JSON is parsed again here to get the dispatch condition passed along
        // with the trace request.
        JobSplit jobSplit = JSONObject.parseObject(taskInfo.getTaskDetail(), JobSplit.class);
        DispatchAdditionCondition dispatchAdditionCondition = jobSplit.getDispatchAdditionCondition();
        IssueIfitTraceTrigger.getInstance().traceAndsendIssue(issueDtoList,dispatchAdditionCondition);
    }

    /**
     * Inserts issues, then their event relations and nodeb relations; a false return from either
     * relation save is only logged, so later saves still run.
     */
    private void saveIssueToDb(List<IssuePojo> issuePojos) {
        IssueInfoDao issueInfoDao = SpringBeanHelper.getBean(IssueInfoDao.class);
        issueInfoDao.insertIssueInfo(issuePojos);

        EventIssueRelationDao relationDao = SpringBeanHelper.getBean(EventIssueRelationDao.class);
        // Flattens the relations of every pojo so each kind is saved in a single call.
        List<EventIssueRelation> eventIssueRelations =
                issuePojos.stream()
                        .flatMap(issuePojo -> issuePojo.getEventIssueRelations().stream())
                        .collect(Collectors.toList());

        if (!relationDao.save(eventIssueRelations)) {
            String content = JSONObject.toJSONString(eventIssueRelations);
            LOGGER.warn("save relations between issue and event failed...relations:{}", content);
        }
        List<IssueNodebRelation> issueNodebRelations =
                issuePojos.stream()
                        .flatMap(issuePojo -> issuePojo.getIssueNodebRelations().stream())
                        .collect(Collectors.toList());
        IssueNodebRelationDao issueNodebRelationDao = SpringBeanHelper.getBean(IssueNodebRelationDao.class);
        if (!issueNodebRelationDao.saveBatch(issueNodebRelations)) {
            LOGGER.warn("save relations between issue and nodeb failed...relations:{}",
                    JsonUtils.toJson(issueNodebRelations));
        }
    }

    /**
     * Per result carrier, builds single then multiple business-exception groups, ranks and marks
     * each list, maps both to issues, and concatenates them across carriers.
     */
    private List<IssueInner> genIssueByClusterResult(List<? extends AnalysisDataCarrier> resultDataCarriers) {
        EventIssueDataProcessor evntClstrResProcessor = SpringBeanHelper.getBean(EventIssueDataProcessor.class);
        FilterClusterResultProcessor filterClusterResultProcessor = SpringBeanHelper.getBean(FilterClusterResultProcessor.class);
        AlgoParamsDao algoParamsDao = SpringBeanHelper.getBean(AlgoParamsDao.class);
        // Filtering is handed this copy rather than the caller's list.
        List<? extends AnalysisDataCarrier> filteredresultDataCarriers = new LinkedList<>(resultDataCarriers);
        // Read as an int, so a fractional stored value cannot match the 1.0 switch.
        int paramValue = algoParamsDao.selectIssueParamValueByParamName(ISSUE_PARAM_NAME);
        LOGGER.info("issueFilterFlowByAddrmask query from ALGORITHM_PARAM is: {}", paramValue);

        if (paramValue == ISSUE_FILTER_FLOW_BY_ADDRMASK_ON) {
            filterClusterResultProcessor.filterFlowByAddrmask(filteredresultDataCarriers, paramValue);
        }

        return filteredresultDataCarriers.stream()
                .flatMap(datacarrier -> {
                    LOGGER.warn("===>start generate all single biz exception");
                    // Each pair holds an Integer with its list of events; the list is built from
                    // this carrier's data only.
                    List<Pair<Integer, List<EventInfo>>> singleBizExpList =
                            evntClstrResProcessor.genAllSingleBizExp(datacarrier);
                    // The sort call returns nothing, so it works on the list itself before mapping
                    // reads it.
                    evntClstrResProcessor.sortAndMarkTopNSingleBizExp(singleBizExpList);
                    LOGGER.info("===>Completely generate single biz exception events...[{}]",
                            JSONObject.toJSONString(singleBizExpList));
                    LOGGER.info("===>start generate issues of all single biz exception....");
                    List<IssueInner> allSingleBizIssues = evntClstrResProcessor.mappingEventsToIssue(singleBizExpList,
                            BizExceptionType.SINGLE, taskInfo);
                    LOGGER.info("===>completely generate issues of all single biz exception...{}",
                            JSONObject.toJSONString(allSingleBizIssues));

                    LOGGER.warn("===>start generate all multiple biz exception");
                    List<Pair<Integer, List<EventInfo>>> multiBizExpList =
                            evntClstrResProcessor.genAllMultiBizExp(datacarrier);
                    LOGGER.info("===>Completely generate multi biz exception events...[{}]",
                            JSONObject.toJSONString(multiBizExpList));
                    evntClstrResProcessor.sortAndMarkTopNMultiBizExp(multiBizExpList);
                    LOGGER.info("===>start generate issues of all multiple biz exception....");
                    List<IssueInner> allMultiBizIssues = evntClstrResProcessor.mappingEventsToIssue(multiBizExpList,
                            BizExceptionType.MULTI, taskInfo);
                    LOGGER.info("===>completely generate issues of all multiple biz exception...{}",
                            JSONObject.toJSONString(allMultiBizIssues));
                    // Single-exception issues come before multiple-exception ones in the result
                    // for each carrier.
                    List<IssueInner> resultList = new LinkedList<>();
                    resultList.addAll(allSingleBizIssues);
                    resultList.addAll(allMultiBizIssues);
                    // Writing issue ids to a file is off unless the property parses as true;
                    // Boolean.parseBoolean treats anything other than true, case-insensitively, as
                    // false.
                    String writeDatacarrierFileFlag = IssueConfig.getProperty("is.write.datacarrier.file").orElse("false");
                    if (Boolean.parseBoolean(writeDatacarrierFileFlag)) {
                        // IssueInner is used through Issue::getIssueId, so each generated issue's
                        // id is joined with commas.
                        String issueIds = resultList.stream()
                                .map(Issue::getIssueId)
                                .collect(Collectors.joining(","));
                        // With the flag on, the carrier's data map must hold a fileName entry,
                        // since toString is called on it.
                        Object fileName = datacarrier.getDataMap().get("fileName");
                        ExportReportFileUtils.writeIssueIdAppendFile(issueIds, fileName.toString());
                    }
                    return resultList.stream();
                }).collect(Collectors.toList());
    }

    /**
     * Builds one HandleSamples per event group, keyed by the group key, and merges each group's
     * flows into allFlows.
     */
    private List<Pair<String, HandleSamples>> genDBScanHandleSampleData(
            List<Pair<String, List<EventInfo>>> eventsToCalc) {
        IResourceService flowService = SpringBeanHelper.getBean(IResourceService.class);
        Stream<Pair<String, List<EventInfo>>> pairStream =
                eventsToCalc.stream()
                        .filter(pair -> CollectionUtils.isNotEmpty(pair.getRight()));

        return pairStream.map(pair -> {
            String taskId2EventTypeId = pair.getLeft();
            List<EventInfo> eventsToCluster = pair.getRight();
            Pair<Map<String, FlowVectorAndSubTopo>,
                    Map<String, Flow>> featureVectorOfFlow = flowService.getFeatureVectorOfFlow(eventsToCluster);
            Map<String, FlowVectorAndSubTopo> vectorsAndsubTopo = featureVectorOfFlow.getLeft();
            Map<String, Flow> singleFLows = featureVectorOfFlow.getRight();
            // A later group's flow replaces an earlier one with the same key.
            allFlows.putAll(singleFLows);
            // Per-group set of eventId_eventTime keys, so the toMap below never sees a duplicate
            // key.
            Set<String> idMap = new HashSet<>();
            Map<String, Pair<List<Double>, SubTopo>> samples =
                    eventsToCluster.stream()
                            .map(event -> buildFlowSample(vectorsAndsubTopo, idMap, event))
                            .filter(Objects::nonNull)
                            .collect(Collectors.toMap(Pair::getLeft, Pair::getRight));

            HandleSamples handleSamples = new HandleSamples();

            samples.forEach((key, value) -> {
                handleSamples.addSample(key, value.getLeft());
                // A sub-topology is only attached when present and non-empty; the sample vector is
                // always added.
                if (value.getRight() != null && !value.getRight().isEmpty()) {
                    handleSamples.addSubTopo(key, value.getRight());
                }
            });

            // The key keeps the group key, for example t1_e2_DS, which cacheEventsData uses for
            // its carriers.
            return Pair.of(taskId2EventTypeId, handleSamples);
        }).collect(Collectors.toList());
    }

    /**
     * Returns null for an event already seen in this group; otherwise pairs eventId_eventTime with
     * a copied vector and the flow's sub-topology.
     */
    private Pair<String, Pair<List<Double>, SubTopo>> buildFlowSample(Map<String, FlowVectorAndSubTopo> vectorsAndsubTopo, Set<String> idMap, EventInfo event) {
        // For eventId e1 at time 1000 with resource f9, the sample key is e1_1000 and the flow key
        // below is f9_1000.
        String eventId = event.getEventId() + "_" + event.getEventTime();
        if (idMap.contains(eventId)) {
            return null;
        }
        idMap.add(eventId);
        String flowCombineId = event.getResourceId() + "_" + event.getEventTime();
        // A missing flow gets a placeholder written into the service's map, so later events on
        // that flow reuse it and log only once.
        if (!vectorsAndsubTopo.containsKey(flowCombineId)) {
            LOGGER.warn("Loss flow topo info, flow key : {}", flowCombineId);
            FlowVectorAndSubTopo flowVectorAndSubTopo = buildEmptyFlowVectorAndSubTopo();
            vectorsAndsubTopo.put(flowCombineId, flowVectorAndSubTopo);
        }
        List<Double> pathVector = vectorsAndsubTopo.get(flowCombineId).getVector();
        // A fresh list, so the sample does not hold the service's vector list itself.
        List<Double> featureVector = new LinkedList<>();
        // Guards against a null vector; the feature vector is then left empty.
        if (CollectionUtils.isNotEmpty(pathVector)) {
            featureVector.addAll(pathVector);
        }

        return Pair.of(
                eventId, Pair.of(featureVector, vectorsAndsubTopo.get(flowCombineId).getSubTopo()));
    }

    /**
     * Placeholder with an empty vector and a new SubTopo for flows the service did not return.
     */
    private FlowVectorAndSubTopo buildEmptyFlowVectorAndSubTopo() {
        FlowVectorAndSubTopo flowVectorAndSubTopo = new FlowVectorAndSubTopo();
        flowVectorAndSubTopo.setVector(new LinkedList<>());
        flowVectorAndSubTopo.setSubTopo(new SubTopo());
        return flowVectorAndSubTopo;
    }

    @Override
    protected <T> List<AnalysisDataCarrier> genAnalysisDataCarrierList(List<T> oriDataList,
                                                                       Object... conditionalParams) throws AlgolineInitializingException {
        TimeRange timeRange = getTimeRange();
        // Copies the builder-supplied entities before they are streamed.
        List<EntityInfo> entityInfoList = new LinkedList<>(entitiesToEffect);

        Map<String, List<EntityRelation>> relationsGrouped = genGroupedRelationMap(entityInfoList, timeRange);
        // No relations yields an empty carrier list, whereas relations with no usable events below
        // raise an initializing exception.
        if (MapUtils.isEmpty(relationsGrouped)) {
            LOGGER.error("relation list is empty, entityInfoList: {}, timeRange: {}", JsonUtil.toJson(entityInfoList),
                JsonUtil.toJson(timeRange));
            return Collections.emptyList();
        }

        List<Pair<String, List<EventInfo>>> eventsToCalc = getEventsNeededToCalculate(timeRange, relationsGrouped);
        List<Pair<String, HandleSamples>> handleSamples = genDBScanHandleSampleData(eventsToCalc);
        if (CollectionUtils.isEmpty(handleSamples)) {
            throw new AlgolineInitializingException("input samples is empty... pls check..");
        }
        // Built from the same eventsToCalc keys as the samples, so every sample key finds its
        // carrier.
        Map<String, AnalysisDataCarrier> dataCarrierCache = cacheEventsData(eventsToCalc);

        return handleSamples.stream()
                .map(samples -> {
                    String key = samples.getKey();
                    AnalysisDataCarrier dataCarrier = dataCarrierCache.get(key);
                    // This key is the one ifAlgolineNeedToExec checks before running an algoline.
                    dataCarrier.push("sample_feature_data", samples.getValue());
                    return dataCarrier;
                }).collect(Collectors.toList());
    }

    /**
     * Reads eventStartTime and eventEndTime from the dispatch condition data; a missing or
     * non-numeric value makes Long.parseLong throw.
     */
    private TimeRange getTimeRange() {
        JobSplit jobSplit = JSONObject.parseObject(taskInfo.getTaskDetail(), JobSplit.class);
        DispatchAdditionCondition dispatchAdditionCondition = jobSplit.getDispatchAdditionCondition();
        String data = dispatchAdditionCondition.getData();
        Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(data, "eventStartTime", "eventEndTime");
        long eventStartTime = Long.parseLong(String.valueOf(resMap.get("eventStartTime")));
        long eventEndTime =  Long.parseLong(String.valueOf(resMap.get("eventEndTime")));
        return TimeRange.builder().startTime(eventStartTime).endTime(eventEndTime).build();
    }

    /**
     * Builds one query per taskId_entityId group and collects up to the configured cap of events
     * per group and direction.
     */
    private List<Pair<String, List<EventInfo>>> getEventsNeededToCalculate(TimeRange timeRange,
                                                                            Map<String, List<EntityRelation>> relationsGrouped) {
        LOGGER.info("events query condition...{}", timeRange.toString());
        JobSplit jobSplit = JSONObject.parseObject(taskInfo.getTaskDetail(), JobSplit.class);
        // Empty when the task has no dispatch condition; String.valueOf turns a missing field into
        // the text null.
        String baseStationIpOrName = "";
        if (jobSplit.getDispatchAdditionCondition() != null) {
            String data = jobSplit.getDispatchAdditionCondition().getData();
            Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(data, "baseStationIpOrName");
            baseStationIpOrName = String.valueOf(resMap.get("baseStationIpOrName"));
        }

        // <taskid_entityId, list<relations>>
        Iterator<Map.Entry<String, List<EntityRelation>>> iter = relationsGrouped.entrySet().iterator();
        // <taskid_entityId,eventOriginDataQueryCateria>
        List<Pair<String, EventOriginDataQueryCateria>> caterias = new LinkedList<>();
        while (iter.hasNext()) {
            Map.Entry<String, List<EntityRelation>> entry = iter.next();
            List<EntityRelation> relations = entry.getValue();
            String taskId2EntityId = entry.getKey();
            // Each relation's first entity id is taken as an event id to look up.
            List<String> eventids =
                    relations.stream().map(EntityRelation::getEntityId1)
                            .collect(Collectors.toList());

            EventOriginDataQueryCateria queryCateria =
                    EventOriginDataQueryCateria.builder()
                            .taskId(taskId2EntityId.split("_")[0])
                            .eventTimeRange(timeRange)
                            .eventIds(eventids)
                            .baseStationIpOrName(baseStationIpOrName)
                            .build();
            caterias.add(Pair.of(taskId2EntityId, queryCateria));
        }

        // No groups means no queries and an empty result.
        if (CollectionUtils.isEmpty(caterias)) {
            return new ArrayList<>(0);
        }

        LOGGER.info("successfully get events query caterias to calculate ....{}",
                caterias.size());
        List<Pair<String, List<EventInfo>>> resList = new LinkedList<>();
        // Cap defaults to 500; a non-numeric value keeps 500, and digits beyond int range make
        // parseInt throw.
        String maxEventsNumString = IssueConfig.getProperty("max.events.number.one.period")
                .orElse("500");
        int maxEventsNum = Integer.parseInt("500");
        if (StringUtils.isNumeric(maxEventsNumString)) {
            maxEventsNum = Integer.parseInt(maxEventsNumString);
        }

        EventInfoDao eventInfoDao = SpringBeanHelper.getBean(EventInfoDao.class);
        // Each group is queried twice, once with DS and once with SD, giving separate entries with
        // the direction appended to the key.
        for (Pair<String, EventOriginDataQueryCateria> cateria : caterias) {
            queryEvents(eventInfoDao, maxEventsNum, "DS", cateria, resList);
            queryEvents(eventInfoDao, maxEventsNum, "SD", cateria, resList);
        }
        return resList;
    }

    /**
     * Queries event ids in chunks of BATCH_QUERY_COUNT, stops once the cap is reached, and adds
     * one entry only if any events were found.
     */
    private void queryEvents(EventInfoDao eventInfoDao, int maxEventsNum, String direction, Pair<String, EventOriginDataQueryCateria> cateria, List<Pair<String, List<EventInfo>>> resList) {
        EventOriginDataQueryCateria queryCateria = cateria.getRight();
        LOGGER.info("query caterias is : {},eventIds size:{}", queryCateria,queryCateria.getEventIds().size());
        int totalCount = queryCateria.getEventIds().size();
        LOGGER.info("totalCount:{}", totalCount);
        if (totalCount == 0) {
            return;
        }
        List<EventInfo> allEvents = new ArrayList<>();

        // For 250 ids the loop runs i equals 0 to 2, giving chunks 0 to 100, 100 to 200 and 200 to
        // 250.
        for (int i = 0; i <= totalCount / BATCH_QUERY_COUNT; i++) {
            // For 200 ids, i equals 2 would give an empty chunk, so the loop stops there instead.
            if (i == totalCount / BATCH_QUERY_COUNT && totalCount % BATCH_QUERY_COUNT == 0) {
                break;
            }
            EventOriginDataQueryCateria subQuery = EventOriginDataQueryCateria.builder()
                    .taskId(queryCateria.getTaskId())
                    .eventTimeRange(queryCateria.getEventTimeRange())
                    .eventIds(queryCateria.getEventIds().subList(i * BATCH_QUERY_COUNT, Math.min((i + 1) * BATCH_QUERY_COUNT, totalCount)))
                    .baseStationIpOrName(queryCateria.getBaseStationIpOrName())
                    .build();
            List<EventInfo> subEvents = eventInfoDao.queryByEventIdAndTimeRange(subQuery, BATCH_QUERY_COUNT, direction);
            LOGGER.info("end subEvents size :{}", subEvents.size());
            if (CollectionUtils.isNotEmpty(subEvents)) {
                allEvents.addAll(subEvents);
            }
            // Stops querying once the cap is met; a chunk can push the total past it, which the
            // limit below trims.
            if (allEvents.size() >= maxEventsNum) {
                break;
            }
        }

        List<EventInfo> topEventList = allEvents.stream().limit(maxEventsNum).collect(Collectors.toList());
        LOGGER.info("topEventList size :{}", topEventList.size());
        if (CollectionUtils.isEmpty(topEventList)) {
            return;
        }
        String key = cateria.getLeft();
        // Key becomes the group key plus direction, for example t1_e2_SD.
        resList.add(Pair.of(key + "_" + direction, topEventList));
    }

    /**
     * Builds a carrier per group holding a map of its events keyed by eventId_eventTime.
     */
    private Map<String, AnalysisDataCarrier> cacheEventsData(List<Pair<String, List<EventInfo>>> eventsToCalc) {
        return eventsToCalc.stream()
                .map(eventsPair -> {
                    String key = eventsPair.getLeft();
                    List<EventInfo> events = eventsPair.getValue();
                    List<Pair<String, EventInfo>> pairs = new LinkedList<>();
                    Set<String> idCache = new HashSet<>();
                    for (EventInfo event : events) {
                        String eventId = event.getEventId();
                        // Deduplicates by event id alone, so only the first time of an event id is
                        // kept, while samples keep one per id and time pair.
                        if (idCache.contains(eventId)) {
                            continue;
                        }
                        idCache.add(eventId);
                        String combineKey = eventId + "_" + event.getEventTime();
                        pairs.add(Pair.of(combineKey, event));
                    }
                    Map<String, EventInfo> eventsMap =
                            pairs.stream().collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
                    // Each carrier starts with its own empty data map before the events are
                    // pushed.
                    AnalysisDataCarrier dataCarrier = AnalysisDataCarrier.builder().dataMap(Maps.newHashMap()).build();
                    dataCarrier.push("events", eventsMap);
                    return Pair.of(key, dataCarrier);
                }).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    /**
     * Queries relations of every entity in parallel and groups them concurrently by
     * taskId_entityId2.
     */
    private Map<String, List<EntityRelation>> genGroupedRelationMap(List<EntityInfo> entityInfoList,
                                                                    TimeRange timeRange) {
        EntityRelationDao entityRelationDao = SpringBeanHelper.getBean(EntityRelationDao.class);
        // Id of the entity named SuspendLoss, or an empty string when the list has none.
        String suspendLossId =
                entityInfoList.stream()
                        .filter(entity -> "SuspendLoss".equals(entity.getEntityName()))
                        .findAny()
                        .map(EntityInfo::getEntityId)
                        .orElse("");
        String badQualityLossId = entityInfoList.stream()
                .filter(entity -> "BadQualityLoss".equals(entity.getEntityName()))
                .findAny()
                .map(EntityInfo::getEntityId)
                .orElse("");
        // Relations are fetched per entity on a parallel stream; groupingByConcurrent lets the
        // threads fill one map.
        return entityInfoList.parallelStream()
                .map(entityInfo -> {
                    String entityId = entityInfo.getEntityId();
                    String taskId = entityInfo.getTaskId();
                    List<EntityRelation> relationList =
                            entityRelationDao.findByParentEntityId(
                                    entityId, taskId, timeRange);
                    // An empty result is logged but still flattened, so it simply adds no
                    // relations.
                    if (CollectionUtils.isEmpty(relationList)) {
                        LOGGER.warn(
                                "===>relation list is empty,query condition: parentEntityId:[{}],taskId: [{}], timeRange:{}",
                                entityId, taskInfo.getTaskId(), timeRange);
                    }
                    return relationList;
                })
                .flatMap(Collection::stream)
                .collect(
                        Collectors.groupingByConcurrent(
                                relation -> {
                                    // suspend-loss relations are grouped together with bad-quality-loss ones
                                    if (suspendLossId.equals(relation.getEntityId2())) {
                                        // Relations pointing at the SuspendLoss entity join the
                                        // BadQualityLoss group, for example t1 with suspend id s
                                        // becomes t1_<badQualityLossId>.
                                        return relation.getTaskId() + "_" + badQualityLossId;
                                    }
                                    return relation.getTaskId() + "_" + relation.getEntityId2();
                                }));
    }

    /**
     * These overrides pass their arguments to the base executor unchanged.
     */
    @Override
    protected String getTaskId() {
        return super.getTaskId();
    }

    @Override
    protected Pair<Algoline, AnalysisDataCarrier> mappingDataCarrierToAlgoline(List<String> handlerNames,
                                                                               AnalysisDataCarrier dataCarrier) {
        return super.mappingDataCarrierToAlgoline(handlerNames, dataCarrier);
    }

    @Override
    protected List<String> genHandlerNames(List<AlgorithmParamEntity> params) throws AlgolineInitializingException {
        return super.genHandlerNames(params);
    }

    @Override
    protected void injectAlgolineRuntimeParams(AnalysisDataCarrier dataCarrier,
                                               List<AlgorithmParamEntity> params) throws AlgolineInitializingException {
        super.injectAlgolineRuntimeParams(dataCarrier, params);
    }

    /**
     * Lombok generates a builder taking entitiesToEffect; the list is stored as given and copied
     * only when carriers are built.
     */
    @Builder
    EventClusterTaskExecutor(List<EntityInfo> entitiesToEffect) {
        this.entitiesToEffect = entitiesToEffect;
    }

}

/*
 * Builds and serves the flow topology of an issue: the nodes on the flows its events travel, plus
 * sub-topology edges and fault locations. getIssueFlow reads the topology JSON stored on the issue
 * record and fills in missing sub-edge node types. If the stored topology has no nodes, it
 * rebuilds them from the issue's events, and both repairs are written back through
 * updateTOPOIssueDiag. getIssueCommonFlowPath maps events to flows and asks the flow delegate for
 * each flow's node lists and their common nodes. It then fills node name, type and IP from the
 * entity model, or labels a node NODEB or EPC. queryIssueTop3Flow picks one event per access id
 * and queries each event's flow on the shared analysis thread pool.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlycommon.utils.ModelQueryUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.enums.SolutionEnums;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueFlowNode;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueFlowPath;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.EventIssueDataProcessor;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.IssueBizUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.IssueExtend;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.FaultLocationInfoDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfoTopNComparator;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import org.apache.commons.lang3.tuple.Pair;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.EventUtil;
import com.huawei.nce.analyzer.anlyissueservice.impl.FlowServiceDelegateImpl;
import com.huawei.nce.analyzer.anlyissueservice.model.IssuTopNflowResp;
import com.huawei.nce.analyzer.anlyissueservice.model.NodeInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread.AnalysisThreadPool;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.NodeType;
import com.huawei.nce.anlymodellib.domainservice.query.EntityQueryService;
import com.huawei.nce.anlymodellib.model.base.Flow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 查询问题Topo
 */
@Component
public class IssueTopoQueryService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(IssueTopoQueryService.class);

    @Autowired
    private EventIssueDataProcessor eventIssueDataProcessor;
    @Autowired
    private FlowServiceDelegateImpl flowServiceDelegate;
    @Autowired
    private DiagnoseInfoDao diagnoseInfoDao;
    @Autowired
    private IssueInfoDao issueInfoDao;
    @Autowired
    private EventInfoDao eventInfoDao;
    /**
     * Injected only when a matching bean exists (required = false), so this field can hold null.
     */
    @Autowired(required = false)
    private EntityQueryService entityQuery;
    @Autowired
    private ModelQueryUtil modelQueryUtil;

    /**
     * Every path returns an OK response; failures show up as an empty IssueFlowPath rather than an
     * error. Fault locations are parsed into a HashSet, so entries that are equal as
     * FaultLocationInfoDto objects collapse into one.
     */
    public RestResponse getIssueFlow(String issueId) throws ServiceException {
        List<String> faultLocation = diagnoseInfoDao.queryTopoFaultLocation(Collections.singletonList(issueId));
        Set<FaultLocationInfoDto> faultLocationInfoDtos = new HashSet<>();
        faultLocation.forEach(faulStr -> {
            FaultLocationInfoDto faultLocationInfoDto = JsonUtil.fromJson(faulStr, FaultLocationInfoDto.class);
            faultLocationInfoDtos.add(faultLocationInfoDto);
        });
        IssueFlowPath issueFlowPath = new IssueFlowPath();
        IssuePojo issuePojo = issueInfoDao.queryIssueById(issueId);
        if (issuePojo == null) {
            LOGGER.info("no issue with id :{}", issueId);
            // When the issue is missing, the response carries no fault locations even if some were
            // parsed above.
            return RestUtils.newResponse(RestResponse.ResultEnum.OK, "query success", issueFlowPath);
        }
        // 设置故障定位信息
        issueFlowPath.setFaultLocation(faultLocationInfoDtos.isEmpty() ? new HashSet<>() : faultLocationInfoDtos);
        // With no stored topology, the response holds only the fault locations; nothing is
        // computed or saved.
        String topoStr = issuePojo.getIssueCommonTopo();
        if (StringUtils.isEmpty(topoStr)) {
            LOGGER.warn("topo of {} is null or empty...", issueId);
            return RestUtils.newResponse(RestResponse.ResultEnum.OK, "query success", issueFlowPath);
        }
        LOGGER.info("issue with {}'s topo is : {}", issueId, topoStr);
        // flowPath is the parsed stored copy, while issueFlowPath is the response object.
        // fillSubtopoEdgeInfo may change flowPath and save it before the node check below runs.
        IssueFlowPath flowPath = JSONObject.parseObject(topoStr, IssueFlowPath.class);
        fillSubtopoEdgeInfo(issueFlowPath, flowPath, issuePojo);
        issueFlowPath.setIssueFlowNodeList(flowPath.getIssueFlowNodeList());
        if (CollectionUtils.isEmpty(flowPath.getIssueFlowNodeList())) {
            // 已存TOPO但没有节点数据，重新计算
            IssueFlowPath newFlowPath = getNewIssueFlowPath(issuePojo);
            issueFlowPath.setIssueFlowNodeList(newFlowPath.getIssueFlowNodeList());
            // 重新计算出节点后更新数据库
            if (!CollectionUtils.isEmpty(newFlowPath.getIssueFlowNodeList())) {
                // 之前存储的TOPO可能有子TOPO，一并保存
                newFlowPath.setSubTopoEdges(flowPath.getSubTopoEdges());
                String topo = JsonUtil.toJson(newFlowPath);
                issuePojo.setIssueCommonTopo(topo);
                issueInfoDao.updateTOPOIssueDiag(issuePojo);
            } else {
                // 未计算出节点，不更新数据库
                issueFlowPath.setIssueFlowNodeList(flowPath.getIssueFlowNodeList());
            }
        }
        // Normalization runs last, on the response only, after any database write, so it never
        // changes what is stored.
        IssueTopoUtil.normalizationPath(issueFlowPath);
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "query success", issueFlowPath);
    }

    /**
     * Runs only when checkIpDomainType passes. It fills missing sub-edge data and saves it, then
     * clears interface ids on NODEB/EPC ends and attaches the same edge set to the response.
     */
    private void fillSubtopoEdgeInfo(IssueFlowPath issueFlowPath, IssueFlowPath flowPath, IssuePojo issuePojo)
            throws ServiceException {
        if (modelQueryUtil.checkIpDomainType()) {
            Set<SubTopoEdge> subTopoEdges = flowPath.getSubTopoEdges();
            if (subTopoEdges != null) {
                // 判断是否需要填写子拓扑信息， 从节点是否为空
                if (subTopoEdges.stream().anyMatch(subTopoEdge -> StringUtils.isEmpty(subTopoEdge.getFromNodeType()))) {
                    // Role names are corrected from the flow nodes first, so
                    // setSubTopoEdgeNodeTypeAndName sees the corrected NODEB/EPC roles.
                    checkNodebAndEpc(subTopoEdges, flowPath);
                    IssueExtend issueExtend = SpringBeanHelper.getBean(IssueExtend.class);
                    issueExtend.setSubTopoEdgeNodeTypeAndName(subTopoEdges);
                    // The JSON is written before the interface ids are cleared below, so the
                    // stored copy keeps them while the response does not.
                    String topo = JsonUtil.toJson(flowPath);
                    issuePojo.setIssueCommonTopo(topo);
                    issueInfoDao.updateTOPOIssueDiag(issuePojo);
                    LOGGER.info("update issueid = {} topo is : {}", issuePojo.getIssueId(), topo);
                }

                // 处理接口id
                subTopoEdges.stream()
                        .filter(subTopoEdge -> "NODEB".equals(subTopoEdge.getFromNodeRoleName())
                                || "EPC".equals(subTopoEdge.getFromNodeRoleName()))
                        .forEach(subTopoEdge -> subTopoEdge.setFromIfcId(null));
                // These filters use the role names after any correction by modifyNodebAndEpc.
                subTopoEdges.stream()
                        .filter(subTopoEdge -> "NODEB".equals(subTopoEdge.getToNodeRoleName())
                                || "EPC".equals(subTopoEdge.getToNodeRoleName()))
                        .forEach(subTopoEdge -> subTopoEdge.setToIfcId(null));

                issueFlowPath.setSubTopoEdges(subTopoEdges);
            } else {
                // When there are no sub-edges, the response keeps none and nothing is saved.
                LOGGER.error("subTopoEdges is null");
            }
        }
    }

    /**
     * Only the two ends of each node list are collected: the first and last NodeInfo of every list
     * in every flow node. Their ids map to their node types, and on a repeated id the later entry
     * wins.
     */
    private void checkNodebAndEpc(Set<SubTopoEdge> subTopoEdges, IssueFlowPath flowPath) {
        if (CollectionUtils.isEmpty(flowPath.getIssueFlowNodeList())) {
            return;
        }
        List<NodeInfo> nodebAndEpcInfo = new ArrayList<>();
        for (IssueFlowNode flowInfo : flowPath.getIssueFlowNodeList()) {
            nodebAndEpcInfo.addAll(flowInfo.getNodeListSet().stream().map(nodeInfos -> nodeInfos.get(0))
                    .collect(Collectors.toList()));
            nodebAndEpcInfo.addAll(flowInfo.getNodeListSet().stream().map(nodeInfos -> nodeInfos.get(nodeInfos.size() - 1))
                    .collect(Collectors.toList()));
        }

        Map<String, String> id2Type = nodebAndEpcInfo.stream().collect(Collectors.toMap(
                NodeInfo::getNodeId, NodeInfo::getNodeType, (oldValue, newValue) -> newValue));
        modifyNodebAndEpc(subTopoEdges, id2Type);
    }

    /**
     * Both ends of an edge are checked on their own. An end whose role is exactly "EPC" or "NODEB"
     * takes the flow node's type when that type differs, ignoring case. Example: from role "EPC"
     * with id2Type giving "NODEB" becomes "NODEB". A type "nodeb" on a NODEB role is left as it
     * is. Ids absent from the map are never changed.
     */
    private void modifyNodebAndEpc(Set<SubTopoEdge> subTopoEdges, Map<String, String> id2Type) {
        for (SubTopoEdge subTopoEdge : subTopoEdges) {
            if ("EPC".equals(subTopoEdge.getFromNodeRoleName()) || "NODEB".equals(subTopoEdge.getFromNodeRoleName())) {
                String fromNodeId = subTopoEdge.getFromNodeId();
                if (id2Type.containsKey(fromNodeId) && !org.apache.commons.lang3.StringUtils.equalsIgnoreCase(id2Type.get(fromNodeId),
                        subTopoEdge.getFromNodeRoleName())) {
                    subTopoEdge.setFromNodeRoleName(id2Type.get(fromNodeId));
                }
            }

            if ("EPC".equals(subTopoEdge.getToNodeRoleName()) || "NODEB".equals(subTopoEdge.getToNodeRoleName())) {
                String toNodeId = subTopoEdge.getToNodeId();
                if (id2Type.containsKey(toNodeId) && !org.apache.commons.lang3.StringUtils.equalsIgnoreCase(id2Type.get(toNodeId),
                        subTopoEdge.getToNodeRoleName())) {
                    subTopoEdge.setToNodeRoleName(id2Type.get(toNodeId));
                }
            }
        }
    }

    /**
     * 计算问题公共流
     *
     * @param issue   问题
     * @param allFlow 事件流
     * @return 问题公共流
     */
    public IssueFlowPath getIssueCommonFlowPath(IssueInner issue, Map<String, Flow> allFlow) throws ServiceException {
        // Returns an empty path when no event maps to a flow or the delegate finds no flow nodes.
        // Otherwise it returns one IssueFlowNode per flow id of the enriched common-node map.
        IssueFlowPath issueFlowPath = new IssueFlowPath();
        Map<String, Flow> flowMap = getFlowMap(issue, allFlow);
        if (flowMap.isEmpty()) {
            return issueFlowPath;
        }
        List<Flow> flowAll = new ArrayList<>(flowMap.values());
        // 获取基站关联的核心网信息
        IssueExtend issueExtend = SpringBeanHelper.getBean(IssueExtend.class);
        List<IssueNodebRelation> issueNodebRelationList = issueExtend.genIssueNodebRelationWithIssue(issue);
        // Keyed by base-station IP for the delegate and the NODEB test in getNodeInfoMap.
        // Collectors.toMap throws IllegalStateException if two relations share an IP.
        Map<String, IssueNodebRelation> nodebRelationMap = issueNodebRelationList.stream()
                .collect(Collectors.toMap(IssueNodebRelation::getBasestationIp, Function.identity()));
        Map<String, Set<List<NodeInfo>>> flowNodeMap = flowServiceDelegate.getFlowMap(flowAll, nodebRelationMap, issue);
        if (flowNodeMap.isEmpty()) {
            return issueFlowPath;
        }
        // Only nodes with no type yet are collected. These ids are the only ones looked up in the
        // entity model, so typed nodes keep their values.
        Set<String> nodeIdSet = new HashSet<>();
        for (Map.Entry<String, Set<List<NodeInfo>>> entry : flowNodeMap.entrySet()) {
            entry.getValue().forEach(list ->{
                list.forEach(nodeInfo ->{
                    if (Objects.isNull(nodeInfo.getNodeType())){
                        nodeIdSet.add(nodeInfo.getNodeId());
                    }
                });
            });
        }
        List<String> nodeIdList = new ArrayList<>(nodeIdSet);
        String issueNodeListStr = JsonUtil.toJson(nodeIdList);
        // Flow keys joined with ';' (for example "a;b;") serve only the debug log below.
        StringBuilder flowIdTimeStr = new StringBuilder();
        flowMap.keySet().forEach(key -> {
            flowIdTimeStr.append(key);
            flowIdTimeStr.append(';');
        });
        LOGGER.debug("issue id is {}, node list is {}, flowid_timestamp is {}", issue.getIssueId(), issueNodeListStr,
                flowIdTimeStr.toString());

        Map<String, Set<List<NodeInfo>>> pubNodeMap = flowServiceDelegate.getPubNode(flowNodeMap);
        // Maps flow id to a NODEB name; getNodeInfoMap uses it to name NODEB nodes per flow.
        Map<String, String> flowToNodebMap = IssueTopoUtil.getFlowIdToNodebName(issue);
        Map<String, Set<List<NodeInfo>>> pubNodeInfoMap = getNodeInfoMap(pubNodeMap, nodeIdList, nodebRelationMap, flowToNodebMap);
        List<IssueFlowNode> issueFlowNodeList = new ArrayList<>();
        pubNodeInfoMap.forEach((flowId, nodeSet) -> {
            IssueFlowNode issueFlowNode = new IssueFlowNode();
            issueFlowNode.setFlowId(flowId);
            issueFlowNode.setNodeListSet(nodeSet);
            issueFlowNodeList.add(issueFlowNode);
        });
        issueFlowPath.setIssueFlowNodeList(issueFlowNodeList);
        return issueFlowPath;
    }

    /**
     * Collects top events first, then the remaining diagnose events, and maps them to flows. An
     * empty input or result is only logged, and the caller turns an empty map into an empty path.
     */
    private Map<String, Flow> getFlowMap(IssueInner issue, Map<String, Flow> allFlow) {
        if (CollectionUtils.isEmpty(allFlow)) {
            LOGGER.error("have no flows");
        }
        List<EventInfo> allEvents = new ArrayList<>(issue.getTopEvents().size() + issue.getRemainDiagnoseEvents().size());
        allEvents.addAll(issue.getTopEvents());
        allEvents.addAll(issue.getRemainDiagnoseEvents());
        Map<String, Flow> flowMap = IssueTopoUtil.calFlowByIds(allEvents, allFlow);
        if (flowMap.isEmpty()) {
            LOGGER.error("flowMap is empty, pls check");
        }
        return flowMap;
    }

    /**
     * 查询问题下各分组首个事件的流拓扑
     *
     * @param issueId    问题id
     * @param domainType 网络类型
     * @return resp
     */
    public RestResponse queryIssueTop3Flow(String issueId, String domainType) {
        // disc doubles as the error text. If getIssuTopNflowRespList appended nothing, the result
        // is OK with "query success"; otherwise ERROR with that text. Failed flow futures append
        // nothing, so a partial list still comes back as OK.
        StringBuilder disc = new StringBuilder();

        List<IssuTopNflowResp> issuTopNflowRespList = getIssuTopNflowRespList(issueId, domainType, disc);
        RestResponse.ResultEnum result = RestResponse.ResultEnum.ERROR;
        if (disc.length() == 0) {
            result = RestResponse.ResultEnum.OK;
            disc.append("query success");
        }

        return RestUtils.newResponse(result, disc.toString(), issuTopNflowRespList);
    }

    /**
     * 获取问题下所有事件按照接入id分组后各组首个事件的流拓扑
     *
     * @param issueId    问题id
     * @param domainType 网络类型
     * @param disc       描述
     * @return 拓扑信息
     */
    public List<IssuTopNflowResp> getIssuTopNflowRespList(String issueId, String domainType, StringBuilder disc) {
        // Input errors append a message to disc and return an empty list. Per-event query failures
        // are only logged, and that event is left out.
        List<IssuTopNflowResp> issuTopNflowRespList = new ArrayList<>();
        if (StringUtils.isEmpty(issueId)) {
            LOGGER.error("issueId is empty.");
            disc.append("issueId is empty.");
            return issuTopNflowRespList;
        }
        //get event list by issue id
        List<EventInfo> eventInfoList = eventInfoDao.queryEventsByIssueId(issueId);

        if (eventInfoList == null || eventInfoList.isEmpty()) {
            LOGGER.error("issueId:{} has no events:{}", issueId);
            disc.append("issue has no events");
            return issuTopNflowRespList;
        }

        // eventInfoList 取topn个
        List<EventInfo> topNEvents = topEventSelect(eventInfoList);

        // All tasks are submitted before any result is awaited, so the flow queries run at the
        // same time. Results come back in the order of topNEvents.
        List<Future<?>> flowFutures = new ArrayList<>();
        for (EventInfo eventInfo : topNEvents) {
            flowFutures.add(
                    AnalysisThreadPool.getInstance().submit(new MultiThreadQueryFlow(issueId, eventInfo,
                            domainType, flowServiceDelegate)));
        }

        for (Future<?> future : flowFutures) {
            try {
                // instanceof is false for null, so a null result is also skipped here.
                if (!(future.get() instanceof IssuTopNflowResp)) {
                    LOGGER.error("IssuTopNflowResp info is illegal");
                    continue;
                }
                IssuTopNflowResp issuTopNflowResp = (IssuTopNflowResp) future.get();
                // Responses without an id are dropped silently, with no message in disc.
                if (issuTopNflowResp == null || StringUtils.isEmpty(issuTopNflowResp.getId())) {
                    continue;
                }
                issuTopNflowRespList.add(issuTopNflowResp);
            } catch (InterruptedException | ExecutionException e) {
                // A failed or interrupted task is logged and skipped; the remaining futures are
                // still collected.
                LOGGER.error("failed query issue top flow: {}", e);
            }
        }

        return issuTopNflowRespList;
    }

    /**
     * Copies the outer map, but the NodeInfo objects are shared with pubMap, so the changes below
     * also appear there. If the model returns no nodes, the copy comes back unenriched, with no
     * NODEB/EPC labels.
     */
    private Map<String, Set<List<NodeInfo>>> getNodeInfoMap(Map<String, Set<List<NodeInfo>>> pubMap,
                                                            List<String> nodeIdList, Map<String, IssueNodebRelation> relationMap, Map<String, String> flowIdToNodebNameMap) throws ServiceException {
        // 从model取出nodeType 和nodeName 用于加入NodeInfo
        EntityAppService entityAppService = SpringBeanHelper.getBean(EntityAppService.class);
        Map<String, Set<List<NodeInfo>>> nodeInfoMap = new HashMap<>(pubMap);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("query node info by nodeIdList: {}", JsonUtil.toJson(nodeIdList));
        }
        EntityTypeDto entityTypeDto = NewModelEntityBuild.buildNodeType();
        List<Node> commonNodes = entityAppService.findByIds(nodeIdList, entityTypeDto);
        if (commonNodes.isEmpty()) {
            LOGGER.error("query node info from model failed.");
            return nodeInfoMap;
        }
        // commonNodes可能存在重复数据，key为nodeId，重复时取最后一个
        Map<String, Node> nodeMap = commonNodes.stream().collect(
                Collectors.toMap(Measurable::getId, Function.identity(), (oldValue, newValue) -> newValue));
        nodeInfoMap.forEach((flowId, nodeListSet) -> {
            nodeListSet.forEach(nodeList -> nodeList.forEach(node -> {
                // A node found in the model and not already NODEB takes the model's name and
                // management IP. Its device type is set only when the model type is a NodeType.
                if (nodeMap.containsKey(node.getNodeId()) && !"NODEB".equals(node.getNodeType())) {
                    node.setNodeName(nodeMap.get(node.getNodeId()).getName());
                    if (nodeMap.get(node.getNodeId()).getType() instanceof NodeType) {
                        NodeType nodeType = (NodeType) nodeMap.get(node.getNodeId()).getType();
                        node.setNodeType(nodeType.getDeviceType());
                    }
                    node.setNodeIp(nodeMap.get(node.getNodeId()).getManagementIp());
                } else {
                    if (relationMap.containsKey(node.getNodeId()) || (!node.getNodeId().contains(".")
                            && !node.getNodeId().contains(":"))) {
                        if (flowIdToNodebNameMap.get(flowId) == null) {
                            LOGGER.error("BaseStation Name is null from event, flowId: {}", flowId);
                        }
                        node.setNodeName(flowIdToNodebNameMap.get(flowId)); // 设置基站名称
                        node.setNodeIp(node.getNodeIp());
                        node.setNodeType("NODEB");
                    } else {
                        node.setNodeType("EPC");
                    }
                }
            }));
        });
        return nodeInfoMap;
    }

    /**
     * Groups events by access id, sorts each group in place with EventInfoTopNComparator and keeps
     * its first event. Example: five events over two access ids give two events. groupingBy never
     * makes an empty group, so get(0) has an element.
     */
    private List<EventInfo> topEventSelect(List<EventInfo> eventInfoList) {
        // key is access id
        Map<String, List<EventInfo>> eventGroupByAccessId = eventInfoList.stream().collect(
                Collectors.groupingBy(eventInfo -> eventIssueDataProcessor.getEventAccessId(eventInfo)));

        List<EventInfo> topEventList = new ArrayList<>(eventGroupByAccessId.size());
        eventGroupByAccessId.forEach((accessId, eventList) -> {
            eventList.sort(EventInfoTopNComparator.getInstance());
            topEventList.add(eventList.get(0));
        });
        return topEventList;
    }

    /**
     * Resource type and event time come from the first event only, while resource ids come from
     * every event. Flows are keyed "id_timestamp", and on a repeated key the later flow wins. No
     * events, no flows or a ServiceException all yield an empty path.
     */
    private IssueFlowPath getNewIssueFlowPath(IssuePojo issuePojo) {
        List<EventInfo> eventInfoList = eventInfoDao.queryEventsByIssueId(issuePojo.getIssueId());
        if (CollectionUtils.isEmpty(eventInfoList)) {
            // 没有事件则认为没有TOPO
            return new IssueFlowPath();
        }

        IssueInner issue = IssueTopoUtil.convertIssueInner(issuePojo, eventInfoList);
        String resourceType = EventUtil.getResourceType(eventInfoList.get(0));
        long eventTime = eventInfoList.get(0).getEventTime();
        try {
            List<String> resourceIds = eventInfoList.stream().map(EventInfo::getResourceId).collect(Collectors.toList());
            List<Pair<String, Flow>> allFlowsList = getNodesOfFlow(SolutionEnums.MOBILECARRIER.solution,
                    resourceType, eventTime, resourceIds);
            Map<String, Flow> allFlows = allFlowsList.stream().collect(
                    Collectors.toMap(Pair::getLeft, Pair::getRight, (oldValue, newValue) -> newValue));
            if (!CollectionUtils.isEmpty(allFlows)) {
                return getIssueCommonFlowPath(issue, allFlows);
            }
        } catch (ServiceException e) {
            LOGGER.error("get issue TOPO failed, e:{}", e);
        }
        return new IssueFlowPath();
    }

    /**
     * event Metric Compartor
     */
    public static class EventMetricCompartor implements Comparator<EventInfo>, Serializable {
        private static final long serialVersionUID = -1780311220251738725L;

        // 事件告警度逆序排序（值逆序，值相同时按事件id正序）
        @Override
        public int compare(EventInfo o1, EventInfo o2) {
            // Higher event value sorts first; equal values fall back to ascending event id.
            // Example: 5.0 comes before 3.0, and two events at 2.0 with ids "a" and "b" keep "a"
            // first.
            double eventValue1 = IssueBizUtils.getEventValueByData(o1);
            double eventValue2 = IssueBizUtils.getEventValueByData(o2);
            if (Double.compare(eventValue1, eventValue2) == 0) {
                return o1.getEventId().compareTo(o2.getEventId());
            } else {
                return Double.compare(eventValue2, eventValue1);
            }
        }
    }

    /**
     * An empty id list returns an empty list without any query. Each flow is paired with the key
     * flowId + "_" + timestamp; for flow "f1" at 1000 the key is "f1_1000".
     */
    private List<Pair<String, Flow>> getNodesOfFlow(String solution, String resourceType, long timestamp,
                                                    List<String> resourceIds) throws AnlyServiceException {
        if (CollectionUtils.isEmpty(resourceIds)) {
            LOGGER.warn("resourceIds is empty.");
            return new ArrayList<>(0);
        }
        List<Flow> resources = entityQuery.findByIds(solution, Flow.class, resourceType, timestamp, resourceIds);
        return resources.stream().map(flow -> Pair.of(flow.getId() + "_" + timestamp, flow))
                .collect(Collectors.toList());
    }
}

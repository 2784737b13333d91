/*
 * Builds, for a batch of complaint events, the flows they refer to and a feature vector plus
 * sub-topology per flow. getFeatureVectorOfFlow drives everything. getFlowMap polls
 * getFlowsByEvents until the number of flows matches the number of events or the retries run out.
 * getFlowPathLinkDto then extracts each flow's link paths, and one of three sub-topology builders
 * runs, chosen by the IP domain check and by whether the source/destination lookup succeeds. The
 * builders share the SubTopoEdge helpers, which tag end nodes NODEB or EPC against the flow's
 * NodeB id. FeatureResourceService turns the sub-topologies into vectors and assembles the result.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.flow;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.FlowSrcDestEdge;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.L2linkTopoService;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopo;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlycommon.utils.ModelQueryUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.enums.SolutionEnums;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.FlowInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.FlowVectorAndSubTopo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.model.NodebQueryVo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodellib.domainservice.query.EntityQueryService;
import com.huawei.nce.anlymodellib.model.base.Flow;
import com.huawei.nce.anlymodellib.model.base.FlowPath;
import com.huawei.nce.anlymodellib.model.factory.pm.dto.FlowPathLinkDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Service;

/**
 * 投诉聚类任务获取流资源服务
 *
 */
@Service
@Conditional(MockProdSwitchConditon.ProdCondition.class)
public final class IssueResourceService implements IResourceService {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueResourceService.class);
    /**
     * Poll interval for getFlowMap; together with MAX_SLEEP_COUNT of 20 the wait for missing flows
     * can reach 20 × 30 s = 600 s.
     */
    private static final int SLEEP_TIME_SECONDS = 30; // 延时时间
    private static final int MAX_SLEEP_COUNT = 20; // 延时次数

    /**
     * Injected only if such a bean exists (required = false); every flow lookup in getNodesOfFlow
     * goes through it.
     */
    @Autowired(required = false)
    private EntityQueryService entityQuery; // 模型查询服务

    @Autowired
    private ModelQueryUtil modelQueryUtil;

    @Autowired
    private L2linkTopoService l2linkTopoService;

    @Autowired
    private FeatureResourceService featureResourceService;

    /**
     * Private, so instances come only from Spring, which can invoke it reflectively.
     */
    private IssueResourceService() {
    }

    /**
     * 计算流都argument路径特征
     *
     * @param eventsToCluster 待计算的事件
     * @return key:flowId,value:对应的向量，关联事件，subTopo
     */
    @Override
    public Pair<Map<String, FlowVectorAndSubTopo>, Map<String, Flow>> getFeatureVectorOfFlow(
            List<EventInfo> eventsToCluster) {
        // May block for minutes while flows are polled; the result can hold fewer flows than
        // events, and its keys are flowId_eventTime rather than bare flow ids.
        Map<String, Flow> allFlows = getFlowMap(eventsToCluster);

        // Collectors.toMap rejects null values, so every returned flow must carry a NodeB id or
        // this throws NullPointerException.
        Map<String, String> flowId2NodebId = allFlows.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                entry -> entry.getValue().getNodebId())); // 用于保存流id对应的nodebid

        // Flows with a null path or no paths are dropped here, so this map can have fewer keys
        // than allFlows.
        Map<String, List<List<FlowPathLinkDto>>> flowPathLinkDtos = getFlowPathLinkDto(
                allFlows); // key：flowId, value：多条路径包含的资源列表

        Map<String, SubTopo> flowId2SubTopo;
        Map<String, List<Double>> finalVectorOfFlow;
        // True takes the source/destination lookup with its fallback; false is handled as PTN.
        if (modelQueryUtil.checkIpDomainType()) {
            flowId2SubTopo = getSubTopoBySrcIdAndDstIdInFlow(flowPathLinkDtos, flowId2NodebId);
            // Empty when no flow had links, or when the lookup failed for any single flow (see
            // getSubTopoBySrcIdAndDstIdInFlow); either way the whole batch takes the fallback
            // branch.
            if (!flowId2SubTopo.isEmpty()) {
                // 1.基于uniform vector增强，得到每个node对应的最终向量
                finalVectorOfFlow = featureResourceService.getNodeVectorBySubTopo(flowId2SubTopo);
                LOGGER.info("Build vector by issue enhance, final feature vector = {}", finalVectorOfFlow);
            } else {
                // 2.基于整个路径，组装每个node对应的最后features vector
                finalVectorOfFlow = featureResourceService.getBaseFeatureVector(allFlows, flowPathLinkDtos);
                // Fills the empty map returned above; flows with no path or no links get no entry.
                flowId2SubTopo.putAll(getSubTopoByFlowPathLink(allFlows)); // 使用flow path link组装subtopo
                LOGGER.info("Build vector base method, final feature vector = {}", finalVectorOfFlow);
            }
        } else { // PTN网络
            // Every flow with path links gets an entry, even one whose paths are all single-link
            // and whose SubTopo therefore stays empty.
            flowId2SubTopo = getPtnSubtopo(allFlows, flowPathLinkDtos);
            finalVectorOfFlow = featureResourceService.getPtnVectorBySubTopo(flowId2SubTopo);
            LOGGER.info("Build PTN final feature vector = {}", finalVectorOfFlow);
        }

        // The three maps are tied together by the same flowId_eventTime keys taken from allFlows.
        return featureResourceService.getVectorAndSubtopo(allFlows, flowId2SubTopo, finalVectorOfFlow);
    }


    /**
     * For each flow, turns every path of at least two links into a source edge (its first link)
     * and a destination edge (its last link); the NodeB id decides which end is tagged NODEB.
     * Example: links A→B, B→C, C→D give source edge A→B and destination edge C→D. Single-link
     * paths are skipped, so a flow can map to an empty list.
     */
    private Map<String, List<FlowSrcDestEdge>> getRelatedTopoSrcEdgeAndDstEdge(
            Map<String, List<List<FlowPathLinkDto>>> allPathLinks, Map<String, String> flowId2NodebId) {
        return allPathLinks.entrySet()
                .stream()
                .collect(Collectors.toMap(Map.Entry::getKey, entry -> {
                    List<FlowSrcDestEdge> flowSrcDestEdgeList = new ArrayList<>(10);
                    LOGGER.info("flow id = {} have = {} tails", entry.getKey(), entry.getValue().size());
                    for (List<FlowPathLinkDto> flowPathLinks : entry.getValue()) {
                        // 1. 找出s1：源点+源点的下一跳
                        // 2. 找出s2: 终点+终点的上一跳
                        int size = flowPathLinks.size();
                        LOGGER.debug("flow id = {} has flowPathLinks size = {}", entry.getKey(), size);
                        // A single link would be both the source and the destination edge, leaving
                        // no inner span to look up between them.
                        if (size == 1) {
                            LOGGER.error("The flow has only 1 link, can't find srcNode and dstNode. flowId= {}",
                                    entry.getKey());
                            continue;
                        }
                        String nodebId = flowId2NodebId.get(entry.getKey()); // 获取NODEB的id

                        // 构建源点的边
                        SubTopoEdge srcEdge = buildSrcTopoEdge(flowPathLinks.get(0), nodebId);

                        // 构建终点的边
                        SubTopoEdge destEdge = buildDestTopoEdge(flowPathLinks.get(size - 1), nodebId);

                        // 保存源点和终点
                        flowSrcDestEdgeList.add(new FlowSrcDestEdge(srcEdge, destEdge));
                    }
                    return flowSrcDestEdgeList;
                }));
    }

    /**
     * Builds one SubTopo per flow. For each of the flow's paths it asks l2linkTopoService for the
     * route between the node after the source and the node before the destination, then adds the
     * two end edges back. It is all-or-nothing: if any flow has no usable path, or every lookup
     * for a flow fails, it returns an empty map. Sub-topologies already built for other flows are
     * then discarded, which the caller treats as the signal to fall back.
     */
    private Map<String, SubTopo> getSubTopoBySrcIdAndDstIdInFlow(
            Map<String, List<List<FlowPathLinkDto>>> flowPathLinkDtos,
            Map<String, String> flowId2NodebId) {
        // 1. 获取每个flow对应的缩减的portAndNodeId
        Map<String, List<FlowSrcDestEdge>> flowId2SrcDestEdges =
                getRelatedTopoSrcEdgeAndDstEdge(flowPathLinkDtos, flowId2NodebId);

        // 2. 通过缩减的portAndNodeId组装subtopo
        Map<String, SubTopo> id2subTopo = new HashMap<>();
        for (Map.Entry<String, List<FlowSrcDestEdge>> entry : flowId2SrcDestEdges.entrySet()) {
            String flowId = entry.getKey();
            List<FlowSrcDestEdge> flowSrcDstEdges = entry.getValue();
            // Happens when every path of this flow had a single link.
            if (flowSrcDstEdges.isEmpty()) {
                LOGGER.warn("Empty flowSrcDstEdges, flow id = {}", flowId);
                return new HashMap<>(16);
            }
            int emptyCount = 0;

            SubTopo flowSubTopo = new SubTopo();
            for (FlowSrcDestEdge flowSrcDestEdge : flowSrcDstEdges) {
                SubTopoEdge srcEdge = flowSrcDestEdge.getSrcSubTopoEdge();
                SubTopoEdge destEdge = flowSrcDestEdge.getDestSubTopoEdge();
                // Example: for path A→B, B→C, C→D this searches from B to C, the source edge's far
                // end to the destination edge's near end.
                SubTopo subTopo = l2linkTopoService.findSubTopo(srcEdge.getToNodeId(), destEdge.getFromNodeId());
                if (subTopo.isEmpty()) {  // 如果这条路径计算subtopo失败，下一条
                    emptyCount++;
                    LOGGER.warn("Find subtopo failed, flow id = {}", flowId);
                    continue;
                }
                // Edges from several paths of one flow accumulate in the same SubTopo; a failed
                // path contributes nothing, not even its end edges.
                flowSubTopo.getSubTopoEdges().addAll(subTopo.getSubTopoEdges());
                flowSubTopo.getSubTopoEdges().add(srcEdge);
                flowSubTopo.getSubTopoEdges().add(destEdge);
            }

            if (emptyCount == flowSrcDstEdges.size()) { // 所有流都计算subtopo失败，基于flow path link组装subtopo
                LOGGER.warn("All flowSrcDstEdges find subtopo failed, flow id = {}", flowId);
                return new HashMap<>(16);
            }
            id2subTopo.put(flowId, flowSubTopo);
        }
        return id2subTopo;
    }

    /**
     * Fallback builder that converts each flow's own path links directly into edges, with no
     * topology lookup. Flows without a path or links map to null and are filtered out. Single-link
     * paths become one edge with both ends role-tagged; longer paths go through buildSubtopoEdges.
     * All paths of a flow share one HashSet before it is copied into the SubTopo.
     */
    private Map<String, SubTopo> getSubTopoByFlowPathLink(Map<String, Flow> allFlows) {
        return allFlows.entrySet().stream().map(entry -> {
            Flow flow = entry.getValue();
            FlowPath flowPath = flow.getFlowPath();
            if (flowPath == null || CollectionUtils.isEmpty(flowPath.getFlowPathLinks())) {
                LOGGER.error("flow: {} has no flowPathLinks.", entry.getKey());
                return null;
            }
            Set<SubTopoEdge> subTopoEdges = new HashSet<>(16);
            for (List<FlowPathLinkDto> flowPathLinks : flowPath.getFlowPathLinks()) {
                if (flowPathLinks.size() == 1) { // 只有一条路径，直接组装
                    SubTopoEdge subTopoEdge = buildSubTopoByOnlyOnePath(entry.getValue(), flowPathLinks);
                    subTopoEdges.add(subTopoEdge);
                    continue;
                }
                buildSubtopoEdges(flow, subTopoEdges, flowPathLinks);
            }
            SubTopo subTopo = new SubTopo();
            subTopo.getSubTopoEdges().addAll(subTopoEdges);
            return Pair.of(entry.getKey(), subTopo);
        }).filter(Objects::nonNull).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    /**
     * Both ends get role order -1 and a role name: NODEB when the node equals the flow's NodeB id,
     * otherwise EPC. Example: NodeB id N and link N→X give from NODEB, to EPC. equals is called on
     * getNodebId(), so it must be non-null.
     */
    private SubTopoEdge buildSubTopoByOnlyOnePath(Flow flow, List<FlowPathLinkDto> flowPathLinks) {
        SubTopoEdge subTopoEdge = new SubTopoEdge();
        subTopoEdge.setFromNodeRoleOrder(-1);
        subTopoEdge.setFromNodeId(flowPathLinks.get(0).getPreNodeId());
        subTopoEdge.setFromIfcId(flowPathLinks.get(0).getSrcIfcId());
        subTopoEdge.setFromNodeRoleName(flow.getNodebId().equals(flowPathLinks
                .get(0)
                .getPreNodeId()) ? "NODEB" : "EPC");

        subTopoEdge.setToNodeRoleOrder(-1);
        subTopoEdge.setToNodeId(flowPathLinks.get(0).getNextNodeId());
        subTopoEdge.setToIfcId(flowPathLinks.get(0).getDstIfcId());
        subTopoEdge.setToNodeRoleName(flow.getNodebId().equals(flowPathLinks
                .get(0)
                .getNextNodeId()) ? "NODEB" : "EPC");
        return subTopoEdge;
    }

    /**
     * PTN builder: every path's links become edges, and gaps between consecutive links are filled
     * by one topology lookup. A gap is where link i's next node differs from link i+1's previous
     * node. A single gap is looked up between its two nodes. On a second gap the search widens to
     * run from the first link's next node to the last link's previous node, and scanning stops.
     * Single-link paths are skipped, so a flow can get an empty SubTopo.
     */
    private Map<String, SubTopo> getPtnSubtopo(Map<String, Flow> allFlows,
                                               Map<String, List<List<FlowPathLinkDto>>> allPathLinks) {
        LOGGER.debug("start to getPtnSubtopo");
        return allPathLinks.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, entry -> {
            if (entry.getValue().size() > 1) {
                LOGGER.info("flow id = {} has = {} tails", entry.getKey(), entry.getValue().size());
            }
            SubTopo flowSubTopo = new SubTopo();
            for (List<FlowPathLinkDto> flowPathLinks : entry.getValue()) {
                int size = flowPathLinks.size();
                LOGGER.debug("flow id = {} has flowPathLinks size = {}", entry.getKey(), size);
                if (size == 1) {
                    LOGGER.error("The flow has only 1 link, can't find srcNode and dstNode. flowId= {}",
                            entry.getKey());
                    continue;
                }
                int absentCount = 0;
                String srcNodeId = null;
                String dstNodeId = null;
                // Example: A→B, B→C, D→E has one gap at i=1, so the lookup is C to D; A→B, C→D,
                // E→F first records B to C, then at i=1 widens to B to E.
                for (int i = 0; i < flowPathLinks.size() - 1; i++) { // 使用前后路径判断是否有缺失的路径
                    String curLinkNodeId = flowPathLinks.get(i).getNextNodeId();
                    String nextLinkNodeId = flowPathLinks.get(i + 1).getPreNodeId();
                    if (!StringUtils.equals(curLinkNodeId, nextLinkNodeId)) {
                        LOGGER.error("find absent link, index = {}, ids ={}  {}.", i, curLinkNodeId, nextLinkNodeId);
                        if (absentCount >= 1) { // 当前路径不连通超过1个，则使用首尾节点查询
                            srcNodeId = flowPathLinks.get(0).getNextNodeId();
                            dstNodeId = flowPathLinks.get(flowPathLinks.size() - 1).getPreNodeId();
                            break;
                        }
                        absentCount++;
                        srcNodeId = curLinkNodeId;
                        dstNodeId = nextLinkNodeId;
                    }
                }
                Set<SubTopoEdge> subTopoEdges = new HashSet<>(16);
                // allPathLinks keys come from allFlows in the caller, so the flow looked up here
                // is present.
                buildSubtopoEdges(allFlows.get(entry.getKey()), subTopoEdges, flowPathLinks);

                LOGGER.debug("current subTopoEdges = {} size = {}", JsonUtil.toJson(subTopoEdges), subTopoEdges.size());
                if (absentCount >= 1) {
                    SubTopo subTopo = l2linkTopoService.findSubTopo(srcNodeId, dstNodeId); // 查询缺失的路径
                    // A failed lookup is only logged; the path's own link edges are still kept and
                    // the gap stays unfilled.
                    if (subTopo.isEmpty()) {
                        LOGGER.warn(" find subtopo failed: srcNodeId = {}, dstNodeId = {}", srcNodeId, dstNodeId);
                    }
                    subTopoEdges.addAll(subTopo.getSubTopoEdges());
                }
                flowSubTopo.getSubTopoEdges().addAll(subTopoEdges);
            }
            return flowSubTopo;
        }));
    }

    /**
     * Converts one path into edges in order: the first link gets the source-side role name, the
     * last link the destination-side one, and interior links get role order -2 with no names. A
     * one-link list yields only the first-link edge with an unnamed to-end; both callers handle
     * single-link paths before reaching here.
     */
    private void buildSubtopoEdges(Flow flow, Set<SubTopoEdge> subTopoEdges,
                                   List<FlowPathLinkDto> flowPathLinks) {
        for (int index = 0; index < flowPathLinks.size(); index++) {
            SubTopoEdge subTopoEdge;
            if (index == 0) {
                subTopoEdge = buildFirstEdgeInFlowPath(flow, flowPathLinks, index);
                subTopoEdges.add(subTopoEdge);
            } else if (index == flowPathLinks.size() - 1) {
                subTopoEdge = buildLastEdgeInFlowPath(flow, flowPathLinks, index);
                subTopoEdges.add(subTopoEdge);
            } else {
                subTopoEdge = buildUnKnowRoleSubTopoEdge(flowPathLinks.get(index));
            }
            subTopoEdges.add(subTopoEdge);
        }
    }

    /**
     * Only the to-end is named (NODEB or EPC against the flow's NodeB id); the from-end has role
     * order -1 but no role name.
     */
    private SubTopoEdge buildLastEdgeInFlowPath(Flow flow, List<FlowPathLinkDto> flowPathLinks,
                                                int index) {
        SubTopoEdge subTopoEdge = new SubTopoEdge();
        subTopoEdge.setFromNodeRoleOrder(-1);
        subTopoEdge.setFromNodeId(flowPathLinks.get(index).getPreNodeId());
        subTopoEdge.setFromIfcId(flowPathLinks.get(index).getSrcIfcId());

        subTopoEdge.setToNodeRoleOrder(-1);
        subTopoEdge.setToNodeId(flowPathLinks.get(index).getNextNodeId());
        subTopoEdge.setToIfcId(flowPathLinks.get(index).getDstIfcId());
        subTopoEdge.setToNodeRoleName(flow.getNodebId().equals(flowPathLinks
                .get(index)
                .getNextNodeId()) ? "NODEB" : "EPC");
        return subTopoEdge;
    }

    /**
     * Mirror of buildLastEdgeInFlowPath with only the from-end named. The name test reads link 0
     * directly, which equals index because the only caller passes 0.
     */
    private SubTopoEdge buildFirstEdgeInFlowPath(Flow flow, List<FlowPathLinkDto> flowPathLinks,
                                                 int index) {
        SubTopoEdge subTopoEdge = new SubTopoEdge();
        subTopoEdge.setFromNodeRoleOrder(-1);
        subTopoEdge.setFromNodeId(flowPathLinks.get(index).getPreNodeId());
        subTopoEdge.setFromIfcId(flowPathLinks.get(index).getSrcIfcId());
        subTopoEdge.setFromNodeRoleName(flow.getNodebId().equals(flowPathLinks
                .get(0)
                .getPreNodeId()) ? "NODEB" : "EPC");

        subTopoEdge.setToNodeRoleOrder(-1);
        subTopoEdge.setToNodeId(flowPathLinks.get(index).getNextNodeId());
        subTopoEdge.setToIfcId(flowPathLinks.get(index).getDstIfcId());
        return subTopoEdge;
    }

    /**
     * Role order -2 sets interior edges apart from the -1 used on every end edge built in this
     * class; no role names are set.
     */
    private SubTopoEdge buildUnKnowRoleSubTopoEdge(FlowPathLinkDto flowPathLinkDto) {
        SubTopoEdge subTopoEdge = new SubTopoEdge();
        subTopoEdge.setFromNodeRoleOrder(-2);
        subTopoEdge.setFromNodeId(flowPathLinkDto.getPreNodeId());
        subTopoEdge.setFromIfcId(flowPathLinkDto.getSrcIfcId());

        subTopoEdge.setToNodeRoleOrder(-2);
        subTopoEdge.setToNodeId(flowPathLinkDto.getNextNodeId());
        subTopoEdge.setToIfcId(flowPathLinkDto.getDstIfcId());
        return subTopoEdge;
    }

    /**
     * Same shape as buildFirstEdgeInFlowPath, but it compares with null-tolerant
     * StringUtils.equals against a passed-in NodeB id, so a null id just yields EPC.
     */
    private SubTopoEdge buildSrcTopoEdge(FlowPathLinkDto flowPathLinkDto, String nodebId) {
        SubTopoEdge subTopoEdge = new SubTopoEdge();
        subTopoEdge.setFromIfcId(flowPathLinkDto.getSrcIfcId());
        subTopoEdge.setFromNodeId(flowPathLinkDto.getPreNodeId());
        subTopoEdge.setFromNodeRoleOrder(-1);
        subTopoEdge.setFromNodeRoleName(StringUtils.equals(nodebId, flowPathLinkDto.getPreNodeId()) ? "NODEB" : "EPC");

        subTopoEdge.setToIfcId(flowPathLinkDto.getDstIfcId());
        subTopoEdge.setToNodeId(flowPathLinkDto.getNextNodeId());
        subTopoEdge.setToNodeRoleOrder(-1);
        return subTopoEdge;
    }

    /**
     * Destination counterpart of buildSrcTopoEdge: only the to-end is named, NODEB when it equals
     * nodebId, otherwise EPC.
     */
    private SubTopoEdge buildDestTopoEdge(FlowPathLinkDto flowPathLinkDto, String nodebId) {
        SubTopoEdge subTopoEdge = new SubTopoEdge();
        subTopoEdge.setFromIfcId(flowPathLinkDto.getSrcIfcId());
        subTopoEdge.setFromNodeId(flowPathLinkDto.getPreNodeId());
        subTopoEdge.setFromNodeRoleOrder(-1);

        subTopoEdge.setToIfcId(flowPathLinkDto.getDstIfcId());
        subTopoEdge.setToNodeId(flowPathLinkDto.getNextNodeId());
        subTopoEdge.setToNodeRoleOrder(-1);
        subTopoEdge.setToNodeRoleName(StringUtils.equals(nodebId, flowPathLinkDto.getNextNodeId()) ? "NODEB" : "EPC");
        return subTopoEdge;
    }

    /**
     * Queries flows for the events, then re-queries every 30 seconds, up to 20 times, until the
     * flow count equals the event count. Whatever is present after that is returned, complete or
     * not.
     */
    private Map<String, Flow> getFlowMap(List<EventInfo> eventsToCluster) {
        Map<String, Flow> allFlows = getFlowsByEvents(eventsToCluster);
        try {
            // i counts re-queries already done, so the debug log reports how many 30-second waits
            // were needed.
            for (int i = 0; i < MAX_SLEEP_COUNT; i++) {
                if (allFlows.size() == eventsToCluster.size()) {
                    LOGGER.debug("query time cost = {}", i);
                    break;
                }
                TimeUnit.SECONDS.sleep(SLEEP_TIME_SECONDS);
                allFlows = getFlowsByEvents(eventsToCluster);
            }
        } catch (InterruptedException e) {
            LOGGER.error("Query flow info failed, exception = {}", e);
        }
        if (allFlows.size() != eventsToCluster.size()) {
            LOGGER.error("Loss flow info after 3min-query, events size ={}, allFlows size= {}",
                    eventsToCluster.size(), allFlows.size());
        }
        return allFlows;
    }

    /**
     * Maps each flow key to its list of paths, each an ordered list of links; flows with a null
     * path or no paths are logged and dropped. Inner paths pass through unchanged, so one may
     * still be empty or hold a single link.
     */
    private Map<String, List<List<FlowPathLinkDto>>> getFlowPathLinkDto(Map<String, Flow> allFlows) {
        return allFlows.entrySet().stream().map(entry -> {
            Flow flow = entry.getValue();
            FlowPath flowPath = flow.getFlowPath();
            if (flowPath == null) {
                LOGGER.error("flow: {} has no flowPath.", entry.getKey());
                return null;
            }
            List<List<FlowPathLinkDto>> flowPathLinks = flowPath.getFlowPathLinks();
            if (CollectionUtils.isEmpty(flowPathLinks)) {
                LOGGER.error("flow: {} has no flowPathLinks.", entry.getKey());
                return null;
            }
            return Pair.of(entry.getKey(), flowPathLinks);
        }).filter(Objects::nonNull).collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    /**
     * 根据输入的事件列表查询对应的flow
     *
     * @param events 输入的事件列表
     * @return 查询到的flow
     */
    @Override
    public Map<String, Flow> getFlowsByEvents(List<? extends EventInfo> events) {
        // Events are grouped by event time, then by the resourceType read from their JSON payload
        // (a missing type becomes ""), so each later query covers one time and one type.
        Map<Long, Map<String, List<EventInfo>>> groupByEventTimeAndResourceType = events.stream()
                .collect(Collectors.groupingBy(EventInfo::getEventTime, Collectors.groupingBy(event -> {
                    String jsonLikeContent = event.getEventData();
                    String eventType = event.getEventType();
                    Object resourceType = ReflectionUtils.getFieldValueFromJsonDeserialize("resourceType",
                            eventType, jsonLikeContent);
                    return resourceType == null ? "" : resourceType.toString();
                })));
        // Each group becomes one findByIds call. On AnlyServiceException the lambda returns null,
        // which flatMap treats as an empty stream, so that group's flows are simply missing.
        return groupByEventTimeAndResourceType.entrySet().stream().flatMap(outerEntry -> {
            Map<String, List<EventInfo>> groupByResourceType = outerEntry.getValue();
            Long eventTime = outerEntry.getKey();
            return groupByResourceType.entrySet().stream().flatMap(entry -> {
                String resourceType = entry.getKey();
                List<EventInfo> eventsOfType = entry.getValue();
                List<String> resourceIds = eventsOfType.stream()
                        .map(EventInfo::getResourceId)
                        .collect(Collectors.toList());
                try {
                    return getNodesOfFlow(SolutionEnums.MOBILECARRIER.solution, resourceType, eventTime,
                            resourceIds).stream();
                } catch (AnlyServiceException e) {
                    LOGGER.warn("occur anly service exception ...{}", e.getMessage());
                }
                return null;
            });
        }).collect(Collectors.toMap(Pair::getLeft, Pair::getRight, (oldValue, newValue) -> newValue)); // 重复的流只保留一条
    }

    /**
     * 根据投诉基站查询其全部的流
     *
     * @return 该基站的全部的流
     */
    @Override
    public List<FlowInfo> queryAllFlowsOfNodeb(NodebQueryVo nodebInfo) {
        // Always returns a new empty list; nodebInfo is not read.
        return new ArrayList<>(0);
    }

    /**
     * Looks up flows by resource id at one timestamp and keys each by its id joined to the
     * timestamp. For example, flow id f1 at 1000 becomes f1_1000, so one flow seen at two event
     * times stays two entries. An empty id list returns early without querying.
     */
    private List<Pair<String, Flow>> getNodesOfFlow(String solution, String resourceType, long timestamp,
                                                    List<String> resourceIds)
            throws AnlyServiceException {
        if (CollectionUtils.isEmpty(resourceIds)) {
            LOGGER.warn("resourceIds is empty.");
            return new ArrayList<>(0);
        }
        List<Flow> resources = entityQuery.findByIds(solution, Flow.class, resourceType, timestamp, resourceIds);
        return resources.stream()
                .map(flow -> Pair.of(flow.getId() + "_" + timestamp, flow))
                .collect(Collectors.toList());
    }
}

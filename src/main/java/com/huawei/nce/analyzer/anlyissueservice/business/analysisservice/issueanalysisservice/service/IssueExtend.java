/*
 * Builds an IssuePojo from an IssueInner and the flows and sub-topologies that belong to it. The
 * top events and the remaining diagnose events are merged into one list, which drives the region
 * string, the issue name, the event relations and the base-station relations. The topology step
 * reads the event relations, so mappingIssueInnerToIssuePojo must set them before it calls
 * setIssuePojoTopo. Inside that step, names taken from flows are written before names from the
 * entity model, and the model fills only names that are still null, so the flow names win.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service;

import com.google.common.collect.Lists;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopo;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.EventIssueRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueCode;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueFlowPath;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueTopoQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.NewModelEntityBuild;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils.IssueRegionUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.type.NodeType;
import com.huawei.nce.anlymodellib.model.base.Flow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

/**
 * 生成issue相关的一些中间数据
 *
 */
@Component
public class IssueExtend {
    private static final OssLog LOGGER = OssLogFactory.getLogger(IssueExtend.class);

    /**
     * Separator placed between area names in the region string; the trailing copy is trimmed after
     * joining.
     */
    private static final String ISSUE_AREA_OUT_SPILTER = ";";

    /**
     * 获取问题关联的区域
     * @param eventInfos eventInfos
     * @param issueId issueId
     * @return 区域字符串
     */
    public String constructIssueRegion(List<EventInfo> eventInfos, String issueId) {
        // The service is fetched from the Spring context on every call instead of being injected
        // into the component.
        EntityAppService entityAppService = SpringBeanHelper.getBean(EntityAppService.class);
        StringBuilder stringBuilder = new StringBuilder();
        // Region ids are passed as they are, duplicates included; only the collected area names
        // are de-duplicated through the HashSet.
        List<String> regionIdList = eventInfos.stream().map(EventInfo::getRegionId).collect(Collectors.toList());
        Set<String> areaSet = new HashSet<>(regionIdList.size());
        try {
            EntityTypeDto entityTypeDto = NewModelEntityBuild.buildRegionType();
            List<Region> regionList = entityAppService.findByIds(regionIdList, entityTypeDto);
            // With no regions found the result is an empty string, the same result a
            // ServiceException produces, so callers cannot tell the two cases apart.
            if (regionList == null || regionList.isEmpty()) {
                IssueExtend.LOGGER.error("Can't find region of issue : {}", issueId);
                return "";
            }
            for (Region region : regionList) {
                // addRegion is given the shared areaSet and the service, so any area names it
                // finds for each region build up in that one set.
                IssueRegionUtils.addRegion(region,
                    entityAppService, entityTypeDto, areaSet);
            }
            // Iteration order of a HashSet is not fixed, so the order of areas in the result can
            // differ between runs for the same input.
            areaSet.forEach(area -> {
                stringBuilder.append(area);
                stringBuilder.append(ISSUE_AREA_OUT_SPILTER);
            });
            // Example: areas A and B give "A;B;" from the loop, and this deletes the last
            // character to give "A;B".
            if (stringBuilder.length() > 0 && stringBuilder.charAt(
                stringBuilder.length() - 1) == ISSUE_AREA_OUT_SPILTER.charAt(0)) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        } catch (ServiceException e) {
            IssueExtend.LOGGER.error("Query ISSUE Area ERROR, exception : {}",
                e.getMessage());
        }
        return stringBuilder.toString();
    }

    /**
     * 设置issue的名字
     * @param issuePojo issuePojo
     * @param events events
     */
    public void setIssueName(IssuePojo issuePojo, List<EventInfo> events) {
        // The number of distinct, non-empty station names decides below whether the name carries a
        // station count.
        Set<String> nodebNameSet = new HashSet<>();
        events.forEach(event -> {
            String nodebName = event.getBasestationName();
            if (StringUtils.isNotEmpty(nodebName)) {
                nodebNameSet.add(nodebName);
            }
        });
        StringBuilder issueNameBuilder = new StringBuilder();

        // 根因event对应的站点用一个","分隔拼接
        String nodebListSplitByComma = events.stream().filter(EventInfo::isNeededToBeDiagnose)
            .map(EventInfo::getBasestationName).collect(Collectors.joining(","));

        // 如果没有根因event，就用第一个event的站点信息
        if (nodebListSplitByComma.isEmpty() && !events.isEmpty()) {
            nodebListSplitByComma = events.get(0).getBasestationName();
        }
        issueNameBuilder.append(nodebListSplitByComma);
        String faultName = IssueCode.ISSUE_CODE_2_TYPE_NAME_MAPPING.get(issuePojo.getIssueAppearance());
        int nodebNum = nodebNameSet.size();
        // With zero or one distinct station the name is only the station list followed by the
        // fault name. With three stations it becomes the list, the "Etc" message, 3, the "BS"
        // message and the fault name.
        if (nodebNum <= 1) {
            issueNameBuilder.append(faultName);
        } else {
            issueNameBuilder.append(I18nUtil.getMessage("Issue.Name.Etc"))
                .append(nodebNum).append(I18nUtil.getMessage("Issue.Name.BS")).append(faultName);
        }
        issuePojo.setIssueName(issueNameBuilder.toString());
    }

    /**
     * The appearance code itself is used as the i18n message key, so the description is whatever
     * text that key resolves to.
     */
    public void setIsuseApperanceDesc(IssuePojo issuePojo) {
        String issueAppearance = issuePojo.getIssueAppearance();
        String issueAppearanceDesc = I18nUtil.getMessage(issueAppearance);
        issuePojo.setIssueAppearanceDesc(issueAppearanceDesc);

    }

    /**
     * 将IssueInner转成IssuePojo
     *
     * @param issueInner problem
     * @param allFlows 问题相关的flow
     * @param additionalInfo 算法输出的关联拓扑
     * @return IssuePojo
     */
    public IssuePojo mappingIssueInnerToIssuePojo(IssueInner issueInner, Map<String, Flow> allFlows,
        Map<String, SubTopo> additionalInfo) {
        IssuePojo issuePojo = new IssuePojo();
        // Actions and events are left out of the property copy; events are rebuilt below as
        // relations instead of being copied.
        BeanUtils.copyProperties(issueInner, issuePojo, "actions", "events");
        LinkedList<EventInfo> allEvents = new LinkedList<>();
        // Top events come first, so the fallback name in setIssueName and the first-seen station
        // in the base-station relations are taken from top events before remaining ones.
        allEvents.addAll(issueInner.getTopEvents());
        allEvents.addAll(issueInner.getRemainDiagnoseEvents());

        // A newly mapped issue always starts with confirmation status 0.
        issuePojo.setConfirmationStatus(0);
        issuePojo.setRegionName(constructIssueRegion(allEvents, issueInner.getIssueId()));
        // Each relation keeps the event id and time; getSubTopoEdgesFromAlgInput later joins them
        // as the key into the sub-topology map.
        List<EventIssueRelation> eventIssueRelations = allEvents.stream().map(event -> {
            EventIssueRelation relation = new EventIssueRelation();
            relation.setIssueId(issueInner.getIssueId())
                .setEventId(event.getEventId()).setEventTime(event.getEventTime());
            return relation;
        }).collect(Collectors.toList());

        issuePojo.setEventIssueRelations(eventIssueRelations);

        // Both naming steps read issueAppearance, which the property copy above has already
        // filled.
        setIssueName(issuePojo, allEvents);
        setIsuseApperanceDesc(issuePojo);

        List<IssueNodebRelation> issueNodebRelations = genIssueNodebRelationWithIssue(issueInner);
        issuePojo.setIssueNodebRelations(issueNodebRelations);

        // The relations are already unique by IP, so this counts distinct names; two IPs that
        // share one name count once.
        long affectedBs = issueNodebRelations.stream().map(IssueNodebRelation::getBasestationName).distinct().count();
        issuePojo.setAffectServiceNum((int) affectedBs);
        // This runs last because it reads the event relations set above and writes the common
        // topology.
        setIssuePojoTopo(issueInner, allFlows, additionalInfo, issuePojo);
        return issuePojo;
    }

    private void setIssuePojoTopo(IssueInner issueInner, Map<String, Flow> allFlows, Map<String,
        SubTopo> additionalInfo, IssuePojo issuePojo) {
        // If additionalInfo is empty, this empty set is still attached to the flow path.
        Set<SubTopoEdge> subTopoEdges = new HashSet<>(16);
        if (!MapUtils.isEmpty(additionalInfo)) {
            subTopoEdges = getSubTopoEdgesFromAlgInput(additionalInfo, issuePojo);
            setSubtopoEdgeNodebName(subTopoEdges, allFlows);
            try {
                setSubTopoEdgeNodeTypeAndName(subTopoEdges);
            } catch (ServiceException e) {
                // On a failed model query the edges keep the types and names set so far, and the
                // flow path is still built below.
                LOGGER.error("query node Info from model failed:{}", e);
            }
        }
        try {
            IssueTopoQueryService issueTopoQueryService = SpringBeanHelper.getBean(IssueTopoQueryService.class);
            // If this throws, issueCommonTopo stays unset and only an error is logged.
            IssueFlowPath flowPath = issueTopoQueryService.getIssueCommonFlowPath(issueInner, allFlows);
            flowPath.setSubTopoEdges(subTopoEdges);
            String topo = JsonUtil.toJson(flowPath);
            LOGGER.info("flowPath of issue: {} is : {}", issueInner.getIssueId(), topo);
            issuePojo.setIssueCommonTopo(topo);
        } catch (ServiceException e) {
            LOGGER.error("error while generate flowpath of issue: {}", issuePojo.getIssueId());
        }
    }

    private void setSubtopoEdgeNodebName(Set<SubTopoEdge> subTopoEdges, Map<String, Flow> allFlows) {
        if (CollectionUtils.isEmpty(subTopoEdges)) {
            LOGGER.info("empty subTopoEdge, do not set NodebName");
            return;
        }
        // When several flows share a nodeb id, the merge keeps the name from the flow met later in
        // iteration.
        Map<String, String> nodebId2Name = allFlows.values().stream()
            .collect(Collectors.toMap(Flow::getNodebId, Flow::getNodebName, (oldValue, newValue) -> newValue));
        subTopoEdges.forEach(subTopoEdge -> {
            // Only endpoints whose role is NODEB are named from flows; other roles are left for
            // the model lookup.
            if ("NODEB".equals(subTopoEdge.getFromNodeRoleName())
                && nodebId2Name.containsKey(subTopoEdge.getFromNodeId())) {
                subTopoEdge.setFromNodeName(nodebId2Name.get(subTopoEdge.getFromNodeId()));
            }
            if ("NODEB".equals(subTopoEdge.getToNodeRoleName())
                && nodebId2Name.containsKey(subTopoEdge.getToNodeId())) {
                subTopoEdge.setToNodeName(nodebId2Name.get(subTopoEdge.getToNodeId()));
            }
        });
    }

    /**
     * 算法输出的关联拓扑中设置起始端点的设备类型及名称
     *
     * @param subTopoEdges 算法输出的关联拓扑
     * @throws ServiceException 如果查询失败
     */
    public void setSubTopoEdgeNodeTypeAndName(Set<SubTopoEdge> subTopoEdges) throws ServiceException {
        if (CollectionUtils.isEmpty(subTopoEdges)) {
            LOGGER.info("empty subTopoEdge, do not set NodeType");
            return;
        }
        // Collecting the ids also sets the type of EPC and NODEB endpoints to their role name and
        // leaves them out of the query.
        Set<String> nodeIdSet = getNodeIdSet(subTopoEdges);
        EntityAppService entityAppService = SpringBeanHelper.getBean(EntityAppService.class);
        EntityTypeDto entityTypeDto = NewModelEntityBuild.buildNodeType();

        List<Node> nodesInfo = entityAppService.findByIds(new ArrayList<>(nodeIdSet), entityTypeDto);
        if (CollectionUtils.isEmpty(nodesInfo)) {
            LOGGER.error("empty subTopoEdge node info, query from model failed.");
            return;
        }
        Map<String, Node> nodeMap = nodesInfo.stream()
            .collect(Collectors.toMap(Measurable::getId, Function.identity(), (oldValue, newValue) -> newValue));
        setSubtopoEdgeInfo(subTopoEdges, nodeMap);
    }

    private void setSubtopoEdgeInfo(Set<SubTopoEdge> subTopoEdges, Map<String, Node> nodeMap) {
        subTopoEdges.forEach(subTopoEdge -> {
            String fromNodeId = subTopoEdge.getFromNodeId();
            String toNodeId = subTopoEdge.getToNodeId();
            // A device type is set only when the node's type is a NodeType; other types leave the
            // edge's type as it was.
            if (nodeMap.containsKey(fromNodeId)
                && nodeMap.get(fromNodeId).getType() instanceof NodeType) {
                NodeType nodeType = (NodeType) nodeMap.get(fromNodeId).getType();
                subTopoEdge.setFromNodeType(nodeType.getDeviceType());
            }
            if (nodeMap.containsKey(toNodeId)
                && nodeMap.get(toNodeId).getType() instanceof NodeType) {
                NodeType nodeType = (NodeType) nodeMap.get(toNodeId).getType();
                subTopoEdge.setToNodeType(nodeType.getDeviceType());
            }
            // Names are filled only where still null, so NODEB names already taken from flows are
            // not overwritten.
            if (subTopoEdge.getFromNodeName() == null && nodeMap.containsKey(fromNodeId)) {
                subTopoEdge.setFromNodeName(nodeMap.get(fromNodeId).getName());
            }
            if (subTopoEdge.getToNodeName() == null && nodeMap.containsKey(toNodeId)) {
                subTopoEdge.setToNodeName(nodeMap.get(toNodeId).getName());
            }
        });
    }

    /**
     * This method collects ids and also writes role-based types onto the edges, so calling it
     * changes its input.
     */
    private Set<String> getNodeIdSet(Set<SubTopoEdge> subTopoEdges) {
        Set<String> nodeIdSet = new HashSet<>(16);
        subTopoEdges.forEach(subTopoEdge -> {
            if ("EPC".equals(subTopoEdge.getFromNodeRoleName())
                || "NODEB".equals(subTopoEdge.getFromNodeRoleName())) {
                subTopoEdge.setFromNodeType(subTopoEdge.getFromNodeRoleName());
            } else {
                // An endpoint with any other role, or with no role, is queried by its id.
                nodeIdSet.add(subTopoEdge.getFromNodeId());
            }
            if ("EPC".equals(subTopoEdge.getToNodeRoleName())
                || "NODEB".equals(subTopoEdge.getToNodeRoleName())) {
                subTopoEdge.setToNodeType(subTopoEdge.getToNodeRoleName());
            } else {
                nodeIdSet.add(subTopoEdge.getToNodeId());
            }
        });
        return nodeIdSet;
    }

    private Set<SubTopoEdge> getSubTopoEdgesFromAlgInput(Map<String, SubTopo> additionalInfo, IssuePojo issuePojo) {
        Set<SubTopoEdge> subTopoEdges = new HashSet<>(16);
        issuePojo.getEventIssueRelations().forEach(eventRelation -> {
            // Example: event id e1 with time 1000 gives key "e1_1000"; events with no entry are
            // logged and skipped.
            String key = eventRelation.getEventId() + "_" + eventRelation.getEventTime();
            if (additionalInfo.containsKey(key)) {
                SubTopo subTopo = additionalInfo.get(key);
                // Edges from all matched events are merged into one set, so edges shared by
                // several events are merged as far as SubTopoEdge equality allows.
                subTopoEdges.addAll(subTopo.getSubTopoEdges());
            } else {
                LOGGER.warn("AdditionalInfo has not contain this event, and Id : {}", key);
            }
        });
        return subTopoEdges;
    }

    /**
     * 生成ISSUE关联的基站关系数据
     * @param issue issue
     * @return issue和basestation的关系
     */
    public List<IssueNodebRelation> genIssueNodebRelationWithIssue(IssueInner issue) {
        LinkedList<EventInfo> allEvents = new LinkedList<>();
        allEvents.addAll(issue.getTopEvents());
        allEvents.addAll(issue.getRemainDiagnoseEvents());

        // With no events the result is a new empty list rather than null.
        if (CollectionUtils.isEmpty(allEvents)) {
            return Lists.newArrayList();
        }
        Set<String> nodebIps = new HashSet<>();
        List<IssueNodebRelation> issueNodebRelations = new LinkedList<>();
        for (EventInfo event : allEvents) {
            String nodebIp = event.getBasestationIp();
            String flowId = event.getResourceId();
            // Only the first event per base-station IP makes a relation, so its name and resource
            // id (stored as flowId) represent that station; a null IP is also kept only once.
            if (nodebIps.contains(nodebIp)) {
                continue;
            }
            nodebIps.add(nodebIp);
            IssueNodebRelation relation = new IssueNodebRelation();
            relation.setBasestationIp(nodebIp);
            relation.setBasestationName(event.getBasestationName());
            relation.setIssueId(issue.getIssueId());
            relation.setFlowId(flowId);
            issueNodebRelations.add(relation);
        }
        return issueNodebRelations;
    }
}

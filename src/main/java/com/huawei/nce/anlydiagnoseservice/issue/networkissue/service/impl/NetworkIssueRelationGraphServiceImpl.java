/*
 * Builds the fault-propagation relation graph for one issue. queryRelationGraph looks up the issue
 * by csn, takes its graph identifier, loads the events linked to the issue and groups them by
 * event identifier. loadRelationGraphModel reads the matching JSON model from the knowledge-model
 * directory, and generateRelationGraph turns its nodes and links into DTOs with freshly generated
 * ids, attaching events to the node whose name equals their identifier. A missing issue,
 * identifier or event list ends the query early with a response carrying only the csn.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueRelationGraphService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph.RelationGraphJson;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph.RelationGraphLinkJson;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.graph.RelationGraphNodeJson;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.business.KnowledgeModelProducerService;
import com.huawei.nce.anlydiagnoseservice.model.IssueRelationGraphLinkDto;
import com.huawei.nce.anlydiagnoseservice.model.IssueRelationGraphNodeDto;
import com.huawei.nce.anlydiagnoseservice.model.ReducedNetworkEventDto;
import com.huawei.nce.anlydiagnoseservice.model.RelationGraphResponse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 事件根因树查询接口
 */
@Component
public class NetworkIssueRelationGraphServiceImpl implements NetworkIssueRelationGraphService {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueRelationGraphServiceImpl.class);

    /**
     * Subdirectory under the fault-cluster model root that holds one "<graphIdentifier>.json" file
     * per graph.
     */
    private static final String FAULT_PROPAGATION_DIAGRAM_PATH = "fault_propagation_diagram";

    @Autowired
    private KnowledgeModelProducerService knowledgeModelProducerService;

    @Autowired
    private NetworkIssueInfoDao issueInfoDao;

    @Autowired
    private NetworkEventIssueRelationDao eventIssueRelationDao;

    @Override
    public RelationGraphResponse queryRelationGraph(Long issueCsn) throws ServiceException {
        LOGGER.info("[queryRelationGraph] begin queryRelationGraph  with issueId {}", issueCsn);
        // A null csn is rejected with HTTP 400 before any database access.
        if (Objects.isNull(issueCsn)) {
            LOGGER.error("[queryRelationGraph] illegal params. issueCsn: {}", issueCsn);
            ServiceException ex = new ServiceException("Parameter issueCsn illegal");
            ex.setHttpCode(400);
            throw ex;
        }
        // The csn is set up front so every early return below still identifies the issue.
        RelationGraphResponse response = new RelationGraphResponse();
        response.setCsn(issueCsn);

        // 查询Issue信息
        NetworkIssueInfo issuePojo = issueInfoDao.queryIssueByCsn(issueCsn);
        if (Objects.isNull(issuePojo)) {
            LOGGER.warn("[queryRelationGraph] do not find issue. issueCsn: {}", issueCsn);
            return response;
        }
        String graphIdentifier = issuePojo.getGraphIdentifier();

        // 没有指定标识返回空
        if (StringUtils.isEmpty(graphIdentifier)) {
            LOGGER.info("[queryRelationGraph]issue : {} does not have graphIdentifier", issueCsn);
            return response;
        }

        // 根据csn查询事件信息
        List<Long> issueCsns = new ArrayList<>();
        issueCsns.add(issueCsn);
        // The DAO takes a list, so the single csn is wrapped in a one-element list.
        List<NetworkEventInfoExt> events = eventIssueRelationDao.selectEventsByIssueIds(issueCsns);
        if (CollectionUtils.isEmpty(events)) {
            LOGGER.info("[queryRelationGraph]issue： {} does not exist ", issueCsn);
            return response;
        }
        // Groups events by identifier so a graph node finds all its events in one lookup; for
        // example E1 and E2 with identifier "X" and E3 with "Y" give {"X": [E1, E2], "Y": [E3]}.
        Map<String, List<NetworkEventInfoExt>> eventMaps = new HashMap<>();
        for (NetworkEventInfoExt event : events) {
            List<NetworkEventInfoExt> eventInfoList = eventMaps.getOrDefault(event.getIdentifier(), new ArrayList<>());
            eventInfoList.add(event);
            eventMaps.put(event.getIdentifier(), eventInfoList);
        }
        // 读取事件关系图信息
        RelationGraphJson relationGraphJson = loadRelationGraphModel(graphIdentifier);

        // 生成关系图信息
        response = generateRelationGraph(eventMaps, relationGraphJson);
        // generateRelationGraph builds a new response object, so the csn has to be set again here.
        response.setCsn(issueCsn);
        return response;
    }

    /**
     * Node ids are random UUIDs made on every call, so two queries of the same issue give
     * different ids; nodeMap maps each node name to its id so links can refer to nodes by name.
     */
    private RelationGraphResponse generateRelationGraph(Map<String, List<NetworkEventInfoExt>> eventMaps,
                                                        RelationGraphJson relationGraphJson) {
        // The empty lists are attached before any early return, so callers get empty lists rather
        // than unset ones once this method runs.
        RelationGraphResponse response = new RelationGraphResponse();
        List<IssueRelationGraphNodeDto> issueRelationGraphNodeDtos = new ArrayList<>();
        List<IssueRelationGraphLinkDto> issueRelationGraphLinkDtos = new ArrayList<>();
        response.setNodes(issueRelationGraphNodeDtos);
        response.setLinks(issueRelationGraphLinkDtos);
        // 根因关系树不存在，直接返回结果
        if (Objects.isNull(relationGraphJson)) {
            return response;
        }

        // 构造点
        Map<String, String> nodeMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(relationGraphJson.getNodes())) {
            for (RelationGraphNodeJson node : relationGraphJson.getNodes()) {
                String nodeIdentifier = node.getName();
                // Only the first node with a given name is kept; later duplicates are skipped and
                // links to that name use the first one's id.
                if (nodeMap.containsKey(nodeIdentifier)) {
                    continue;
                }
                IssueRelationGraphNodeDto nodeDto = new IssueRelationGraphNodeDto();
                nodeDto.setName(nodeIdentifier);
                nodeDto.setNodeId(UUID.randomUUID().toString());
                nodeDto.setHasRootEvent(false);
                nodeMap.put(nodeIdentifier, nodeDto.getNodeId());
                // A node with no matching events is still added, with hasRootEvent false and no
                // reduced event list.
                if (!eventMaps.containsKey(nodeIdentifier)) {
                    issueRelationGraphNodeDtos.add(nodeDto);
                    continue;
                }
                List<ReducedNetworkEventDto> reducedNetworkEventDtos = new ArrayList<>(eventMaps.size());
                for (NetworkEventInfoExt networkEventInfoExt : eventMaps.get(nodeIdentifier)) {
                    // If several root events fall under one node, rootEventCsn ends up as the csn
                    // of the last one in the DAO's order.
                    if (networkEventInfoExt.getRootEvent()) {
                        nodeDto.setHasRootEvent(true);
                        nodeDto.setRootEventCsn(networkEventInfoExt.getCsn());
                    }
                    // 事件缩减版信息
                    reducedNetworkEventDtos.add(buildReducedNetworkEventDto(networkEventInfoExt));
                }
                nodeDto.setReducedEventInfos(reducedNetworkEventDtos);
                issueRelationGraphNodeDtos.add(nodeDto);
            }
        }

        // 构造连接关系
        if (CollectionUtils.isEmpty(relationGraphJson.getLinks())) {
            return response;
        }
        for (RelationGraphLinkJson link : relationGraphJson.getLinks()) {
            IssueRelationGraphLinkDto linkDto = new IssueRelationGraphLinkDto();
            // 左节点Id
            linkDto.setLeftNodeId(nodeMap.get(link.getSource()));
            // 右节点Id
            linkDto.setRightNodeId(nodeMap.get(link.getTarget()));
            linkDto.setLinkId(UUID.randomUUID().toString());
            // 连接关系名称
            linkDto.setName(link.getSource() + "->" + link.getTarget());
            issueRelationGraphLinkDtos.add(linkDto);
        }
        return response;
    }

    private ReducedNetworkEventDto buildReducedNetworkEventDto(NetworkEventInfoExt networkEventInfoExt) {
        ReducedNetworkEventDto networkEventDto = new ReducedNetworkEventDto();
        networkEventDto.setCsn(networkEventInfoExt.getCsn());
        networkEventDto.setName(networkEventInfoExt.getName());
        networkEventDto.setSourceObjId(networkEventInfoExt.getSourceObjId());
        networkEventDto.setSourceObjName(networkEventInfoExt.getSourceObjName());
        networkEventDto.setOccurTime(networkEventInfoExt.getOccurTime());
        return networkEventDto;
    }

    /**
     * The model path is <model root>/fault_propagation_diagram/<graphIdentifier>.json; a failure
     * to get the root is logged and leaves the root path null.
     */
    private RelationGraphJson loadRelationGraphModel(String graphIdentifier) {
        String relationGraphModelPath = null;
        try {
            relationGraphModelPath = knowledgeModelProducerService.getFaultClusterModelPath();
        } catch (ServiceException e) {
            LOGGER.error("Error occurs when get fault propagation diagram root dir: {}", e);
        }
        RelationGraphJson relationGraphJson = null;
        try (InputStream inputStream = Files.newInputStream(Paths.get(relationGraphModelPath,
                FAULT_PROPAGATION_DIAGRAM_PATH, graphIdentifier + ".json"))) {
            // IOException and IllegalArgumentException, which includes InvalidPathException for a
            // bad path string, are logged and leave the result null instead of propagating.
            relationGraphJson = JsonUtil.fromJson(inputStream, RelationGraphJson.class);
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.error("Error occurs when load relationgraph file: {}", e);
        }

        return relationGraphJson;
    }
}

/*
 * Builds and reads end-to-end SLA queries for GTP and SCTP flows, and turns flow paths into
 * ordered node lists whose shared middle nodes are worked out across flows. queryGtpSctpE2ESla
 * builds a request for one flow at one instant, runs it through OlapQueryService and maps the
 * first row of each result to an IssuTopNflowResp. For topology, getFlowMap calls getSetNodeInfos
 * per flow to get one node list per flow path. getPubNode takes that map, merges each flow's
 * interior nodes, intersects them across flows, fills interface ids through setPubProByFlow and
 * rebuilds each path in mergePubNode. The class holds only constants, so the one call order needed
 * is getFlowMap before getPubNode.
 */
package com.huawei.nce.analyzer.anlyissueservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.FlowType;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.OlapQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.TableName;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils.CloneUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.model.IssuTopNflowResp;
import com.huawei.nce.analyzer.anlyissueservice.model.NodeInfo;
import com.huawei.nce.anlymodellib.model.base.Flow;
import com.huawei.nce.anlymodellib.model.factory.pm.dto.FlowPathLinkDto;
import com.misara.cbb.dataquery.history.req.Condition;
import com.misara.cbb.dataquery.history.req.Expression;
import com.misara.cbb.dataquery.history.req.Filter;
import com.misara.cbb.dataquery.history.req.Request;
import com.misara.cbb.dataquery.history.resp.Response;
import com.misara.cbb.dataquery.history.resp.Result;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.compress.utils.Lists;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class FlowServiceDelegateImpl {

    /**
     * logger
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(FlowServiceDelegateImpl.class);

    /**
     * 丢包率
     */
    private static final String MAX_PKT_LOSS_RATE = "MAX_PKT_LOSS_RATE";

    /**
     * 丢包包数
     */
    private static final String MAX_PKT_COUNT_LOSS = "MAX_PKT_COUNT_LOSS";

    /**
     * SCTP 重传率
     */
    private static final String MAX_RESTRAN_RADIO = "MAX_RESTRAN_RADIO";

    /**
     * flow state
     */
    private static final String STATUS = "STATUS";

    /**
     * flow delay
     */
    private static final String MAX_DELAY = "MAX_DELAY";

    /**
     * DELAY_PER_PACKET_IS_ON
     */
    private static final String DELAY_PER_PACKET_IS_ON = "DELAY_PER_PACKET_IS_ON";

    /**
     * GTP 的性能指标
     */
    private static final List<String> GTP_E2E_METRICS = Arrays.asList(MAX_DELAY, MAX_PKT_LOSS_RATE, MAX_PKT_COUNT_LOSS, STATUS,
            DELAY_PER_PACKET_IS_ON);

    /**
     * SCTP 的性能指标
     */
    private static final List<String> SCTP_E2E_METRICS = Arrays.asList(MAX_DELAY, MAX_PKT_LOSS_RATE, MAX_PKT_COUNT_LOSS,
            MAX_RESTRAN_RADIO, STATUS, DELAY_PER_PACKET_IS_ON);

    /**
     * E2E 性能查询字段
     */
    private static final List<String> E2E_PROPRETIES = Arrays.asList("id", "nodebIp", "interfaces");

    /**
     * flowpath每个flow里面至少有3个节点，至少有2个边
     */
    private static final int FLOWPATH_MINSIZE = 3;

    /**
     * Returns a converter rather than a result: queryGtpSctpE2ESla hands it to
     * OlapQueryService.doQueryOfNewModel, and it captures flowtype so every record it builds is
     * tagged with the queried flow type.
     */
    private Function<RestfulResponse, List<IssuTopNflowResp>> createRespGtpSctpTransFunc(final String flowtype) {
        return response -> {
            String respContent = response.getResponseContent();
            // The whole response body is logged at info level on every query.
            LOGGER.info("ResponseContent = [{}].", respContent);
            Response rsp = JsonUtil.fromJson(respContent, Response.class);
            List<Result> resultSet = rsp.getResultSet();
            // Produces one IssuTopNflowResp per result. Each result is expected to hold at least
            // one row, and only row 0's inventory and data maps are read.
            List<IssuTopNflowResp> resps = resultSet.stream().map(result -> {
                Map<String, String> rowInvMap = result.getRows().get(0).getInventory();
                Map<String, Double> rowDataMap = result.getRows().get(0).getData();
                IssuTopNflowResp resp = new IssuTopNflowResp();
                resp.setFlowtype(flowtype);
                resp.setInterfaces(MapUtils.getString(rowInvMap, "interfaces", null));
                resp.setNodebIp(MapUtils.getString(rowInvMap, "nodebIp", null));
                // Delay, loss rate and retry rate default to null when their key is missing.
                // MAX_RESTRAN_RADIO is requested only for SCTP, so for GTP the retry rate stays
                // null unless the response carries that key anyway.
                resp.setE2eDelay(MapUtils.getDouble(rowDataMap, MAX_DELAY, null));
                resp.setE2eLossRate(MapUtils.getDouble(rowDataMap, MAX_PKT_LOSS_RATE, null));
                resp.setRetryRate(MapUtils.getDouble(rowDataMap, MAX_RESTRAN_RADIO, null));
                // The lost-packet count arrives as a Double and longValue truncates it, so 12.9
                // becomes 12. When the key is absent the setter is not called and the field keeps
                // its default.
                Double pktLoss = MapUtils.getDouble(rowDataMap, MAX_PKT_COUNT_LOSS, null);
                if (pktLoss != null) {
                    resp.setE2epktLoss(pktLoss.longValue());
                }
                
                //流状态 0故障 1 正常
                resp.setStatus(MapUtils.getDouble(rowDataMap, STATUS, 0.0).intValue());
                // Like STATUS above, this flag defaults to 0.0 and is truncated to int, so a
                // missing key reads as 0; for STATUS, 0 means a faulty flow.
                resp.setDelayPerPacketIsOn(MapUtils.getDouble(rowDataMap, DELAY_PER_PACKET_IS_ON, 0.0).intValue());
                return resp;
            }).collect(Collectors.toList());

            return resps;
        };
    }

    /**
     * Builds a query on the one-minute GTP or SCTP flow table for a single flow id.
     */
    private Request createGtpSctpE2ESlaQueryRequest(final String flowtype, final String flowId,
                                                    final Long timestamp) {
        Request req = new Request();
        req.setProperties(E2E_PROPRETIES);
        // Any flowtype that does not match GTPFLOW ignoring case, null included, selects the SCTP
        // table and the SCTP indicator list.
        if (FlowType.GTPFLOW.name().equalsIgnoreCase(flowtype)) {
            req.setType(TableName.TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1.name());
            req.setIndicators(GTP_E2E_METRICS);
        } else {
            req.setType(TableName.TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1.name());
            req.setIndicators(SCTP_E2E_METRICS);
        }
        req.setNewModel(true);
        // Start and end are the same timestamp, so the query asks for that one time point rather
        // than a range.
        req.setStartTime(timestamp);
        req.setEndTime(timestamp);
        // The inventory filter is the single expression id in (...). Its id "100" is what the
        // condition's criteria string refers to, so the two values must stay equal.
        Expression nodebFilterExp = new Expression();
        nodebFilterExp.setId("100");
        nodebFilterExp.setName("id");
        nodebFilterExp.setOperator("in");
        // For flowId f7 the value becomes ('f7'); the id is placed between the quotes exactly as
        // given.
        String value = String.format(Locale.ENGLISH, "('%s')", flowId);
        nodebFilterExp.setValue(value);
        List<Expression> filterCondList = Lists.newArrayList();
        filterCondList.add(nodebFilterExp);

        Condition cond = new Condition();
        cond.setCriteria("100");
        cond.setCondList(filterCondList);

        Filter filter = new Filter();
        filter.setInvFilter(cond);
        req.setFilter(filter);

        return req;
    }

    /**
     * 查询GTP和SCTP流的E2E SLA指标
     *
     * @param flowtype flow type
     * @param flowId flow id
     * @param timestamp query req time
     * @return List<IssuTopNflowResp>
     */
    public List<IssuTopNflowResp> queryGtpSctpE2ESla(final String flowtype, final String flowId, final Long timestamp) {
        Request req = createGtpSctpE2ESlaQueryRequest(flowtype, flowId, timestamp);
        Function<RestfulResponse, List<IssuTopNflowResp>> respTransfunc = createRespGtpSctpTransFunc(flowtype);
        // An empty Optional from the query becomes an empty list, and that empty list is what gets
        // returned.
        Optional<List<IssuTopNflowResp>> respFromOlap = OlapQueryService.doQueryOfNewModel(req, respTransfunc);
        List<IssuTopNflowResp> issuTopNflowResps = respFromOlap.orElse(Collections.emptyList());
        // The id is taken from the argument because the converter never sets it; flowtype is set
        // again here to the same value.
        issuTopNflowResps.forEach(topo -> {
            topo.setId(flowId);
            topo.setFlowtype(flowtype);
        });
        return issuTopNflowResps;
    }

    /**
     * 获取所有流的节点信息
     * @param flowList 流列表
     * @param relationMap 流节点关联map
     * @param issue 告警
     * @return Map<String, Set<List<NodeInfo>> 流节点关联map
     */
    public Map<String, Set<List<NodeInfo>>> getFlowMap(List<Flow> flowList, Map<String, IssueNodebRelation> relationMap,
                                                       IssueInner issue) {
        Map<String, Set<List<NodeInfo>>> flowMap = new HashMap<>();
        // A null or empty list returns an empty map before issue is read, so issue may be null
        // only in that case.
        if (CollectionUtils.isEmpty(flowList)) {
            LOGGER.error("issue's flow list is empty");
            return flowMap;
        }
        // Flows without a flow path are logged and left out of the map. A later flow with the same
        // id replaces the earlier flow's entry.
        flowList.forEach(item -> {
            String flowId = item.getId();
            if (item.getFlowPath() == null) {
                LOGGER.error("flowPath is null, flow id is {}", item.getId());
            } else {
                Set<List<NodeInfo>> nodeInfoSet = getSetNodeInfos(item);
                flowMap.put(flowId, nodeInfoSet);
            }
        });
        // The map is serialised to JSON on every call, even when debug logging is off.
        String issueNodeStr = JsonUtil.toJson(flowMap);
        LOGGER.debug("issue id {},flow path: {}", issue.getIssueId(), issueNodeStr);
        return flowMap;
    }

    /**
     * 获取该流flowpath信息，流可能是双向的，因此返回值是一个集合
     * @param flow 流对象
     * @return Set<List<NodeInfo>> node info set
     */
    Set<List<NodeInfo>> getSetNodeInfos(Flow flow) {
        // 本流的flowpath可能有2组，每组flowpath放在nodeInfos中，最终2组nodeInfos放在nodeInfoSet
        Set<List<NodeInfo>> nodeInfoSet = new HashSet<>();
        // Each inner list is one path given as ordered links. getFlowPath() must be non-null,
        // which getFlowMap checks before calling this method.
        List<List<FlowPathLinkDto>> flowPathLinks = flow.getFlowPath().getFlowPathLinks();
        flowPathLinks.forEach(flowPathLinkDtos -> {
            // 本组flowpath的每个节点按顺序放在nodeInfos中
            List<NodeInfo> nodeInfos = new ArrayList<>();
            // 对于节点i, 记录其上一节点的出接口，将其加入nodeInfos；将节点i的入接口暂存在inIfcId中
            // 若i为起点，则该节点其上一节点的出出接口默认为null
            // 若i为终点，则将节点i的出接口设置为null，并加入nodeInfos
            String inIfcId = null;

            // Worked example: links A→B (dst b1), B→C (src b2, dst c1) and C→D (src c2) give nodes
            // A, B(in b1, out b2), C(in c1, out c2), D; only the two end nodes get a type and a
            // name.
            int linkIndex = 0;
            for (FlowPathLinkDto flowPathLinkDto : flowPathLinkDtos) {
                // The first link adds two nodes, so each later link only adds its next node and
                // fills in the previous node's outgoing interface. A one-link path stops here with
                // two nodes, and the second gets no type or name because the last-link branch
                // never runs.
                if (linkIndex == 0) {
                    NodeInfo firstNode = new NodeInfo();
                    // 设置第一个节点信息
                    firstNode.setNodeId(flowPathLinkDto.getPreNodeId());
                    // nodeb节点id等于flow表nodebId字段值
                    firstNode.setNodeType(flow.getNodebId().equals(flowPathLinkDto.getPreNodeId()) ? "NODEB" : "EPC");
                    firstNode.setNodeName(flowPathLinkDto.getPreNodeId());
                    nodeInfos.add(firstNode);
                    // 设置第二个节点信息
                    // 第一个节点的出接口默认为null
                    NodeInfo nextNode = new NodeInfo();
                    nextNode.setNodeId(flowPathLinkDto.getNextNodeId());
                    inIfcId = flowPathLinkDto.getDstIfcId();
                    nextNode.setInIfcId(inIfcId);
                    nodeInfos.add(nextNode);
                } else if (linkIndex == flowPathLinkDtos.size() - 1) {
                    // 设置最后一个节点信息 nodeInfos.size() - 1为上一节点
                    nodeInfos.get(nodeInfos.size() - 1).setOutIfcId(flowPathLinkDto.getSrcIfcId());
                    // The end node is typed NODEB or EPC by comparing it with the flow's nodebId,
                    // the same way as the first node.
                    NodeInfo lastNode = new NodeInfo();
                    lastNode.setNodeId(flowPathLinkDto.getNextNodeId());
                    lastNode.setNodeType(flow.getNodebId().equals(flowPathLinkDto.getNextNodeId()) ? "NODEB" : "EPC");
                    lastNode.setNodeName(flowPathLinkDto.getNextNodeId());
                    nodeInfos.add(lastNode);
                } else {
                    //中间节点
                    // 设置上一节点的出接口 nodeInfos.size() - 1为上一节点
                    nodeInfos.get(nodeInfos.size() - 1).setOutIfcId(flowPathLinkDto.getSrcIfcId());
                    // Middle nodes carry only ids and interfaces; their type and name stay unset.
                    NodeInfo nextNode = new NodeInfo();
                    nextNode.setNodeId(flowPathLinkDto.getNextNodeId());
                    inIfcId = flowPathLinkDto.getDstIfcId();
                    nextNode.setInIfcId(inIfcId);
                    nodeInfos.add(nextNode);
                }
                linkIndex++;
                }
            // An empty link list adds an empty node list. Node lists that NodeInfo's equals judges
            // equal collapse into one set entry.
            nodeInfoSet.add(nodeInfos);
        });
        
        return nodeInfoSet;
    }

    /**
     * 计算流上的公共节点
     * @param flowNodeMap 流网元map
     * @return Map<String, Set<List<NodeInfo> 流的公共节点map
     */
    public Map<String, Set<List<NodeInfo>>> getPubNode(Map<String, Set<List<NodeInfo>>> flowNodeMap) { 
        Map<String, Set<List<NodeInfo>>> flowPubMap = new HashMap<>();
        // A null or empty input gives an empty map.
        if (MapUtils.isEmpty(flowNodeMap)) {
            LOGGER.error("issue's flowNodeMap is empty");
            return flowPubMap;
        }
        // setPubProByFlow later writes interface ids into NodeInfo objects that are shared with
        // flowNodeMap. mergePubNode rebuilds from the copies made here, not from flowNodeMap.
        Map<String, Set<List<NodeInfo>>> flowNodeMapClone = new HashMap<>();
        flowNodeMap.forEach((key, value) -> {
            Set<List<NodeInfo>> newSet = new HashSet<>();
            value.forEach(list -> {
                List<NodeInfo> newNodeInfos = CloneUtils.deepCopy(list);
                newSet.add(newNodeInfos);
            });
            flowNodeMapClone.put(key, newSet);
        });
        Map<String, List<NodeInfo>> flowNodeMerageMap = new HashMap<>();
        // 提取每条流各自的路径节点，合并同一流的多个flowpath的节点
        flowNodeMap.forEach((flowId, nodeInfoSet) -> {
            List<NodeInfo> nodeInfoList = new ArrayList<>();
            nodeInfoSet.forEach(nodeInfos -> {
                // Paths with fewer than three nodes have no interior and are skipped. The list is
                // copied before reversing because it is an element of a HashSet, and changing it
                // in place would alter its hash.
                if (nodeInfos.size() >= FLOWPATH_MINSIZE) {
                    // 判断是否path从nodeb为起点，若不是，则反转，使第一个是nodeb
                    List<NodeInfo> tmpNodeList = new ArrayList<NodeInfo>(nodeInfos);
                    // Reversing puts NODEB first, so the interiors of a flow's two directions line
                    // up in the same order. A path is reversed whenever its first node is not
                    // NODEB.
                    if (tmpNodeList.get(0) != null && !"NODEB".equals(tmpNodeList.get(0).getNodeType())) {
                        Collections.reverse(tmpNodeList);
                    }
                    // 首尾2个节点是流的起点和终点，不作为公共节点，先剔除
                    tmpNodeList.remove(0);
                    // After both ends and the already collected nodes are dropped, the rest is
                    // appended, so nodeInfoList is the union of interiors in first-seen order; for
                    // example, paths N-B-C-E and E-C-D-N give B, C, D.
                    tmpNodeList.remove(tmpNodeList.size() - 1);
                    // 剔除已经存储过的重复节点，接着进行合并
                    tmpNodeList.removeAll(nodeInfoList);
                    // 将当前拼接list合并，供下次遍历使用
                    nodeInfoList.addAll(tmpNodeList);
                }
            });
            flowNodeMerageMap.put(flowId, nodeInfoList);
        });
        List<List<NodeInfo>> allNodeInfo = new ArrayList<>();
        // 所有流路径节点提取出来
        flowNodeMerageMap.forEach((flowId, nodeList) -> {
            // The lists are copied because the reduce below shrinks its accumulator in place with
            // retainAll, which would otherwise cut into flowNodeMerageMap.
            List<NodeInfo> nodeInfos = new ArrayList<NodeInfo>(nodeList);
            allNodeInfo.add(nodeInfos);
        });
        // 计算所有流路径公共节点
        Optional<List<NodeInfo>> optionNodeList = allNodeInfo.stream().reduce((listA, listB) -> {
            listA.retainAll(listB);
            return listA;
        });
        // The orElse default applies only to an empty stream, which cannot occur here because
        // flowNodeMap is non-empty.
        List<NodeInfo> pubNodeInfo = optionNodeList.orElse(new ArrayList<>());
        // 按照流的维度填出公共节点的进出端口信息
        Map<String, List<NodeInfo>> pubNodeByFlowMap = setPubProByFlow(flowNodeMerageMap, pubNodeInfo);

        String pubNodeJson = JsonUtil.toJson(pubNodeByFlowMap);
        String flowNodeMapJson = JsonUtil.toJson(flowNodeMap);
        LOGGER.debug("node after pub,pubNodeByFlow: {}, flowNodeMap: {}", pubNodeJson, flowNodeMapJson);
        // 合并公共节点和非公共节点，非公共节点中有公共节点的，剔除出来
        flowPubMap = mergePubNode(pubNodeByFlowMap, flowNodeMapClone);
        return flowPubMap;
    }

    /**
     * 设置流上公共点信息
     * @param flowNodeMerageMap 网元信息
     * @param pubNodeInfo 公共节点信息
     * @return 获取流及其公共节点map
     */
    private Map<String, List<NodeInfo>> setPubProByFlow(Map<String, List<NodeInfo>> flowNodeMerageMap, List<NodeInfo> pubNodeInfo) {
        Map<String, List<NodeInfo>> flowPubNodeMap = new HashMap<>();
        // With no public nodes every flow still gets a key with an empty list; mergePubNode needs
        // this because it calls get(flowId) and then contains on the result.
        if (org.apache.commons.collections4.CollectionUtils.isEmpty(pubNodeInfo)) {
            LOGGER.error("pub node list is empty");
            flowNodeMerageMap.keySet().forEach(flowId -> {
                flowPubNodeMap.put(flowId, new ArrayList<NodeInfo>());
            });
            return flowPubNodeMap;
        }
        flowNodeMerageMap.forEach((flowId, nodeList) -> {
            List<NodeInfo> tmpPubNodeList = new ArrayList<NodeInfo>(pubNodeInfo);
            tmpPubNodeList.forEach(pubNode -> {
                nodeList.forEach(flowNode -> {
                    // 判断公共node是否为本流节点，如果是，获取其出入端口
                    // 对于某个节点A，假如流X进A进C出，流Y进B进A出C，那么将X的A的出端口设为C，Y的A的入端口设为B
                    if (pubNode.getNodeId().equals(flowNode.getNodeId())) {
                        // Matching is by node id, not by equals. If a flow's list holds the same
                        // id more than once, the last match sets the interfaces.
                        pubNode.setInIfcId(flowNode.getInIfcId());
                        pubNode.setOutIfcId(flowNode.getOutIfcId());
                    }
                });
            });
            flowPubNodeMap.put(flowId, tmpPubNodeList);
        });
        return flowPubNodeMap;
    }

    /**
     * 合并流的公共节点和非公共节点
     * @param pubNodeByFlowInfo 流的公共节点
     * @param flowNodeMap 非公共节点
     * @return 合并后流节点
     */
    private Map<String, Set<List<NodeInfo>>> mergePubNode(Map<String, List<NodeInfo>> pubNodeByFlowInfo, Map<String, Set<List<NodeInfo>>> flowNodeMap) {
        Map<String, Set<List<NodeInfo>>> flowPubMap = new HashMap<>();
        flowNodeMap.forEach((flowId, nodeItemSet) -> {
            Set<List<NodeInfo>> tmpNodeSet = new HashSet<>();
            nodeItemSet.forEach(nodeItemList -> {
                List<NodeInfo> nodeInfos = new ArrayList<NodeInfo>();
                // Paths under three nodes are logged and left out of the output set, so a flow
                // whose paths are all short maps to an empty set.
                if (nodeItemList.size() < FLOWPATH_MINSIZE) {
                    // 路径长度每个流最少是3
                    LOGGER.error("flow's path nodes is not enough, flowid: {}", flowId);
                } else {
                    // 流上非公共节点有2个：起点和终点。以上节点是非公共节点，可以直接放入
                    if (!pubNodeByFlowInfo.get(flowId).contains(nodeItemList.get(0))) {
                        // The start node and the node right after it are kept unless they are
                        // public nodes; public nodes come back in the path-ordered block below.
                        nodeInfos.add(nodeItemList.get(0));
                    }
                    if (!pubNodeByFlowInfo.get(flowId).contains(nodeItemList.get(1))) {
                        nodeInfos.add(nodeItemList.get(1));
                    }
                    
                    // 获取nodeb->epc方向上的流节点，在方向一致的公共节点列表中找到共有节点，按nodeb->epc方向插入
                    if ("NODEB".equals(nodeItemList.get(0).getNodeType())) {
                        // 按照路径顺序，获取流上的公共点
                        List<NodeInfo> pathNodeList = getPathPubNode(nodeItemList, pubNodeByFlowInfo.get(flowId));
                        //插入路径节点
                        nodeInfos.addAll(pathNodeList);
                    } else {
                        // 如果方向相反，则公共节点表也需要反转，拿到以NODEB为起点的公共节点
                        List<NodeInfo> reversePubNodeList = new ArrayList<NodeInfo>(pubNodeByFlowInfo.get(flowId));
                        // getPathPubNode keeps the order of the path, not the order of the list it
                        // is given, so the result follows the path in both branches.
                        Collections.reverse(reversePubNodeList);
                        List<NodeInfo> pathNodeList = getPathPubNode(nodeItemList, reversePubNodeList);
                        // 插入路径节点
                        nodeInfos.addAll(pathNodeList);
                    }
                    
                    // Worked example: path [N, B, C, D, F, E] with public [C] gives N, B, C, F, E,
                    // because interior nodes that are neither public, second nor second-to-last
                    // are dropped. In a three-node path index 1 is also lastIndex - 1, and the
                    // contains check below stops that node from being added twice.
                    int lastIndex = nodeItemList.size() -1;
                    // epc节点为倒数第二个，假如nodebs->epcs里已经有了，那不需要加了
                    if (!nodeInfos.contains(nodeItemList.get(lastIndex - 1))) {
                        // 倒数第二个不为公共节点，所以此条流上的非公共信息需要保留
                        nodeInfos.add(nodeItemList.get(lastIndex - 1));
                    }
                    
                    // 最终节点
                    if (!pubNodeByFlowInfo.get(flowId).contains(nodeItemList.get(lastIndex))) {
                        nodeInfos.add(nodeItemList.get(lastIndex));
                    }
                    tmpNodeSet.add(nodeInfos);
                }
            });
            // Every flow in the copied map gets an entry here, even when its set is empty.
            flowPubMap.put(flowId, tmpNodeSet);
        });
        return flowPubMap;
    }

    /**
     * 获取公共点从nodeb->epc的顺序
     * @param flowPathList 流路径
     * @param pubNodeList 流上的公共节点
     * @return 流上的公共节点
     */
    private List<NodeInfo> getPathPubNode(List<NodeInfo> flowPathList, List<NodeInfo> pubNodeList) {
        // Calling retainAll on a copy of the path keeps the path's order and drops every node that
        // NodeInfo's equals finds absent from pubNodeList; duplicates within the path survive.
        List<NodeInfo> tmpFlowPathList = new ArrayList<NodeInfo>(flowPathList);
        tmpFlowPathList.retainAll(pubNodeList);
        return tmpFlowPathList;
    }
}

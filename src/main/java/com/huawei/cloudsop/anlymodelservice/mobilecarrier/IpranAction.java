/*
 * Builds flow path responses for Ipran flows of the "ip" domain, working on state kept in the
 * shared DataCenter. queryFlowInterfaces reads each flow's interface list, from the "interfaces"
 * flow property or, when isR19SPC603 is true, from a druid interface table. It caches the lists
 * per flow together with node and interface maps, and sets hasFindFlowIfcs so later calls reuse
 * them. getFlowPathsByNeRole turns those lists into sub paths through a mode-specific NE role
 * calculator, and queryAndBuildChannels matches ingress interfaces to tunnel channels.
 * getMultiFlowPathResp combines hop-based multi paths with these paths and adds node, link and
 * interface inventory; queryAndBuildChannels reads flowId2Ifcs as stored and never triggers the
 * interface query itself.
 */
package com.huawei.cloudsop.anlymodelservice.mobilecarrier;

import com.google.common.collect.Maps;
import com.huawei.bsp.as.util.Pair;
import com.huawei.cloudsop.anlymodelservice.model.DataCenter;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathLinkHelper;
import com.huawei.cloudsop.anlymodelservice.model.FlowPathsInFlowPathLinkRsp;
import com.huawei.cloudsop.anlymodelservice.model.HopRespDto;
import com.huawei.cloudsop.anlymodelservice.model.IpranFlowPathLinkRspBuilder;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathResp;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathRespBuilder;
import com.huawei.cloudsop.anlymodelservice.model.MultiFlowPathRsp;
import com.huawei.cloudsop.anlymodelservice.model.MultiPathIndexNodes;
import com.huawei.cloudsop.anlymodelservice.model.MultiPathNode;
import com.huawei.cloudsop.anlymodelservice.model.MultiPathPerfLink;
import com.huawei.cloudsop.anlymodelservice.model.MultiTimeFlowPathRsp;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPath;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.path.Channel;
import com.huawei.nce.analyzer.common.model.base.path.ChannelFactory;
import com.huawei.nce.analyzer.common.model.base.path.CommonStraightChannel;
import com.huawei.nce.analyzer.common.model.base.path.IfitChannel;
import com.huawei.nce.analyzer.common.model.base.path.IfitHop;
import com.huawei.nce.analyzer.common.model.base.path.StraightChannel;
import com.huawei.nce.analyzer.common.model.base.tunnel.Tunnel;
import com.huawei.nce.analyzer.common.model.loader.FlowPathLoader;
import com.huawei.nce.analyzer.common.model.loader.calculator.IpranNeRoleCalculator;
import com.huawei.nce.analyzer.common.model.loader.calculator.NeCalculator;
import com.huawei.nce.analyzer.common.model.loader.calculator.R19IpranNeRoleCalculator;
import com.huawei.nce.analyzer.common.model.loader.calculator.R20C00IpranNeRoleCalculator;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.common.model.loader.consts.IpranIfc;
import com.huawei.nce.analyzer.common.model.loader.consts.R19IpranIfc;
import com.huawei.nce.analyzer.common.model.loader.consts.R20C00IpranIfc;
import com.huawei.nce.analyzer.common.model.metadata.EntityHelper;
import com.huawei.nce.analyzer.inventory.idgenerator.KeyManager;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * ipran service 回调
 */
@Service
public class IpranAction extends AbstractFlowAction {
    private static final Logger LOGGER = LoggerFactory.getLogger(IpranAction.class);

    private static final int E2E_HOP_SIZE = 4;

    /**
     * Builds paths from NE roles only, with no channel step, and passes the cached node and
     * interface maps to the builder; the raw (Map) casts drop the generic element types so the
     * builder can accept them.
     */
    @Override
    public FlowPathsInFlowPathLinkRsp getFlowPathsInFlowPathLinkRsp(DataCenter dataCenter) {
        Map<String, List<List<FlowPathLink>>> totalPaths = getFlowPaths(dataCenter, this::getFlowPathsByNeRole);

        return IpranFlowPathLinkRspBuilder.toFlowPathsInFlowPathLinkRsp(totalPaths, dataCenter.getSolution(),
            (Map) dataCenter.getNodes(), (Map) dataCenter.getIfcs());
    }

    @Override
    public MultiFlowPathResp getMultiFlowPathResp(DataCenter dataCenter) {
        // The single data center time is used for every inventory query below and for the
        // response, so all parts describe the same moment.
        long time = dataCenter.getTime();
        // Hop-based multi paths are built first, while flowId2Flows still holds every flow,
        // because building them looks up each flow's source and destination nodes.
        List<MultiTimeFlowPathRsp> multiFlowPaths = getMultiFlowPathsByTTL(dataCenter);

        multiFlowPaths.forEach(multiFlowPath -> {
            // Removes each flow answered by hop records from the map that getFlowId2Flows returns;
            // every later step in this method reads flows through the same getter.
            Flow flow = dataCenter.getFlowId2Flows().remove(multiFlowPath.getFlowId());
        });
        // Paths come from both the channel builder and the NE role builder; how the two are
        // combined is decided by getFlowPaths.
        Map<String, List<List<FlowPathLink>>> totalPaths = getFlowPaths(dataCenter, this::getFlowPathsByChannel,
            this::getFlowPathsByNeRole);

        String solution = dataCenter.getSolution();
        Map<String, Map<String, Object>> linksInvMap = invAction.getLinksInvMap(solution, Collections.emptyList(),
            time);

        Map<String, Map<String, Object>> nodeInvMap;
        Map<String, Map<String, Object>> ifcInvMap;
        // The two branches key inventory differently: the isR19SPC603 branch queries every cached
        // node id and every cached interface key, while the other only queries ids on the paths
        // that the flow interface data does not already cover.
        if (dataCenter.isR19SPC603()) {
            nodeInvMap = getNodeInvMap(dataCenter.getSolution(), dataCenter.getNodes().keySet(),
                dataCenter.getTime());
            // Cached interface keys are node id and ifIndex joined with "@", as parsed by
            // getIfcInvMap.
            ifcInvMap = getIfcInvMap(dataCenter.getSolution(), dataCenter.getTime(), dataCenter.getIfcs(),
                Arrays.asList("res_ins_id", "nodeId", "name", "ipAddress", "ifIndex"));
        } else {
            // Ifc.toMapChildIfcs narrows the cached maps to IpranIfc values, which the converters
            // below read for names, IPs and types.
            nodeInvMap = getNodeInvMap(solution, totalPaths, Ifc.toMapChildIfcs(dataCenter.getNodes(),
                IpranIfc.class), time, dataCenter.getFlowId2Flows());
            ifcInvMap = getIfcInvMap(solution, totalPaths, Ifc.toMapChildIfcs(dataCenter.getIfcs(), IpranIfc.class),
                time, Arrays.asList("res_ins_id", "nodeId", "name", "ipAddress", "ifIndex"),
                dataCenter.getFlowId2Flows());
        }

        Map<String, Flow> flowId2Flows = dataCenter.getFlowId2Flows();
        // The builder gets all three inventory maps plus this class, so node, link and interface
        // attributes can be attached to each hop of the response.
        MultiFlowPathResp multiFlowPathResp = MultiFlowPathRespBuilder.toMultiFlowPathResp(totalPaths, solution, time,
            flowId2Flows, nodeInvMap, linksInvMap, ifcInvMap, this.getClass());

        // outside R19, a sub path of E2E_HOP_SIZE hops leaves its second hop over a virtual link
        if (!dataCenter.isR19SPC603()) {
            // Walks every flow path, then each time range, then each path inside it, and checks
            // the number of sub path hops.
            multiFlowPathResp.getFlowPaths().forEach(p -> p.getFlowPathsTimeRange().forEach(
                    t -> t.getFlowPath().forEach(fp -> {
                        if (fp.getSubFlowPath().size() == E2E_HOP_SIZE) {
                            fp.getSubFlowPath().get(1).setNextLinkType("VIRTUAL_LINK");
                        }
                    })));
        }

        // Hop-based results are attached last, beside the path-based results.
        multiFlowPathResp.setMultiFlowPaths(multiFlowPaths);
        return multiFlowPathResp;
    }

    /**
     * Queries node inventory for the given ids and indexes each record by its "res_ins_id"; a
     * record without that key is stored under "", and a later record with the same id replaces the
     * earlier one.
     */
    private Map<String, Map<String, Object>> getNodeInvMap(String solution, Set<String> nodeIds, Long time) {
        List<Map<String, Object>> invs = invAction.getNodeInv(solution, nodeIds, time);
        Map<String, Map<String, Object>> id2Inv = Maps.newHashMapWithExpectedSize(16);
        invs.forEach(inv -> {
            String id = MapUtils.getString(inv, "res_ins_id", "");
            id2Inv.put(id, inv);
        });
        return id2Inv;
    }

    /**
     * Builds node inventory for the nodes on the paths, querying inventory only for nodes that
     * neither the flows nor the cached interface data can describe.
     */
    private Map<String, Map<String, Object>> getNodeInvMap(String solution,
        Map<String, List<List<FlowPathLink>>> totalPaths, Map<String, IpranIfc> nodes, Long time,
        Map<String, Flow> flowId2Flows) {
        Set<String> nodeIdsInPath = FlowPathLinkHelper.getNodeIdsInPath(totalPaths);

        Set<String> flowNodeIds = new HashSet<>();
        flowId2Flows.values().forEach(flow -> {
            flowNodeIds.add(flow.getSrcNodeId(solution));
            flowNodeIds.add(flow.getDstNodeId(solution));
        });
        // Example: path nodes {A, B, C}, flow source A and destination C leave {B}; if B is also a
        // key of nodes, the set is empty and no inventory query is made.
        nodeIdsInPath.removeAll(flowNodeIds);
        if (!AnlyMapUtils.isEmpty(nodes)) {
            nodeIdsInPath.removeAll(nodes.keySet());
        }
        // Records built from flow interface data need no query and are returned even when nothing
        // else is left.
        Map<String, Map<String, Object>> flowIfcs = convertIpranIfc2NodeInvMap(nodes);

        if (AnlyCollectionUtils.isEmpty(nodeIdsInPath)) {
            return flowIfcs;
        }
        List<Map<String, Object>> invs = invAction.getNodeInv(solution, nodeIdsInPath, time);
        Map<String, Map<String, Object>> id2Inv = Maps.newHashMapWithExpectedSize(16);
        invs.forEach(inv -> {
            String id = MapUtils.getString(inv, "res_ins_id", "");
            id2Inv.put(id, inv);
        });
        // Added after the queried records, so flow-derived entries win when both share an id.
        id2Inv.putAll(flowIfcs);
        return id2Inv;
    }

    /**
     * Produces inventory-shaped records ("res_ins_id", "managementIp", "name", "deviceType") from
     * cached interfaces keyed by node id; an empty or null map gives an empty, immutable map.
     */
    private Map<String, Map<String, Object>> convertIpranIfc2NodeInvMap(Map<String, IpranIfc> nodes) {
        if (AnlyMapUtils.isEmpty(nodes)) {
            return Collections.emptyMap();
        }
        Map<String, Map<String, Object>> id2Inv = Maps.newHashMapWithExpectedSize(16);
        nodes.forEach((nodeId, ifc) -> {
            Map<String, Object> nodeMap = new HashMap<>();
            nodeMap.put("res_ins_id", nodeId);
            nodeMap.put("managementIp", ifc.getManagementIp());
            nodeMap.put("name", ifc.getNodeName());
            nodeMap.put("deviceType", ifc.getNodeType());
            id2Inv.put(nodeId, nodeMap);
        });
        return id2Inv;
    }

    /**
     * Looks up interface inventory purely by (node id, ifIndex) pairs taken from the cached
     * interface keys, with no interface id list.
     */
    private Map<String, Map<String, Object>> getIfcInvMap(String solution, Long time,
        Map<String, ? extends Ifc> ifcs, List<String> queryPpyNameList) {
        Set<Pair<String, String>> nodeId2IfIndexs = new HashSet<>();
        ifcs.keySet().stream().forEach(key -> {
            // Each key must contain "@" with the node id before it and the ifIndex after; a key
            // without "@" makes split[1] throw ArrayIndexOutOfBoundsException.
            String[] split = key.split("@");
            nodeId2IfIndexs.add(new Pair<>(split[0], split[1]));
        });
        return invAction.getIfcInvMap(solution, Collections.emptyList(), nodeId2IfIndexs, time, queryPpyNameList);
    }

    /**
     * Same pattern as the node variant: interface ids already known from the flows or the cache
     * are removed, and only the rest is queried together with the (node id, ifIndex) pairs on the
     * paths.
     */
    private Map<String, Map<String, Object>> getIfcInvMap(String solution,
        Map<String, List<List<FlowPathLink>>> totalPaths, Map<String, IpranIfc> ifcs, Long time,
        List<String> queryPpyNameList, Map<String, Flow> flowId2Flows) {
        Set<String> ifcIds = FlowPathLinkHelper.getIfcIdsInPath(totalPaths);

        Set<String> flowSrcAndDstIfcs = new HashSet<>();
        flowId2Flows.values().forEach(flow -> {
            flowSrcAndDstIfcs.add(flow.getIncomingIfcId());
            flowSrcAndDstIfcs.add(flow.getOutgoingIfcId());
        });
        // Incoming and outgoing interfaces of every flow are left out of the query, and so are all
        // cached interface ids.
        ifcIds.removeAll(flowSrcAndDstIfcs);
        if (!AnlyMapUtils.isEmpty(ifcs)) {
            ifcIds.removeAll(ifcs.keySet());
        }
        Map<String, Map<String, Object>> flowIfcs = convertIpranIfc2IfcInvMap(ifcs);

        Set<Pair<String, String>> nodeId2IfIndexs = FlowPathLinkHelper.getNodeId2IfIndexsInPath(totalPaths);

        // The inventory query is skipped only when there are neither interface ids nor (node id,
        // ifIndex) pairs left to look up.
        if (AnlyCollectionUtils.isEmpty(ifcIds) && AnlyCollectionUtils.isEmpty(nodeId2IfIndexs)) {
            return flowIfcs;
        }
        Map<String, Map<String, Object>> ifcInvMap = invAction.getIfcInvMap(solution, ifcIds, nodeId2IfIndexs, time,
            queryPpyNameList);
        // Flow-derived interface records overwrite queried ones that share a key.
        ifcInvMap.putAll(flowIfcs);
        return ifcInvMap;
    }

    /**
     * The result map is keyed by getIfcId while "res_ins_id" holds the cache key; in the non-R19
     * path queryFlowInterfaces keys the cache by getIfcId, so both values match there.
     */
    private Map<String, Map<String, Object>> convertIpranIfc2IfcInvMap(Map<String, IpranIfc> ifcs) {
        if (AnlyMapUtils.isEmpty(ifcs)) {
            return Collections.emptyMap();
        }
        Map<String, Map<String, Object>> id2Inv = Maps.newHashMapWithExpectedSize(16);
        ifcs.forEach((id, ifc) -> {
            Map<String, Object> nodeMap = new HashMap<>();
            nodeMap.put("res_ins_id", id);
            nodeMap.put("name", ifc.getIfcName());
            id2Inv.put(ifc.getIfcId(), nodeMap);
        });
        return id2Inv;
    }


    /**
     * Hops come straight from the raw hop rows; the data center is not consulted.
     */
    @Override
    public void buildIfitChannel(DataCenter dataCenter, IfitChannel ifitChannel, List<Map<String, Object>> hops) {
        ifitChannel.setHops(IfitHop.initHops(hops));
    }

    /**
     * Produces one MultiTimeFlowPathRsp per flow id that has hop rows, each holding a single
     * MultiFlowPathRsp stamped with the data center time.
     */
    public List<MultiTimeFlowPathRsp> getMultiFlowPathsByTTL(DataCenter dataCenter) {
        Map<String, List<Map<String, Object>>> flowId2Hops = queryFlowHops(dataCenter);

        // No hop rows at all gives an immutable empty list, and getMultiFlowPathResp then removes
        // no flows.
        if (MapUtils.isEmpty(flowId2Hops)) {
            return Collections.emptyList();
        }

        List<MultiTimeFlowPathRsp> result = new ArrayList<>(flowId2Hops.size());

        flowId2Hops.forEach((flowId, hops) -> {
            Flow flow = dataCenter.getFlowId2Flows().get(flowId);
            MultiFlowPathRsp multiFlowPath = new MultiFlowPathRsp();
            multiFlowPath.setTimestamp(dataCenter.getTime());
            // Nodes and perf links are derived from the same hop list: nodes from NODE rows only,
            // perf links from every row.
            multiFlowPath.setNodes(getMultiPathIndexNodes(hops, flow, dataCenter.getSolution()));
            multiFlowPath.setPerfLinks(getMultiPathPerfLinks(hops, flow, dataCenter.getSolution()));

            List<MultiFlowPathRsp> flowPaths = new ArrayList<>();
            flowPaths.add(multiFlowPath);

            MultiTimeFlowPathRsp multiTimeFlowPathRsp = new MultiTimeFlowPathRsp();
            multiTimeFlowPathRsp.setFlowId(flowId);
            multiTimeFlowPathRsp.setFlowPaths(flowPaths);
            result.add(multiTimeFlowPathRsp);
        });
        return result;
    }

    /**
     * Builds the node column sequence of a multi path: the flow's source node first, one group per
     * hop index in ascending order, then the flow's destination node.
     */
    private List<MultiPathIndexNodes> getMultiPathIndexNodes(List<Map<String, Object>> hops, Flow flow,
                                                             String solution) {
        // Keeps only rows whose "type" equals NODE and groups them by "hopIndex"; a row without
        // "hopIndex" maps to a null key, which Collectors.groupingBy rejects with a
        // NullPointerException.
        Map<Integer, List<Map<String, Object>>> hopIndex2Hops = hops.stream()
                .filter(h -> Objects.equals(MapUtils.getString(h, "type", ""), MultiPathPerfLink.LinkTypeEnum.NODE
                        .name()))
                .collect(Collectors.groupingBy(h -> MapUtils.getInteger(h, "hopIndex")));
        // groupingBy yields a HashMap with no order, so the TreeMap sorts groups by hop index;
        // rows with indexes 3, 1, 2 give the order src, 1, 2, 3, dst.
        TreeMap<Integer, List<Map<String, Object>>> hopIndex2HopsTreeMap = new TreeMap<>(Integer::compareTo);
        hopIndex2HopsTreeMap.putAll(hopIndex2Hops);

        ArrayList<MultiPathIndexNodes> nodes = new ArrayList<>();
        addMultiPathSrcNode(flow, solution, nodes);

        hopIndex2HopsTreeMap.forEach((hopIndex, hopIndexNodes) -> {
            MultiPathIndexNodes multiPathIndexNodes = new MultiPathIndexNodes();
            // Within one hop index a node id appears only once; later rows with the same "srcNeId"
            // are skipped, so the first row decides the name, type, IP and interrupted flag.
            Set<String> nodeIds = new HashSet<>(16);
            hopIndexNodes.forEach(hopIndexNode -> {
                String nodeId = MapUtils.getString(hopIndexNode, "srcNeId", "");
                if (nodeIds.contains(nodeId)) {
                    return;
                }
                nodeIds.add(nodeId);
                MultiPathNode multiPathNode = new MultiPathNode();

                multiPathNode.setNodeId(nodeId);
                String nodeIp = MapUtils.getString(hopIndexNode, "srcNeIp", "");
                multiPathNode.setNodeManagementIp(nodeIp);
                multiPathNode.setNodeType(MapUtils.getString(hopIndexNode, "srcNeType", ""));
                multiPathNode.setNodeName(MapUtils.getString(hopIndexNode, "srcNeName", ""));
                multiPathNode.setVendor("HUAWEI");
                multiPathNode.setIsInterrupted(isInterrupted(hopIndexNode));
                multiPathIndexNodes.add(multiPathNode);
            });

            nodes.add(multiPathIndexNodes);
        });

        // The destination is added after all hop groups, so the list always has at least two
        // entries even when there are no NODE rows.
        addMultiPathDstNode(flow, solution, nodes);
        return nodes;
    }

    /**
     * Source and destination nodes are taken from the flow rather than from hop rows, and each
     * becomes a group of one node; they carry no interrupted flag.
     */
    private void addMultiPathSrcNode(Flow flow, String solution, List<MultiPathIndexNodes> nodes) {
        MultiPathNode srcPathNode = new MultiPathNode();
        srcPathNode.setNodeType(flow.getSrcNodeType(solution));
        srcPathNode.setNodeId(flow.getSrcNodeId(solution));
        srcPathNode.setNodeName(flow.getSrcNodeName(solution));
        srcPathNode.setNodeManagementIp(flow.getSrcNodeIp());
        srcPathNode.setVendor("HUAWEI");

        MultiPathIndexNodes multiPathIndexNodes = new MultiPathIndexNodes();
        multiPathIndexNodes.add(srcPathNode);
        nodes.add(multiPathIndexNodes);
    }

    private void addMultiPathDstNode(Flow flow, String solution, List<MultiPathIndexNodes> nodes) {
        MultiPathNode dstPathNode = new MultiPathNode();
        dstPathNode.setNodeType(flow.getDstNodeType(solution));
        dstPathNode.setNodeId(flow.getDstNodeId(solution));
        dstPathNode.setNodeName(flow.getDstNodeName(solution));
        dstPathNode.setNodeManagementIp(flow.getDstNodeIp());
        dstPathNode.setVendor("HUAWEI");

        MultiPathIndexNodes multiPathIndexNodes = new MultiPathIndexNodes();
        multiPathIndexNodes.add(dstPathNode);
        nodes.add(multiPathIndexNodes);
    }

    /**
     * Turns every hop row into a perf link, copying interface ids, names and the three maximum
     * metrics as strings.
     */
    private List<MultiPathPerfLink> getMultiPathPerfLinks(List<Map<String, Object>> hops, Flow flow,
        String solution) {
        ArrayList<MultiPathPerfLink> perfLinks = new ArrayList<>();
        // Both values are read once per flow; hop node ids equal to nodebIp are shown as nodebId
        // instead.
        Object nodebIp = flow.getPropertyValue(solution, "nodebIp");
        Object nodebId = flow.getPropertyValue(solution, "nodebId");
        hops.forEach(hop -> {
            MultiPathPerfLink multiPathPerfLink = new MultiPathPerfLink();
            // Any "type" other than LINK, including a missing one, is treated as NODE.
            if (Objects.equals(MapUtils.getString(hop, "type"), MultiPathPerfLink.LinkTypeEnum.LINK.name())) {
                multiPathPerfLink.setLinkType(MultiPathPerfLink.LinkTypeEnum.LINK);
            } else {
                multiPathPerfLink.setLinkType(MultiPathPerfLink.LinkTypeEnum.NODE);
            }
            String srcNodeId = MapUtils.getString(hop, "srcNeId", "");
            if (Objects.equals(nodebIp, srcNodeId)) {
                multiPathPerfLink.setSrcNodeId(AnlyStringUtils.valueOf(nodebId));
            } else {
                multiPathPerfLink.setSrcNodeId(srcNodeId);
            }

            // Only "1" or "true" mark a virtual hop; any other text, such as "TRUE", counts as not
            // virtual.
            String virtual = MapUtils.getString(hop, "virtual", "");
            multiPathPerfLink.setIsVirtual("1".equals(virtual) || "true".equals(virtual));
            multiPathPerfLink.setIsInterrupted(isInterrupted(hop));

            multiPathPerfLink.setSrcIfId(MapUtils.getString(hop, "srcIfId", ""));
            multiPathPerfLink.setSrcIfName(MapUtils.getString(hop, "srcIfName", ""));

            String dstNodeId = MapUtils.getString(hop, "dstNeId", "");
            if (Objects.equals(nodebIp, dstNodeId)) {
                multiPathPerfLink.setDstNodeId(AnlyStringUtils.valueOf(nodebId));
            } else {
                multiPathPerfLink.setDstNodeId(dstNodeId);
            }
            multiPathPerfLink.setDstIfId(MapUtils.getString(hop, "dstIfId", ""));
            multiPathPerfLink.setDstIfName(MapUtils.getString(hop, "dstIfName", ""));

            // Metrics are read without defaults, so a missing column leaves the value null.
            multiPathPerfLink.setMaxDelay(MapUtils.getString(hop, "MAX_DELAY"));
            multiPathPerfLink.setMaxPktLossNum(MapUtils.getString(hop, "MAX_PKT_LOSS"));
            multiPathPerfLink.setMaxPktLossRate(MapUtils.getString(hop, "MAX_PKT_LOSS_RATE"));

            perfLinks.add(multiPathPerfLink);
        });
        return perfLinks;
    }

    /**
     * Same text rule as the virtual flag: only "1" or "true" count as interrupted.
     */
    private boolean isInterrupted(Map<String, Object> hop) {
        String interrupted = MapUtils.getString(hop, "interrupted", "");
        return "1".equals(interrupted) || "true".equals(interrupted);
    }

    @Override
    public Map<String, List<Map<String, Object>>> queryFlowHops(DataCenter dataCenter) {
        // Hop rows come from the druid hop table, grouped by flow id.
        return druidAction.queryIfitHopByHopTable(dataCenter);
    }

    /**
     * Returns the cached per-flow interface lists once hasFindFlowIfcs is set; otherwise builds
     * them, stores flowId2Ifcs, nodes and ifcs on the data center, and sets the flag.
     */
    @Override
    public Map<String, List<? extends Ifc>> queryFlowInterfaces(DataCenter dataCenter, EnumPeriod period) {
        if (dataCenter.isHasFindFlowIfcs()) {
            return dataCenter.getFlowId2Ifcs();
        }

        // The isR19SPC603 mode reads interfaces from a druid table instead of the flow property
        // and keys interfaces differently.
        if (dataCenter.isR19SPC603()) {
            return queryFlowInterfacesR19(dataCenter, period);
        }

        // The flag is set before building, so a repeated call returns the cached maps instead of
        // building them again.
        dataCenter.setHasFindFlowIfcs(true);
        Map<String, Flow> flowId2Flows = dataCenter.getFlowId2Flows();
        Map<String, List<? extends Ifc>> flowInterfaces = Maps.newHashMapWithExpectedSize(flowId2Flows.size());
        Map<String, IpranIfc> nodes = new HashMap<>();
        Map<String, IpranIfc> ifcs = new HashMap<>();

        flowId2Flows.forEach((flowId, flow) -> {
            // The property is always read under the "MobileCarrier" solution, whatever the data
            // center solution is; a missing value becomes "".
            String interfaces = AnlyStringUtils.valueOf(flow.getPropertyValue("MobileCarrier", "interfaces"), "");

            // isR20SPC101 selects the R20C00IpranIfc parser; every other mode here uses IpranIfc.
            List<IpranIfc> ipranIfcs = dataCenter.isR20SPC101() ? R20C00IpranIfc.buildIfcs(interfaces)
                    : IpranIfc.buildIfcs(interfaces);

            ipranIfcs.forEach(ifc -> {
                // A node id used by several interfaces or flows keeps the last interface seen, so
                // nodes holds one interface per node.
                nodes.put(ifc.getNodeId(), ifc);
                ifcs.put(ifc.getIfcId(), ifc);
            });
            // Flows whose interface text yields no interfaces are left out of flowInterfaces, and
            // later steps produce no paths for them.
            if (!AnlyCollectionUtils.isEmpty(ipranIfcs)) {
                flowInterfaces.put(flowId, ipranIfcs);
            }

        });
        dataCenter.setNodes(nodes);
        dataCenter.setIfcs(ifcs);
        dataCenter.setFlowId2Ifcs(flowInterfaces);
        return flowInterfaces;
    }

    /**
     * Same flow as the non-R19 path, but the interface text comes from the druid interface table
     * queried with the given period.
     */
    private Map<String, List<? extends Ifc>> queryFlowInterfacesR19(DataCenter dataCenter, EnumPeriod period) {
        dataCenter.setHasFindFlowIfcs(true);
        Map<String, Flow> flowId2Flows = dataCenter.getFlowId2Flows();
        Map<String, List<? extends Ifc>> flowInterfaces = Maps.newHashMapWithExpectedSize(flowId2Flows.size());
        Map<String, R19IpranIfc> nodes = new HashMap<>();
        Map<String, R19IpranIfc> ifcs = new HashMap<>();
        // One query returns the interface text for all flows, keyed by flow id; a flow without an
        // entry is looked up as null and passed to Ifc.buildIfcs.
        Map<String, String> key2Interfaces = druidAction.queryFlowInterfaceTable(dataCenter, period, "ip");

        flowId2Flows.forEach((flowId, flow) -> {
            String interfaces = key2Interfaces.get(flowId);
            List<R19IpranIfc> ipranIfcs = Ifc.buildIfcs(interfaces, R19IpranIfc.class);

            ipranIfcs.forEach(ifc -> {
                nodes.put(ifc.getNodeId(), ifc);
                // Interfaces are keyed by node id and ifIndex through KeyManager.getKey instead of
                // by interface id; getIfcInvMap later splits these keys on "@".
                ifcs.put(KeyManager.getKey(ifc.getNodeId(), ifc.getIfIndex()), ifc);
            });
            if (!AnlyCollectionUtils.isEmpty(ipranIfcs)) {
                flowInterfaces.put(flowId, ipranIfcs);
            }

        });
        dataCenter.setNodes(nodes);
        dataCenter.setIfcs(ifcs);
        dataCenter.setFlowId2Ifcs(flowInterfaces);
        return flowInterfaces;
    }

    /**
     * Loads each flow's sub paths from its cached interfaces, using the NE role calculator that
     * matches the data center mode.
     */
    @Override
    public Map<String, List<List<FlowPathLink>>> getFlowPathsByNeRole(DataCenter dataCenter) {
        Map<String, List<? extends Ifc>> flowId2Ifcs = dataCenter.getFlowId2Ifcs();
        // Fills the cache on first use with a one-minute period if nothing filled it yet.
        if (!dataCenter.isHasFindFlowIfcs()) {
            flowId2Ifcs = queryFlowInterfaces(dataCenter, EnumPeriod.MIN1);
        }
        // No interfaces for any flow yields an immutable empty map.
        if (AnlyMapUtils.isEmpty(flowId2Ifcs)) {
            LOGGER.error("getFlowPathsByNeRole flowId2Ifcs is empty");
            return Collections.emptyMap();
        }

        Map<String, List<List<FlowPathLink>>> flowId2RawsMap = Maps.newHashMapWithExpectedSize(flowId2Ifcs.size());
        final long time = dataCenter.getTime();

        flowId2Ifcs.forEach((flowId, ifcs) -> {
            Flow flow = dataCenter.getFlowId2Flows().get(flowId);
            // A flow id present in the interface cache but missing from flowId2Flows, for example
            // after getMultiFlowPathResp removed it, is logged and skipped.
            if (Objects.isNull(flow)) {
                LOGGER.error("can not find flow ,time={},flowId={}", time, flowId);
                return;
            }
            // A calculator is built per flow so that it sees only that flow's interfaces.
            NeCalculator neRoleCalculator = getNeRoleCalculator(dataCenter, ifcs);
            FlowPath flowPath = FlowPathLoader.load(flow, neRoleCalculator);
            if (Objects.nonNull(flowPath)) {
                flowId2RawsMap.put(flowId, flowPath.getSubPaths());
            }
        });
        return flowId2RawsMap;
    }

    /**
     * Picks the calculator by data center mode; the checks run in this order, so isR20C10 wins
     * when several flags are true, and both isR20C10 and the fallback use IpranNeRoleCalculator.
     */
    private NeCalculator getNeRoleCalculator(DataCenter dataCenter, List<? extends Ifc> ifcs) {
        if (dataCenter.isR20C10()) {
            return IpranNeRoleCalculator.builder().time(dataCenter.getTime()).ifcs((List) ifcs)
                .solution(dataCenter.getSolution()).build();
        } else if (dataCenter.isR19SPC603()) {
            return R19IpranNeRoleCalculator.builder().time(dataCenter.getTime()).ifcs((List) ifcs)
                    .solution(dataCenter.getSolution()).build();
        } else if (dataCenter.isR20SPC101()) {
            return R20C00IpranNeRoleCalculator.builder().time(dataCenter.getTime()).ifcs((List) ifcs)
                    .solution(dataCenter.getSolution()).build();
        } else {
            return IpranNeRoleCalculator.builder().time(dataCenter.getTime()).ifcs((List) ifcs)
                .solution(dataCenter.getSolution()).build();
        }
    }

    /**
     * Builds straight channels per flow from tunnels whose source node and ifIndex match the
     * flow's ingress interfaces.
     */
    @Override
    public Map<String, List<? extends StraightChannel>> queryAndBuildChannels(Class<? extends Channel> channelClass,
        DataCenter dataCenter) {
        // Reads flowId2Ifcs as already stored, so queryFlowInterfaces must have run before this
        // method for any channels to be found.
        Map<String, List<IpranIfc>> flowId2IpranIfcs = Ifc.toChildIfcs(dataCenter.getFlowId2Ifcs(), IpranIfc.class);

        // No ingress interfaces give an empty filter, which ends the method before the tunnel
        // query.
        String filter = getChannelFilterByTunnelIfIndex(flowId2IpranIfcs);

        if (StringUtils.isEmpty(filter)) {
            LOGGER.warn("filter isEmpty");
            return Collections.emptyMap();
        }

        List<? extends Measurable> measurables = queryDomainService.getInvResByFilter(
                dataCenter.getSolution(), EntityHelper.getResourceType(Tunnel.class),
                filter, dataCenter.getTime());

        // Tunnels without any path are dropped before the channels are built.
        measurables.removeIf(tunnel -> AnlyMapUtils.isEmpty(((Tunnel) tunnel).getPaths()));

        LOGGER.info("Get tunnel list size is {}.", measurables.size());

        if (AnlyCollectionUtils.isEmpty(measurables)) {
            return Collections.emptyMap();
        }

        // Every remaining tunnel becomes one candidate channel shared by all flows.
        List<CommonStraightChannel> channels = CommonStraightChannel.initByTunnels(measurables);
        Map<String, List<? extends StraightChannel>> flowId2Channels = new HashMap<>();
        // Each flow gets its own list of matched channels; ChannelFactory builds on that same
        // list, and then the list is stored for the flow.
        flowId2IpranIfcs.forEach((flowId, ifcs) -> {
            List<StraightChannel> flowChannels = getFlowChannels(ifcs, channels);
            ChannelFactory.builder()
                    .solution(dataCenter.getSolution())
                    .timestamp(dataCenter.getTime())
                    .repositoryRegister(repositoryRegister)
                    .topChannels(flowChannels).build()
                    .buildChannels();
            flowId2Channels.put(flowId, flowChannels);
        });
        return flowId2Channels;
    }


    /**
     * Collects, in interface order, the channel matched by each interface; interfaces with no
     * match add nothing, and two interfaces matching the same channel add it twice.
     */
    private List<StraightChannel> getFlowChannels(List<IpranIfc> flowInterfaces,
        List<CommonStraightChannel> allChannels) {
        List<StraightChannel> channels = new ArrayList<>(10);
        flowInterfaces.forEach(ifc -> {
            Channel channel = filterChannel(allChannels, ifc);
            if (!Objects.isNull(channel) && channel instanceof StraightChannel) {
                channels.add((StraightChannel) channel);
            }
        });
        return channels;
    }

    /**
     * Linear search returning the first channel whose source node id and channel ifIndex equal the
     * interface's node id and route ifIndex, or null when none match.
     */
    private Channel filterChannel(List<CommonStraightChannel> allChannels, IpranIfc ifc) {
        for (CommonStraightChannel channel : allChannels) {
            String channelKey = getChannelKey(channel.getSrcNodeId(), channel.getChannelIfIndex());
            String ifcChannelKey = getChannelKey(ifc.getNodeId(), ifc.getRouteIfIndex());
            if (Objects.equals(ifcChannelKey, channelKey)) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Joins with "@": node "n1" and ifIndex "12" give "n1@12"; both sides of the comparison in
     * filterChannel use this form.
     */
    private String getChannelKey(String srcNodeId, String channelIfIndex) {
        return srcNodeId + "@" + channelIfIndex;
    }

    /**
     * Builds the tunnel query filter from the ingress interfaces of all flows, one clause per
     * interface.
     */
    private String getChannelFilterByTunnelIfIndex(Map<String, List<IpranIfc>> flowInterfaces) {
        // The separator has no spaces around it: two interfaces give "(srcNodeId = 'n1' and
        // ifIndex = '5')or(srcNodeId = 'n2' and ifIndex = '9')", which is then wrapped in outer
        // parentheses.
        StringJoiner joiner = new StringJoiner("or");
        flowInterfaces.values().forEach(ifcs -> ifcs.stream()
                .filter(IpranIfc::isIngress)
                .forEach(ifc -> joiner.add(String.format(Locale.ENGLISH,
                        "(srcNodeId = '%s' and ifIndex = '%s')", ifc.getNodeId(), ifc.getRouteIfIndex()))));

        // A StringJoiner with no elements and no prefix or suffix prints as "", so this detects
        // the case of no ingress interfaces.
        if (StringUtils.isEmpty(joiner.toString())) {
            LOGGER.error("Get filter.Tunnel filter isEmpty,flowInterfaces:{}", flowInterfaces);
            return "";
        }

        String filter = String.format(Locale.ENGLISH, "(%s)", joiner.toString());
        LOGGER.info("Get filter.Tunnel filter is {}", filter);

        return filter;
    }

    @Override
    public String getDomainType() {
        // Same domain type string as the one passed to the druid interface table query.
        return "ip";
    }

    @Override
    public String getServiceType() {
        return "ip";
    }

    /**
     * Matches the channel class built by queryAndBuildChannels through
     * CommonStraightChannel.initByTunnels.
     */
    @Override
    public Class<? extends Channel> getChannelType() {
        return CommonStraightChannel.class;
    }
}

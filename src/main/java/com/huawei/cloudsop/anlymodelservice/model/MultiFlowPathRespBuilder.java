/*
 * Turns per-flow lists of link paths, plus node, link and interface inventory maps, into a
 * MultiFlowPathResp holding one performance record per flow and one hop sequence per link list.
 * Template hops are built once from the node inventory. They are cloned for every path, so each
 * sub-path fills its own hop objects with interface and link details. Interfaces are found by
 * interface id first and then by a key of node id and ifIndex. Unless dealClass is PtnVllAction,
 * the flow's own source and destination are added as extra end hops, and link ids and names are
 * read from the link inventory.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.google.common.collect.Maps;
import com.huawei.baize.base.math.DigitUtils;
import com.huawei.baize.web.base.ipaddress.AddressCheckUtils;
import com.huawei.cloudsop.anlymodelservice.mobilecarrier.PtnVllAction;
import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathNode;
import com.huawei.nce.analyzer.common.model.base.flow.SingleFlowPathNode;
import com.huawei.nce.analyzer.inventory.idgenerator.KeyManager;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 多个流路径查询响应类
 *
 */
public final class MultiFlowPathRespBuilder {
    private static final Logger LOGGER = LoggerFactory.getLogger(MultiFlowPathRespBuilder.class);

    private MultiFlowPathRespBuilder() {
    }

    /**
     * 转为MultiFlowPathResp
     *
     * @return MultiFlowPathResp
     */
    public static MultiFlowPathResp toMultiFlowPathResp(Map<String, List<List<FlowPathLink>>> totalPaths, String solution,
                                                        long startTime, Map<String, Flow> flowId2Flows,
                                                        Map<String, Map<String, Object>> nodeId2Node,
                                                        Map<String,  Map<String, Object>> linksInv,
                                                        Map<String,  Map<String, Object>> ifcId2Ifc,
                                                        Class dealClass) {
        MultiFlowPathResp multiFlowPathResp = new MultiFlowPathResp();
        multiFlowPathResp.setStatus(MultiFlowPathResp.StatusEnum.SUCCESS);
        multiFlowPathResp.setMeasurableType("Flow");

        // Performance data covers every entry of flowId2Flows, including flows that have no path
        // in totalPaths.
        multiFlowPathResp.setFlowPerformanceDatas(buildFlowPerfDatas(flowId2Flows));
        // These templates are shared by all flows and paths and are never changed directly;
        // getSubFlowPathRespDto works on clones of them.
        Map<String, HopRespDto> allHops = initAllHops(nodeId2Node);
        LOGGER.info("totalPaths flowIds:{}", totalPaths.keySet());
        totalPaths.forEach(
                (flowId, paths) -> {
                    FlowPathTimeRangeDto flowPathTimeRangeDto = new FlowPathTimeRangeDto();
                    flowPathTimeRangeDto.setFlowId(flowId);
                    // For calls other than PtnVllAction, addHopByFlow calls methods on this flow,
                    // so every key of totalPaths needs an entry in flowId2Flows.
                    Flow flow = flowId2Flows.get(flowId);
                    FlowPathResp flowPathResp = new FlowPathResp();
                    flowPathResp.setTime(startTime);
                    paths.forEach(links -> {
                        SubFlowPathRespDto subFlowPathRespDto = getSubFlowPathRespDto(ifcId2Ifc, allHops, links, linksInv, dealClass);
                        // With PtnVllAction the hops come only from the links; otherwise the
                        // flow's endpoints are added around them.
                        if (dealClass != PtnVllAction.class) {
                            addHopByFlow(solution, subFlowPathRespDto, flow);
                        }
                        flowPathResp.getFlowPath().add(subFlowPathRespDto);
                    });
                    // A flow is left out only when its paths list is empty, because each inner
                    // link list, even an empty one, adds one sub-path.
                    if (!AnlyCollectionUtils.isEmpty(flowPathResp.getFlowPath())) {
                        flowPathTimeRangeDto.getFlowPathsTimeRange().add(flowPathResp);
                        multiFlowPathResp.getFlowPaths().add(flowPathTimeRangeDto);
                    }
                }
        );


        return multiFlowPathResp;
    }

    /**
     * Copies MobileCarrier properties of each flow into a FlowPerformanceData, with empty strings
     * for missing values.
     */
    private static List<FlowPerformanceData> buildFlowPerfDatas(Map<String, Flow> flowId2Flows) {
        List<FlowPerformanceData> perfDataList = new ArrayList<>(flowId2Flows.size());
        flowId2Flows.forEach((flowId, flow) -> {
            FlowPerformanceData perfData = new FlowPerformanceData();
            perfData.setFlowId(flowId);
            String statusStr = AnlyStringUtils.valueOf(flow.getPropertyValue("MobileCarrier", "STATUS"), "");
            // Status is set only when DigitUtils.isDigit accepts the string, so a non-numeric
            // value leaves it unset.
            if (DigitUtils.isDigit(statusStr)) {
                perfData.setFlowStatus(Integer.valueOf(statusStr));
            }

            perfData.setMaxDelay(AnlyStringUtils.valueOf(flow.getPropertyValue("MobileCarrier", "MAX_DELAY"), ""));
            perfData.setMaxPktLossNum(AnlyStringUtils.valueOf(flow.getPropertyValue("MobileCarrier", "MAX_PKT_COUNT_LOSS"), ""));
            perfData.setMaxPktLossRate(AnlyStringUtils.valueOf(flow.getPropertyValue("MobileCarrier", "MAX_PKT_LOSS_RATE"), ""));
            perfData.setMaxRetry(AnlyStringUtils.valueOf(flow.getPropertyValue("MobileCarrier", "MAX_RESTRAN_RADIO"), ""));
            // True only for the string "1" or Boolean true; any other value, such as the Integer
            // 1, gives false.
            perfData.setIsEnableDelayPerPacket(Objects.equals(flow.getPropertyValue("MobileCarrier", "DELAY_PER_PACKET_IS_ON"), "1")
                    || Objects.equals(flow.getPropertyValue("MobileCarrier", "DELAY_PER_PACKET_IS_ON"), true));
            perfData.setNodebIp(AnlyStringUtils.valueOf(flow.getPropertyValue("MobileCarrier", "nodebIp"), ""));

            // UP only when the MobileCarrier source node type equals BASE_STATION; any other type,
            // or null, gives DOWN.
            if (Objects.equals(flow.getSrcNodeType("MobileCarrier"), "BASE_STATION")) {
                perfData.setFlowDirection(FlowPerformanceData.FlowDirectionEnum.UP);
            } else {
                perfData.setFlowDirection(FlowPerformanceData.FlowDirectionEnum.DOWN);
            }
            perfDataList.add(perfData);
        });
        return perfDataList;
    }

    /**
     * Puts a source hop at index 0 with the flow's outgoing interface and appends a destination
     * hop with the flow's incoming interface.
     */
    private static void addHopByFlow(String solution, SubFlowPathRespDto subFlowPathRespDto, Flow flow) {
        String srcNodeId = flow.getSrcNodeId(solution);
        HopRespDto srcHop = buildHopByFlow(srcNodeId, flow.getSrcNodeType(solution));
        srcHop.setOutIfcId(flow.getOutgoingIfcId());
        // The source hop takes the first hop's next-link type; on an empty sub-path it stays
        // unset.
        if (!AnlyCollectionUtils.isEmpty(subFlowPathRespDto.getSubFlowPath())) {
            srcHop.setNextLinkType(subFlowPathRespDto.getSubFlowPath().get(0).getNextLinkType());
        }
        // The insert must come after the read of index 0, or get(0) would return srcHop itself.
        subFlowPathRespDto.getSubFlowPath().add(0, srcHop);

        String dstNodeId = flow.getDstNodeId(solution);
        HopRespDto dstHop = buildHopByFlow(dstNodeId, flow.getDstNodeType(solution));
        dstHop.setInIfcId(flow.getIncomingIfcId());
        subFlowPathRespDto.getSubFlowPath().add(dstHop);

    }

    /**
     * Builds one template hop per inventory node, keyed by node id, with name, management IP and
     * device type defaulting to "".
     */
    private static Map<String, HopRespDto> initAllHops(Map<String, Map<String, Object>> nodeId2Node) {
        Map<String, HopRespDto> hops = Maps.newHashMapWithExpectedSize(nodeId2Node.size());
        nodeId2Node.forEach((nodeId, node) -> {
            // Node ids that are IPv4 addresses get no template, so links touching such nodes add
            // no hop for them.
            if (AddressCheckUtils.checkIpv4(nodeId)) {
                return;
            }
            HopRespDto hopRespDto = new HopRespDto();
            hopRespDto.setNodeId(nodeId);
            hopRespDto.setNodeName(MapUtils.getString(node, "name", ""));
            hopRespDto.setNodeManagementIp(MapUtils.getString(node, "managementIp", ""));
            hopRespDto.setNodeType(MapUtils.getString(node, "deviceType", ""));
            hopRespDto.setVendor("HUAWEI");
            hops.put(nodeId, hopRespDto);
        });
        return hops;
    }

    /**
     * For each link the previous node's hop is appended, and the final link's next node is added
     * after the loop. For example, links A->B and B->C give hops A, B, C, provided each node has a
     * template. Nodes without a template are skipped.
     */
    private static SubFlowPathRespDto getSubFlowPathRespDto(
            Map<String, Map<String, Object>> ifcId2Ifc, Map<String, HopRespDto> hops,
            List<FlowPathLink> links, Map<String,  Map<String, Object>> linksInv, Class dealClass) {
        SubFlowPathRespDto subFlowPathRespDto = new SubFlowPathRespDto();
        if (AnlyCollectionUtils.isEmpty(links)) {
            return subFlowPathRespDto;
        }
        // One clone per node id, so a node that appears in several links is the same object each
        // time and keeps the interfaces set first.
        Map<String, HopRespDto> cloneHops = cloneHops(hops, links);

        // 根据Link获取Hop序列，包括设备、接口
        for (FlowPathLink link : links) {
            HopRespDto preHop = cloneHops.get(link.getPrevNode().getNodeId());
            // The out interface is filled only while it is still empty, so an earlier link's value
            // is not overwritten.
            if (preHop != null && StringUtils.isEmpty(preHop.getOutIfcId())) {
                setOutIfc(preHop, getIfc(ifcId2Ifc, preHop.getNodeId(), link.getInIfcId(), link.getInIfIndex()));
            }
            if (preHop != null) {
                fillHopLinkInfo(link, linksInv, dealClass, preHop);
                preHop.setNodePathType(link.getPrevNode().getNodePathType().name());
                subFlowPathRespDto.getSubFlowPath().add(preHop);
            }

            HopRespDto nextHop = cloneHops.get(link.getNextNode().getNodeId());
            // The next node's in interface is resolved here, before that hop is appended as the
            // previous node of the following link.
            if (nextHop != null && StringUtils.isEmpty(nextHop.getInIfcId())) {
                setInIfc(nextHop, getIfc(ifcId2Ifc, nextHop.getNodeId(), link.getOutIfcId(), link.getOutIfIndex()));
            }
        }

        // The loop appends only previous nodes, so the last link's next node needs its own step.
        FlowPathLink lastLink = links.get(links.size() - 1);
        HopRespDto nextHop = cloneHops.get(lastLink.getNextNode().getNodeId());
        if (nextHop != null) {
            nextHop.setNodePathType(lastLink.getNextNode().getNodePathType().name());
            subFlowPathRespDto.getSubFlowPath().add(nextHop);
        }

        // These change hops that are already in the list, so they can run after the list is built.
        fillSrcIfc(links.get(0), cloneHops, ifcId2Ifc);

        fillDstIfc(lastLink, cloneHops, ifcId2Ifc);

        return subFlowPathRespDto;
    }

    /**
     * Only a SingleFlowPathNode carries node-level interface ids; for other node types the source
     * hop's in interface is left as it is.
     */
    private static void fillSrcIfc(FlowPathLink srcLink, Map<String, HopRespDto> cloneHops, Map<String, Map<String, Object>> ifcId2Ifc) {
        FlowPathNode prevNode = srcLink.getPrevNode();
        if (!(prevNode instanceof SingleFlowPathNode)) {
            return;
        }
        SingleFlowPathNode srcNode = (SingleFlowPathNode) prevNode;
        String srcNodeId = srcNode.getNodeId();
        HopRespDto srcHop = cloneHops.get(srcNodeId);
        if (srcHop == null) {
            return;
        }
        setInIfc(srcHop, getIfc(ifcId2Ifc, srcNodeId, srcNode.getInIfcId(), srcNode.getInIfIndex()));
    }

    /**
     * Mirrors fillSrcIfc for the last node, setting its out interface from the node's own out
     * interface id or ifIndex.
     */
    private static void fillDstIfc(FlowPathLink lastLink, Map<String, HopRespDto> cloneHops, Map<String, Map<String, Object>> ifcId2Ifc) {
        FlowPathNode nextNode = lastLink.getNextNode();
        if (!(nextNode instanceof SingleFlowPathNode)) {
            return;
        }
        SingleFlowPathNode lastNode = (SingleFlowPathNode) nextNode;
        HopRespDto lastHop = cloneHops.get(lastNode.getNodeId());
        if (lastHop == null) {
            return;
        }
        setOutIfc(lastHop, getIfc(ifcId2Ifc, lastNode.getNodeId(), lastNode.getOutIfcId(), lastNode.getOutIfIndex()));
    }

    /**
     * Returns a clone of the template for each node id in the links. Ids that have no template, or
     * whose clone fails, are absent, and callers skip those hops.
     */
    private static Map<String, HopRespDto>  cloneHops(Map<String, HopRespDto> hops, List<FlowPathLink> links) {
        Map<String, HopRespDto> cloneHops = new HashMap<>();
        for (FlowPathLink link : links) {
            String preNodeId = link.getPrevNode().getNodeId();
            if (!cloneHops.containsKey(preNodeId)) {
                HopRespDto hop = cloneHopRespDto(hops.get(preNodeId));
                if (hop != null) {
                    cloneHops.put(preNodeId, hop);
                }
            }
            String nextNodeId = link.getNextNode().getNodeId();
            if (!cloneHops.containsKey(nextNodeId)) {
                HopRespDto hop = cloneHopRespDto(hops.get(nextNodeId));
                if (hop != null) {
                    cloneHops.put(nextNodeId, hop);
                }
            }
        }

        return cloneHops;
    }

    /**
     * Sets the next-link work type and type. For calls other than PtnVllAction it also looks up
     * the link inventory by interface id pair, and tries the reversed order when the first lookup
     * finds nothing.
     */
    private static void fillHopLinkInfo(FlowPathLink link, Map<String,  Map<String, Object>> linksInv, Class dealClass,
                                        HopRespDto hop) {
        hop.setNextLinkWorkType(link.getLinkWorkType().getName());
        hop.setNextLinkType(link.getLinkType().getName());
        if (dealClass == PtnVllAction.class) {
            return;
        }
        String linkKey = KeyManager.getKey(link.getSrcIfcId(), link.getDstIfcId());
        Map<String, Object> linkInv = linksInv.get(linkKey);
        if (AnlyMapUtils.isEmpty(linkInv)) {
            linkKey = KeyManager.getKey(link.getDstIfcId(), link.getSrcIfcId());
            linkInv = linksInv.get(linkKey);
        }
        // When neither direction is found, linkInv is null and the id and name fall back to "".
        hop.setNextLinkId(MapUtils.getString(linkInv, "res_ins_id", ""));
        hop.setNextLinkName(MapUtils.getString(linkInv, "name", ""));
    }

    /**
     * BeanUtils.cloneBean copies bean properties into a new instance, so the copy is shallow.
     * Reflection failures are logged and give null.
     */
    private static HopRespDto cloneHopRespDto(HopRespDto hop) {
        if (Objects.isNull(hop)) {
            return null;
        }
        try {
            Object hopObj = BeanUtils.cloneBean(hop);
            if (!(hopObj instanceof HopRespDto)) {
                return null;
            }
            return (HopRespDto) hopObj;
        }
        catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            LOGGER.error("HopRespDto clone error.", e);
            return null;
        }
    }

    /**
     * A null interface leaves the hop unchanged; otherwise all four in-interface fields are
     * overwritten, and absent keys become "".
     */
    private static void setInIfc(HopRespDto hop, Map<String, Object> ifc) {
        if (Objects.nonNull(ifc)) {
            hop.setInIfcId(MapUtils.getString(ifc, "res_ins_id", ""));
            hop.setInIfcName(MapUtils.getString(ifc, "name", ""));
            hop.setInIfcIp(MapUtils.getString(ifc, "ipAddress", ""));
            hop.setInIfIndex(MapUtils.getString(ifc, "ifIndex", ""));
        }
    }

    private static void setOutIfc(HopRespDto hop, Map<String, Object> ifc) {
        if (Objects.nonNull(ifc)) {
            hop.setOutIfcId(MapUtils.getString(ifc, "res_ins_id", ""));
            hop.setOutIfcName(MapUtils.getString(ifc, "name", ""));
            hop.setOutIfcIp(MapUtils.getString(ifc, "ipAddress", ""));
            hop.setOutIfIndex(MapUtils.getString(ifc, "ifIndex", ""));
        }
    }

    /**
     * Looks up by interface id, falls back to the node id plus ifIndex key, and returns null when
     * both lookups miss.
     */
    private static Map<String, Object> getIfc(Map<String, Map<String, Object>> ifcId2Ifc, String nodeId, String ifcId, String ifIndex) {
        Map<String, Object> ifc = ifcId2Ifc.get(ifcId);
        if (Objects.isNull(ifc)) {
            ifc = ifcId2Ifc.get(KeyManager.getKey(nodeId, ifIndex));
        }
        return ifc;
    }

    /**
     * Builds a hop for a flow endpoint without an inventory lookup, so its name is the node id
     * itself.
     */
    private static HopRespDto buildHopByFlow(String nodeId, String dstNodeType) {
        HopRespDto hop = new HopRespDto();
        hop.setNodeId(nodeId);
        hop.setNodeName(nodeId);
        hop.setNodeType(dstNodeType);
        hop.setVendor("HUAWEI");
        return hop;
    }
}

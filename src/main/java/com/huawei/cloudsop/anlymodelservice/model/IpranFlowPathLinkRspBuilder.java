/*
 * Turns flow paths, grouped per map key as lists of links, into one response with one path DTO per
 * path. Each link becomes a link DTO. Node IP, name and type are added from the node map, and
 * interface names from the interface map, when the lookups find them. Interface ids are normalised
 * by FlowPathLinkHelper.removeVirtualIfcId before they are stored and looked up. The path's first
 * and last nodes are then compared with the flow's own source and destination. On a match, the end
 * DTO's interface id is replaced with the flow's interface; otherwise an extra hop DTO is added at
 * that end. All methods are static and keep no state between calls.
 */
package com.huawei.cloudsop.anlymodelservice.model;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathNode;
import com.huawei.nce.analyzer.common.model.base.flow.SingleFlowPathNode;
import com.huawei.nce.analyzer.common.model.loader.consts.IpranIfc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class IpranFlowPathLinkRspBuilder {
    private IpranFlowPathLinkRspBuilder() {
    }

    /**
     * 构建路径信息对象
     *
     * @param totalPaths 全路径信息
     * @param solution 解决方案
     * @param nodes 网元信息
     * @param ifcs 接口信息
     * @return 路径信息对象
     */
    public static FlowPathsInFlowPathLinkRsp toFlowPathsInFlowPathLinkRsp(
        Map<String, List<List<FlowPathLink>>> totalPaths, String solution,
        Map<String, IpranIfc> nodes, Map<String, IpranIfc> ifcs) {
        FlowPathsInFlowPathLinkRsp flowPathRsp = new FlowPathsInFlowPathLinkRsp();
        // Paths from every map entry go into one flat list; the map keys are dropped, and the
        // order follows the map's iteration order.
        totalPaths.values().forEach(paths -> paths.forEach(path -> {
            FlowPathInFlowPathLinkDto singleFlowPathDto = toFlowPathDto(path, solution, nodes, ifcs);
            flowPathRsp.getFlowPathDtos().add(singleFlowPathDto);
        }));
        return flowPathRsp;
    }

    private static FlowPathInFlowPathLinkDto toFlowPathDto(List<FlowPathLink> singleFlowPath, String solution,
        Map<String, IpranIfc> nodes, Map<String, IpranIfc> ifcs) {
        FlowPathInFlowPathLinkDto singleFlowPathDto = new FlowPathInFlowPathLinkDto();
        // Each path must be non-empty, since iterator().next() throws NoSuchElementException on an
        // empty list. The flow, and so the flow id, is taken from the first link only.
        Flow flow = singleFlowPath.iterator().next().getFlow();
        singleFlowPathDto.setFlowId(flow.getId());

        // 处理链路
        List<FlowPathLinkDto> flowPathLinkDtos = new ArrayList<>();
        for (FlowPathLink flowPathLink : singleFlowPath) {
            FlowPathLinkDto flowPathLinkDto = getFlowPathLinkDto(flowPathLink, nodes, ifcs);
            flowPathLinkDtos.add(flowPathLinkDto);
        }
        // This runs only after all links are converted, because it edits the first and last DTOs
        // and may insert extra DTOs at either end.
        addHopByFlow(singleFlowPath, solution, flow, flowPathLinkDtos, nodes, ifcs);
        singleFlowPathDto.setFlowPathLinks(flowPathLinkDtos);
        return singleFlowPathDto;
    }

    @SuppressWarnings({"AbbreviationAsWordInName", "PMD.LinguisticNaming"})
    private static FlowPathLinkDto getFlowPathLinkDto(FlowPathLink flowPathLink, Map<String, IpranIfc> nodes,
        Map<String, IpranIfc> ifcs) {
        FlowPathLinkDto flowPathLinkDto = new FlowPathLinkDto();

        FlowPathNode prevNode = flowPathLink.getPrevNode();
        // Node ids are always copied; IP, name and type stay unset when the node id is missing
        // from the nodes map.
        flowPathLinkDto.setPreNodeId(prevNode.getNodeId());
        IpranIfc prevNodeIfc = nodes.get(prevNode.getNodeId());
        if (Objects.nonNull(prevNodeIfc)) {
            flowPathLinkDto.setPreNodeIp(prevNodeIfc.getManagementIp());
            flowPathLinkDto.setPreNodeName(prevNodeIfc.getNodeName());
            flowPathLinkDto.setPreNodeType(prevNodeIfc.getNodeType());
        }

        FlowPathNode nextNode = flowPathLink.getNextNode();
        flowPathLinkDto.setNextNodeId(nextNode.getNodeId());
        IpranIfc nextNodeIfc = nodes.get(nextNode.getNodeId());
        if (Objects.nonNull(nextNodeIfc)) {
            flowPathLinkDto.setNextNodeIp(nextNodeIfc.getManagementIp());
            flowPathLinkDto.setNextNodeName(nextNodeIfc.getNodeName());
            flowPathLinkDto.setNextNodeType(nextNodeIfc.getNodeType());
        }

        String inIfcId = flowPathLink.getInIfcId();
        // The id is normalised before it is both stored and used as a key, so the ifcs map must be
        // keyed by the normalised form.
        inIfcId = FlowPathLinkHelper.removeVirtualIfcId(inIfcId);
        flowPathLinkDto.setSrcIfcId(inIfcId);
        IpranIfc srcIfc = ifcs.get(inIfcId);
        if (Objects.nonNull(srcIfc)) {
            flowPathLinkDto.setSrcIfcName(srcIfc.getIfcName());
        }

        String outIfcId = flowPathLink.getOutIfcId();
        outIfcId = FlowPathLinkHelper.removeVirtualIfcId(outIfcId);
        flowPathLinkDto.setDstIfcId(outIfcId);
        IpranIfc dscIfc = ifcs.get(outIfcId);
        if (Objects.nonNull(dscIfc)) {
            flowPathLinkDto.setDstIfcName(dscIfc.getIfcName());
        }
        return flowPathLinkDto;
    }

    /**
     * 补充首尾端流信息
     */
    private static void addHopByFlow(List<FlowPathLink> singleFlowPath, String solution, Flow flow,
        List<FlowPathLinkDto> flowPathLinkDtos, Map<String, IpranIfc> nodes, Map<String, IpranIfc> ifcs) {
        // source
        String flowSrcNodeId = flow.getSrcNodeId(solution);
        // Example: a path A→B, B→C for a flow from A to D. A equals the first link's previous
        // node, so the first DTO's source interface becomes the flow's outgoing interface and no
        // hop is added. C differs from D, so a C→D hop is appended, giving three DTOs.
        FlowPathLink srcFlowPathLink = singleFlowPath.get(0);
        FlowPathNode srcPrevNode = srcFlowPathLink.getPrevNode();
        String linkSrcNodeId = srcPrevNode.getNodeId();
        if (Objects.equals(flowSrcNodeId, linkSrcNodeId)) {
            flowPathLinkDtos.get(0).setSrcIfcId(flow.getOutgoingIfcId());
        } else {
            String srcIfcId = "";
            // Only a SingleFlowPathNode supplies an in-interface id; for other node types the
            // interface lookup uses the empty default.
            if (srcPrevNode instanceof SingleFlowPathNode) {
                srcIfcId = ((SingleFlowPathNode) srcPrevNode).getInIfcId();
            }
            // The helper fills node and interface details only when they are found in the maps.
            FlowPathLinkDto srcNodeDto = getSrcFlowPathLinkDto(flow, flowSrcNodeId, nodes.get(linkSrcNodeId),
                ifcs.get(srcIfcId));
            // Inserting at index 0 keeps the last original link DTO at the end of the list, so the
            // destination step below still edits that DTO.
            flowPathLinkDtos.add(0, srcNodeDto);
        }

        // destination
        String flowDstNodeId = flow.getDstNodeId(solution);
        // The end link is read from the source path, not from the DTO list, so a hop prepended
        // above does not shift it.
        FlowPathLink dstFlowPathLink = singleFlowPath.get(singleFlowPath.size() - 1);
        FlowPathNode nextNode = dstFlowPathLink.getNextNode();
        String linkDstNodeId = nextNode.getNodeId();
        if (Objects.equals(flowDstNodeId, linkDstNodeId)) {
            // Only the interface id is overwritten; the interface name set earlier from the lookup
            // is kept.
            flowPathLinkDtos.get(flowPathLinkDtos.size() - 1).setDstIfcId(flow.getIncomingIfcId());
        } else {
            String dstIfcId = "";
            if (nextNode instanceof SingleFlowPathNode) {
                dstIfcId = ((SingleFlowPathNode) nextNode).getOutIfcId();
            }
            // The interface argument comes before the node argument here, the reverse of the
            // source helper's order.
            FlowPathLinkDto dstNodeDto = getDstFlowPathLinkDto(flow, flowDstNodeId, ifcs.get(dstIfcId),
                nodes.get(linkDstNodeId));
            flowPathLinkDtos.add(dstNodeDto);
        }
    }

    @SuppressWarnings({"AbbreviationAsWordInName", "PMD.LinguisticNaming"})
    private static FlowPathLinkDto getDstFlowPathLinkDto(Flow flow, String flowDstNodeId, IpranIfc linkDstNodeOutIfc,
        IpranIfc linkDstNode) {
        FlowPathLinkDto dstNodeDto = new FlowPathLinkDto();
        // The appended hop runs from the path's last node, through that node's out-interface, to
        // the flow's destination node.
        if (Objects.nonNull(linkDstNode)) {
            dstNodeDto.setPreNodeId(linkDstNode.getNodeId());
            dstNodeDto.setPreNodeIp(linkDstNode.getManagementIp());
            dstNodeDto.setPreNodeName(linkDstNode.getNodeName());
            dstNodeDto.setPreNodeType(linkDstNode.getNodeType());
        }
        if (Objects.nonNull(linkDstNodeOutIfc)) {
            dstNodeDto.setSrcIfcId(linkDstNodeOutIfc.getIfcId());
            dstNodeDto.setSrcIfcName(linkDstNodeOutIfc.getIfcName());
        }

        // No node details are looked up for the flow destination, so its id is also written as its
        // name and IP.
        dstNodeDto.setNextNodeId(flowDstNodeId);
        dstNodeDto.setNextNodeName(flowDstNodeId);
        dstNodeDto.setNextNodeIp(flowDstNodeId);
        dstNodeDto.setNextNodeType(flow.getDstNodeType("MobileCarrier"));
        dstNodeDto.setDstIfcId(flow.getIncomingIfcId());
        return dstNodeDto;
    }

    @SuppressWarnings({"AbbreviationAsWordInName", "PMD.LinguisticNaming"})
    private static FlowPathLinkDto getSrcFlowPathLinkDto(Flow flow, String flowSrcNodeId, IpranIfc linkSrcNode,
        IpranIfc linkSrcNodeInIfc) {
        FlowPathLinkDto srcNodeDto = new FlowPathLinkDto();
        // This mirrors the destination hop: the hop runs from the flow source to the path's first
        // node and enters through that node's in-interface.
        if (Objects.nonNull(linkSrcNode)) {
            srcNodeDto.setNextNodeId(linkSrcNode.getNodeId());
            srcNodeDto.setNextNodeName(linkSrcNode.getNodeName());
            srcNodeDto.setNextNodeIp(linkSrcNode.getManagementIp());
            srcNodeDto.setNextNodeType(linkSrcNode.getNodeType());
        }
        if (Objects.nonNull(linkSrcNodeInIfc)) {
            srcNodeDto.setDstIfcId(linkSrcNodeInIfc.getIfcId());
            srcNodeDto.setDstIfcName(linkSrcNodeInIfc.getIfcName());
        }

        // The flow source id is also written as its IP and name, because no node details are
        // looked up for it.
        srcNodeDto.setPreNodeId(flowSrcNodeId);
        srcNodeDto.setPreNodeIp(flowSrcNodeId);
        srcNodeDto.setPreNodeName(flowSrcNodeId);
        srcNodeDto.setPreNodeType(flow.getSrcNodeType("MobileCarrier"));
        srcNodeDto.setSrcIfcId(flow.getOutgoingIfcId());
        return srcNodeDto;
    }
}

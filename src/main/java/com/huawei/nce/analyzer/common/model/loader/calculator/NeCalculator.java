/*
 * Turns a flow's interface records into per-node path nodes and links them into a path from the
 * flow's source node to its destination node. initNeRoleNode must run first: it groups records by
 * node id, makes nodes for each ingress/egress pairing and files each node into the shared upe,
 * spe or npe list. buildFlowPath or buildFlowPathWhenSpeIsNotEmpty then reads those lists and
 * joins every node of one stage to every node of the next through the buildLink overloads.
 * Subclasses pick the build method and may override addNode.
 */
package com.huawei.nce.analyzer.common.model.loader.calculator;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPath;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathLink;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPathNode;
import com.huawei.nce.analyzer.common.model.base.flow.SingleFlowPathNode;
import com.huawei.nce.analyzer.common.model.loader.IFlowPathCalculator;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

public abstract class NeCalculator implements IFlowPathCalculator {
    /**
     * Set by subclass constructors: ifcs is the input that initNeRoleNode groups, and solution is
     * passed to the flow to resolve the source and destination node ids.
     */
    protected long time;
    protected List<Ifc> ifcs;
    protected String solution;

    /**
     * Refilled on each initNeRoleNode call; upe and npe keep the grouping map's iteration order,
     * while spe is sorted by node id.
     */
    protected List<SingleFlowPathNode> upeNodes = new ArrayList<>();
    protected List<SingleFlowPathNode> speNodes = new ArrayList<>();
    protected List<SingleFlowPathNode> npeNodes = new ArrayList<>();

    protected void initNeRoleNode(Flow flow) {
        upeNodes.clear();
        speNodes.clear();
        npeNodes.clear();
        // groupingBy throws on a null node id, so every record must carry one; a group with an
        // empty id is skipped below.
        Map<String, List<Ifc>> nodeId2Ifcs = ifcs.stream().collect(Collectors.groupingBy(Ifc::getNodeId));
        nodeId2Ifcs.forEach((nodeId, nodeIfcs) -> {
            if (StringUtils.isEmpty(nodeId)) {
                return;
            }
            List<Ifc> inIfcs = new ArrayList<>();
            List<Ifc> outIfcs = new ArrayList<>();
            for (Ifc ifc : nodeIfcs) {
                if (ifc.isIngress()) {
                    inIfcs.add(ifc);
                } else if (ifc.isEgress()) {
                    outIfcs.add(ifc);
                }
            }
            if (AnlyCollectionUtils.isEmpty(inIfcs)) {
                addNodeWhenInIfcEmpty(flow, nodeId, nodeIfcs, outIfcs);
            } else {
                addNodeWhenInIfcNotEmpty(flow, nodeId, nodeIfcs, inIfcs, outIfcs);
            }
        });
        // Sorting gives the spe chain a fixed order, since the grouping map has none.
        if (!AnlyCollectionUtils.isEmpty(speNodes)) {
            speNodes.sort(Comparator.comparing(FlowPathNode::getNodeId));
        }
    }

    /**
     * One node per ingress/egress pair: 2 ingress and 3 egress records give 6 nodes; with no
     * egress there is one node per ingress, with no out id.
     */
    private void addNodeWhenInIfcNotEmpty(Flow flow, String nodeId, List<Ifc> nodeIfcs, List<Ifc> inIfcs,
        List<Ifc> outIfcs) {
        if (AnlyCollectionUtils.isEmpty(outIfcs)) {
            for (Ifc inIfc : inIfcs) {
                addNode(flow, nodeId, nodeIfcs, inIfc, null);
            }
        } else {
            for (Ifc inIfc : inIfcs) {
                for (Ifc outIfc : outIfcs) {
                    addNode(flow, nodeId, nodeIfcs, inIfc, outIfc);
                }
            }
        }
    }

    /**
     * Without ingress there is one node per egress; with neither there is a single node with no
     * interface ids, so each kept node id yields at least one node.
     */
    private void addNodeWhenInIfcEmpty(Flow flow, String nodeId, List<Ifc> nodeIfcs, List<Ifc> outIfcs) {
        if (AnlyCollectionUtils.isEmpty(outIfcs)) {
            addNode(flow, nodeId, nodeIfcs, null, null);
        } else {
            for (Ifc outIfc : outIfcs) {
                addNode(flow, nodeId, nodeIfcs, null, outIfc);
            }
        }
    }

    protected void addNode(Flow flow, String nodeId, List<Ifc> nodeIfcs, Ifc inIfc, Ifc outIfc) {
        SingleFlowPathNode node = new SingleFlowPathNode(flow, nodeId);
        if (inIfc != null) {
            node.setInIfcId(inIfc.getIfcId());
        }
        if (outIfc != null) {
            node.setOutIfcId(outIfc.getIfcId());
        }
        addRoleNode(nodeIfcs, node);
    }

    /**
     * The first record that is a source ingress, spe or destination egress, tested in that order
     * per record, picks the list; a node with none of these goes to npe.
     */
    protected void addRoleNode(List<Ifc> nodeIfcs, SingleFlowPathNode node) {
        for (Ifc ifc : nodeIfcs) {
            if (ifc.isSrcIngress()) {
                upeNodes.add(node);
                return;
            }
            if (ifc.isSpe()) {
                speNodes.add(node);
                return;
            }
            if (ifc.isDstEgress()) {
                npeNodes.add(node);
                return;
            }
        }
        npeNodes.add(node);
    }

    /**
     * Links source, then upe, then the sorted spe nodes one after another, then npe, then
     * destination, skipping an empty upe or npe stage. Example: spe A, B, C gives A to B and B to
     * C.
     */
    protected void buildFlowPathWhenSpeIsNotEmpty(Flow flow) {
        SingleFlowPathNode lastSpe;
        FlowPath flowPath = new FlowPath(flow);
        // spe 前加链路
        SingleFlowPathNode firstSpe = speNodes.get(0);
        SingleFlowPathNode srcNode = new SingleFlowPathNode(flow, flow.getSrcNodeId(solution));
        srcNode.setOutIfcId(flow.getOutgoingIfcId());
        flowPath.setSrcNode(srcNode);
        if (upeNodes.isEmpty()) {
            buildLink(srcNode, firstSpe, flow);
        } else {
            buildLink(srcNode, upeNodes, flow);
            buildLink(upeNodes, firstSpe, flow);
        }

        // spe 构建链路
        if (speNodes.size() > 1) {
            // lastSpe is read before the removal; dropping the head makes the loop start at the
            // second spe node, and speNodes stays one node shorter afterwards.
            lastSpe = speNodes.get(speNodes.size() - 1);
            SingleFlowPathNode preSpeNode = speNodes.get(0);
            speNodes.remove(0);
            for (SingleFlowPathNode nextSpeNode : speNodes) {
                buildLink(preSpeNode, nextSpeNode, flow);
                preSpeNode = nextSpeNode;
            }
        } else {
            lastSpe = firstSpe;
        }

        // spe 后加链路
        SingleFlowPathNode dstNode = new SingleFlowPathNode(flow, flow.getDstNodeId(solution));
        dstNode.setInIfcId(flow.getIncomingIfcId());
        if (npeNodes.isEmpty()) {
            buildLink(lastSpe, dstNode, flow);
        } else {
            buildLink(lastSpe, npeNodes, flow);
            buildLink(npeNodes, dstNode, flow);
        }
    }

    /**
     * With no upe and no npe nodes no link is made at all. Otherwise each non-empty stage is fully
     * joined to the next: 2 upe and 3 npe give 2 + 6 + 3 = 11 links.
     */
    protected void buildFlowPath(Flow flow) {
        FlowPath flowPath = new FlowPath(flow);
        SingleFlowPathNode srcNode = new SingleFlowPathNode(flow, flow.getSrcNodeId(solution));
        srcNode.setOutIfcId(flow.getOutgoingIfcId());
        SingleFlowPathNode dstNode = new SingleFlowPathNode(flow, flow.getDstNodeId(solution));
        dstNode.setInIfcId(flow.getIncomingIfcId());
        flowPath.setSrcNode(srcNode);
        if (upeNodes.isEmpty()) {
            if (!npeNodes.isEmpty()) {
                buildLink(srcNode, npeNodes, flow);
                buildLink(npeNodes, dstNode, flow);
            }
        } else {
            buildLink(srcNode, upeNodes, flow);
            if (npeNodes.isEmpty()) {
                buildLink(upeNodes, dstNode, flow);
            } else {
                buildLink(upeNodes, npeNodes, flow);
                buildLink(npeNodes, dstNode, flow);
            }
        }
    }

    /**
     * A missing out interface id on the source becomes "virtualIfcId" plus a random UUID, so each
     * such link gets a distinct id; the out side copies the destination's in id and index as they
     * are.
     */
    protected static void buildLink(SingleFlowPathNode srcNode, SingleFlowPathNode dstNode, Flow flow) {
        FlowPathLink flowPathLink = new FlowPathLink(flow);
        flowPathLink.setPrevNode(srcNode);
        flowPathLink.setNextNode(dstNode);
        flowPathLink.setInIfcId(srcNode.getOutIfcId() == null ? "virtualIfcId" + UUID.randomUUID()
            : srcNode.getOutIfcId());
        flowPathLink.setInIfIndex(srcNode.getOutIfIndex());
        flowPathLink.setOutIfcId(dstNode.getInIfcId());
        flowPathLink.setOutIfIndex(dstNode.getInIfIndex());
    }

    /**
     * Joins every source to every destination, so the link count is the product of the two sizes.
     */
    private void buildLink(List<SingleFlowPathNode> srcNodes, List<SingleFlowPathNode> dstNodes, Flow flow) {
        for (SingleFlowPathNode srcNode : srcNodes) {
            buildLink(srcNode, dstNodes, flow);
        }
    }

    private void buildLink(SingleFlowPathNode srcNode, List<SingleFlowPathNode> dstNodes, Flow flow) {
        for (SingleFlowPathNode dstNode : dstNodes) {
            buildLink(srcNode, dstNode, flow);
        }
    }

    private void buildLink(List<SingleFlowPathNode> srcNodes, SingleFlowPathNode dstNode, Flow flow) {
        for (SingleFlowPathNode srcNode : srcNodes) {
            buildLink(srcNode, dstNode, flow);
        }
    }
}

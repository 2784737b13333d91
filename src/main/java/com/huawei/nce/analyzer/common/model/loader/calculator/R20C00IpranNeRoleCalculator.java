/*
 * Builds one chain of nodes from the flow's source to its destination, with one node per run of
 * consecutive interface records that share a node id, in record order. initNeRoleNode fills its
 * own nodes list, and the role lists stay empty. buildFlowPath then links source, each node in
 * turn, and destination. calculate runs the two in that order, and nodes is cleared on each init.
 */
package com.huawei.nce.analyzer.common.model.loader.calculator;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPath;
import com.huawei.nce.analyzer.common.model.base.flow.SingleFlowPathNode;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.Builder;

public class R20C00IpranNeRoleCalculator extends NeCalculator {
    private static final Logger LOGGER = LoggerFactory.getLogger(R20C00IpranNeRoleCalculator.class);

    /**
     * Ordered chain filled by initNeRoleNode and read by buildFlowPath; a node id appears more
     * than once when its records are not adjacent.
     */
    protected List<SingleFlowPathNode> nodes = new ArrayList<>();

    @Builder
    public R20C00IpranNeRoleCalculator(long time, List<Ifc> ifcs, String solution) {
        this.time = time;
        this.solution = solution;
        this.ifcs = ifcs;
    }

    @Override
    public void calculate(Flow flow) {
        initNeRoleNode(flow);
        buildFlowPath(flow);
    }

    @Override
    public void initNeRoleNode(Flow flow) {
        nodes.clear();
        LOGGER.info("ifcs size:{}", ifcs.size());
        // On empty input nodes stays empty, so buildFlowPath links source straight to destination.
        if (AnlyCollectionUtils.isEmpty(ifcs)) {
            LOGGER.error("ifcs is empty.");
            return;
        }
        // Records with a null node id are kept out of the map, but getOrderNodeIds still sees
        // them, and the null check below skips those ids.
        Map<String, List<Ifc>> nodeId2Ifcs =
            ifcs.stream().filter(ifc -> Objects.nonNull(ifc.getNodeId())).collect(Collectors.groupingBy(Ifc::getNodeId));

        if (AnlyMapUtils.isEmpty(nodeId2Ifcs)) {
            LOGGER.error("nodeId2Ifcs is empty.");
            return;
        }

        List<String> orderNodeIds = getOrderNodeIds(nodeId2Ifcs);
        orderNodeIds.forEach(nodeId -> {
            List<Ifc> nodeIfcs = nodeId2Ifcs.get(nodeId);
            if (nodeIfcs == null) {
                return;
            }
            Ifc inIfc = null;
            Ifc outIfc = null;
            // When a node has several ingress or egress records, the last of each in list order is
            // used.
            for (Ifc ifc : nodeIfcs) {
                if (ifc.isIngress()) {
                    inIfc = ifc;
                } else if (ifc.isEgress()) {
                    outIfc = ifc;
                }
            }
            SingleFlowPathNode node = new SingleFlowPathNode(flow, nodeId);
            node.setInIfcId(Objects.isNull(inIfc) ? null : inIfc.getIfcId());
            node.setOutIfcId(Objects.isNull(outIfc) ? null : outIfc.getIfcId());
            nodes.add(node);
        });
        LOGGER.info("nodes size:{}", nodes.size());
    }

    // Node ids in the order of the ifcs, consecutive repeats collapsed into one.
    private List<String> getOrderNodeIds(Map<String, List<Ifc>> nodeId2Ifcs) {
        List<String> nodeIds = new ArrayList<>(nodeId2Ifcs.size());
        // Example: node ids A, A, B, A give A, B, A, so node A is built twice with the same
        // interface ids.
        String lastNodeId = "";
        String newNodeId = "";
        for (Ifc ifc : ifcs) {
            newNodeId = ifc.getNodeId();
            if (!Objects.equals(newNodeId, lastNodeId)) {
                nodeIds.add(newNodeId);
                lastNodeId = newNodeId;
            }
        }
        return nodeIds;
    }

    /**
     * Example: nodes n0, n1, n2 give source to n0, n0 to n1, n1 to n2 and n2 to destination, four
     * links in all; with no nodes there is a single direct link.
     */
    @Override
    public void buildFlowPath(Flow flow) {
        FlowPath flowPath = new FlowPath(flow);
        SingleFlowPathNode srcNode = new SingleFlowPathNode(flow, flow.getSrcNodeId(solution));
        srcNode.setOutIfcId(flow.getOutgoingIfcId());
        flowPath.setSrcNode(srcNode);
        SingleFlowPathNode dstNode = new SingleFlowPathNode(flow, flow.getDstNodeId(solution));
        dstNode.setInIfcId(flow.getIncomingIfcId());
        int size = nodes.size();
        if (size == 0) {
            buildLink(srcNode, dstNode, flow);
            return;
        }

        buildLink(srcNode, nodes.get(0), flow);
        for (int i = 0; i < size - 1; i++) {
            buildLink(nodes.get(i), nodes.get(i + 1), flow);
        }
        buildLink(nodes.get(size - 1), dstNode, flow);
    }

    public R20C00IpranNeRoleCalculatorBuilder toBuilder() {
        return builder().time(time).ifcs(ifcs).solution(solution);
    }
}

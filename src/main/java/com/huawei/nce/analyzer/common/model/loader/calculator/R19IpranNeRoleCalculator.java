/*
 * Builds a flow path from role nodes, choosing the spe-aware build when spe nodes exist and
 * buildFlowPath otherwise. Its nodes carry interface indexes where the base nodes carry interface
 * ids.
 */
package com.huawei.nce.analyzer.common.model.loader.calculator;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.SingleFlowPathNode;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.common.model.loader.consts.R19IpranIfc;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import lombok.Builder;

public class R19IpranNeRoleCalculator extends NeCalculator {
    private static final Logger LOGGER = LoggerFactory.getLogger(R19IpranNeRoleCalculator.class);

    @Builder
    public R19IpranNeRoleCalculator(long time, List<Ifc> ifcs, String solution) {
        this.time = time;
        this.solution = solution;
        this.ifcs = ifcs;
    }

    @Override
    public void calculate(Flow flow) {
        initNeRoleNode(flow);
        LOGGER.info("begin buildFlowPathByNeNode,time:{},upe size:{},spe size:{},npe size:{}", time, upeNodes.size(),
            speNodes.size(), npeNodes.size());
        if (speNodes.isEmpty()) {
            buildFlowPath(flow);
        } else {
            buildFlowPathWhenSpeIsNotEmpty(flow);
        }
    }

    /**
     * Sets only ifIndex, and only for records that are R19IpranIfc, and sets no interface ids
     * itself; buildLink copies these indexes onto each link's in and out index. Filing into a role
     * list still goes through addRoleNode.
     */
    @Override
    protected void addNode(Flow flow, String nodeId, List<Ifc> nodeIfcs, Ifc inIfc, Ifc outIfc) {
        SingleFlowPathNode node = new SingleFlowPathNode(flow, nodeId);
        if (inIfc instanceof R19IpranIfc) {
            node.setInIfIndex(((R19IpranIfc)inIfc).getIfIndex());
        }
        if (outIfc instanceof R19IpranIfc) {
            node.setOutIfIndex(((R19IpranIfc)outIfc).getIfIndex());
        }
        addRoleNode(nodeIfcs, node);
    }

    /**
     * Returns a builder preset with this instance's time, ifcs and solution.
     */
    public R19IpranNeRoleCalculatorBuilder toBuilder() {
        return builder().time(time).ifcs(ifcs).solution(solution);
    }
}

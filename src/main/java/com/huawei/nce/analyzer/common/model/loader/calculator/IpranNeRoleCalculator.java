/*
 * Builds a path for one flow by sorting its interface records into role nodes, then linking
 * source, upe nodes, npe nodes and destination with buildFlowPath; spe nodes are collected but not
 * linked here.
 */
package com.huawei.nce.analyzer.common.model.loader.calculator;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import lombok.Builder;

public class IpranNeRoleCalculator extends NeCalculator {
    private static final Logger LOGGER = LoggerFactory.getLogger(IpranNeRoleCalculator.class);

    @Builder
    public IpranNeRoleCalculator(long time, List<Ifc> ifcs, String solution) {
        this.time = time;
        this.solution = solution;
        this.ifcs = ifcs;
    }

    @Override
    public void calculate(Flow flow) {
        initNeRoleNode(flow);
        LOGGER.info("begin buildFlowPathByNeNode,time:{},upe size:{},npe size:{}", time, upeNodes.size(),
            npeNodes.size());
        buildFlowPath(flow);
    }

    /**
     * Returns a builder preset with this calculator's time, ifcs and solution; a calculator built
     * from it starts with empty role lists.
     */
    public IpranNeRoleCalculatorBuilder toBuilder() {
        return builder().time(time).ifcs(ifcs).solution(solution);
    }
}

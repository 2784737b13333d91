/*
 * Builds a flow path after sorting interface records into upe, spe and npe nodes and logging the
 * three counts; when any spe node exists it links through them with
 * buildFlowPathWhenSpeIsNotEmpty, otherwise it uses buildFlowPath.
 */
package com.huawei.nce.analyzer.common.model.loader.calculator;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.loader.consts.Ifc;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;

import lombok.Builder;

public class PtnNeRoleCalculator extends NeCalculator {
    private static final Logger LOGGER = LoggerFactory.getLogger(PtnNeRoleCalculator.class);

    @Builder
    public PtnNeRoleCalculator(long time, List<Ifc> ifcs, String solution) {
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
     * Returns a builder preset with this instance's time, ifcs and solution; instances built from
     * it start with empty role lists.
     */
    public PtnNeRoleCalculatorBuilder toBuilder() {
        return builder().time(time).ifcs(ifcs).solution(solution);
    }
}

package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.TemplateHandlerContext;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;

/**
 * Sentinel start node that is its own handler. Its calculate only logs, so doCalculate does no
 * work and passes control to nextContext. Its logs go under the TemplateHandlerContext logger, and
 * its name is always HEAD.
 */
public final class HeadHandlerContext extends TemplateHandlerContext implements AlgorithmHandler {

    private static final OssLog LOGGER = OssLogFactory.getLogger(TemplateHandlerContext.class);
    private static final String NAME = "HEAD";

    public HeadHandlerContext() {
        super(NAME);
        LOGGER.info("call super constructor");
    }


    @Override
    public AlgorithmHandler handler() {
        return this;
    }

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) {
        LOGGER.info("Start Algorithm line. Current Process: The Head...");
    }

}

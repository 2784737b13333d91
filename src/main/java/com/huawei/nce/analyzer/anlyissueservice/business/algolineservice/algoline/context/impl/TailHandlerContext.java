package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.AlgorithmHandlerContext;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.TemplateHandlerContext;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;

/**
 * Sentinel end node that is its own handler, and whose calculate only logs. It overrides
 * doCalculate with the same behaviour as the inherited version.
 */
public final class TailHandlerContext extends TemplateHandlerContext implements AlgorithmHandler {

    private static final OssLog LOGGER = OssLogFactory.getLogger(TailHandlerContext.class);
    private static final String NAME = "TAIL";

    public TailHandlerContext() {
        super(NAME);
        LOGGER.info("call super constructor");
    }


    @Override
    public AlgorithmHandler handler() {
        return this;
    }

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) {
        LOGGER.info("Complete Algorithm line. Current Process: The End...");
    }

    /**
     * This override declares no AlgorithmHandlerException, so callers using the TailHandlerContext
     * type need not catch it. It returns getNextContext(), which stays null unless something is
     * linked after the tail.
     */
    @Override
    public AlgorithmHandlerContext doCalculate(AnalysisDataCarrier dataCarrier){
        this.calculate(dataCarrier);
        return this.getNextContext();
    }
}

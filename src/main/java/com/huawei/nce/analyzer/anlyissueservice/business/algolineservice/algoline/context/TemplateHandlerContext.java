/*
 * Base node for a doubly linked chain of handler contexts. doCalculate runs the subclass's
 * handler() on the carrier and returns nextContext, which is null at the end of the chain. A
 * handler exception propagates, and no next node is returned.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;

public abstract class TemplateHandlerContext implements AlgorithmHandlerContext {

    private TemplateHandlerContext prevContext;
    private TemplateHandlerContext nextContext;
    private final String algorithmName;

    public TemplateHandlerContext(String name) {
        this.algorithmName = name;
    }

    @Override
    public AlgorithmHandlerContext doCalculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        invokeCalculate(dataCarrier);
        return nextContext;
    }

    private void invokeCalculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        handler().calculate(dataCarrier);
    }

    @Override
    public String getAlgorithmName() {
        return algorithmName;
    }

    public TemplateHandlerContext getPrevContext() {
        return prevContext;
    }

    /**
     * The setters link only one side, so the caller must set both prevContext and nextContext to
     * keep the chain consistent.
     */
    public void setPrevContext(TemplateHandlerContext prevContext) {
        this.prevContext = prevContext;
    }

    public TemplateHandlerContext getNextContext() {
        return nextContext;
    }

    public void setNextContext(TemplateHandlerContext nextContext) {
        this.nextContext = nextContext;
    }
}

/*
 * Context that binds a name to an external handler, returned by handler() so the inherited
 * doCalculate runs it; a null handler is not checked here.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.impl;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.context.TemplateHandlerContext;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;

public class CommonHandlerContext extends TemplateHandlerContext {

    private final AlgorithmHandler aHandler;

    public CommonHandlerContext(String name, AlgorithmHandler handler) {
        super(name);
        this.aHandler = handler;
    }

    @Override
    public AlgorithmHandler handler() {
        return aHandler;
    }
}

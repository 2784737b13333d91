/*
 * Last node of every DefaultPipeline, named TAIL, and its own handler, which logs completion at
 * warn level. It overrides fireProcess without a throws clause, so the final step cannot raise
 * HandlerException. The next link it returns is never set by DefaultPipeline, so the walk stops
 * here.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.AbstractHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.IHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;

/**
 * 表示将HandlerContext定位为尾
 */
public final class TailHandlerContext extends AbstractHandlerContext implements IHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(TailHandlerContext.class);

    private static final String TAIL_NAME = "TAIL";

    public TailHandlerContext() {
        super(TAIL_NAME);
        LOGGER.info("call super constructor");
    }

    @Override
    public void process(DataProcessedCarrier dataCarrier, IHandlerContext context) {
        LOGGER.warn("===>Complete Process PipeLine, current process: TAIL...");
    }

    @Override
    public IHandler handler() {
        return this;
    }

    @Override
    public IHandlerContext fireProcess(DataProcessedCarrier dataCarrier) {
        //  此处调用process后不再fireProcess到下一个context了
        process(dataCarrier, this);
        // In DefaultPipeline this is null, and that null is what ends the loop in
        // DefaultPipeline.fireProcess.
        return getNextContext();
    }
}

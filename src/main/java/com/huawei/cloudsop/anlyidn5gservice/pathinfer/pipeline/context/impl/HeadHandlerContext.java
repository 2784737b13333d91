/*
 * First node of every DefaultPipeline, named HEAD. It is both context and handler, so the
 * inherited fireProcess calls this class's own process. That process only logs a start message at
 * warn level. It then returns the first added node, or the tail when the pipeline is empty.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.AbstractHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.IHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;

/**
 * 表示将HandlerContext定位为头
 */
public final class HeadHandlerContext extends AbstractHandlerContext implements IHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(HeadHandlerContext.class);

    private static final String HEAD_NAME = "HEAD";

    public HeadHandlerContext() {
        // 为name赋值
        super(HEAD_NAME);
        LOGGER.info("call super constructor");
    }

    @Override
    public void process(DataProcessedCarrier dataCarrier, IHandlerContext context) {
        LOGGER.warn("===>Start Process Kafka MSG From AC.. Current Process: The HEAD...");
    }

    /**
     * 头context不会做数据操作，直接返回本身
     *
     * @return handler对象
     */
    @Override
    public IHandler handler() {
        // Returning itself lets the inherited fireProcess run this process method without a
        // separate handler object.
        return this;
    }

}

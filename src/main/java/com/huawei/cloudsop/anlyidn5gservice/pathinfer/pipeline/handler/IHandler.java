/*
 * Single unit of work in a pipeline: it receives the shared carrier and the context it runs in,
 * and may throw HandlerException to abort the remaining steps.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.IHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.exception.HandlerException;

/**
 * 数据处理唯一入口
 */
public interface IHandler {

    void process(DataProcessedCarrier dataCarrier, IHandlerContext handlerContext) throws HandlerException;
}

/*
 * Node of a handler chain that exposes its handler, its name and a single step method. fireProcess
 * runs one node and hands back the following one, so a caller drives the whole chain by looping
 * until it gets null.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.exception.HandlerException;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;

public interface IHandlerContext {

    /**
     * 得到handlerContext的数据操作器
     *
     * @return handler操作器
     */
    IHandler handler();

    /**
     * 获取context的名称
     *
     * @return HandlerContext名称
     */
    String getName();

    /**
     * 激活Context
     *
     * @param dataCarrier 数据载体
     * @return 下一个context
     */
    IHandlerContext fireProcess(DataProcessedCarrier dataCarrier) throws HandlerException;
}

/*
 * Ordinary pipeline node that wraps the handler given at construction; DefaultPipeline creates one
 * per added handler and links it between head and tail.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.impl;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.AbstractHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;

public class DefaultHandlerContext extends AbstractHandlerContext {

    /**
     * Can be null: DefaultPipeline builds such a node only to name the failure point in its error
     * log.
     */
    private final IHandler hdl;

    public DefaultHandlerContext(String name, IHandler hdl) {
        super(name);
        this.hdl = hdl;
    }

    @Override
    public IHandler handler() {
        return hdl;
    }
}

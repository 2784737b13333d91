/*
 * Base node of a doubly linked handler chain that holds a name and prev/next links, while
 * subclasses supply the handler. fireProcess runs that handler on the carrier, passing this
 * context in, then returns the next node so that the caller keeps walking the chain.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.exception.HandlerException;

import lombok.Getter;
import lombok.Setter;

@Getter
public abstract class AbstractHandlerContext implements IHandlerContext {


    @Setter
    private AbstractHandlerContext prevContext;

    @Setter
    private AbstractHandlerContext nextContext;

    private final String name;

    public AbstractHandlerContext(String name) {
        this.name = name;
    }

    @Override
    public IHandlerContext fireProcess(DataProcessedCarrier dataCarrier) throws HandlerException {
        invokeProcess(dataCarrier);
        // A null next ends the walk in DefaultPipeline.fireProcess; a HandlerException from the
        // handler skips this return entirely.
        return nextContext;
    }

    private void invokeProcess(DataProcessedCarrier dataCarrier) throws HandlerException {
        handler().process(dataCarrier, this);
    }

}

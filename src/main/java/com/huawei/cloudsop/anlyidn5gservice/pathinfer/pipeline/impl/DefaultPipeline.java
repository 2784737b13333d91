/*
 * Runs a data carrier through a doubly linked chain of handler contexts bounded by a fixed head
 * and tail. addFirst splices a node right after head, and addLast splices one right before tail.
 * Handlers therefore run as head, then addFirst nodes in reverse order of adding, then addLast
 * nodes in order of adding, then tail. fireProcess steps node by node until a node returns null.
 * It stops at the first HandlerException and logs it instead of rethrowing.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.impl;

import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.IPipeline;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.AbstractHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.IHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.impl.DefaultHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.impl.HeadHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.context.impl.TailHandlerContext;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.exception.HandlerException;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.handler.IHandler;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认处理流水线实现类
 */
public class DefaultPipeline implements IPipeline {

    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultPipeline.class);

    /**
     * 流水线头部指针
     */
    final AbstractHandlerContext head;

    /**
     * 流水线尾部指针
     */
    final AbstractHandlerContext tail;

    /**
     * Filled only by addFirst; a repeated name overwrites the earlier entry, while both nodes stay
     * in the chain.
     */
    private Map<String, IHandler> contextIHandlers = new HashMap<>();

    public DefaultPipeline() {
        head = new HeadHandlerContext();
        tail = new TailHandlerContext();
        // An empty pipeline is head linked straight to tail, so every insert finds non-null
        // neighbours on both sides.
        head.setNextContext(tail);
        tail.setPrevContext(head);
    }

    @Override

    public IPipeline addFirst(String name, IHandler handler) {
        DefaultHandlerContext newContext = new DefaultHandlerContext(name, handler);
        // Example: with head→A→tail, addFirst(B) reads A here and yields head→B→A→tail.
        AbstractHandlerContext nextContext = head.getNextContext();
        newContext.setPrevContext(head);
        newContext.setNextContext(nextContext);

        // The new node's own links are set first, then both neighbours are pointed at it, keeping
        // prev and next consistent.
        head.setNextContext(newContext);
        nextContext.setPrevContext(newContext);
        contextIHandlers.put(name, handler);
        return this;
    }

    @Override
    public IPipeline addLast(String name, IHandler handler) {
        AbstractHandlerContext newContext = new DefaultHandlerContext(name, handler);
        // Example: with head→A→tail, addLast(B) reads A here and yields head→A→B→tail.
        AbstractHandlerContext prevContext = tail.getPrevContext();
        newContext.setNextContext(tail);
        newContext.setPrevContext(prevContext);

        prevContext.setNextContext(newContext);
        tail.setPrevContext(newContext);

        return this;
    }

    @Override
    public IPipeline fireProcess(DataProcessedCarrier dataCarrier) {
        IHandlerContext next = null;
        try {
            // The head runs outside the loop, and its return value seeds the walk.
            next = head.fireProcess(dataCarrier);
            for (; null != next; next = next.fireProcess(dataCarrier)) {
                // 控制调用顺序
            }
        } catch (HandlerException e) {
            //程序执行异常
            if (next == null) {
                // Only reached if the head step itself threw; a placeholder named default gives
                // the log a name.
                next = new DefaultHandlerContext("default", null);
            }
            // When a node throws, next still holds that node because the loop's assignment never
            // completed, so its name marks the failure point.
            LOGGER.error("==>execute failed while the execution point in {}, msg is : {}", next.getName(), e.getMessage());
        }
        // Returns normally even after a failure, so the caller sees no exception.
        return this;
    }

    public void setContextIHandlers(Map<String, IHandler> ihandlers) {
        // Replaces the map wholesale and keeps the given map by reference.
        this.contextIHandlers = ihandlers;
    }


}

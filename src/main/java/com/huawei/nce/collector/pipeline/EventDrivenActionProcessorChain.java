/*
 * Turns an ordered list of action models into a linked chain of action processors and feeds
 * incoming Flume events into it. The constructor builds the chain once through the factory, links
 * each processor to the one after it and gives the tail to the Athena event-driven handler. Both
 * append entry points pass only BasicEvent instances to the head of the chain, and the stop call
 * also goes to the head.
 */
package com.huawei.nce.collector.pipeline;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.action.AbstractActionProcessor;
import com.huawei.nce.collector.action.ActionModel;
import com.huawei.nce.collector.action.ActionProcessorFactory;
import com.huawei.nce.collector.action.IActionProcessor;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.source.AthenaEventDrivenHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.flume.Event;

/**
 * 非定时任务:event录入链路针对异步模式处理类
 */
public class EventDrivenActionProcessorChain implements IEventHandler {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EventDrivenActionProcessorChain.class);


    /**
     * Last hop of the chain, set as the next processor of the final built processor.
     */
    private final AthenaEventDrivenHandler athenaEventDrivenHandler;
    private final List<ActionModel> actionModels;
    /**
     * Head of the chain, fixed at construction; every append and the stop call go through it.
     */
    private final IActionProcessor firstActionProcessor;

    /**
     * Construct
     *
     * @param athenaEventDrivenHandler athenaEventDrivenHandler
     * @param actionModels actionModels
     */
    public EventDrivenActionProcessorChain(AthenaEventDrivenHandler athenaEventDrivenHandler,
            List<ActionModel> actionModels) {
        this.athenaEventDrivenHandler = athenaEventDrivenHandler;
        this.actionModels = actionModels;
        firstActionProcessor = aeesmbleActionProcessor();
    }

    /**
     * Needs at least one action model, since an empty list makes get(0) throw
     * IndexOutOfBoundsException. Processors keep the list order, so models [A, B, C] give
     * A→B→C→handler.
     */
    private IActionProcessor aeesmbleActionProcessor() {
        // 1、组装处理处理器
        List<AbstractActionProcessor> actionProcessors = new ArrayList<>(actionModels.size());

        for (ActionModel actionModel : actionModels) {
            actionProcessors.add(ActionProcessorFactory.getActionProcessor(actionModel));
        }

        AbstractActionProcessor preActionProcessor = actionProcessors.get(0);

        for (int i = 1; i < actionProcessors.size(); i++) {
            preActionProcessor.setNextProcessor(actionProcessors.get(i));
            preActionProcessor = actionProcessors.get(i);
        }

        // 2.与Channel对接
        preActionProcessor.setNextProcessor(athenaEventDrivenHandler);
        // 3.返回第一个项
        return actionProcessors.get(0);
    }

    @Override
    public void append(Event event) {
        // Other event types are logged and dropped rather than cast, since doProcess takes a
        // BasicEvent.
        if (!(event instanceof BasicEvent)) {
            LOGGER.error("event is not instance of BasicEvent.");
            return;
        }

        firstActionProcessor.doProcess((BasicEvent) event);
    }

    /**
     * Delegates one event at a time, so a non-BasicEvent in the list is skipped while the rest
     * still go through.
     */
    public void append(List<Event> events) {
        for (Event event : events) {
            append(event);
        }
    }

    @Override
    public void stopEventHandler() {
        firstActionProcessor.stopProcessor();
    }
}

/*
 * Holds the settings for creating the single event parser shared through ShareCenter. The class,
 * params and handler must be set before iniParser. iniParser builds the class through its
 * no-argument constructor and passes params and eventHandler to initialize at that moment, so
 * later setter calls do not reach a parser that already exists.
 */
package com.huawei.nce.collector.flume.parser;

import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.util.Map;

/**
 * 数据解析任务
 *
 */
public final class EventTaskBuilder {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EventTaskBuilder.class);

    private EventDataPaser dataParser;

    private Class<?> eventParseTaskClazz;

    private IEventHandler eventHandler;

    private Map<String, String> params;

    private EventTaskBuilder() {

    }

    // 对外提供的访问单例对象的方法
    public static EventTaskBuilder getBuilder() {
        return (EventTaskBuilder) ShareCenter.getContentFromCenter(EventTaskBuilder.class);
    }

    public static void register() {
        EventTaskBuilder eventTaskBuilder = new EventTaskBuilder();
        ShareCenter.addContentToCenter(EventTaskBuilder.class, eventTaskBuilder);
    }

    public void setParseTaskClazz(Class<?> parserTaskClazz) {
        this.eventParseTaskClazz = parserTaskClazz;
    }

    public void iniParser() {
        try {
            // If initialize then throws TaskRunException, the assignment has already happened, so
            // getEventParser returns the parser whose initialization failed; if newInstance fails,
            // the earlier value, null at first, remains.
            dataParser = (EventDataPaser) eventParseTaskClazz.newInstance();
            dataParser.initialize(params, eventHandler);
        } catch (InstantiationException | IllegalAccessException | TaskRunException e) {
            LOGGER.error("initialize parse task error, {}", e);
        }

    }

    public EventDataPaser getEventParser() {
        return dataParser;
    }

    public IEventHandler getEventHandler() {
        return eventHandler;
    }

    public void setEventHandler(IEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}

/*
 * Holds the parser class, event handler and parameters that configure parse tasks, and creates a
 * new CollectorDataParser for each event by reflection. One builder is stored in ShareCenter by
 * register and fetched by getBuilder, so register must run before getBuilder. The class must also
 * be set before buildParseTask or updateParseTaskConfig do anything. Connectors call
 * buildParseTask for every incoming event.
 */
package com.huawei.nce.collector.parser;

import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.TimerLogFactory;
import com.huawei.nce.collector.common.util.log.TimerLogger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.util.Collections;
import java.util.Map;

import org.apache.flume.Event;

/**
 * parse task initializer
 */
public final class ParseTaskBuilder {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParseTaskBuilder.class);
    private static final TimerLogger TIMER_LOGGER = TimerLogFactory.getLogger(ParseTaskBuilder.class);
    /**
     * Null until setParseTaskClazz is called; both build and update return early while it is null.
     */
    private Class<?> parseTaskClazz;
    private IEventHandler eventHandler;
    private Map<String, String> params;

    private ParseTaskBuilder() {
    }

    /**
     * the method is to get the unique ParseTaskBuilder
     *
     * @return the unique ParseTaskBuilder
     */
    public static ParseTaskBuilder getBuilder() {
        // Returns the instance that register stored.
        return ShareCenter.getContentFromCenter(ParseTaskBuilder.class);
    }

    /**
     * register a ParseTaskBuilder to share center
     */
    public static void register() {
        ParseTaskBuilder taskBuilder = new ParseTaskBuilder();
        ShareCenter.addContentToCenter(ParseTaskBuilder.class, taskBuilder);
    }

    /**
     * the method is to init parse task
     *
     * @param event the parse data
     * @return the parse task
     */
    public CollectorDataParser buildParseTask(Event event) {
        // Without a class nothing can be instantiated, so callers receive null and must check for
        // it, as both connectors do.
        if (parseTaskClazz == null) {
            TIMER_LOGGER.error("parse class is null", Collections.emptyList());
            return null;
        }
        CollectorDataParser dataParser = null;
        try {
            // Needs a no-argument constructor the builder can access. Every call yields a separate
            // parser, so per-event state is not shared between events.
            dataParser = (CollectorDataParser) parseTaskClazz.newInstance();
            // initialize runs before the event is attached, and it passes the same params map and
            // handler to every parser.
            dataParser.initialize(params, eventHandler);
            dataParser.setParserData(event);
        } catch (InstantiationException | IllegalAccessException | TaskRunException e) {
            // If instantiation, initialize or setParserData fails, null is returned.
            LOGGER.error("initialize parse task error, {}", e);
            dataParser = null;
        }
        return dataParser;
    }

    /**
     * update parse task config
     *
     * @param updateContent update content
     */
    public void updateParseTaskConfig(String updateContent) {
        if (parseTaskClazz == null) {
            TIMER_LOGGER.error("parse class is null", Collections.emptyList());
            return;
        }
        try {
            // A temporary parser is built only to call updateParserConfig and is discarded
            // afterwards.
            CollectorDataParser dataParser = (CollectorDataParser) parseTaskClazz.newInstance();
            dataParser.updateParserConfig(updateContent);
        } catch (InstantiationException | IllegalAccessException | TaskRunException e) {
            LOGGER.error("update parse task config error, {}", e);
        }
    }

    public void setParseTaskClazz(Class<?> parseTaskClazz) {
        this.parseTaskClazz = parseTaskClazz;
    }

    public void setEventHandler(IEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}

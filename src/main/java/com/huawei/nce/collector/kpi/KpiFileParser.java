/*
 * Passes Flume events to an event handler unchanged, doing no parsing of their content. initialize
 * stores the handler, and a parse before that (or with a null handler) drops the event without
 * error. The no-argument doParse sends whatever event setParserData last stored, so setParserData
 * should come first. updateParserConfig ignores its input.
 */
package com.huawei.nce.collector.kpi;

import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.flume.parser.EventDataPaser;

import java.util.Map;

import org.apache.flume.Event;

/**
 * Kpi对接文件解析器实现
 */
public class KpiFileParser implements CollectorDataParser, EventDataPaser
{
    private Event kpiEvent;

    private IEventHandler eventHandler;

    @Override
    public void doParse() throws TaskRunException
    {
        // Uses the event saved by setParserData, which is null if that was never called.
        doParse(kpiEvent);
    }

    @Override
    public void doParse(Event basicEvent) throws TaskRunException
    {
        sendEvent(basicEvent);
    }

    private void sendEvent(Event basicEvent)
    {
        if (eventHandler != null)
        {
            eventHandler.append(basicEvent);
        }
    }

    @Override
    public void initialize(Map<String, String> parseConfigMap, IEventHandler eventHandler) throws TaskRunException
    {
        // The config map is not read; only the handler is kept.
        this.eventHandler = eventHandler;
    }

    @Override
    public void setParserData(Event basicEvent) throws TaskRunException
    {
        this.kpiEvent = basicEvent;
    }

    @Override
    public void updateParserConfig(String taskContent) throws TaskRunException
    {
    }
}

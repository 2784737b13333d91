/*
 * Passes events on without parsing them: setParserData holds one event and doParse appends it to
 * the handler given at initialize, so setParserData must come first, and a repeated doParse
 * appends the same event again.
 */
package com.huawei.nce.collector.input.parser;

import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;

import java.util.Map;

import org.apache.flume.Event;

public class DummyDataParser implements CollectorDataParser {

    private IEventHandler handler;

    private Event event;

    @Override
    public void initialize(Map<String, String> params, IEventHandler eventHandler) throws TaskRunException {
        this.handler = eventHandler;
    }

    @Override
    public void setParserData(Event event) throws TaskRunException {
        this.event = event;
    }

    @Override
    public void doParse() throws TaskRunException {
        // Before initialize the handler is null, so the held event is dropped without any log.
        if (handler != null) {
            handler.append(event);
        }
    }

    @Override
    public void updateParserConfig(String notifyString) throws TaskRunException {

    }
}

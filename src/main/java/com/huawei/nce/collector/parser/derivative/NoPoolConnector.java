/*
 * Parses each event synchronously on the calling thread: a parser is built through
 * ParseTaskBuilder and doParse runs at once, with no queue or executor in between. The shared
 * instance is stored in ShareCenter by register.
 */
package com.huawei.nce.collector.parser.derivative;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.parser.ParseTaskBuilder;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import org.apache.flume.Event;

/**
 * no data parser pool to handle data parser
 *
 */
public class NoPoolConnector implements DataParserPoolConnector {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NoPoolConnector.class);

    /**
     * get instance
     * @return instance
     */
    public static NoPoolConnector getInstance() {
        return ShareCenter.getContentFromCenter(NoPoolConnector.class);
    }

    /**
     * register method
     */
    public static void register() {
        NoPoolConnector noPoolConnector = new NoPoolConnector();
        ShareCenter.addContentToCenter(NoPoolConnector.class, noPoolConnector);
    }

    @Override
    public void addParseTask(Event event) {
        // Events that are not BasicEvent are ignored without a log entry.
        if (event instanceof BasicEvent) {
            // Null here means the builder has no parser class or the parser's setup failed.
            CollectorDataParser parseTask = ParseTaskBuilder.getBuilder().buildParseTask(event);
            try {
                if (parseTask != null) {
                    parseTask.doParse();
                } else {
                    LOGGER.error("parseTask is null");
                }
            } catch (TaskRunException e) {
                LOGGER.error("Do parse error.", e);
            }
        }
    }
}

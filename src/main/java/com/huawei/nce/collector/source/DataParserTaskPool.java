/*
 * Bounded FIFO queue of parse tasks shared through ShareCenter: producers call addParseTask and
 * DataParserExecutor workers call getParseTask.
 */
package com.huawei.nce.collector.source;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * singleton
 */
public final class DataParserTaskPool {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DataParserTaskPool.class);
    private final LinkedBlockingDeque<CollectorDataParser> parsers;


    private DataParserTaskPool() {
        // Holds at most 100000 tasks.
        parsers = new LinkedBlockingDeque<>(100000);
    }

    public static DataParserTaskPool getInstance() {
        return (DataParserTaskPool) ShareCenter.getContentFromCenter(DataParserTaskPool.class);
    }

    public static void register() {
        DataParserTaskPool dataParserTaskPool = new DataParserTaskPool();
        ShareCenter.addContentToCenter(DataParserTaskPool.class, dataParserTaskPool);
    }

    public void addParseTask(CollectorDataParser collectorDataParser) {
        try {
            // When the queue is full, add throws IllegalStateException, which is logged, and the
            // task is dropped.
            parsers.add(collectorDataParser);
        } catch (Exception e) {
            LOGGER.error("add parse task error, {}", e);
        }
    }

    public CollectorDataParser getParseTask() {
        CollectorDataParser collectorDataParser = null;
        try {
            // Blocks until a task is available. On interrupt it logs and returns null, and the
            // thread's interrupt status is left cleared.
            collectorDataParser = parsers.take();
        } catch (InterruptedException e) {
            LOGGER.error("fail to take task from the parse task queue, exception : {}", e);
        }
        return collectorDataParser;
    }
}

/*
 * Worker loop that takes CollectorDataParser tasks from the shared DataParserTaskPool and runs
 * doParse on each until exitThread is called.
 */
package com.huawei.nce.collector.source;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.input.CollectorDataParser;

import java.util.concurrent.TimeUnit;

/**
 * 数据解析器
 */
public class DataParserExecutor implements Runnable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DataParserExecutor.class);

    /**
     * volatile, so that a flag set by exitThread on another thread is seen by the loop.
     */
    private volatile boolean exit = false;

    @Override
    public void run() {

        while (true) {

            if (exit) {
                LOGGER.info("Stop DataParserExecutor Thread!");
                return;
            }

            // getParseTask blocks until a task arrives, so a raised exit flag is seen only after
            // the next task or an interrupt.
            CollectorDataParser collectorDataParser = DataParserTaskPool.getInstance().getParseTask();
            // null comes back only when the take was interrupted; the short sleep keeps the loop
            // from spinning.
            if (collectorDataParser == null) {
                try {
                    TimeUnit.MILLISECONDS.sleep(10);
                } catch (InterruptedException e) {
                    LOGGER.error("Executor sleep error {}", e);
                    Thread.currentThread().interrupt();
                }
                continue;
            }
            try {
                // Exceptions from a parser are logged, so one bad task does not end the worker.
                collectorDataParser.doParse();
            } catch (Exception e) {
                LOGGER.error("Do parse error {}", e);
            }
        }
    }

    public void exitThread() {
        this.exit = true;
    }

    protected boolean isExit() {
        return exit;
    }
}

/*
 * Worker loop that repeatedly pulls pre-parse tasks from its owning pool and runs each one,
 * stopping once its exit flag is set. The pool creates the workers, and a stop request reaches a
 * worker only through exitThread.
 */
package com.huawei.nce.collector.constants.input.grpcreceiver.preprocess;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.concurrent.TimeUnit;

public class PreProcessorThread implements Runnable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PreProcessorThread.class);
    private final PreProcessorThreadPool preProcessorThreadPool;
    /**
     * Volatile so that a flag written by the stopping thread is seen by this worker's loop. It is
     * checked once per iteration, so a worker finishes its current task before leaving.
     */
    private volatile boolean exit;

    public PreProcessorThread(PreProcessorThreadPool preProcessorThreadPool)
    {
        this.preProcessorThreadPool = preProcessorThreadPool;
    }

    @Override
    public void run() {
        while (true) {
            if(exit)
            {
                LOGGER.info("Stop PreProcessorThread Thread!");
                break;
            }
            TelemetryPreParseTask parseTask = preProcessorThreadPool.getTask();
            // getTask returns null only when its blocking take was interrupted. The short sleep
            // then avoids a tight spin, and the interrupt status is restored for the caller.
            if (parseTask == null) {
                try {
                    TimeUnit.MILLISECONDS.sleep(10);
                } catch (InterruptedException e) {
                    LOGGER.error("Executor sleep error {}", e);
                    Thread.currentThread().interrupt();
                }
            } else {
                parseTask.preProcess();
            }
        }
    }

    public void exitThread() {
        this.exit = true;
    }
}

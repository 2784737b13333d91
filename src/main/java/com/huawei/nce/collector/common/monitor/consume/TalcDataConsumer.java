/*
 * A single worker thread drains TalcDataCache in batches and writes each batch to file. start
 * submits one handler that loops for good. Each pass consumes when the cache holds more than 1024
 * entries or more than 5 s have passed since the last consume. Otherwise it sleeps for one second.
 * Each batch takes at most 1024 entries and resets the consume timer.
 */
package com.huawei.nce.collector.common.monitor.consume;

import com.huawei.nce.collector.common.monitor.helper.TalcWriteFileHelper;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.talc.bean.TalcData;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * consumes cached talc data and writes it to file
 */
public final class TalcDataConsumer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TalcDataConsumer.class);

    private static final int CORE_THREAD = 1;

    /**
     * With one thread and a queue of one task, a second start call waits behind the endless
     * handler, and a third makes execute throw RejectedExecutionException under the default abort
     * policy.
     */
    private static final int CONSUMER_TASK_MAX_DEPTH = 1;

    private static final TalcDataConsumer INSTANCE = new TalcDataConsumer();

    /**
     * thread pool for consumer
     */
    private final ExecutorService threadPoolExecutor = new ThreadPoolExecutor(CORE_THREAD, CORE_THREAD,
            0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(CONSUMER_TASK_MAX_DEPTH),
            r -> new Thread(r, "thread_chain_trace_driver_" + r.hashCode()));

    private TalcDataConsumer() {

    }

    public static TalcDataConsumer getInstance() {
        return INSTANCE;
    }

    public void start() {
        LOGGER.info("TalcDataConsumer start consumer talc data");
        // The handler never returns, so it holds the pool's only thread for as long as the pool
        // lives.
        threadPoolExecutor.execute(new TalcDataConsumerHandler());
    }

    public void stop() {
        // shutdown only refuses new tasks; it does not interrupt the running handler loop.
        threadPoolExecutor.shutdown();
    }

    private class TalcDataConsumerHandler implements Runnable {
        private static final int CONSUMER_TAILCOAT_WARTIME = 1000;

        @Override
        public void run() {
            // The loop has no exit; an interrupt during sleep is logged and the loop carries on.
            while (true) {
                // consume once the cache is deep or old enough, otherwise wait
                if (isOpenConsume()) {
                    List<TalcData> talcData = pollData();
                    // A time-triggered pass can find the cache empty; it still resets the timer
                    // inside pollData.
                    if (!talcData.isEmpty()) {
                        try {
                            // write talc to file
                            TalcWriteFileHelper.writeTalcToFile(talcData);
                            LOGGER.debug("writeTalcToFile success, list: {}", talcData);
                        } catch (IOException e) {
                            LOGGER.error("TalcDataConsumer consumer talc data error.", e);
                        }
                    }
                } else {
                    try {
                        Thread.sleep(CONSUMER_TAILCOAT_WARTIME);
                    } catch (InterruptedException e) {
                        LOGGER.error("TalcDataConsumer consumer thread wait error.", e);
                    }
                }
            }
        }
    }

    /**
     * poll for talc data
     */
    private List<TalcData> pollData() {
        LOGGER.debug("TalcDataConsumer consumer talc data cache size\uff1a {}",
                TalcDataCache.getInstance().getCacheDepth());
        int count = 0;
        List<TalcData> talcDatas = new LinkedList<>();
        // The post-increment lets count values 0 to 1023 pass, so at most 1024 entries are taken.
        // With a depth of 1500, 1024 are taken and 476 stay; the next pass sees a depth below the
        // limit and a fresh timer, so it waits until 5 s go by.
        while (hasNext(count++)) {
            talcDatas.add(TalcDataCache.getInstance().consume());
        }
        // last consumer time
        TalcDataCache.getInstance().updateLastConsumerTime();
        return talcDatas;
    }

    private boolean hasNext(int count) {
        return TalcDataCache.getInstance().hasNext() && count < TalcDataCache.MAX_CACHE_DEPTH;
    }

    private boolean isOpenConsume() {
        // The depth trigger keeps the cache from filling up under load, and the time trigger
        // flushes small amounts that never reach the depth limit.
        return TalcDataCache.getInstance().passMaxCacheDepth() || TalcDataCache.getInstance().passMaxCacheTime();
    }
}

package com.huawei.nce.collector.parser.derivative;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import org.apache.commons.collections4.MapUtils;

/**
 * per-thread queues of parse tasks
 */
public final class ParserIPHashTaskExecutorPool {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParserIPHashTaskExecutorPool.class);
    /**
     * Each thread's queue holds at most 200000 tasks. When a queue is full, offer returns false
     * and the task is discarded without a log entry.
     */
    private static final int CACHE_SIZE = 200000;
    /**
     * Queue sizes are logged at most about once per 60000 ms, on the next addExecutor call after
     * that interval.
     */
    private static final long MONITOR_INTERVAL_TIME = 60000L;
    private final ConcurrentHashMap<Integer, LinkedBlockingDeque<CollectorDataParser>> parsers = new ConcurrentHashMap<>();
    private long lastMonitorTime;

    private ParserIPHashTaskExecutorPool() {
    }

    /**
     * the method is to get a ParserIPHashTaskExecutorPool
     *
     * @return the ParserIPHashTaskExecutorPool
     */
    public static ParserIPHashTaskExecutorPool getInstance() {
        return ShareCenter.getContentFromCenter(ParserIPHashTaskExecutorPool.class);
    }

    /**
     * register the ParserIPHashTaskExecutorPool
     */
    public static void register() {
        ParserIPHashTaskExecutorPool parserIPHashTaskExecutorPool = new ParserIPHashTaskExecutorPool();
        ShareCenter.addContentToCenter(ParserIPHashTaskExecutorPool.class, parserIPHashTaskExecutorPool);
    }

    /**
     * add parse task by index number
     *
     * @param threadFlag the key to map
     */
    public void addParseTaskByKey(Integer threadFlag) {
        // Registering a key again replaces its queue and discards any tasks still pending in it.
        parsers.put(threadFlag, new LinkedBlockingDeque<>(CACHE_SIZE));
    }

    /**
     * add a parse task
     * @param threadFlag the key to map
     * @param dataParser a task
     */
    public void addExecutor(Integer threadFlag, CollectorDataParser dataParser) {
        // A key with no registered queue drops the task silently, e.g. before its executor has
        // been built or after clearParsers.
        Optional.ofNullable(parsers.get(threadFlag)).ifPresent(dataParsers -> dataParsers.offer(dataParser));
        long curTime = System.currentTimeMillis();
        if (curTime - lastMonitorTime > MONITOR_INTERVAL_TIME) {
            lastMonitorTime = curTime;
            for (Integer key : parsers.keySet()) {
                long size = parsers.get(key).size();
                LOGGER.info("monitor cache size:{}-{}", key, size);
            }
        }
    }

    /**
     * get a task by index number
     * @param threadFlag the key of map
     * @return a CollectorDataParser task
     */
    public CollectorDataParser getParseTask(Integer threadFlag) {
        // This does not block: it returns null when the queue is empty or the key has no queue.
        return Optional.ofNullable(parsers.get(threadFlag))
                .map(LinkedBlockingDeque::poll)
                .orElse(null);
    }

    /**
     * when task is stopped clear the parsers
     */
    public void clearParsers() {
        // All keys are removed. Tasks added afterwards are dropped until executors register their
        // keys again.
        if (MapUtils.isNotEmpty(parsers)) {
            parsers.clear();
        }
    }
}

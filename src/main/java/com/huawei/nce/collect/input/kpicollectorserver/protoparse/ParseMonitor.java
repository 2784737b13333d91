/*
 * Warns in the log when ParseController's parse queue nears its default limit. startJob schedules
 * the check on one named thread, first after 1 second and then every 3 seconds. Each call to
 * startJob adds another schedule.
 */
package com.huawei.nce.collect.input.kpicollectorserver.protoparse;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 监控解析队列内数据量,大于阀值时输出日志
 *
 */
public final class ParseMonitor {
    // 解析队列默认上限
    static final int PARSE_QUEUE_SIZE_MAX = 40000;

    // 距队列上限的告警余量
    private static final int PARSE_QUEUE_SIZE_MIN = 1000;

    // 监控周期
    private static final int PERIOD = 3;

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParseMonitor.class);

    private static final ParseMonitor INSTANCE = new ParseMonitor();

    private static final int CORE_POOL_SIZE = 1;

    private static final int INITIAL_DELAY = 1;

    private final ScheduledExecutorService executor = Executors
            .newScheduledThreadPool(CORE_POOL_SIZE, new ThreadFactoryBuilder().setNameFormat("ParseMonitor").build());

    public static ParseMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * 定时监控解析队列数据量
     */
    public void startJob() {
        Runnable monitor = () -> {
            int size = ParseController.getInstance().getTaskQueSize();
            // Warns once more than 39000 tasks wait (40000 − 1000). The threshold uses the default
            // limit, not the configured parseQueueSize.
            if (size > PARSE_QUEUE_SIZE_MAX - PARSE_QUEUE_SIZE_MIN) {
                LOGGER.warn("parse queue may have backlog, size is {}, max size is {}", size, PARSE_QUEUE_SIZE_MAX);
            }
        };
        // With a fixed rate, a slow check delays the next run, but runs never overlap.
        executor.scheduleAtFixedRate(monitor, INITIAL_DELAY, PERIOD, TimeUnit.SECONDS);
    }
}

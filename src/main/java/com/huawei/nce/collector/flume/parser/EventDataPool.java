/*
 * Buffers Flume events between producers and parser threads in one bounded deque, shared through
 * ShareCenter after register and fetched with getInstance. Producers call addParseTask, which
 * drops an event with a warning when the deque is full instead of blocking. Consumers call
 * getParseTask, which blocks until an event is available. Each construction, and so each call to
 * register, also starts a background thread that logs the deque's size every minute.
 */
package com.huawei.nce.collector.flume.parser;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.TimerLogFactory;
import com.huawei.nce.collector.common.util.log.TimerLogger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.share.ShareCenter;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;

/**
 * 数据解析任务线程池
 *
 */
public final class EventDataPool {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EventDataPool.class);

    private static final TimerLogger TIMER_LOGGER = TimerLogFactory.getLogger(EventDataPool.class);

    /**
     * Sixty seconds, in milliseconds, between two size log lines.
     */
    private static final int MONITOR_INTERVAL_TIME = 1000 * 60;

    private static final int POOL_SIZE = 1;

    private final LinkedBlockingDeque<Event> eventLinkedBlockingDeque;

    private final ExecutorService monitorThreadPool = new ThreadPoolExecutor(POOL_SIZE,
            POOL_SIZE,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(),
            runnable -> new Thread(runnable, "monitor_eventLinkedBlockingDeque_thread" + runnable.hashCode()));

    private EventDataPool() {
        // Capacity of 100000 events: once 100000 are waiting, every further offer fails until one
        // is taken.
        eventLinkedBlockingDeque = new LinkedBlockingDeque<>(100000);
        monitorThreadPool.execute(new MonitorQueue());
    }

    public static EventDataPool getInstance() {
        return (EventDataPool) ShareCenter.getContentFromCenter(EventDataPool.class);
    }

    public static void register() {
        EventDataPool eventDataPool = new EventDataPool();
        ShareCenter.addContentToCenter(EventDataPool.class, eventDataPool);
    }

    public void addParseTask(Event event) {

        // offer returns false at once on a full deque, so the caller is never blocked and that
        // event is lost.
        boolean flag = eventLinkedBlockingDeque.offer(event);
        if (!flag) {
            TIMER_LOGGER.warn("EventDataPool is full, and it can not be to add event", Collections.emptyList());
        }

    }

    /**
     * 获得解析任务
     *
     * @return Event
     */
    public Event getParseTask() {
        try {
            // On interruption take throws, and the interrupt flag is cleared; null is returned,
            // and callers must skip it.
            return eventLinkedBlockingDeque.take();
        } catch (InterruptedException e) {
            LOGGER.error("get parse task error", e);
            return null;
        }
    }

    /**
     * 监控采集任务的队列
     *
     */
    private class MonitorQueue extends Thread {

        @Override
        public void run() {
            // Never exits: an interrupt during the sleep is only logged and the loop goes on.
            while (true) {
                LOGGER.info("eventLinkedBlockingDeque squeeze size: {}", eventLinkedBlockingDeque.size());
                try {
                    Thread.sleep(MONITOR_INTERVAL_TIME);
                } catch (InterruptedException e) {
                    LOGGER.error("InterruptedException error!", e);
                }
            }
        }

    }

}

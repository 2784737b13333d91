/*
 * Stand-in for the platform SDK's AsynchEngine (com.misara.cbb.sdk.timetask.asynch, outside code):
 * runs each registered TimerTaskActiver on its own background thread, once at once and then again
 * a period after each run ended; an exception from a run is logged and the next run still comes.
 */
package com.misara.cbb.sdk.timetask.asynch;

import com.misara.cbb.sdk.timetask.TimerTaskActiver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AsynchEngine {
    private static final Logger LOGGER = LoggerFactory.getLogger(AsynchEngine.class);

    private final Map<Class<?>, TimerTaskActiver> activers = new ConcurrentHashMap<>();

    private final Map<Class<?>, ScheduledExecutorService> runners = new ConcurrentHashMap<>();

    public synchronized void registActiver(TimerTaskActiver activer) {
        if (activer == null || activers.containsKey(activer.getClass())) {
            return;
        }
        activers.put(activer.getClass(), activer);
        ScheduledExecutorService runner = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "activer-" + activer.getClass().getSimpleName());
            t.setDaemon(true);
            return t;
        });
        runners.put(activer.getClass(), runner);
        runner.scheduleWithFixedDelay(() -> {
            try {
                activer.active();
            } catch (RuntimeException e) {
                LOGGER.error("run of {} failed", activer.getClass().getSimpleName(), e);
            }
        }, 0L, Math.max(1L, activer.getPeriod()), TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    public <T> T getActiverByClass(Class<T> clazz) {
        return (T) activers.get(clazz);
    }

    public synchronized void destory() {
        runners.values().forEach(ScheduledExecutorService::shutdownNow);
        runners.clear();
        activers.clear();
    }
}

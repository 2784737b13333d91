/*
 * Key-value cache whose whole map is replaced by a DataCacheLoader result in the background. The
 * constructor starts a one-thread scheduler that calls reload; reload asks the ChangeListener
 * whether anything changed, and loadData swaps in the loader's new map. Readers calling get block
 * until the first load attempt has finished or the wait limit passes, then read whatever map is
 * current.
 */
package com.huawei.nce.pure.sdk.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 数据缓存
 *
 */
public class DataCache<K, V> {
    /**
     * Default wait limit in milliseconds: 1800000 ms is 30 minutes.
     */
    private static final long WAIT_TIME_OUT = 1800000L;
    private static final long WAIT_INTERNAL = 500L;
    private static final int PERIOD = 3;

    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private final AtomicBoolean isInit = new AtomicBoolean(false);
    private final ChangeListener changeListener;
    private final long waitTimeOut;
    private Map<K, V> keyValueMap = new HashMap<>();

    private DataCacheLoader<K, V> loader;

    public DataCache(DataCacheLoader<K, V> loader) {
        this(loader, new TimerChangeListener());
    }

    public DataCache(DataCacheLoader<K, V> loader, ChangeListener changeListener) {
        this(loader, changeListener, WAIT_TIME_OUT);
    }

    public DataCache(DataCacheLoader<K, V> loader, ChangeListener changeListener, long waitTimeOut) {
        this.loader = loader;
        this.changeListener = changeListener;
        this.waitTimeOut = waitTimeOut;
        // An initial delay of 0 runs the first check at once, with later checks every PERIOD
        // seconds.
        scheduler.scheduleAtFixedRate(this::reload, 0, PERIOD, TimeUnit.SECONDS);
    }

    public V get(K key) {
        waitInit();
        return keyValueMap.get(key);
    }

    private void waitInit() {
        long startTime = System.currentTimeMillis();
        // Polls every 500 ms. If the limit passes before any load finishes, get reads the initial
        // empty map and returns null. An interrupt also ends the wait early.
        while (!isInit.get()) {
            try {
                TimeUnit.MILLISECONDS.sleep(WAIT_INTERNAL);
            } catch (InterruptedException e) {
                return;
            }
            if ((System.currentTimeMillis() - startTime) > waitTimeOut) {
                break;
            }
        }
    }

    private void reload() {
        if (changeListener.isChange()) {
            loadData();
        }
    }

    private void loadData() {
        // If a load is already in progress, this call skips loading rather than waiting.
        if (isRunning.compareAndSet(false, true)) {
            try {
                keyValueMap = loader.load();
            } catch (RuntimeException e) {
                // Keep the previous map; the next scheduled reload tries again.
            } finally {
                isRunning.set(false);
                // If load throws, waiters are still released and keep the previous map, and
                // later scheduled reloads still run.
                isInit.set(true);
            }
        }
    }

}

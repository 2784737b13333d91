/*
 * Stand-in for the platform SDK's TimerCache (com.misara.cbb.sdk.cache, outside code): a map whose
 * entries expire a fixed time after they were put. Expired entries are removed by a background
 * sweep (and on reading), and each removal is handed to the timeout listeners.
 */
package com.misara.cbb.sdk.cache;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimerCache<K, V> extends AbstractMap<K, V> {
    private static final Logger LOGGER = LoggerFactory.getLogger(TimerCache.class);

    private static final ScheduledExecutorService SWEEPER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "timer-cache-sweep");
        t.setDaemon(true);
        return t;
    });

    private final long ttlMillis;

    private final Map<K, Timed<V>> entries = new ConcurrentHashMap<>();

    private final List<Consumer<Map.Entry<K, V>>> listeners = new CopyOnWriteArrayList<>();

    private static final class Timed<V> {
        final V value;

        final long expiresAt;

        Timed(V value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    public TimerCache(long duration, TimeUnit unit) {
        this.ttlMillis = unit.toMillis(duration);
        long sweep = Math.max(1000L, Math.min(60000L, ttlMillis / 10));
        SWEEPER.scheduleWithFixedDelay(this::sweep, sweep, sweep, TimeUnit.MILLISECONDS);
    }

    public void addTimeoutListener(Consumer<Map.Entry<K, V>> listener) {
        listeners.add(listener);
    }

    private void sweep() {
        long now = System.currentTimeMillis();
        for (Map.Entry<K, Timed<V>> e : entries.entrySet()) {
            if (e.getValue().expiresAt <= now && entries.remove(e.getKey(), e.getValue())) {
                expired(e.getKey(), e.getValue().value);
            }
        }
    }

    private void expired(K key, V value) {
        Map.Entry<K, V> entry = new SimpleImmutableEntry<>(key, value);
        for (Consumer<Map.Entry<K, V>> listener : listeners) {
            try {
                listener.accept(entry);
            } catch (RuntimeException e) {
                LOGGER.error("timeout listener failed for {}", key, e);
            }
        }
    }

    @Override
    public V put(K key, V value) {
        Timed<V> old = entries.put(key, new Timed<>(value, System.currentTimeMillis() + ttlMillis));
        return old == null ? null : old.value;
    }

    @Override
    public V get(Object key) {
        Timed<V> t = entries.get(key);
        if (t == null) {
            return null;
        }
        if (t.expiresAt <= System.currentTimeMillis()) {
            sweep();
            return null;
        }
        return t.value;
    }

    @Override
    public boolean containsKey(Object key) {
        return get(key) != null;
    }

    @Override
    public V remove(Object key) {
        Timed<V> old = entries.remove(key);
        return old == null ? null : old.value;
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public int size() {
        return entrySet().size();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        long now = System.currentTimeMillis();
        Set<Map.Entry<K, V>> set = new LinkedHashSet<>();
        for (Map.Entry<K, Timed<V>> e : entries.entrySet()) {
            if (e.getValue().expiresAt > now) {
                set.add(new SimpleImmutableEntry<>(e.getKey(), e.getValue().value));
            }
        }
        return set;
    }
}

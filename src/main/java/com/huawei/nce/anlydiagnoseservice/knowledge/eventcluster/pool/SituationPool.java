/*
 * Stores Situations in a concurrent map keyed by identifier; adding a Situation with an identifier
 * already present replaces the earlier entry. Iteration and splitting work on an ArrayList copy of
 * the values taken at call time. Removing from the pool during a walk therefore does not disturb
 * the walk, and changes made through the returned iterator never reach the pool.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.pool;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Situation的存储池
 */
public class SituationPool implements Pool<Situation> {
    private static final int DEFAULT_CAPACITY = 16;
    /**
     * The map is protected and returned by getPool, so subclasses and callers can read and change
     * it directly, bypassing add and delete.
     */
    protected ConcurrentHashMap<String, Situation> pool;

    public SituationPool() {
        pool = new ConcurrentHashMap<>(DEFAULT_CAPACITY);
    }

    /**
     * 获取Spliterator对象
     *
     * @return Pool调用spliterator方法后生成的新Spliterator对象
     */
    @Override
    public Spliterator<Situation> spliterator() {
        // The copy follows the map's iteration order, not insertion order.
        ArrayList<Situation> content = new ArrayList<>(pool.values());
        return content.spliterator();
    }

    /**
     * 获取ListIterator对象
     *
     * @return Pool调用iterator方法后生成的新ListIterator对象
     */
    @Override
    public ListIterator<Situation> iterator() {
        ArrayList<Situation> content = new ArrayList<>(pool.values());
        return content.listIterator();
    }

    /**
     * 对Pool的新增操作
     *
     * @param situation - 新增的Situation
     */
    @Override
    public void add(final Situation situation) {
        // The identifier must be non-null, because ConcurrentHashMap rejects null keys with a
        // NullPointerException.
        pool.put(situation.getIdentifier(), situation);
    }

    /**
     * Pool是否为空
     *
     * @return 若为空，返回true；否则，返回false
     */
    @Override
    public boolean isEmpty() {
        return pool.isEmpty();
    }

    /**
     * Pool删除指定Situation的操作
     *
     * @param identifier - 删除对象identifier
     * @return 被删除的Situation元素
     */
    @Override
    public Situation delete(final String identifier) {
        // Returns null when no entry has that identifier; a null identifier throws
        // NullPointerException.
        return pool.remove(identifier);
    }

    public ConcurrentHashMap<String, Situation> getPool() {
        return pool;
    }
}

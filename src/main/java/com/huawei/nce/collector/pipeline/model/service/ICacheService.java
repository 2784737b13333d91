package com.huawei.nce.collector.pipeline.model.service;

/**
 * ICacheService.
 *
 */
public interface ICacheService {
    /**
     * Create cache from key
     *
     * @param key cache key
     * @param value cache value
     */
    void createCache(String key, String value);

    /**
     * Delete cache according to key
     *
     * @param key cache key
     */
    void deleteCache(String key);

    /**
     * Update cache
     *
     * @param key cache key
     * @param value cache value
     */
    void updateCache(String key, String value);

    /**
     * Query cache according to key
     *
     * @param key cache key
     * @return cache value
     */
    @Deprecated
    String queryCache(String key);

    /**
     * Query cache according to key
     *
     * @param key cache key
     * @return cache value
     */
    String query(String key);

    /**
     * expire
     *
     * @param key cache key
     * @param time time
     */
    void expire(String key, int time);
}

/*
 * Stand-in for the common building block's cache API ICache: a named Redis cache that lends
 * Jedis connections (given back with returnJedis / returnBrokenJedis) and reads string values.
 */
package com.misara.cbb.common.cache.api;

import redis.clients.jedis.Jedis;

public interface ICache {
    Jedis getJedis();

    void returnJedis(Jedis jedis);

    void returnBrokenJedis(Jedis jedis);

    String getStringValue(String key);
}

/*
 * Stand-in for the common building block's Redis cache factory: every cache, whatever its name,
 * lends connections from the program's one Jedis pool (com.huawei.bsp.redis.RedisProxy, settings
 * nce.redis.host / nce.redis.port).
 */
package com.misara.cbb.common.cache.api;

import com.huawei.bsp.redis.RedisProxy;

import redis.clients.jedis.Jedis;

public class RedisCacheFactory implements ICacheFactory {
    @Override
    public ICache createCache(String name) {
        return new RedisCache();
    }

    private static final class RedisCache implements ICache {
        @Override
        public Jedis getJedis() {
            return RedisProxy.getPool().getResource();
        }

        @Override
        public void returnJedis(Jedis jedis) {
            if (jedis != null) {
                jedis.close();
            }
        }

        @Override
        public void returnBrokenJedis(Jedis jedis) {
            if (jedis != null) {
                RedisProxy.getPool().returnBrokenResource(jedis);
            }
        }

        @Override
        public String getStringValue(String key) {
            try (Jedis jedis = getJedis()) {
                return jedis.get(key);
            }
        }
    }
}

package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.cache;

import com.misara.cbb.common.cache.api.ICache;
import com.misara.cbb.common.cache.api.ICacheFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisException;

/**
 * Each call borrows a Jedis connection from the cache and gives it back. After a JedisException,
 * the connection is handed back with returnBrokenJedis.
 */
public class RedisCache {
    private static final Logger LOGGER = LoggerFactory.getLogger(RedisCache.class);

    private ICache cache;
    
    private ICacheFactory factory;
    
    /**
     * 
     * set factory
     * @param factory ICacheFactory 
     */
    public void setFactory(ICacheFactory factory) {
        // Setting the factory creates the cache at once. The factory must be set before any other
        // call, since initCache reads it.
        this.factory = factory;
        init();
    }
    
    private void init() {
        initCache();
    }
    
    private void initCache() {
        // The cache name is fixed.
        cache = factory.createCache("l2linkdiscoveryrdb");
        if (cache == null) {
            LOGGER.error("failed to get Redis cache: l2linkdiscoveryrdb");
        } else {
            LOGGER.warn("init redis success");
        }
    }
    
    /**
     * 
     * increase value and return new value
     * @param key String
     * @param value long
     * @return long
     */
    public long incrBy(String key, long value) {
        // While cache is still null, creation is retried on every call.
        if (cache == null) {
            initCache();
        }
        Jedis jedis = cache.getJedis();
        if (jedis == null) {
            LOGGER.error("Failed to get jedis");
            return -1;
        }
        try {
            String initValue = jedis.get(key);
            // A missing key is counted from 0 by INCRBY itself. A "nil" or negative value is reset
            // to 0 before the increment, so a stored -5 incremented by 1 gives 1.
            if ("nil".equals(initValue) || (initValue != null && Long.parseLong(initValue) < 0)) {
                jedis.set(key, "0");
            }
            long newValue = jedis.incrBy(key, value);
            cache.returnJedis(jedis);
            return newValue;
        } catch (JedisException e) {
            LOGGER.error("Exception when increase {}", key, e);
            cache.returnBrokenJedis(jedis);
            // -1 signals failure to callers, the same as a failed connection.
            return -1;
        }
    }
    
    /**
     * 
     * delete key
     * @param key String
     */
    public void remove(String key) {
        if (cache == null) {
            initCache();
        }
        Jedis jedis = cache.getJedis();
        if (jedis == null) {
            LOGGER.error("Failed to get jedis");
            return;
        }
        try {
            jedis.del(key);
            cache.returnJedis(jedis);
        } catch (JedisException e) {
            LOGGER.error("Exception when remove {}", key, e);
            cache.returnBrokenJedis(jedis);
        }
    }
    
    /**
     * 
     * replace the value of key
     * @param key String
     * @param value String
     */
    public void setValue(String key, String value) {
        if (cache == null) {
            initCache();
        }
        Jedis jedis = cache.getJedis();
        if (jedis == null) {
            LOGGER.error("Failed to get jedis");
            return;
        }
        try {
            // setnx writes only when the key is absent; after the del it acts as a plain set.
            // These are two separate commands.
            jedis.del(key);
            jedis.setnx(key, value);
            cache.returnJedis(jedis);
        } catch (JedisException e) {
            LOGGER.error("Exception when set {}", key, e);
            cache.returnBrokenJedis(jedis);
        }
    }
    
    /**
     * get value
     * @param key String
     * @return string
     */
    public String getValue(String key) {
        String ret = null;
        if (cache == null) {
            initCache();
        }
        Jedis jedis = cache.getJedis();
        if (jedis == null) {
            LOGGER.error("Failed to get jedis");
            return ret;
        }
        try {
            ret = jedis.get(key);
            // The text "nil" is treated as absent, the same as in incrBy.
            if ("nil".equals(ret)) {
                ret = null;
            }
            cache.returnJedis(jedis);
        } catch (JedisException e) {
            LOGGER.error("Exception when get {}", key, e);
            cache.returnBrokenJedis(jedis);
        }
        // Returns null for a missing key and for any failure.
        return ret;
    }

    /**
     * get cache
     * @return ICache
     */
    public ICache getCache() {
        return cache;
    }

    /**
     * get factory
     * @return ICacheFactory ICacheFactory 
     */
    public ICacheFactory getFactory() {
        return factory;
    }

    /**
     * set cache
     * @param cache ICache
     */
    public void setCache(ICache cache) {
        // This replaces the cache without touching the factory.
        this.cache = cache;
    }

}

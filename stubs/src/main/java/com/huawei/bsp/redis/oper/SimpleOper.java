/*
 * Stand-in for the service platform's Redis string operations (outside platform code): one value
 * per key on the shared Redis server (see AbstractOper for key and value forms).
 */
package com.huawei.bsp.redis.oper;

public class SimpleOper<V> extends AbstractOper<V> {
    public SimpleOper(String domain, String dbName) {
        super(domain, dbName);
    }

    public V get(String key, Class<V> clazz) {
        return fromText(withJedis(jedis -> jedis.get(redisKey(key))), clazz);
    }

    public boolean set(String key, V value) {
        if (value == null) {
            return clear(key);
        }
        withJedis(jedis -> jedis.set(redisKey(key), toText(value)));
        return true;
    }

    public boolean clear(String key) {
        return withJedis(jedis -> jedis.del(redisKey(key))) > 0;
    }
}

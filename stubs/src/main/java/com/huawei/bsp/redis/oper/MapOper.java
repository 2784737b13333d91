/*
 * Stand-in for the service platform's Redis hash operations (outside platform code): each key is
 * a Redis hash on the shared Redis server (see AbstractOper for key and value forms).
 */
package com.huawei.bsp.redis.oper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapOper<V> extends AbstractOper<V> {
    public MapOper(String domain, String dbName) {
        super(domain, dbName);
    }

    /**
     * The values of the fields that are present, in the order asked.
     */
    public List<V> get(String key, Class<V> clazz, String... fields) {
        List<V> result = new ArrayList<>();
        if (fields == null || fields.length == 0) {
            return result;
        }
        List<String> texts = withJedis(jedis -> jedis.hmget(redisKey(key), fields));
        for (String text : texts) {
            if (text != null) {
                result.add(fromText(text, clazz));
            }
        }
        return result;
    }

    public Map<String, V> getAll(String key, Class<V> clazz) {
        Map<String, String> texts = withJedis(jedis -> jedis.hgetAll(redisKey(key)));
        Map<String, V> result = new HashMap<>();
        texts.forEach((field, text) -> result.put(field, fromText(text, clazz)));
        return result;
    }

    public Set<String> keys(String key) {
        return withJedis(jedis -> jedis.hkeys(redisKey(key)));
    }

    public boolean put(String key, String field, V value) {
        if (value == null) {
            return remove(key, field);
        }
        withJedis(jedis -> jedis.hset(redisKey(key), field, toText(value)));
        return true;
    }

    public boolean putAll(String key, Map<String, V> values) {
        if (values == null || values.isEmpty()) {
            return false;
        }
        Map<String, String> texts = new LinkedHashMap<>();
        values.forEach((field, value) -> {
            if (field != null && value != null) {
                texts.put(field, toText(value));
            }
        });
        if (texts.isEmpty()) {
            return false;
        }
        withJedis(jedis -> jedis.hset(redisKey(key), texts));
        return true;
    }

    public boolean remove(String key, String... fields) {
        if (fields == null || fields.length == 0) {
            return false;
        }
        return withJedis(jedis -> jedis.hdel(redisKey(key), fields)) > 0;
    }
}

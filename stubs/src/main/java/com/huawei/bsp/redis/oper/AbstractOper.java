/*
 * Stand-in for the service platform's Redis operation base (outside platform code): keys are
 * "<database>:<domain>:<key>" on the shared Redis server (see RedisProxy); values are stored as
 * text, a String as itself and any other value as Jackson JSON.
 */
package com.huawei.bsp.redis.oper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.redis.RedisProxy;

import java.util.function.Function;

import redis.clients.jedis.Jedis;

public abstract class AbstractOper<V> {
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    protected final String domain;

    protected final String dbName;

    protected AbstractOper(String domain, String dbName) {
        this.domain = domain;
        this.dbName = dbName;
    }

    protected String redisKey(String key) {
        return dbName + ':' + domain + ':' + key;
    }

    protected <R> R withJedis(Function<Jedis, R> action) {
        try (Jedis jedis = RedisProxy.getPool().getResource()) {
            return action.apply(jedis);
        }
    }

    protected String toText(Object value) {
        if (value == null || value instanceof String) {
            return (String) value;
        }
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("value cannot be written as JSON: " + e.getMessage(), e);
        }
    }

    protected <T> T fromText(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }
        if (clazz == null || clazz == String.class || clazz == Object.class) {
            @SuppressWarnings("unchecked")
            T raw = (T) text;
            return raw;
        }
        try {
            return MAPPER.readValue(text, clazz);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("stored value is not a " + clazz.getName() + ": " + e.getMessage(), e);
        }
    }
}

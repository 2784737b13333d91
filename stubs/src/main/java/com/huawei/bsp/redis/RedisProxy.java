/*
 * Stand-in for the service platform's Redis access (outside platform code): connections to the
 * Redis server named by the settings nce.redis.host / NCE_REDIS_HOST (default 127.0.0.1),
 * nce.redis.port / NCE_REDIS_PORT (default 6379) and nce.redis.password / NCE_REDIS_PASSWORD
 * (optional). All logical databases of the platform share that one server; keys are kept apart
 * by a prefix made of the database name (see the oper classes).
 */
package com.huawei.bsp.redis;

import com.huawei.bsp.deploy.util.SystemUtil;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.commands.JedisCommands;

public final class RedisProxy {
    private static volatile JedisPool pool;

    private RedisProxy() {
    }

    private static String host() {
        return SystemUtil.getSetting("nce.redis.host", "NCE_REDIS_HOST", "127.0.0.1");
    }

    private static int port() {
        return Integer.parseInt(SystemUtil.getSetting("nce.redis.port", "NCE_REDIS_PORT", "6379"));
    }

    private static String password() {
        return SystemUtil.getSetting("nce.redis.password", "NCE_REDIS_PASSWORD", null);
    }

    /**
     * A new connection of its own to the Redis server, for the named database; the caller owns it.
     */
    public static JedisCommands newInstance(String dbName) {
        Jedis jedis = new Jedis(host(), port());
        String password = password();
        if (password != null) {
            jedis.auth(password);
        }
        return jedis;
    }

    /**
     * The shared connection pool; connections taken from it are given back by closing them.
     */
    public static JedisPool getPool() {
        if (pool == null) {
            synchronized (RedisProxy.class) {
                if (pool == null) {
                    JedisPoolConfig config = new JedisPoolConfig();
                    config.setMaxTotal(32);
                    pool = new JedisPool(config, host(), port(), 5000, password());
                }
            }
        }
        return pool;
    }
}

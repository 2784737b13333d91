/*
 * Reads and writes the collection whitelist in a Redis hash named COLLECT_WHITELIST, with one
 * field per IP whose value is a hosts string.
 */
package com.huawei.nce.collector.utils;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.redis.oper.MapOper;
import com.huawei.nce.collector.common.redis.RedisHandler;

import java.util.List;
import java.util.Map;

/**
 * 缓存白名单的Redis操作
 *
 */
public final class FlumeWhitelistRedisUtil extends RedisHandler<String> {
    /**
     * Name of the Redis hash passed to RedisHandler as dbKey.
     */
    private static final String WHITELIST_DB_KEY = "COLLECT_WHITELIST";

    /**
     * Field initializers run after super(dbKey), so dbKey is already set when getOper is called.
     */
    private final MapOper<String> whitelistOper = (MapOper<String>) getOper(MapOper.class);

    private FlumeWhitelistRedisUtil(String dbKey) {
        super(dbKey);
    }

    /**
     * 获取通用工具类FlumeWhitelistRedisUtil
     *
     * @return FlumeWhitelistRedisUtil
     */
    public static FlumeWhitelistRedisUtil create() {
        return new FlumeWhitelistRedisUtil(WHITELIST_DB_KEY);
    }

    /**
     * strIp是否存在于白名单中，存在则返回查询结果集合的字符串形式，否则为空
     * @param strIp strIp
     * @return String
     */
    @Override
    public String getFromMap(String strIp) {
        // Asks the hash for the single field strIp.
        List<String> objects = whitelistOper.get(dbKey, String.class, new String[]{strIp});
        if (!CollectionUtil.isEmpty(objects)) {
            // Returns the list in List.toString form, e.g. a single value h1 becomes "[h1]".
            return objects.toString();
        }
        // An empty string, not null, signals that the IP is absent.
        return "";
    }

    /**
     * 对应key为strIP,value为集合
     *
     * @param strIp strIp
     * @param hosts hostId
     */
    @Override
    public void addToMap(String strIp, String hosts) {
        // A hash put, so an existing entry for strIp is overwritten.
        whitelistOper.put(dbKey, strIp, hosts);
    }

    /**
     * Get all whitelist data from redis
     *
     * @return data map
     */
    public Map<String, String> getAll() {
        // Reads every field of the hash as IP to hosts-string pairs.
        return whitelistOper.getAll(dbKey, String.class);
    }
}

/*
 * Reads and writes string entries of one Redis map, named by dbKey, inside the domain and database
 * chosen at construction, passing each call to its own MapOper.
 */
package com.huawei.nce.collector.common.redis;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.redis.oper.MapOper;

import java.util.List;
import java.util.Map;

public class RedisStringMapOperator extends RedisHandler<String> {

    private final MapOper<String> redisOperator;

    public RedisStringMapOperator(String domain, String redisDbName, String dbKey){
        super(dbKey);
        redisOperator = new MapOper<>(domain, redisDbName);
    }

    @Override
    public String getFromMap(String key){
        List<String> objects = redisOperator.get(dbKey, String.class, key);
        // A non-empty result is returned as the list's toString, not as its first element; an
        // empty result yields an empty string.
        if(!CollectionUtil.isEmpty(objects)){
            return objects.toString();
        }
        return "";
    }

    @Override
    public void addToMap(String key, String value) {
        redisOperator.put(dbKey, key, value);
    }

    @Override
    public void deleteFromMap(String key) {
        redisOperator.remove(dbKey, key);
    }

    public Map<String, String> getAll(){
        // Returns every field of the map, keyed by field name.
        return redisOperator.getAll(dbKey, String.class);
    }
}

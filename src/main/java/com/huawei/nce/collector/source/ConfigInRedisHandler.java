/*
 * Reads and writes string entries of the Redis hash named "config" through a MapOper obtained from
 * the RedisHandler base. Every method passes the inherited dbKey as the hash name.
 */
package com.huawei.nce.collector.source;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.redis.oper.MapOper;
import com.huawei.nce.collector.common.redis.RedisHandler;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigInRedisHandler extends RedisHandler<String>
{

    private static final String CONFIG_DB_KEY = "config";

    private final MapOper<String> configOper;

    public ConfigInRedisHandler()
    {
        super(CONFIG_DB_KEY);
        configOper = (MapOper<String>) getOper(MapOper.class);
    }

    @Override
    public String getFromMap(String key)
    {
        // The lookup returns a list; only its first element is used, and an empty result gives
        // null.
        List<String> configList = configOper.get(dbKey, String.class, key);
        if(!CollectionUtil.isEmpty(configList))
        {
            return configList.get(0);
        }
        
        return null;
    }

    @Override
    public void addToMap(String key, String resInfo)
    {
        configOper.put(dbKey, key, resInfo);
    }
    
    public void addValuesToMap(Map<String, String> value)
    {
        configOper.putAll(dbKey, value);
    }

    public void deleteFromMap(String key)
    {
        configOper.remove(dbKey, key);
    }
    
    public void deleteKeysFromMap(List<String> keys)
    {
        if (!CollectionUtil.isEmpty(keys))
        {
            // Skips the Redis call for an empty list and otherwise removes all the keys in one
            // call, passed as an array.
            String[] keysArr = keys.toArray(new String[0]);
            configOper.remove(dbKey, keysArr);
        }
    }
    
    public Set<String> keys()
    {
        return configOper.keys(dbKey);
    }

}

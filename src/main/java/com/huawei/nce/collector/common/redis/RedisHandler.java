/*
 * Base of typed Redis map access: the constructor fixes dbKey, the name of the one Redis map that
 * every call addresses, and subclasses such as RedisStringMapOperator override the map methods to
 * act on it. getOper builds a MapOper bound to the agent database under the shared domain; the two
 * constants hold the same strings as EnumRedisDomain.DOMAIN and EnumRedisDbName.AGENT.
 */
package com.huawei.nce.collector.common.redis;

import com.huawei.bsp.redis.oper.AbstractOper;
import com.huawei.bsp.redis.oper.MapOper;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: redis 基础操作类
 */
public class RedisHandler<V> {

    /**************************************************************************
    ***********************          本地变量          **************************
     **************************************************************************/
    /**
     * redis工具类的名字空间
     */
    protected static final String REDIS_DB_UNICOLLECTAGENTSERVICE_DOMAIN = "domain";

    /**
     * 接收工单redis数据库名字
     */
    protected static final String REDIS_DB_UNICOLLECTAGENTSERVICE = "unicollectagentsvcrdb";

    /**
     * 接收工单tab前缀
     */
    protected String dbKey;


    /**
     * keyPrefix becomes dbKey unchanged; subclasses use it as the name of the whole Redis map, not
     * as a prefix added to each entry key.
     */
    public RedisHandler(String keyPrefix){
        dbKey = keyPrefix;
    }

    /**
     * 获取redis操作的工具类
     *
     * @return 接收redis
     */
    protected AbstractOper<V> getOper(Class<?> operClass){
        AbstractOper<V> redisOper = null;
        // Compared by class identity, so only MapOper itself yields an operator; any other class,
        // a MapOper subclass included, leaves the result null.
        if (operClass == MapOper.class) {
            redisOper = (AbstractOper<V>)(new MapOper<V>(REDIS_DB_UNICOLLECTAGENTSERVICE_DOMAIN,
                REDIS_DB_UNICOLLECTAGENTSERVICE));
        }
        return redisOper;
    }


    /**************************************************************************
     ************************          MAP操作          **************************
     **************************************************************************/
    public V getFromMap(String key){
        return null;
    }

    public void addToMap(String key, V value) {

    }

    public void addValuesToMap(Map<String, V> value) {

    }

    public void deleteFromMap(String key) {

    }

    public void deleteKeysFromMap(List<String> domainUuids) {

    }

    public Set<String> keys(){
        return new HashSet<>();
    }
}

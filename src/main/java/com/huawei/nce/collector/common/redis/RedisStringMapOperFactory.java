/*
 * Builds RedisStringMapOperator instances for each pairing of service database and map key in use:
 * whitelist and task notification for both agent and manager, plugin cache for the agent only.
 * Every method creates a new operator, and with it a new MapOper, on each call, and all of them
 * use the same domain.
 */
package com.huawei.nce.collector.common.redis;

public enum RedisStringMapOperFactory {
    /**
     * The single enum constant gives one shared factory instance without any locking.
     */
    INSTANCE;

    RedisStringMapOperFactory(){}

    public RedisStringMapOperator createAgentWhitelistOperator(){
        return new RedisStringMapOperator(EnumRedisDomain.DOMAIN.getValue(),
            EnumRedisDbName.AGENT.getValue(), EnumRedisDbKey.WHITELIST.getValue());
    }

    public RedisStringMapOperator createManagerWhitelistOperator(){
        return new RedisStringMapOperator(EnumRedisDomain.DOMAIN.getValue(),
                EnumRedisDbName.MANAGER.getValue(), EnumRedisDbKey.WHITELIST.getValue());
    }

    public RedisStringMapOperator createAgentTaskNotifyOperator(){
        return new RedisStringMapOperator(EnumRedisDomain.DOMAIN.getValue(),
                EnumRedisDbName.AGENT.getValue(), EnumRedisDbKey.TASK_NOTIFY.getValue());
    }

    public RedisStringMapOperator createManagerTaskNotifyOperator(){
        return new RedisStringMapOperator(EnumRedisDomain.DOMAIN.getValue(),
                EnumRedisDbName.MANAGER.getValue(), EnumRedisDbKey.TASK_NOTIFY.getValue());
    }

    public RedisStringMapOperator createAgentPluginCacheOperator(){
        return new RedisStringMapOperator(EnumRedisDomain.DOMAIN.getValue(),
            EnumRedisDbName.AGENT.getValue(), EnumRedisDbKey.PLUGIN_CACHE.getValue());
    }
}

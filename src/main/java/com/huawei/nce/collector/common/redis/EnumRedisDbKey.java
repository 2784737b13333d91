/*
 * Names the keys of the Redis maps that RedisStringMapOperFactory passes, through getValue, as the
 * dbKey of each operator it builds.
 */
package com.huawei.nce.collector.common.redis;

public enum EnumRedisDbKey {

    /**
     * 白名单 普通白名单业务\内部网络白名单业务
     */
    WHITELIST ("COLLECT_WHITELIST"),

    /**
     * 任务下发通知
     */
    TASK_NOTIFY ("TASK_NOTIFY"),

    /**
     * 插件下载缓存
     */
    PLUGIN_CACHE ("PLUGIN_CACHE");


    /**
     * 变量
     */
    String value;

    EnumRedisDbKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

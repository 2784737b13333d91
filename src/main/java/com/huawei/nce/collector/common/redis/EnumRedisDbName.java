/*
 * Names the two Redis databases, one per service side, whose strings the factory gives to MapOper
 * to choose the database.
 */
package com.huawei.nce.collector.common.redis;

public enum EnumRedisDbName {


    /**
     * 管理服务
     */
    MANAGER ("unicollectmanagersvcrdb"),

    /**
     * 采集引擎服务
     */
    AGENT ("unicollectagentsvcrdb");


    String value;

    EnumRedisDbName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}

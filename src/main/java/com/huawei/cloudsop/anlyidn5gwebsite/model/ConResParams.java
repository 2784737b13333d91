/*
 * Immutable holder of a time, a table name and two string lists, used when building the query for
 * success counts and average response delay.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.model;

import java.util.List;

/**
 * 用于查询成功数和响应时延平均值SQL生成使用参数类
 *
 */
public class ConResParams {
    private final long time;

    private final String tableName;

    private final List<String> properties;

    private final List<String> indicaters;

    public ConResParams(long time, String tableName, List<String> properties, List<String> indicaters) {
        this.time = time;
        this.tableName = tableName;
        // The lists are stored as given, not copied, so changes the caller makes after
        // construction show through the getters.
        this.properties = properties;
        this.indicaters = indicaters;
    }

    public long getTime() {
        return time;
    }

    public String getTableName() {
        return tableName;
    }

    public List<String> getProperties() {
        return properties;
    }

    public List<String> getIndicaters() {
        return indicaters;
    }
}

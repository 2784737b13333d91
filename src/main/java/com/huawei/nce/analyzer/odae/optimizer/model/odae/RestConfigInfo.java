/*
 * Holds one name-and-value pair from the configuration query. The value stays raw text with its
 * unit, such as 2048 MB, so any numeric use must parse it.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.odae;

/**
 * 配置管理接口查询结果中的一个配置项，如 memoryUsage = "2048 MB".
 */
public class RestConfigInfo {
    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String nameIn) {
        this.name = nameIn;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String valueIn) {
        this.value = valueIn;
    }
}

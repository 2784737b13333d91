/*
 * Lombok @Data holder for a relation filter setting: config name, relation key and a configured
 * flag kept as a string.
 */
package com.huawei.nce.analyzer.inventory.query;

import lombok.Data;

/**
 * @Description: 检索过滤关联配置信息
 */
@Data
public class RelationConfig {
    private String configName = null;
    private String relationKey = null;
    private String configured = null;

    public RelationConfig(String configName, String relationKey, String isConfiged) {
        this.configName = configName;
        this.relationKey = relationKey;
        this.configured = isConfiged;
    }
}

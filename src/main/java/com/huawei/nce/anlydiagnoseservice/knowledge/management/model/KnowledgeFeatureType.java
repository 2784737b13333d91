/*
 * Maps feature-type strings to enum constants, and falls back to UNKNOWN for anything it does not
 * recognise.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.model;

/**
 * KNOWLEDGE特征向量类型枚举
 *
 */
public enum KnowledgeFeatureType {
    /**
     * 异常配置分析特征向量
     */
    ANOMALY_CONFIG_ANALYSIS("AnomalyConfigAnalysis"),

    /**
     * 事件聚类特征向量
     */
    EVENT_CLUSTER("EventCluster"),

    /**
     * 未知特征向量类型
     */
    UNKNOWN("Unknown");

    private final String type;

    KnowledgeFeatureType(String type) {
        this.type = type;
    }

    /**
     * 通过字符串得到特征向量类型
     *
     * @param value 特征向量类型字符串
     * @return knowledge特征向量类型{@linkplain KnowledgeFeatureType}
     */
    public static KnowledgeFeatureType parseByValue(String value) {
        // Scans every constant and compares its stored string exactly and case-sensitively; a null
        // value matches nothing, because equals is called on the constant's string.
        for (KnowledgeFeatureType knowledgeFeatureType : KnowledgeFeatureType.values()) {
            if (knowledgeFeatureType.getType().equals(value)) {
                return knowledgeFeatureType;
            }
        }
        // Unmatched input, such as "eventcluster" in lowercase or null, yields UNKNOWN instead of
        // an exception, so callers must check for it.
        return UNKNOWN;
    }

    public String getType() {
        return type;
    }
}

/*
 * Holds one feature's id, name, model type, description and creation time as a Lombok @Data bean.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity;

import lombok.Data;

/**
 * 知识特性（表 knowledge_feature 的一行）：一种分析能力及其模型类型
 */
@Data
public class KnowledgeFeatureEntity {
    private String id;

    private String name;

    /**
     * 模型类型
     */
    private String modelType;

    private String description;

    private long createTime;
}

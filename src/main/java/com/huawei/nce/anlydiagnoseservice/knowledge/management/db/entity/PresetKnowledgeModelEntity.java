/*
 * Holds a preset model's id, name, feature id, description and encoded package text as a Lombok
 * @Data bean.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity;

import lombok.Data;

/**
 * 预置知识模型（表 preset_knowledge_model 的一行）
 */
@Data
public class PresetKnowledgeModelEntity {
    private String id;

    private String name;

    private String featureId;

    private String description;

    /**
     * 模型包内容（Base64）
     */
    private String modelContent;
}

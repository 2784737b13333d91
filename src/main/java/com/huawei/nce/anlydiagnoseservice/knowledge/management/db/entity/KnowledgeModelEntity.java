/*
 * Holds one stored model version with its feature id, encoded package text, active flag, version
 * number and timestamps, via Lombok @Data accessors.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.db.entity;

import lombok.Data;

/**
 * 知识模型（表 knowledge_model 的一行）：某知识特性的一个模型版本，内容为Base64编码的模型包
 */
@Data
public class KnowledgeModelEntity {
    private String id;

    private String name;

    private String featureId;

    private String description;

    /**
     * 模型包内容（Base64）
     */
    private String modelContent;

    /**
     * 是否为该特性当前使用的模型
     */
    private boolean active;

    /**
     * Primitive version, active and time fields default to 0 and false until set.
     */
    private int version;

    private long createTime;

    private long latestActivationTime;
}

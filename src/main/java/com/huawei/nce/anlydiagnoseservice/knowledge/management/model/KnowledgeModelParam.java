/*
 * Carries an imported model's id, name, feature id, description and raw package bytes as a Lombok
 * @Data bean.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.management.model;

import lombok.Data;

/**
 * 导入的知识模型：模型信息与模型包内容
 */
@Data
public class KnowledgeModelParam {
    private String modelId;

    private String modelName;

    private String featureId;

    private String description;

    /**
     * 模型包内容
     */
    private byte[] modelContent;
}

/*
 * Describes one knowledge feature: its id and name, a model type, a description and a creation
 * time. All fields default to null and are bound directly, and the annotated getters write them
 * back under the same keys. featureId and featureName are the same keys that KnowledgeModelDto
 * uses to point at its feature.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 知识特性
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KnowledgeFeatureDto {
    /**
     * 特性id
     */
    @Valid
    @JsonProperty("featureId")
    private String featureId = null;

    /**
     * 特性名称
     */
    @Valid
    @JsonProperty("featureName")
    private String featureName = null;

    /**
     * 模型类型
     */
    @Valid
    @JsonProperty("modelType")
    private String modelType = null;

    /**
     * 描述
     */
    @Valid
    @JsonProperty("description")
    private String description = null;

    /**
     * 创建时间
     */
    @Valid
    @JsonProperty("createTime")
    private Long createTime = null;

    @JsonProperty("featureId")
    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    @JsonProperty("featureName")
    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    /**
     * modelType is free text rather than an enum, so any string is accepted.
     */
    @JsonProperty("modelType")
    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * createTime is a Long and stays null when the key is missing.
     */
    @JsonProperty("createTime")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}

/*
 * Describes one knowledge model: its identity, the feature it belongs to, its type and version, a
 * description, whether it is active, and the times it was last activated and created. The feature
 * is given by featureId and featureName as plain strings, the same keys KnowledgeFeatureDto uses,
 * so a model refers to its feature by value and does not hold the feature object. Every field is a
 * boxed type that defaults to null, so a missing key stays distinguishable from 0 or false.
 * Jackson reads and writes the fields directly, and the setters run only from Java code.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 知识模型
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class KnowledgeModelDto {
    /**
     * 模型id
     */
    @Valid
    @JsonProperty("modelId")
    private String modelId = null;

    /**
     * 模型名称
     */
    @Valid
    @JsonProperty("modelName")
    private String modelName = null;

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
     * 版本
     */
    @Valid
    @JsonProperty("version")
    private Integer version = null;

    /**
     * 描述
     */
    @Valid
    @JsonProperty("description")
    private String description = null;

    /**
     * 是否在用
     */
    @Valid
    @JsonProperty("active")
    private Boolean active = null;

    /**
     * 最近激活时间
     */
    @Valid
    @JsonProperty("latestActiveTime")
    private Long latestActiveTime = null;

    /**
     * 创建时间
     */
    @Valid
    @JsonProperty("createTime")
    private Long createTime = null;

    @JsonProperty("modelId")
    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    @JsonProperty("modelName")
    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * featureName sits beside featureId, and this class does not check that the two name the same
     * feature.
     */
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

    @JsonProperty("modelType")
    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    /**
     * version is an Integer and can be null, so using it in arithmetic without a null check throws
     * NullPointerException on unboxing.
     */
    @JsonProperty("version")
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * active can be null, and an if that tests it directly unboxes the value and throws
     * NullPointerException.
     */
    @JsonProperty("active")
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * latestActiveTime and createTime are separate Longs that need not be equal.
     */
    @JsonProperty("latestActiveTime")
    public Long getLatestActiveTime() {
        return latestActiveTime;
    }

    public void setLatestActiveTime(Long latestActiveTime) {
        this.latestActiveTime = latestActiveTime;
    }

    @JsonProperty("createTime")
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}

/*
 * Describes one preset knowledge model by its id, its name, the feature id it belongs to and a
 * description, all optional strings mapped through the fields.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 预置知识模型
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PresetKnowledgeModelDto {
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
     * 描述
     */
    @Valid
    @JsonProperty("description")
    private String description = null;

    @JsonProperty("modelId")
    public String getModelId() {
        // modelId and featureId are separate ids, and nothing here makes a featureId unique to one
        // model.
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    @JsonProperty("modelName")
    public String getModelName() {
        // modelName is carried alongside modelId and is null when absent.
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @JsonProperty("featureId")
    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    @JsonProperty("description")
    public String getDescription() {
        // description is free text and may be null.
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

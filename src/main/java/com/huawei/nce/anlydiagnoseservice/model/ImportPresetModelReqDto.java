/*
 * Names one preset knowledge model to import by its string id. The id is bound straight into the
 * field, unknown JSON keys are skipped, and the id is null when absent.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 导入预置知识模型
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ImportPresetModelReqDto {
    /**
     * 预置模型id
     */
    @Valid
    @JsonProperty("modelId")
    private String modelId = null;

    /**
     * The key modelId matches the key KnowledgeModelDto uses for its own id.
     */
    @JsonProperty("modelId")
    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }
}

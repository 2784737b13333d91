/*
 * Returns a page of fault-library models with a total count. Jackson binds the fields directly and
 * skips unknown keys; the model list starts empty, so omitting models yields an empty list rather
 * than null unless null is set explicitly.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 故障库
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class KnowledgeModelResponse {
    @Valid
    @JsonProperty("models")
    private List<KnowledgeModelDto> models = new ArrayList<KnowledgeModelDto>();

    /**
     * Not derived from models; null until set.
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    /**
     * 获取故障库列表
     **/
    @JsonProperty("models")
    public List<KnowledgeModelDto> getModels() {
        return models;
    }

    public void setModels(List<KnowledgeModelDto> models) {
        this.models = models;
    }

    /**
     * 获取总数
     **/
    @JsonProperty("totalNum")
    public Long getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Long totalNum) {
        this.totalNum = totalNum;
    }
}

/*
 * Returns a page of knowledge-base features with a total count. Jackson binds the fields directly
 * and skips unknown keys; the feature list starts empty, so a missing features key gives an empty
 * list, while an explicit JSON null sets it to null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 特征知识库
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class KnowledgeFeatureResponse {
    @Valid
    @JsonProperty("features")
    private List<KnowledgeFeatureDto> features = new ArrayList<KnowledgeFeatureDto>();

    /**
     * Set on its own and may differ from features.size(), as when it counts every match but the
     * list holds one page.
     */
    @Valid
    @JsonProperty("totalNum")
    private Long totalNum = null;

    /**
     * 获取特征列表
     **/
    @JsonProperty("features")
    public List<KnowledgeFeatureDto> getFeatures() {
        return features;
    }

    public void setFeatures(List<KnowledgeFeatureDto> features) {
        this.features = features;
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

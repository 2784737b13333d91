/*
 * Request to change a knowledge feature's description, naming the feature by "id" and carrying the
 * new "description". Both fields start null. A missing description key and an explicit null both
 * leave the field null, so this class alone cannot tell the two cases apart.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 修改知识特性描述
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class UpdateKnowledgeFeatureReqDto {
    /**
     * 特性id
     */
    @Valid
    @JsonProperty("id")
    private String id = null;

    /**
     * 描述
     */
    @Valid
    @JsonProperty("description")
    private String description = null;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    /**
     * Stores the text as given, with no check on its length or emptiness.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}

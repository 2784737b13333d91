/*
 * Request to rename a knowledge model and change its description, with the model identified by
 * "id". The three String fields start null. Because absent keys and explicit-null keys both leave
 * null, a body with only id and name binds with description null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 修改知识模型名称与描述
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class UpdateKnowledgeModelReqDto {
    /**
     * 模型id
     */
    @Valid
    @JsonProperty("id")
    private String id = null;

    /**
     * 名称
     */
    @Valid
    @JsonProperty("name")
    private String name = null;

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

    /**
     * name and description are independent fields; no check here requires either of them to be
     * non-empty.
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

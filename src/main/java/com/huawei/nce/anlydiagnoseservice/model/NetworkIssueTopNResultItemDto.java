/*
 * One network issue in a ranking by recommendation degree. It holds the issue's csn, name,
 * description, the source object's name, and a Double recommendDegree. This class holds no
 * ordering logic, so the order comes from whoever builds the list.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 推荐度排名中的一个网络问题
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NetworkIssueTopNResultItemDto {
    /**
     * 问题csn
     */
    @Valid
    @JsonProperty("csn")
    private Long csn = null;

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

    /**
     * 源对象名称
     */
    @Valid
    @JsonProperty("sourceObjName")
    private String sourceObjName = null;

    /**
     * 推荐度
     */
    @Valid
    @JsonProperty("recommendDegree")
    private Double recommendDegree = null;

    @JsonProperty("csn")
    public Long getCsn() {
        // csn is a Long key for the issue.
        return csn;
    }

    public void setCsn(Long csn) {
        this.csn = csn;
    }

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

    @JsonProperty("sourceObjName")
    public String getSourceObjName() {
        // sourceObjName holds a name rather than an id.
        return sourceObjName;
    }

    public void setSourceObjName(String sourceObjName) {
        this.sourceObjName = sourceObjName;
    }

    @JsonProperty("recommendDegree")
    public Double getRecommendDegree() {
        // A Double, so sorting by it has to handle null and NaN. Double.compare puts NaN above
        // every other value.
        return recommendDegree;
    }

    public void setRecommendDegree(Double recommendDegree) {
        this.recommendDegree = recommendDegree;
    }
}

/*
 * Holds a servicetype string and two description strings whose JSON keys use underscores, mapped
 * onto camel-case fields through Jackson annotations. TaskInfo carries a list of these.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class StaticsResult {

    private String servicetype;
    /**
     * Jackson joins the annotated field, the plain getter and the annotated setter into one
     * property, so both reading and writing use description_zh. The field servicetype has no
     * annotation and keeps its own name as its key.
     */
    @JsonProperty("description_zh")
    private String descriptionZh;
    @JsonProperty("description_en")
    private String descriptionEn;

    public String getServicetype() {
        return servicetype;
    }

    public String getDescriptionZh() {
        return descriptionZh;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    @JsonProperty("description_zh")
    public void setDescriptionZh(String descriptionZh) {
        this.descriptionZh = descriptionZh;
    }

    @JsonProperty("description_en")
    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }
}

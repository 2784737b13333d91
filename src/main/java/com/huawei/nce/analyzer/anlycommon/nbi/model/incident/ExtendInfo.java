/*
 * Holds one extra name and value attached to an incident. Jackson writes them under the hyphenated
 * keys attribute-name and attribute-value, ignores unknown keys when reading, and omits null
 * fields when writing.
 */
package com.huawei.nce.analyzer.anlycommon.nbi.model.incident;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 附加信息: one name and value added to an incident.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExtendInfo {
    @JsonProperty("attribute-name")
    private String attributeName;

    @JsonProperty("attribute-value")
    private String attributeValue;

    /**
     * The getter repeats the field's key, so reading and writing use the same hyphenated name.
     */
    @JsonProperty("attribute-name")
    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    @JsonProperty("attribute-value")
    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }
}

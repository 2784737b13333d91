/*
 * Holds one highlighted interval of configuration text as start and end character indexes; the
 * keys startIndex and endIndex come from the annotated fields and getters.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * 配置文本中高亮的一段（起止字符索引）
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ColorIntervalDto {
    /**
     * 起始索引
     */
    @Valid
    @JsonProperty("startIndex")
    private Integer startIndex = null;

    /**
     * 结束索引
     */
    @Valid
    @JsonProperty("endIndex")
    private Integer endIndex = null;

    /**
     * Both bounds are boxed Integers that start null; unboxing one before it is set throws
     * NullPointerException.
     */
    @JsonProperty("startIndex")
    public Integer getStartIndex() {
        return startIndex;
    }

    /**
     * Plain assignment with no check, so any value, null included, is stored as given.
     */
    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    @JsonProperty("endIndex")
    public Integer getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }
}

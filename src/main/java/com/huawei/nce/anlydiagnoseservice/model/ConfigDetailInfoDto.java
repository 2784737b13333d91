/*
 * Describes one configuration anomaly as a pair of texts, the expected configuration and the
 * faulty one, each with its own list of highlight intervals, plus free-text error details and a
 * configuration type. Jackson binds every field directly and skips unknown keys. Both interval
 * lists start empty, while the strings and the type start null, so a partial payload leaves those
 * null.
 */
package com.huawei.nce.anlydiagnoseservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 配置异常信息DTO
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class ConfigDetailInfoDto {
    /**
     * 配置的类型
     **/
    public enum TypeEnum {
        /**
         * Each constant serializes under its JsonProperty name; with Jackson's default settings a
         * type string outside FUNC, PARAM and IPV4 makes deserialization fail, because
         * ignoreUnknown covers unknown keys, not unknown enum values.
         */
        @JsonProperty("FUNC") FUNC,
        @JsonProperty("PARAM") PARAM,
        @JsonProperty("IPV4") IPV4
    }

    @JsonProperty("type")
    private TypeEnum type = null;

    @Valid
    @JsonProperty("correctConfig")
    private String correctConfig = null;

    /**
     * Belongs with correctConfig just as errorPositions belongs with errorConfig; nothing in this
     * class checks that the intervals fall inside the string they pair with.
     */
    @Valid
    @JsonProperty("correctPositions")
    private List<ColorIntervalDto> correctPositions = new ArrayList<ColorIntervalDto>();

    @Valid
    @JsonProperty("errorConfig")
    private String errorConfig = null;

    @Valid
    @JsonProperty("errorPositions")
    private List<ColorIntervalDto> errorPositions = new ArrayList<ColorIntervalDto>();

    /**
     * Free text next to the two configurations; null when absent from the payload.
     */
    @Valid
    @JsonProperty("errorDetails")
    private String errorDetails = null;

    /**
     * 获取配置的类型
     **/
    @JsonProperty("type")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    /**
     * 获取正确配置信息
     **/
    @JsonProperty("correctConfig")
    public String getCorrectConfig() {
        return correctConfig;
    }

    public void setCorrectConfig(String correctConfig) {
        this.correctConfig = correctConfig;
    }

    /**
     * 获取正确配置颜色区间
     **/
    @JsonProperty("correctPositions")
    public List<ColorIntervalDto> getCorrectPositions() {
        return correctPositions;
    }

    public void setCorrectPositions(List<ColorIntervalDto> correctPositions) {
        this.correctPositions = correctPositions;
    }

    /**
     * 获取错误的配置信息
     **/
    @JsonProperty("errorConfig")
    public String getErrorConfig() {
        return errorConfig;
    }

    public void setErrorConfig(String errorConfig) {
        this.errorConfig = errorConfig;
    }

    /**
     * 获取错误的配置颜色区间
     **/
    @JsonProperty("errorPositions")
    public List<ColorIntervalDto> getErrorPositions() {
        return errorPositions;
    }

    public void setErrorPositions(List<ColorIntervalDto> errorPositions) {
        this.errorPositions = errorPositions;
    }

    /**
     * 获取错误详情
     **/
    @JsonProperty("errorDetails")
    public String getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }
}

/*
 * Request body describing an algorithm line: its name, the default flag, the ordered handler names
 * and a string-to-string parameter map. Jackson detects fields of any access level, and the class
 * ignores unknown JSON properties. Collections start empty rather than null.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.vo;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

/**
 * AlgorithmParamReq
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
    fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class AlgorithmParamReq {

    /**
     * 算法线名称
     */
    @Valid

    @JsonProperty("algolineName")
    private String algolineName = null;

    /**
     * 是否为默认算法线
     * 是否为默认算法线，1为默认算法线，0为非默认算法线
     */
    @Valid

    @JsonProperty("isDefault")
    private Integer isDefault = null;

    /**
     * 算法线使用的handler
     * list
     */
    @Valid

    @JsonProperty("handlerNames")
    private List<String> handlerNames = new ArrayList<>();

    /**
     * 算法线需要的参数
     */
    @Valid

    @JsonProperty("map")
    private Map<String, String> map = new HashMap<>();

    /**
     * 算法线名称
     */
    @JsonProperty("algolineName")
    public String getAlgolineName() {
        // Null when the name was never set or was absent from the JSON.
        return algolineName;
    }

    /**
     * 是否为默认算法线
     * 是否为默认算法线，1为默认算法线，0为非默认算法线
     */
    @JsonProperty("isDefault")
    public Integer getIsDefault() {
        // Null when the flag was never supplied, so callers must handle it as well as the values 0
        // and 1.
        return isDefault;
    }

    /**
     * 算法线使用的handler
     * list
     */
    @JsonProperty("handlerNames")
    public List<String> getHandlerNames() {
        // Returns the stored list itself, so changes made by a caller change this request.
        return handlerNames;
    }

    /**
     * 算法线需要的参数
     */
    @JsonProperty("map")
    public Map<String, String> getMap() {
        // Returns the stored map itself and never a copy.
        return map;
    }

    /**
     * 算法线名称
     */
    @JsonProperty("algolineName")
    public void setAlgolineName(String algolineName) {
        this.algolineName = algolineName;
    }

    /**
     * 是否为默认算法线
     * 是否为默认算法线，1为默认算法线，0为非默认算法线
     */
    @JsonProperty("isDefault")
    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * 算法线使用的handler
     * list
     */
    @JsonProperty("handlerNames")
    public void setHandlerNames(List<String> handlerNames) {
        // Stores the given reference, and null replaces the empty default list.
        this.handlerNames = handlerNames;
    }

    /**
     * 算法线需要的参数
     */
    @JsonProperty("map")
    public void setMap(Map<String, String> map) {
        // Stores the given reference, and null replaces the empty default map.
        this.map = map;
    }
}

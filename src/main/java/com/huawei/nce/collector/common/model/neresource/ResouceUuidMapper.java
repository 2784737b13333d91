/*
 * Maps one resource of a network element to its uuid and name, together with the key-value pairs
 * that identify it and a second map of extra data. Jackson binds it field by field with unknown
 * properties ignored, and PersistNeResource holds a list of these that @Valid validates along with
 * it.
 */
package com.huawei.nce.collector.common.model.neresource;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

//网元uuid与资源uuid映射
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class ResouceUuidMapper {
    // 资源uuid
    @JsonProperty("resUUID")
    @NotNull
    @Valid
    private String resUUID;
    // 资源名称
    @JsonProperty("resName")
    @NotNull
    @Valid
    private String resName;
    // ResKey Value pair
    @JsonProperty("resKeyMap")
    @Valid
    private Map<String, String> resKeyMap = new HashMap<>();
    /**
     * Starts empty like resKeyMap; both maps are replaced wholesale by their setters, so a null
     * passed in is stored as is.
     */
    @JsonProperty("extendData")
    @Valid
    private Map<String, String> extendData = new HashMap<>();
    @JsonProperty("resUUID")
    public String getResUUID() {
        return this.resUUID;
    }
    @JsonProperty("resName")
    public String getResName() {
        return this.resName;
    }
    @JsonProperty("resKeyMap")
    public Map<String, String> getResKeyMap() {
        return this.resKeyMap;
    }
    @JsonProperty("extendData")
    public Map<String, String> getExtendData() {
        return this.extendData;
    }
    @JsonProperty("resUUID")
    public void setResUUID(String resUUID) {
        this.resUUID = resUUID;
    }
    @JsonProperty("resName")
    public void setResName(String resName) {
        this.resName = resName;
    }
    /**
     * Stores the given map itself rather than a copy, so later changes made by the caller show
     * through this object.
     */
    @JsonProperty("resKeyMap")
    public void setResKeyMap(Map<String, String> resKeyMap) {
        this.resKeyMap = resKeyMap;
    }
    @JsonProperty("extendData")
    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }
}

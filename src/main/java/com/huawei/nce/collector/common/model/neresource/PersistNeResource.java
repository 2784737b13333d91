/*
 * Holds one network element's persisted resource record as a JSON-bound bean: its id and ip, both
 * required under bean validation, plus the list of resource mappings that belong to it. Unknown
 * JSON properties are skipped on read, and the fields and annotated accessors share the same
 * property names.
 */
package com.huawei.nce.collector.common.model.neresource;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 持久化的网元资源信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PersistNeResource {
    @JsonProperty("id")
    @NotNull
    @Valid
    private String id;
    @JsonProperty("ip")
    @NotNull
    @Valid
    private String ip;
    @JsonProperty("neResourceValues")
    @Valid
    private List<ResouceUuidMapper> neResourceValues = new ArrayList<>();
    @JsonProperty("id")
    public String getId() {
        return this.id;
    }
    @JsonProperty("ip")
    public String getIp() {
        return this.ip;
    }
    @JsonProperty("neResourceValues")
    public List<ResouceUuidMapper> getNeResourceValues() {
        return this.neResourceValues;
    }
    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }
    @JsonProperty("ip")
    public void setIp(String ip) {
        this.ip = ip;
    }
    @JsonProperty("neResourceValues")
    public void setNeResourceValues(List<ResouceUuidMapper> neResourceValues) {
        this.neResourceValues = neResourceValues;
    }
}

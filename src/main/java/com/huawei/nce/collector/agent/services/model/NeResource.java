/*
 * Pairs a resource type name with its list of item values for JSON exchange. Both keys are
 * required under Bean Validation, and @Valid cascades the checks into each NeResourceItem in the
 * list.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * HW网络设备具备的资源接口
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
public class NeResource {
    /**
     * 网元资源名称
     */
    @JsonProperty("neResourceType")
    @Size(max = 30)
    @NotNull
    @Valid
    private String neResourceType = null;

    /**
     * 网元资源值
     */
    @JsonProperty("neResourceValues")
    @NotNull
    @Valid
    private List<NeResourceItem> neResourceValues = new ArrayList<>();

    @JsonProperty("neResourceType")
    public String getNeResourceType() {
        return neResourceType;
    }

    public void setNeResourceType(String neResourceType) {
        this.neResourceType = neResourceType;
    }

    @JsonProperty("neResourceValues")
    public List<NeResourceItem> getNeResourceValues() {
        return neResourceValues;
    }

    public void setNeResourceValues(List<NeResourceItem> neResourceValues) {
        this.neResourceValues = neResourceValues;
    }
}

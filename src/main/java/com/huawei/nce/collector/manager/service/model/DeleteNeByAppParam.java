/*
 * Request body for removing NEs from an application's collection for one metric: the app name, the
 * metric and the NE UUIDs. Jackson binds the fields directly, serializes through the annotated
 * getters and ignores unknown keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DeleteNeByAppParam {
    @JsonProperty("appName")
    @Size(min = 0, max = 128)
    @NotNull
    @Valid
    private String appName = null;

    @JsonProperty("collectMetric")
    @NotNull
    @Valid
    private CollectMetric collectMetric = null;

    @JsonProperty("neUuids")
    @Size(min = 1)
    @NotNull
    @Valid
    private List<String> neUuids = new ArrayList<>();

    public DeleteNeByAppParam() {
    }

    @JsonProperty("appName")
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @JsonProperty("collectMetric")
    public CollectMetric getCollectMetric() {
        return collectMetric;
    }

    public void setCollectMetric(CollectMetric collectMetric) {
        this.collectMetric = collectMetric;
    }

    @JsonProperty("neUuids")
    public List<String> getNeUuids() {
        return neUuids;
    }

    public void setNeUuids(List<String> neUuids) {
        this.neUuids = neUuids;
    }
}

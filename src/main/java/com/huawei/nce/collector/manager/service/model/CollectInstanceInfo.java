/*
 * Carries one collection instance's settings as JSON: on top of the inherited status fields it
 * adds per-service plugin choices, the transport security mode, the interval, the owning
 * application, metric group IDs, an identifier and a resource type. Setters are hidden from
 * auto-detection, so Jackson writes incoming keys straight into the fields and reads outgoing
 * values through the annotated getters. Unknown keys are dropped without error. The size and
 * minimum annotations only take effect when the object goes through Bean Validation.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

/**
 * CollectInstanceInfo
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class CollectInstanceInfo extends CollectStatusInfo {
    /**
     * Starts as an empty list, so a request without this key leaves an empty list rather than
     * null.
     */
    @JsonProperty("collectParams")
    @Valid
    private List<CollectParam4Instance> collectParams = new ArrayList<CollectParam4Instance>();

    /**
     * Gets or Sets authenType
     */
    public enum AuthenTypeEnum {
        /**
         * The JSON names match the constant names, so "TWO_WAY_SSL" in a request binds to
         * TWO_WAY_SSL and is written back unchanged.
         */
        @JsonProperty("NONE") NONE,
        @JsonProperty("ONE_WAY_SSL") ONE_WAY_SSL,
        @JsonProperty("TWO_WAY_SSL") TWO_WAY_SSL
    }


    /**
     * Defaults to NONE when the request omits the key.
     */
    @JsonProperty("authenType")
    private AuthenTypeEnum authenType = AuthenTypeEnum.NONE;

    @JsonProperty("collectInterval")
    @Min(0)
    @Valid
    private Integer collectInterval = null;

    @JsonProperty("appName")
    @Size(min = 0, max = 128)
    @Valid
    private String appName = null;

    @JsonProperty("metricGroupIds")
    @Size(min = 1)
    @Valid
    private List<String> metricGroupIds = new ArrayList<>();

    @JsonProperty("uuid")
    @Size(min = 0, max = 50)
    @Valid
    private String uuid = null;

    @JsonProperty("resourceType")
    @Size(min = 0, max = 1024)
    @Valid
    private String resourceType = null;

    public CollectInstanceInfo() {

    }

    @JsonProperty("collectParams")
    public List<CollectParam4Instance> getCollectParams() {
        return collectParams;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show up here.
     */
    public void setCollectParams(List<CollectParam4Instance> collectParams) {
        this.collectParams = collectParams;
    }

    @JsonProperty("authenType")
    public AuthenTypeEnum getAuthenType() {
        return authenType;
    }

    public void setAuthenType(AuthenTypeEnum authenType) {
        this.authenType = authenType;
    }

    @JsonProperty("collectInterval")
    public Integer getCollectInterval() {
        return collectInterval;
    }

    public void setCollectInterval(Integer collectInterval) {
        this.collectInterval = collectInterval;
    }

    @JsonProperty("appName")
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @JsonProperty("metricGroupIds")
    public List<String> getMetricGroupIds() {
        return metricGroupIds;
    }

    public void setMetricGroupIds(List<String> metricGroupIds) {
        this.metricGroupIds = metricGroupIds;
    }

    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @JsonProperty("resourceType")
    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}

/*
 * Holds one subscription entry for a metric group: a sensor path, a mode string, the metrics to
 * subscribe and a period, mapped to JSON by Jackson through the fields. No field is @NotNull, so
 * any of them may be absent, and unknown keys are ignored.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class MetricGroupSubscription  {

    @Valid
    @JsonProperty("metricGroupName")
    private String metricGroupName = null;

    @Valid
    @JsonProperty("sensorPath")
    private String sensorPath = null;

    /**
     * The mode is a free string with no enum or pattern, so any value the sender supplies is
     * accepted as is.
     */
    @Valid
    @JsonProperty("subscriptionMode")
    private String subscriptionMode = null;

    /**
     * Begins empty rather than null, so callers can iterate the metrics without a null check when
     * the key is missing. An explicit JSON null still replaces the list.
     */
    @Valid
    @JsonProperty("subscriptionMetrics")
    private List<String> subscriptionMetrics = new ArrayList<>();

    /**
     * Boxed and null by default, so a missing period can be told apart from zero. No unit or range
     * is enforced here.
     */
    @Valid
    @JsonProperty("subscriptionPeriod")
    private Integer subscriptionPeriod = null;

    /**
     * Get metricGroupName
     *
     * @return metricGroupName
     **/
    @JsonProperty("metricGroupName")
    public String getMetricGroupName() {
        return metricGroupName;
    }

    public void setMetricGroupName(String metricGroupName) {
        this.metricGroupName = metricGroupName;
    }

    /**
     * Get sensorPath
     *
     * @return sensorPath
     **/
    @JsonProperty("sensorPath")
    public String getSensorPath() {
        return sensorPath;
    }

    public void setSensorPath(String sensorPath) {
        this.sensorPath = sensorPath;
    }

    /**
     * Get subscriptionMode
     *
     * @return subscriptionMode
     **/
    @JsonProperty("subscriptionMode")
    public String getSubscriptionMode() {
        return subscriptionMode;
    }

    public void setSubscriptionMode(String subscriptionMode) {
        this.subscriptionMode = subscriptionMode;
    }

    /**
     * Get subscriptionMetrics
     *
     * @return subscriptionMetrics
     **/
    @JsonProperty("subscriptionMetrics")
    public List<String> getSubscriptionMetrics() {
        return subscriptionMetrics;
    }

    /**
     * Keeps the passed list by reference, without copying it.
     */
    public void setSubscriptionMetrics(List<String> subscriptionMetrics) {
        this.subscriptionMetrics = subscriptionMetrics;
    }

    /**
     * Get subscriptionPeriod
     *
     * @return subscriptionPeriod
     **/
    @JsonProperty("subscriptionPeriod")
    public Integer getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public void setSubscriptionPeriod(Integer subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

}

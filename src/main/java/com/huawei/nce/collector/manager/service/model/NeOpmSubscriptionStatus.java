/*
 * Holds the subscription state of one metric group on a network element as five plain string
 * fields. Nothing is validated or derived here: every field starts null, no field carries a size,
 * pattern or not-null rule, and each setter stores whatever it gets, null included. Values travel
 * in from JSON straight into the fields and back out through the annotated getters.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeOpmSubscriptionStatus extends Object {

    @Valid
    @JsonProperty("neUuid")
    private String neUuid = null;

    @Valid
    @JsonProperty("opmObjectType")
    private String opmObjectType = null;

    @Valid
    @JsonProperty("metricGroup")
    private String metricGroup = null;

    @Valid
    @JsonProperty("subscriptionUuid")
    private String subscriptionUuid = null;

    @Valid
    @JsonProperty("subscriptionStatus")
    private String subscriptionStatus = null;

    @JsonProperty("neUuid")
    public String getNeUuid() {
        return neUuid;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    @JsonProperty("opmObjectType")
    public String getOpmObjectType() {
        return opmObjectType;
    }

    public void setOpmObjectType(String opmObjectType) {
        this.opmObjectType = opmObjectType;
    }

    @JsonProperty("metricGroup")
    public String getMetricGroup() {
        return metricGroup;
    }

    public void setMetricGroup(String metricGroup) {
        this.metricGroup = metricGroup;
    }

    @JsonProperty("subscriptionUuid")
    public String getSubscriptionUuid() {
        return subscriptionUuid;
    }

    public void setSubscriptionUuid(String subscriptionUuid) {
        this.subscriptionUuid = subscriptionUuid;
    }

    @JsonProperty("subscriptionStatus")
    public String getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public void setSubscriptionStatus(String subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }
}

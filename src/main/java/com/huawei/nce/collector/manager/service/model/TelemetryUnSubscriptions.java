/*
 * Request body listing subscriptions to cancel, each given as a map of string keys to string
 * values.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

/**
 * Telemetry取消订阅请求体
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TelemetryUnSubscriptions {

    @Valid
    @JsonProperty("subscription")
    private List<Map<String, String>> subscription = new ArrayList<>();

    /**
     * 订阅列表
     */
    @JsonProperty("subscription")
    public List<Map<String, String>> getSubscription() {
        return subscription;
    }

    public void setSubscription(List<Map<String, String>> subscription) {
        this.subscription = subscription;
    }

}

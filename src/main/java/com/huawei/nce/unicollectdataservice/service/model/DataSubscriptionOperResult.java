package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * Result of creating or removing a subscription: status, the subscription's id, error code and
 * message.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataSubscriptionOperResult {
    @JsonProperty("status")
    private Boolean status = Boolean.FALSE;

    @JsonProperty("subscriptionId")
    private String subscriptionId;

    @JsonProperty("errorCode")
    private String errorCode;

    @JsonProperty("errorMsg")
    private String errorMsg;
}

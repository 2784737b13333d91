/*
 * Reports how one collection request has run: counts of successful, missed and failed rounds, the
 * request and metric group identifiers and the neUuid. Because it extends StatusResponse, the same
 * JSON object also carries the status, errorCode and errorMsg defined there, with errorMsg
 * defaulting to "Successful.". Jackson ignores unknown keys, and the fields declared here all
 * start as null until set.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 * RequestInfo.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RequestInfo extends StatusResponse {
    /**
     * The round counters are boxed Integers with no range rule, so null, the default, stays
     * distinct from a count of zero.
     */
    @JsonProperty("successRounds")
    @Valid
    private Integer successRounds = null;

    @JsonProperty("missedRounds")
    @Valid
    private Integer missedRounds = null;

    /**
     * Up to 1024 characters; neUuid has the same limit, while metricGroupId is capped at 128.
     */
    @JsonProperty("requestId")
    @Size(min = 0, max = 1024)
    @Valid
    private String requestId = null;

    @JsonProperty("failedRounds")
    @Valid
    private Integer failedRounds = null;

    /**
     * Only a maximum is set, so an empty string passes as well as null.
     */
    @JsonProperty("metricGroupId")
    @Size(max = 128)
    @Valid
    private String metricGroupId = null;

    @JsonProperty("neUuid")
    @Size(min = 0, max = 1024)
    @Valid
    private String neUuid = null;

    public RequestInfo() {
    }

    /**
     * get the success rounds.
     *
     * @return the successRounds
     */
    @JsonProperty("successRounds")
    public Integer getSuccessRounds() {
        return successRounds;
    }

    public void setSuccessRounds(Integer successRounds) {
        this.successRounds = successRounds;
    }

    /**
     * get the missed rounds.
     *
     * @return the missedRounds
     */
    @JsonProperty("missedRounds")
    public Integer getMissedRounds() {
        return missedRounds;
    }

    public void setMissedRounds(Integer missedRounds) {
        this.missedRounds = missedRounds;
    }

    /**
     * get the request id.
     *
     * @return the requestId
     */
    @JsonProperty("requestId")
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * get the failed rounds.
     *
     * @return the failedRounds
     */
    @JsonProperty("failedRounds")
    public Integer getFailedRounds() {
        return failedRounds;
    }

    public void setFailedRounds(Integer failedRounds) {
        this.failedRounds = failedRounds;
    }

    /**
     * get the metric group id.
     *
     * @return the metricGroupId
     */
    @JsonProperty("metricGroupId")
    public String getMetricGroupId() {
        return metricGroupId;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    /**
     * get the neUuid.
     *
     * @return the neUuid
     */
    @JsonProperty("neUuid")
    public String getNeUuid() {
        return neUuid;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }
}

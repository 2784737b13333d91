/*
 * Extends StatusResponse with per-request collection statistics: counts of successful, missed and
 * failed rounds, plus the request ID, metric group ID and element UUID they belong to. No field
 * here is required; each defaults to null, and only string lengths are bounded.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RequestInfo extends StatusResponse {

    /**
     * 采集任务成功的轮次数。
     **/
    @JsonProperty("successRounds")
    public Integer getSuccessRounds() {
        return successRounds;
    }

    public void setSuccessRounds(Integer successRounds) {
        this.successRounds = successRounds;
    }

    /**
     * Boxed Integer with no range constraint, so it may be null or negative; unbox only after a
     * null check. The same holds for missedRounds and failedRounds.
     */
    @Valid
    @JsonProperty("successRounds")
    private Integer successRounds = null;

    /**
     * 采集任务错过的轮次数。
     **/
    @JsonProperty("missedRounds")
    public Integer getMissedRounds() {
        return missedRounds;
    }

    public void setMissedRounds(Integer missedRounds) {
        this.missedRounds = missedRounds;
    }

    @Valid
    @JsonProperty("missedRounds")
    private Integer missedRounds = null;

    /**
     * 采集任务请求的唯一标识。
     **/
    @JsonProperty("requestId")
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Only the length is checked, 0 to 1024 characters; null passes.
     */
    @Size(min = 0, max = 1024)
    @Valid
    @JsonProperty("requestId")
    private String requestId = null;

    /**
     * 采集任务失败的轮次数。
     **/
    @JsonProperty("failedRounds")
    public Integer getFailedRounds() {
        return failedRounds;
    }

    public void setFailedRounds(Integer failedRounds) {
        this.failedRounds = failedRounds;
    }

    @Valid
    @JsonProperty("failedRounds")
    private Integer failedRounds = null;

    /**
     * metric group ID
     **/
    @JsonProperty("metricGroupId")
    public String getMetricGroupId() {
        return metricGroupId;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    @Size(max = 128)
    @Valid
    @JsonProperty("metricGroupId")
    private String metricGroupId = null;

    /**
     * The node uuid.
     **/
    @JsonProperty("neUuid")
    public String getNeUuid() {
        return neUuid;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    /**
     * Only the length is checked, 0 to 1024 characters; null passes.
     */
    @Size(min = 0, max = 1024)
    @Valid
    @JsonProperty("neUuid")
    private String neUuid = null;
}

/*
 * Carries per-target collection statistics as a JSON object, adding round counters and identifiers
 * to the fields it inherits from CollectStatusInfo. Jackson reads and writes the fields directly,
 * because field detection accepts any visibility and getter and setter auto-detection is off. Each
 * getter's explicit @JsonProperty name matches its field, so both point at the same JSON key.
 * Every field starts null and is filled only by deserialization or the plain setters.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * JSON keys that match no field are skipped instead of raising an error, so extra attributes from
 * a sender do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DetailStatus extends CollectStatusInfo  {

    /**
     * the count of successful collection
     */
    @Valid
    @JsonProperty("successRounds")
    private Integer successRounds = null;

    /**
     * the count of missed collection
     */
    @Valid
    @JsonProperty("missedRounds")
    private Integer missedRounds = null;

    /**
     * the count of failed  collection
     */
    @Valid
    @JsonProperty("failedRounds")
    private Integer failedRounds = null;

    @Valid
    @JsonProperty("resUuid")
    private String resUuid = null;

    @Valid
    @JsonProperty("groupId")
    private String groupId = null;

    /**
     * the target ip collected
     */
    @Valid
    @JsonProperty("ip")
    private String ip = null;

    @NotNull
    @Valid
    @JsonProperty("metricGroupId")
    private String metricGroupId = null;

    /**
     * Like metricGroupId, uuid must be set before the object passes validation, so a constructed
     * but unfilled instance fails on both fields.
     */
    @NotNull
    @Valid
    @JsonProperty("uuid")
    private String uuid = null;

    @Valid
    @JsonProperty("neUuid")
    private String neUuid = null;

    /**
     * the count of successful collection
     *
     * @return successRounds
     **/
    @JsonProperty("successRounds")
    public Integer getSuccessRounds() {
        // Returns the boxed value, which stays null when the key was missing. Unboxing it into an
        // int in that case, for example to add successRounds and failedRounds, throws
        // NullPointerException.
        return successRounds;
    }

    public void setSuccessRounds(Integer successRounds) {
        this.successRounds = successRounds;
    }

    /**
     * the count of missed collection
     *
     * @return missedRounds
     **/
    @JsonProperty("missedRounds")
    public Integer getMissedRounds() {
        return missedRounds;
    }

    public void setMissedRounds(Integer missedRounds) {
        this.missedRounds = missedRounds;
    }

    /**
     * the count of failed  collection
     *
     * @return failedRounds
     **/
    @JsonProperty("failedRounds")
    public Integer getFailedRounds() {
        return failedRounds;
    }

    public void setFailedRounds(Integer failedRounds) {
        this.failedRounds = failedRounds;
    }

    @JsonProperty("resUuid")
    public String getResUuid() {
        return resUuid;
    }

    public void setResUuid(String resUuid) {
        this.resUuid = resUuid;
    }

    @JsonProperty("groupId")
    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * the target ip collected
     *
     * @return ip
     **/
    @JsonProperty("ip")
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Get metricGroupId
     *
     * @return metricGroupId
     **/
    @JsonProperty("metricGroupId")
    public String getMetricGroupId() {
        return metricGroupId;
    }

    public void setMetricGroupId(String metricGroupId) {
        this.metricGroupId = metricGroupId;
    }

    /**
     * Get uuid
     *
     * @return uuid
     **/
    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Get neUuid
     *
     * @return neUuid
     **/
    @JsonProperty("neUuid")
    public String getNeUuid() {
        return neUuid;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

}

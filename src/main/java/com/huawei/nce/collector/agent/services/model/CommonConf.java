/*
 * Holds common collect settings mapped to JSON through fields and annotated getters, ignoring
 * unknown properties. Its constraints take effect only when a validator runs. Beside the frame,
 * type and timing fields it carries initHeapMem, maxHeapMem and parallelGCThreads. These three
 * start at "1g", "7g" and 2 when the JSON omits them, so they read as null only after a setter or
 * an explicit JSON null puts it there.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class CommonConf {


    /**
     * Up to 1048576 characters, which is 1024 × 1024; min 0 allows an empty string, and null
     * passes as well.
     */
    @JsonProperty("collectFrame")
    @Size(max = 1048576,min = 0)
    @Valid
    private String collectFrame = null;


    /**
     * 采集触发方式
     **/

    public enum CollectTypeEnum {
        /**
         * pull
         */
        @JsonProperty("pull")
        PULL,
        /**
         * push
         */
        @JsonProperty("push")
        PUSH;
    }

    /**
     * JSON spells the values in lower case, "pull" and "push", so "PULL" does not map by default;
     * the field has no constraint and may stay null.
     */
    @JsonProperty("collectType")

    private CollectTypeEnum collectType = null;

    /**
     * Kept as text of up to 128 characters with no format check.
     */
    @JsonProperty("startTime")
    @Size(max = 128)
    @Valid
    private String startTime = null;

    /**
     * Has no range constraint, so zero, negative and null values all pass validation.
     */
    @JsonProperty("period")
    @Valid
    private Long period = null;
    @JsonProperty("timeunit")
    @Size(max = 1024)
    @Valid
    private String timeunit = null;

    /**
     * Must be digits followed by a lower-case g or m, such as "512m" or the default "1g"; "1G" and
     * "1gb" fail the pattern.
     */
    @JsonProperty("initHeapMem")
    @Size(max = 10)
    @Valid
    @Pattern(regexp = "^\\d+[gm]$")
    private String initHeapMem = "1g";

    /**
     * Uses the same format as initHeapMem and defaults to "7g"; no rule ties the two, so a value
     * below initHeapMem still validates.
     */
    @JsonProperty("maxHeapMem")
    @Size(max = 10)
    @Valid
    @Pattern(regexp = "^\\d+[gm]$")
    private String maxHeapMem = "7g";

    /**
     * Must lie from 1 to 100 and defaults to 2 when the JSON omits it; 0 or 101 fails.
     */
    @JsonProperty("parallelGCThreads")
    @Min(value = 1)
    @Max(value = 100)
    @Valid
    private Integer parallelGCThreads = 2;

    @JsonProperty("collectFrame")
    public String getCollectFrame() {
        return collectFrame;
    }

    public void setCollectFrame(String collectFrame) {
        this.collectFrame = collectFrame;
    }

    @JsonProperty("collectType")

    public CollectTypeEnum getCollectType() {
        return collectType;
    }

    public void setCollectType(CollectTypeEnum collectType) {
        this.collectType = collectType;
    }

    @JsonProperty("startTime")

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @JsonProperty("period")

    public Long getPeriod() {
        return period;
    }

    public void setPeriod(Long period) {
        this.period = period;
    }

    @JsonProperty("timeunit")

    public String getTimeunit() {
        return timeunit;
    }

    public void setTimeunit(String timeunit) {
        this.timeunit = timeunit;
    }

    @JsonProperty("initHeapMem")

    public String getInitHeapMem() {
        return initHeapMem;
    }

    public void setInitHeapMem(String initHeapMem) {
        this.initHeapMem = initHeapMem;
    }

    @JsonProperty("maxHeapMem")

    public String getMaxHeapMem() {
        return maxHeapMem;
    }

    public void setMaxHeapMem(String maxHeapMem) {
        this.maxHeapMem = maxHeapMem;
    }

    @JsonProperty("parallelGCThreads")

    public Integer getParallelGCThreads() {
        return parallelGCThreads;
    }

    public void setParallelGCThreads(Integer parallelGCThreads) {
        this.parallelGCThreads = parallelGCThreads;
    }
}

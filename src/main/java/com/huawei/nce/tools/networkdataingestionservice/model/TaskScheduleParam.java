/*
 * Schedule for a periodic task, holding the collection period in days as a single Jackson-bound
 * field.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 周期任务调度策略：采集周期（天）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TaskScheduleParam {
    /**
     * A Long that may be null. No lower bound is checked here, so this class does not reject a
     * zero or negative period.
     */
    private Long collectPeriod = null;

    public Long getCollectPeriod() {
        return collectPeriod;
    }

    public void setCollectPeriod(Long collectPeriod) {
        this.collectPeriod = collectPeriod;
    }
}

/*
 * Wraps a single string-to-string map of request status statistics for JSON, ignoring unknown keys
 * when reading.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import javax.validation.Valid;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class RequestStatisticsResult {

    /**
     * 采集任务请求的状态统计结果。
     **/
    @JsonProperty("statusStatistics")
    public Map<String, String> getStatusStatistics() {
        return statusStatistics;
    }

    public void setStatusStatistics(Map<String, String> statusStatistics) {
        this.statusStatistics = statusStatistics;
    }

    @Valid
    @JsonProperty("statusStatistics")
    private Map<String, String> statusStatistics = new HashMap<String, String>();
}

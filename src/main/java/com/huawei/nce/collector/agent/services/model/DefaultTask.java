/*
 * Holds a default collect task as three strings, read from the snake_case JSON names task_file,
 * protocol and app_type into camelCase fields. Unknown properties are ignored, and each value is
 * limited only to 1024 characters.
 */
package com.huawei.nce.collector.agent.services.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

/**
 * 默认采集配置
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)

public class DefaultTask {

    @JsonProperty("task_file")
    @Size(max = 1024,min = 0)
    @Valid
    private String taskFile = null;
    /**
     * Free text rather than the CollectProtocolEnum values, so any string of up to 1024 characters
     * is accepted.
     */
    @JsonProperty("protocol")
    @Size(max = 1024,min = 0)
    @Valid
    private String protocol = null;

    @JsonProperty("app_type")
    @Size(max = 1024,min = 0)
    @Valid
    private String appType = null;

    @JsonProperty("task_file")
    public String getTaskFile() {
        return taskFile;
    }

    public void setTaskFile(String taskFile) {
        this.taskFile = taskFile;
    }

    @JsonProperty("protocol")
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @JsonProperty("app_type")
    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}

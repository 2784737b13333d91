/*
 * Describes a default task by its task file, protocol and application type, each an optional
 * string of at most 1024 characters. JSON uses snake_case keys such as task_file and app_type.
 * Jackson binds them to the fields directly, serializes through the annotated getters and ignores
 * unknown keys.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Size;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class DefaultTask {
    /**
     * The JSON key task_file differs from the Java name; the wire format is set by this
     * annotation, not by the field name.
     */
    @JsonProperty("task_file")
    @Size(min = 0, max = 1024)
    @Valid
    private String taskFile = null;

    @JsonProperty("protocol")
    @Size(min = 0, max = 1024)
    @Valid
    private String protocol = null;

    @JsonProperty("app_type")
    @Size(min = 0, max = 1024)
    @Valid
    private String appType = null;

    public DefaultTask() {
    }

    /**
     * The getter carries the same key as the field, so serialization emits task_file, not
     * taskFile.
     */
    @JsonProperty("task_file")
    public String getTaskFile() {
        return this.taskFile;
    }

    public void setTaskFile(String taskFile) {
        this.taskFile = taskFile;
    }

    @JsonProperty("protocol")
    public String getProtocol() {
        return this.protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @JsonProperty("app_type")
    public String getAppType() {
        return this.appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}

/*
 * Reports the result of storing one model. Jackson writes it out through the annotated getters and
 * can read it back into the fields directly.
 */
package com.huawei.nce.analyzer.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;

/**
 * The outcome of storing one domain inventory model: its name and version, whether it succeeded
 * and a detail message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class InvDomainModelResponse {
    @JsonProperty("name")
    @Valid
    private String name = null;

    @JsonProperty("version")
    @Valid
    private String version = null;

    /**
     * This is a primitive boolean, so a response whose status is never set, or whose JSON lacks
     * the key, reads as a failure (false) rather than null.
     */
    @JsonProperty("status")
    @Valid
    private boolean status = false;

    /**
     * Stays null unless set, so a response may carry no message even when status is true.
     */
    @JsonProperty("detail")
    @Valid
    private String detail = null;

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("version")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @JsonProperty("status")
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @JsonProperty("detail")
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}

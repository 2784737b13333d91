/*
 * Pairs a network element identifier with its protocol status, as a JSON-bound bean checked with
 * Bean Validation.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;

/**
 * 网元连接状态信息.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)

public class NeConnectionStatusParam {
    
    /**
     * The pattern only requires exactly 36 characters drawn from hex digits and hyphens, so the
     * positions of the hyphens are not checked; null passes.
     */
    @JsonProperty("neUuid")
    @Pattern(regexp = "^[a-fA-F0-9-]{36}$")
    @Valid
    private String neUuid = null;
    
    @JsonProperty("status")    
    @Valid
    private NeProtocolStatus status = null;
    
    
    @JsonProperty("neUuid")
    public String getNeUuid() {
        return neUuid;
    }
    
    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }
    
    @JsonProperty("status")
    public NeProtocolStatus getStatus() {
        return status;
    }
    
    public void setStatus(NeProtocolStatus status) {
        this.status = status;
    }
}

/*
 * Request to change a network element's connection status, made of the element's UUID and the new
 * protocol status; through @Valid, the status is checked against its own constraints.
 */
package com.huawei.nce.tools.networkdataingestionservice.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Pattern;

/**
 *
 * 修改网元状态请求参数
 *
 **/
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
    getterVisibility = JsonAutoDetect.Visibility.NONE,
    setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NeConnectionStatusParam {
    /**
     * Exactly 36 characters, each a hex digit or a hyphen, with hyphens allowed in any position.
     */
    @JsonProperty("neUuid")
    @Valid
    @Pattern(regexp = "^[a-fA-F0-9-]{36}$")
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

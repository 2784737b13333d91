package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * A change of an NE's base information: the NE and the new values (fields left out stay).
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeModifyInfo {
    @JsonProperty("neUuid")
    private String neUuid;

    @JsonProperty("sysname")
    private String sysname;

    @JsonProperty("ip")
    private String ip;

    @JsonProperty("productType")
    private String productType;

    @JsonProperty("productVersion")
    private String productVersion;

    @JsonProperty("groupId")
    private String groupId;
}

/*
 * Identifies the NE of a resource instance by id, group, IP, vendor, type, version and name, all
 * as plain strings that Jackson reads and writes.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.Setter;

/**
 * The NE of a resource instance: id, group, address, vendor, type, version and name.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeModel {
    @JsonProperty("id")
    private String id;

    /**
     * The JSON key is spelled "groupID" with a capital D. A payload that uses "groupId" leaves
     * this field null, because unknown keys are ignored.
     */
    @JsonProperty("groupID")
    private String groupID;

    @JsonProperty("ip")
    private String ip;

    @JsonProperty("neVendor")
    private String neVendor;

    @JsonProperty("neType")
    private String neType;

    @JsonProperty("neVersion")
    private String neVersion;

    @JsonProperty("neName")
    private String neName;
}

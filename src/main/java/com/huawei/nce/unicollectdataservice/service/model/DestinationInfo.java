package com.huawei.nce.unicollectdataservice.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Getter;
import lombok.Setter;

/**
 * Where subscribed data is delivered: the kind of destination (for example REST or HFS) and its
 * address (URL, topic or folder).
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class DestinationInfo {
    @NotNull
    @Size(min = 1, max = 32)
    @JsonProperty("type")
    private String type;

    @NotNull
    @Size(min = 1, max = 1024)
    @JsonProperty("address")
    private String address;
}

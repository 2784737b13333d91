package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The distinct values of an NE base field over the NEs selected, and the connection errors among
 * them.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeBaseFieldValuesInfo {
    @JsonProperty("list")
    private List<String> list = new ArrayList<>();

    @JsonProperty("errorCodeList")
    private List<NeProtocolStatus> errorCodeList = new ArrayList<>();
}

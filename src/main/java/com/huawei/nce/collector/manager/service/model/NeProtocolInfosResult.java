package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of the NEs that have a protocol configured: per NE its uuid and protocol type, and the
 * total.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeProtocolInfosResult {
    @JsonProperty("list")
    private List<Map<String, Object>> list = new ArrayList<>();

    @JsonProperty("total")
    private Integer total;
}

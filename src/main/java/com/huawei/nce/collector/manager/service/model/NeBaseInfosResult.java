package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * One page of all NEs the manager holds, in the flat record form: the records and the total.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class NeBaseInfosResult {
    @JsonProperty("list")
    private List<Map<String, Object>> list = new ArrayList<>();

    @JsonProperty("total")
    private Integer total;
}

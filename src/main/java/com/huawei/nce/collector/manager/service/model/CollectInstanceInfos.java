/*
 * Holds the collection instances found, with their states, and a separate total.
 */
package com.huawei.nce.collector.manager.service.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The collection instances found, with their states.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectInstanceInfos {
    /**
     * Starts empty rather than null.
     */
    @JsonProperty("list")
    private List<CollectInstanceInfo> list = new ArrayList<>();

    /**
     * Set apart from the list, so it can differ from list.size(), and it stays null unless set.
     */
    @JsonProperty("total")
    private Integer total;
}

package com.huawei.cloudsop.anlyidn5gwebsite.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * Query of the history (OLAP) data service: data table, time window (ms), indicators and inventory properties to return, filter, order and row range.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewModelRequest {
    private String type;
    private Long startTime;
    private Long endTime;
    private List<String> indicators;
    private List<String> properties;
    private Filter filter;
    private Order order;
    private Range range;
}

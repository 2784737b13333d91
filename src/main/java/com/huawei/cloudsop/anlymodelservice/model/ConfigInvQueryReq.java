package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * An inventory-by-config query: the objects of a measurable type selected by filter, config filters and a relation config.
 */
@Data
public class ConfigInvQueryReq {
    private String solution;

    private String app;

    private Long startTime;

    private Long endTime;

    private String measurableType;

    private String filter;

    private List<String> queryPropertyName;

    private List<ConfigFilter> configFilters;

    private RelationConfig relationConfig;

    private List<OrderCondition> order = new ArrayList<>();

    private LimitCondition limit;
}

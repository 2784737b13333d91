package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A config query: the configs of the objects of a measurable type that a filter selects, at a time.
 */
@Data
public class ConfigQueryReq {
    private String solution;

    private String app;

    private String measurableType;

    private String filter;

    private Long timestamp;

    private List<OrderCondition> order = new ArrayList<>();

    private LimitCondition limit;
}

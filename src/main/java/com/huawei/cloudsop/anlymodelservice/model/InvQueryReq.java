package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * An inventory query: the properties of the objects (queryObj) of a solution that a TinyF filter selects, in a page.
 */
@Data
public class InvQueryReq {
    private String solution;

    private String app;

    private Long startTime;

    private Long endTime;

    private String queryObj;

    private String filter;

    private List<String> queryPropertyName;

    private List<OrderCondition> order = new ArrayList<>();

    private LimitCondition limit;
}

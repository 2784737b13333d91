package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * An instance query: the monitored (or not monitored) objects of a type of a solution, by app, metric, period and filter.
 */
@Data
public class MonitorInvCondition {
    private String solution;

    private String type;

    private List<String> propertyNames = new ArrayList<>();

    private List<String> apps = new ArrayList<>();

    private String filter;

    private List<String> metricIds = new ArrayList<>();

    private List<String> periods = new ArrayList<>();

    private Object monitored;

    private MonitorPageable pageable;
}

package com.huawei.cloudsop.performancemonitorwebsite.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A query of analyzer monitor instances: solution, resource type, properties, apps, filter,
 * metrics, periods, monitored state and page.
 */
@Data
@NoArgsConstructor
public class InstanceReqVo {
    private String solution;

    private String type;

    private List<String> propertyNames = new ArrayList<>();

    private List<String> apps = new ArrayList<>();

    private String filter;

    private List<String> metricIds = new ArrayList<>();

    private List<String> periods = new ArrayList<>();

    private Object monitored;

    private Pageable pageable;
}

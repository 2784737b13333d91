package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The metrics of a collection instance: the resource (model) and the metric names.
 */
@Data
@NoArgsConstructor
public class CollectMetric {
    private String resource;

    private List<String> names = new ArrayList<>();
}

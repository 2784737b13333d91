package com.huawei.cloudsop.performancemonitorservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A request to the collection manager to remove NEs from an app's collection of a metric.
 */
@Data
@NoArgsConstructor
public class DeleteNeByAppParam {
    private String appName;

    private CollectMetric collectMetric;

    private List<String> neUuids = new ArrayList<>();
}

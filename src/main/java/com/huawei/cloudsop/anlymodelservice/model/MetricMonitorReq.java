package com.huawei.cloudsop.anlymodelservice.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A metric monitor request: the resource item to monitor for an app of a solution.
 */
@Data
public class MetricMonitorReq {
    private String solution;

    private String app;

    private ResourceDto resItem;

    private List<VersionInfo> versionItems = new ArrayList<>();
}

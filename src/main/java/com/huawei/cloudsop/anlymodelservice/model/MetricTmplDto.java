package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * The metric templates (JSON in metrics) of an app page of a solution and type, and the monitoring they imply.
 */
@Data
public class MetricTmplDto {
    private String app;

    private String solution;

    private String pageId;

    private String type;

    private String metrics;

    private String period;

    private String filter;

    private String changeInstance;
}

package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * A request to start the automatic monitoring of an app of a solution under the given condition.
 */
@Data
public class MonitorStrategyReq {
    private String solution;

    private String app;

    private MonitorStrategy monitorCondition;
}

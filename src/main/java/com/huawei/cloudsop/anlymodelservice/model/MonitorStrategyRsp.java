package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * Answer of a monitoring strategy change.
 */
@Data
public class MonitorStrategyRsp {
    private String status;
}

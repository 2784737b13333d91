package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A monitored inventory resource with its collector instance: resource, NE names, resource type,
 * and the collector's status, protocol, period and creation time.
 */
@Data
@NoArgsConstructor
public class BaseInstanceInfo {
    private String resId;

    private String resFdn;

    private String resName;

    private String devNames;

    private String resTypeId;

    private String resTypeName;

    private String collectorStatus;

    private String protocol;

    private String period;

    private String createTime;
}

package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A telemetry monitor instance to create: NE, resource, period, monitored flag, source, protocol,
 * subscriber and its collection instance.
 */
@Data
@NoArgsConstructor
public class InstanceInfo {
    private Long instanceId;

    private long neId;

    private Long resInsId;

    private long period;

    private Integer isMonitored;

    private int createSource;

    private String protocol;

    private String subscriber;

    private String collectionInstId;
}

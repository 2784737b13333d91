package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A collector instance of a resource: resource, resource type, status, period, collector type,
 * creation time and whether the resource has exceptions.
 */
@Data
@NoArgsConstructor
public class CollectorInstanceInfo {
    private String resourceID;

    private Integer resourceTypeID;

    private String resName;

    private Integer monitorStatus;

    private Integer period;

    private Integer collectorType;

    private Long createTime;

    private boolean hasExcept;
}

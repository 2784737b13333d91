package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A configuration entry of the monitor service: name, value and update time.
 */
@Data
@NoArgsConstructor
public class PerformanceMonitorKeyValueEntry {
    private String attrName;

    private String attrValue;

    private long updateTime;
}

package com.huawei.cloudsop.anlyidn5gservice.business.aiops.model;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A query time window, start and end in milliseconds.
 */
@Data
@Accessors(chain = true)
public class TimeRange {
    private long startTime;

    private long endTime;
}

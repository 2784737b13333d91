package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The outcome of a telemetry operation on one NE and period.
 */
@Data
@NoArgsConstructor
public class ResResult {
    private String neId;

    private String neName;

    private long period;

    private String result;

    private String detail;
}

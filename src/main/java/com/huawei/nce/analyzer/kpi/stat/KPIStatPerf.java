/*
 * Chainable Lombok data holder that pairs a period and a device time with one indicator value.
 */
package com.huawei.nce.analyzer.kpi.stat;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * KPIStat.
 */
@Data
@ToString
@Accessors(chain = true)
public class KPIStatPerf {
    private int period;
    private long devTime;
    private double indicatorValue;
}

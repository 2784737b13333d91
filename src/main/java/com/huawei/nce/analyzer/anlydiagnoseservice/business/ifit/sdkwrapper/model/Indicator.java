/*
 * Timed sample holding a time, an indicator value string and a numeric data value.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.model;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 指标结构体
 */
@Data
@AllArgsConstructor
public class Indicator {
    private long time;
    private String indicatorValue;
    private double data;
}

package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 指标数据点: the value of an indicator at a time (epoch milliseconds).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class IndicatorDataPoint {
    private long time;

    private double value;
}

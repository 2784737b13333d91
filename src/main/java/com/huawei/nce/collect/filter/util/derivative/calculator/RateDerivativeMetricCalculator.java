/*
 * Rate strategy: the counter difference divided by the period, with the current value returned
 * unchanged when the earlier value is missing or empty or the period is zero.
 */
package com.huawei.nce.collect.filter.util.derivative.calculator;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * metric rate计算
 *
 */
public class RateDerivativeMetricCalculator implements IDerivativeMetricCalculator {


    @Override
    public String calculate(String orignal, String metricName, Map<String, String> data, int period) {
        if (StringUtils.isEmpty(orignal) || data == null || data.isEmpty()) {
            return orignal;
        }
        if (!data.containsKey(metricName) || StringUtils.isEmpty(data.get(metricName))) {
            return orignal;
        }
        // Only zero is rejected here; a negative period still divides.
        if (period == 0) {
            return orignal;
        }
        long orignalMetricValue = Long.parseLong(orignal);
        long perMetricValue = Long.parseLong(data.get(metricName));
        // Integer division: 130 after 10 over a period of 60 gives (130 - 10) / 60 = "2".
        return Long.toString((orignalMetricValue - perMetricValue) / period);
    }

}

/*
 * Difference strategy: current counter minus the earlier value for the same key, with the current
 * value returned unchanged when either side is missing or empty.
 */
package com.huawei.nce.collect.filter.util.derivative.calculator;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 差值,当前值-上一个值
 *
 */
public class DiffDerivativeMetricCalculator implements IDerivativeMetricCalculator {

    @Override
    public String calculate(String orignal, String metricName, Map<String, String> data, int period) {
        if (StringUtils.isEmpty(orignal) || data == null || data.isEmpty() || !data.containsKey(metricName)) {
            return orignal;
        }
        if (StringUtils.isEmpty(data.get(metricName))) {
            return orignal;
        }
        long orignalMetricValue = Long.parseLong(orignal);
        long perMetricValue = Long.parseLong(data.get(metricName));
        // Unlike DerivativeMetricCalculator, a decrease is kept as a negative result: 5 after 8
        // gives "-3".
        return Long.toString(orignalMetricValue - perMetricValue);
    }

}

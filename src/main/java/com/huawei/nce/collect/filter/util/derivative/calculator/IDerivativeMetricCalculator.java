package com.huawei.nce.collect.filter.util.derivative.calculator;

import java.util.Map;

/**
 * 计算接口
 *
 */
public interface IDerivativeMetricCalculator {

    /**
     * 对指标进行计算
     * @param orignal 当前值
     * @param metricName 指标名称
     * @param data 上一个周期的值
     * @param period 周期
     * @return 计算值
     */
    String calculate(String orignal, String metricName, Map<String, String> data, int period);
}

package com.huawei.nce.collector.parser.derivative;

import com.huawei.nce.collector.BasicEvent;

/**
 * calculates derivative metrics from an event
 */
public interface IDerivativeMetricMapping {
    /**
     * changeDerivativeMetric to derivative metric data
     *
     * @param mEvent the mEvent
     * @return transform event
     */
    BasicEvent<?> metricCalculate(BasicEvent<?> mEvent);
}

/*
 * Treats CPU samples as board metrics: it resolves the resource ID from position or entIndex,
 * keeps the headers, and returns null when no ID is found.
 */
package com.huawei.nce.collect.filter.util.derivative.xpathinstance;

import com.huawei.nce.collector.BasicEvent;

/**
 * CPU信息实例
 *
 */
public class CPUinfoXpathInstance extends AbstractXpathInstance implements XpathInstance {



    @Override
    public BasicEvent<?> derivativeMetricCalculate(BasicEvent<?> basicEvent) {
     return processBoardMetric(basicEvent);
    }
}

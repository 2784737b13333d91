/*
 * Derives memory metrics by delegating the whole event to the inherited processBoardMetric and
 * returning its result.
 */
package com.huawei.nce.collect.filter.util.derivative.xpathinstance;

import com.huawei.nce.collector.BasicEvent;

public class MemoryXpathInstance extends AbstractXpathInstance implements XpathInstance {

    @Override
    public BasicEvent<?> derivativeMetricCalculate(BasicEvent<?> basicEvent) {
        return processBoardMetric(basicEvent);
    }
}

/*
 * Contract for turning one collected event into an event of derived metrics.
 */
package com.huawei.nce.collect.filter.util.derivative.xpathinstance;

import com.huawei.nce.collector.BasicEvent;

public interface XpathInstance {
    BasicEvent<?> derivativeMetricCalculate(BasicEvent<?> basicEvent);
}

/*
 * Collectors turn a parameter array into a value string and then clean their per-run state.
 */
package com.huawei.nce.analyzer.odae.optimizer.collect;

public interface IndicatorCollector {

    String collect(String[] parms);

    void clean();
}

/*
 * Common contract for anything that yields an indicator value as text.
 */
package com.huawei.nce.analyzer.odae.optimizer.model;

public interface Indicator {
    String getValue();
}

package com.huawei.nce.analyzer.common.model.base.path;

/**
 * reverse src and dst.
 *
 */
public interface Bidirectional {
    /**
     * reverse src and dst.
     */
    void reverse();
}

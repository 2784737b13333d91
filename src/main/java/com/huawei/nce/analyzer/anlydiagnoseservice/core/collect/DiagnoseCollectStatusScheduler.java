/*
 * Contract for starting the background monitor of data collection status.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.collect;

public interface DiagnoseCollectStatusScheduler {
    void startMonitor();
}

package com.huawei.nce.analyzer.anlydiagnoseservice.core.api;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model.DiagnoseDataCollectInfo;

/**
 * Diagnose Data Collect Interface.
 *
 */
public interface DiagnoseDataCollect {
    /**
     * Data collection interface definition.
     *
     * @param diagnoseDataCollectInfo Information required for data collection.
     */
    void collectDiagnoseData(DiagnoseDataCollectInfo diagnoseDataCollectInfo);
}

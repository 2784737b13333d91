package com.huawei.nce.analyzer.anlydiagnoseservice.core.api;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;

/**
 * Diagnose Data Collect Configure Interface.
 *
 */
public interface DiagnoseDataCollectConfig {
    /**
     * Configure Interface.
     *
     * @param diagnoseInfo DiagnoseInfo.
     * @return true-Configure successfully, false-Configure failed.
     */
    boolean configDiagnoseDataCollectInstance(DiagnoseInfo diagnoseInfo);
}

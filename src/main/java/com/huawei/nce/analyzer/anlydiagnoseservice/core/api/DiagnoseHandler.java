package com.huawei.nce.analyzer.anlydiagnoseservice.core.api;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;

/**
 * DiagnoseHandler.
 *
 */
public interface DiagnoseHandler {
    /**
     * HandleDiagnoseInput
     *
     * @param issueJson issueJson
     * @return DiagnoseInfo
     */
    DiagnoseInfo handleDiagnoseInput(String issueJson);

    /**
     * HandleDiagnoseOutput
     *
     * @param diagnoseInfo diagnoseInfo
     * @return String
     */
    String handleDiagnoseOutput(DiagnoseInfo diagnoseInfo);

    /**
     * HandleDiagnoseException
     *
     * @param diagnoseInfo diagnoseInfo
     * @return String
     */
    String handleDiagnoseException(DiagnoseInfo diagnoseInfo);
}

package com.huawei.nce.anlydiagnoseservice.diagnose.core.service;

import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseResultParam;

/**
 * 诊断结果回写接口
 *
 */
public interface DiagnoseCallbackService {
    /**
     * 处理诊断结果
     *
     * @param param 诊断结果信息
     */
    void writeDiagnoseResult(DiagnoseResultParam param);
}

package com.huawei.nce.anlydiagnoseservice.diagnose.core.service;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseHandler;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

import java.util.List;

/**
 * 诊断结果处理服务接口
 *
 */
public interface HandleDiagnoseResultService {
    /**
     * 成功诊断结果处理
     *
     * @param diagnoseInfo    诊断信息
     * @param diagnoseHandler 诊断处理器
     */
    void handleSuccessDiagnoseResult(DiagnoseInfo diagnoseInfo, DiagnoseHandler diagnoseHandler);

    /**
     * 失败诊断结果处理
     *
     * @param diagnoseInfo    诊断信息
     * @param diagnoseHandler 诊断处理器
     */
    void handleFailedDiagnoseResult(DiagnoseInfo diagnoseInfo, DiagnoseHandler diagnoseHandler);

    /**
     * 清理故障对应的诊断结果信息
     *
     * @param issueIds 待删除的诊断故障，批量删除
     */
    void cleanDiagnoseInfoByIssueIds(List<Long> issueIds);
}

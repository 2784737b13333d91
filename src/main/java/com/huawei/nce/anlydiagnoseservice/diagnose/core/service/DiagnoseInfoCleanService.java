package com.huawei.nce.anlydiagnoseservice.diagnose.core.service;

import java.util.List;

/**
 * 清理诊断结果服务接口
 *
 */
public interface DiagnoseInfoCleanService {
    /**
     * 清理故障对应的诊断结果信息
     *
     * @param issueIds 待删除的诊断故障，批量删除
     */
    void cleanDiagnoseInfosByIssueIds(List<Long> issueIds);
}

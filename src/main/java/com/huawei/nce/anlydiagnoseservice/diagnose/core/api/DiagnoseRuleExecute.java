package com.huawei.nce.anlydiagnoseservice.diagnose.core.api;

import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

/**
 * 
 * 定位执行接口
 *
 */
public interface DiagnoseRuleExecute {
    /**
     * 执行命令
     * 
     * @param diagnoseDefinitionId 定位execute的定义ID
     * @param diagnoseInfo {@link DiagnoseInfo}
     * @throws DiagnoseException DiagnoseException
     */
    void executeDiagnoseRule(String diagnoseDefinitionId, DiagnoseInfo diagnoseInfo) throws DiagnoseException;
}

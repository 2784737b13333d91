package com.huawei.nce.analyzer.anlydiagnoseservice.core.api;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;

/**
 * DiagnoseRuleExecute.
 *
 */
public interface DiagnoseRuleExecute {
    /**
     * 判断是否需要执行此规则
     *
     * @param diagnoseInfo 诊断入参
     * @return true-表示满足规则的执行条件, false-表示不满足规则的执行条件
     */
    boolean checkRuleNeedDo(DiagnoseInfo diagnoseInfo);

    /**
     * 规则执行接口
     *
     * @param ruleName 规则名称
     * @param diagnoseInfo 规则相关诊断入参
     * @return 规则执行是否成功
     */
    Boolean executeDiagnoseRule(String ruleName, DiagnoseInfo diagnoseInfo);
}

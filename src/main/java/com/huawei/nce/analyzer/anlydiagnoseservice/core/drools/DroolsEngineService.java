package com.huawei.nce.analyzer.anlydiagnoseservice.core.drools;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;

/**
 * drools规则引擎执行接口
 */
public interface DroolsEngineService {
    /**
     * 将诊断参数和规则放入规则引擎，完成结果推理
     *
     * @param diagnoseInfo 诊断信息
     * @param diagnoseType type
     */
    void executeDroolsEngine(DiagnoseInfo diagnoseInfo, String diagnoseType);
}

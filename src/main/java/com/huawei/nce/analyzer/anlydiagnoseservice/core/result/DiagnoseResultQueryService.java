package com.huawei.nce.analyzer.anlydiagnoseservice.core.result;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.result.model.ResultDefinition;

/**
 * 故障结果查询接口
 */
public interface DiagnoseResultQueryService {
    /**
     * 根据告警或者IKPI查询诊断结果
     *
     * @param faultAppearance 故障表象
     * @return 告警定义的诊断结果
     */
    ResultDefinition getResultByFaultApperance(String faultAppearance);
}

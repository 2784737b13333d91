package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.dao.entity;

import lombok.Data;

/**
 * 资源预测事件统计: the number of resource prediction events of one status.
 */
@Data
public class RiskPredictCountEntity {
    private int status;

    private long count;
}

package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitag;

import com.huawei.nce.anlydiagnoseservice.model.KpiTrainSetTaggingDataInput;

import java.util.List;

/**
 * <p>KPI tagging data  deploy interface declaration</p>
 *
 */
public interface KpiTagDeployService {
    /**
     * deploy kpi tag
     *
     * @param setTaggingDataInput kpi 打标结果下发
     */
    void deployKpiTag(List<KpiTrainSetTaggingDataInput> setTaggingDataInput);
}

package com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CommonCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskParam;

/**
 * Interface definition for the collect task.
 */
public interface CollectTaskCreateService {
    /**
     * Create kpi collect task.
     *
     * @param kpiCollectTaskParam params of kpi collect task
     * @return collectTaskResponse
     * @throws AnlyServiceException exception
     */
    CollectTaskResponse createKpiCollectTask(KpiCollectTaskParam kpiCollectTaskParam)
            throws AnlyServiceException;

    /**
     * Create common collect task.
     *
     * @param commonCollectTaskParam params of common collect task
     * @return collectTaskResponse
     * @throws AnlyServiceException exception
     */
    CollectTaskResponse createCommonCollectTask(CommonCollectTaskParam commonCollectTaskParam)
            throws AnlyServiceException;
}

/*
 * Reports whether KPI training is still in progress: 1 when any device collection record is in
 * CALCULATING or COLLECTING status, and 0 when neither status has any record.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.northbound;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.KpiTrainTaskStatusServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.KpiTrainDevStatus;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiTrainDevCollectResultDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainDevCollectResultEntity;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class KpitrainTaskDetectionImpl implements KpiTrainTaskStatusServiceDelegate {

    @Autowired
    private KpiTrainDevCollectResultDao kpiTrainDevCollectResultDao;

    @Override
    public Integer getKpiTrainTaskStatus(HttpContext context) throws ServiceException {
        // Two separate status queries are made; only whether each result is empty matters, not how
        // many devices it holds.
        List<KpiTrainDevCollectResultEntity> doingDevs =
            kpiTrainDevCollectResultDao.getByStatus(KpiTrainDevStatus.CALCULATING.getVal());
        List<KpiTrainDevCollectResultEntity> collectingDevs =
            kpiTrainDevCollectResultDao.getByStatus(KpiTrainDevStatus.COLLECTING.getVal());
        // Both lists must be empty for 0. A single device in either status is enough to return 1.
        if (CollectionUtil.isEmpty(doingDevs) && CollectionUtil.isEmpty(collectingDevs)) {
            return 0;
        } else {
            return 1;
        }
    }
}

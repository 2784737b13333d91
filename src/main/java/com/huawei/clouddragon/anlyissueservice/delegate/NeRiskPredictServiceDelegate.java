package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartParam;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictDataResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParam;

/**
 * NE risk prediction.
 */
public interface NeRiskPredictServiceDelegate {
    /**
     * Risk prediction records.
     */
    RiskPredictDataResponse riskPredictInfoQuery(HttpContext context, RiskPredictionParam param) throws ServiceException;

    /**
     * Chart data of a risk prediction.
     */
    RiskPredictChartResponse riskPredictChartQuery(HttpContext context, RiskPredictChartParam param) throws ServiceException;
}

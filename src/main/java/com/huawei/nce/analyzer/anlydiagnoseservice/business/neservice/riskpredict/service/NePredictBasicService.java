/*
 * Declares the risk-prediction service contract: an info query that returns prediction records
 * with a total count, and a chart query that returns the chart data for one KPI.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartParam;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictDataResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParam;
import com.huawei.nce.analyzer.util.AnlyServiceException;

/**
 * Both methods take request models from the issue-service model package and return its response
 * types. The info query reports failures as ServiceException, and the chart query reports them as
 * AnlyServiceException, so callers must handle each type separately.
 */
public interface NePredictBasicService {
    /**
     * 风险预警基本信息查询
     *
     * @param riskPredictionParam 预测信息
     * @return 返回风险预测查询结果
     * @throws ServiceException 异常
     */
    RiskPredictDataResponse riskPredictInfoQuery(RiskPredictionParam riskPredictionParam) throws ServiceException;

    /**
     * 风险预警图表查询
     *
     * @param riskPredictChartParam 图表查询入参
     * @return 风险预警图表查询返回结果
     * @throws AnlyServiceException 自定义异常
     */
    RiskPredictChartResponse riskPredictChartQuery(RiskPredictChartParam riskPredictChartParam)
            throws AnlyServiceException;
}

/*
 * Implements the risk prediction delegate as a Spring component that passes each query straight to
 * NePredictBasicService. The HTTP context is dropped, so the business layer sees only the request
 * parameters. Results and ServiceExceptions pass through unchanged.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.NeRiskPredictServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartParam;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictDataResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParam;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.riskpredict.service.NePredictBasicService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NeRiskPredictServiceDelegateImpl implements NeRiskPredictServiceDelegate {
    /**
     * Field injection leaves this null if the class is built outside Spring, and either query
     * would then throw NullPointerException.
     */
    @Autowired
    private NePredictBasicService nePredictBasicService;

    @Override
    public RiskPredictDataResponse riskPredictInfoQuery(HttpContext context, RiskPredictionParam param)
            throws ServiceException {
        return nePredictBasicService.riskPredictInfoQuery(param);
    }

    @Override
    public RiskPredictChartResponse riskPredictChartQuery(HttpContext context, RiskPredictChartParam param)
            throws ServiceException {
        // Uses the same pass-through as the info query, routed to the service's chart query.
        return nePredictBasicService.riskPredictChartQuery(param);
    }
}

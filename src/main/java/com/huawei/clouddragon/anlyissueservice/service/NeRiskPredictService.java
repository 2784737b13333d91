/*
 * Offers two POST query endpoints under /rest/anlyissueservice/v1/neriskpredict: records/query and
 * chart/query. Each takes its own validated JSON parameter type and returns its own response type,
 * both produced by the one injected delegate. The class only routes the calls and keeps no state.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.NeRiskPredictServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartParam;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictChartResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictDataResponse;
import com.huawei.clouddragon.anlyissueservice.model.RiskPredictionParam;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * NE resource risk prediction.
 */
@Service
@Path("/rest/anlyissueservice/v1/neriskpredict")
@Target("NeRiskPredictService")
public class NeRiskPredictService {
    @Autowired
    private NeRiskPredictServiceDelegate delegate;

    @POST
    @Path("/records/query")
    @Consumes("application/json")
    @Produces("application/json")
    public RiskPredictDataResponse riskPredictInfoQuery(HttpContext httpContext, @Valid @NotNull RiskPredictionParam param) throws ServiceException {
        return delegate.riskPredictInfoQuery(httpContext, param);
    }

    @POST
    @Path("/chart/query")
    @Consumes("application/json")
    @Produces("application/json")
    public RiskPredictChartResponse riskPredictChartQuery(HttpContext httpContext, @Valid @NotNull RiskPredictChartParam param) throws ServiceException {
        return delegate.riskPredictChartQuery(httpContext, param);
    }
}

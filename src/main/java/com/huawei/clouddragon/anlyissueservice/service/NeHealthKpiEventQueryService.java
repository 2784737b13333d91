/*
 * Offers two POST endpoints under /rest/anlyissueservice/v1/nehealth/kpi-events, and both forward
 * to the one injected delegate. The query endpoint takes a validated JSON parameter and returns
 * the delegate's events response. The reconcile endpoint reads nothing and returns nothing.
 */
package com.huawei.clouddragon.anlyissueservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.NeHealthKpiEventQueryServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsParam;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * NE health KPI events.
 */
@Service
@Path("/rest/anlyissueservice/v1/nehealth")
@Target("NeHealthKpiEventQueryService")
public class NeHealthKpiEventQueryService {
    @Autowired
    private NeHealthKpiEventQueryServiceDelegate delegate;

    @POST
    @Path("/kpi-events/query")
    @Consumes("application/json")
    @Produces("application/json")
    public KpiEventsResponse getKpiEvents(HttpContext httpContext, @Valid @NotNull KpiEventsParam kpiEventsParam) throws ServiceException {
        return delegate.getKpiEvents(httpContext, kpiEventsParam);
    }

    @POST
    @Path("/kpi-events/reconcile")
    public void reconcileKpi(HttpContext httpContext) throws ServiceException {
        delegate.reconcileKpi(httpContext);
    }
}

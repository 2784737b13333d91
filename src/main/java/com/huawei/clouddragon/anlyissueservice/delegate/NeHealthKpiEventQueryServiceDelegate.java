package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsParam;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsResponse;

/**
 * NE health KPI events.
 */
public interface NeHealthKpiEventQueryServiceDelegate {
    /**
     * KPI events matching the parameter.
     */
    KpiEventsResponse getKpiEvents(HttpContext context, KpiEventsParam kpiEventsParam) throws ServiceException;

    /**
     * Reconciles the KPI events.
     */
    void reconcileKpi(HttpContext context) throws ServiceException;
}

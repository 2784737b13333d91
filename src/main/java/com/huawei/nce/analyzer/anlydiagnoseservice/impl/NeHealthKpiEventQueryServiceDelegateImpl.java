/*
 * Exposes network-element health KPI events through the delegate interface by forwarding each call
 * to KpiEventQueryService; the HttpContext argument is not used.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.delegate.NeHealthKpiEventQueryServiceDelegate;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsParam;
import com.huawei.clouddragon.anlyissueservice.model.KpiEventsResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.service.KpiEventQueryService;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NeHealthKpiEventQueryServiceDelegateImpl implements NeHealthKpiEventQueryServiceDelegate {

    private static final Logger LOGGER = LoggerFactory.getLogger(NeHealthKpiEventQueryServiceDelegateImpl.class);

    @Autowired
    private KpiEventQueryService kpiEventQueryService;

    /**
     * Returns the service's response unchanged and lets its ServiceException propagate to the
     * caller.
     */
    @Override
    public KpiEventsResponse getKpiEvents(HttpContext context, KpiEventsParam kpiEventsParam) throws ServiceException {
        LOGGER.info("NeHealthKpiEventQueryServiceDelegateImpl getKpiEvents is starting ");
        return kpiEventQueryService.getKpiEvents(kpiEventsParam);
    }


    /**
     * Triggers the service's KPI reconciliation; it takes nothing from the request and returns
     * nothing.
     */
    @Override
    public void reconcileKpi(HttpContext context) {
        kpiEventQueryService.reconcileKpi();
    }
}

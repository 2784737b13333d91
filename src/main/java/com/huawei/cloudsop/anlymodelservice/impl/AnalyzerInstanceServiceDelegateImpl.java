/*
 * Forwards the analyzer instance endpoints to InstanceMgmtController and drops the HTTP context.
 * Resource lookup and metric template query pass their request object straight on. Saving a
 * template also passes the change-instance value read from the same DTO.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnalyzerInstanceServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.model.MetricTmplDto;
import com.huawei.cloudsop.anlymodelservice.model.MonitorInvCondition;
import com.huawei.cloudsop.anlymodelservice.service.controller.InstanceMgmtController;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AnalyzerInstanceServiceDelegateImpl implements AnalyzerInstanceServiceDelegate
{

    @Autowired
    InstanceMgmtController instanceMgmtController;

    @Override
    public String findResources(HttpContext httpContext, MonitorInvCondition monitorInvCondition)
            throws ServiceException {
        return this.instanceMgmtController.findResources(monitorInvCondition);
    }

    @Override
    public String queryMetricTmpl(HttpContext httpContext, MetricTmplDto metricTmplVo) throws ServiceException {
        return this.instanceMgmtController.queryMetricTmpl(metricTmplVo);
    }

    /**
     * The DTO must be non-null, because getChangeInstance is called on it before the controller
     * sees it.
     */
    @Override
    public String saveMetricTmpl(HttpContext httpContext, MetricTmplDto metricTmplDto) throws ServiceException {
        return this.instanceMgmtController.saveMetricTmpl(metricTmplDto, metricTmplDto.getChangeInstance());
    }
}

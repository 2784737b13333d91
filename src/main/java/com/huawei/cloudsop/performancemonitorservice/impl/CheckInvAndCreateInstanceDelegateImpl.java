/*
 * Runs one inventory scan task chosen by a string type, but only while a strategy template is
 * active. With "resource" it creates instances for unmonitored resources through
 * CheckUnmonitoredResDelegateImpl. With "ne" it hands the scan to
 * CheckNetConfAndCreateTelemtryDelegateImpl. Any other value does nothing. Each of those two
 * delegates guards its own run with its own lock.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.CheckInvAndCreateInstanceDelegate;
import com.huawei.nce.pm.auto.strategy.StrategyTemplateService;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CheckInvAndCreateInstanceDelegateImpl implements CheckInvAndCreateInstanceDelegate {

    private static final Logger LOGGER = OssLogFactory.getLog(CheckInvAndCreateInstanceDelegateImpl.class);

    private static final String CREATE_RESOURCE_INSTANCE = "resource";

    private static final String CREATE_NE_INSTANCE = "ne";

    @Autowired
    private CheckUnmonitoredResDelegateImpl checkUnmonitoredResDelegate;

    @Autowired
    private CheckNetConfAndCreateTelemtryDelegateImpl checkNetConfAndCreateTelemtryDelegate;

    @Autowired
    private StrategyTemplateService strategyTemplateService;

    public void scanInvAndCreateInstance(HttpContext httpContext,
                                         String tasktype) throws ServiceException {
        // The template is only checked for null; its content is not passed on. A missing active
        // template therefore skips every task type.
        MonitorTemplate template = strategyTemplateService.getActiveTemplate();
        if (template == null) {
            LOGGER.warn("[scanInvAndCreateInstance] can not get activated strategy template.");
            return;
        }
        // A null tasktype makes the string switch throw NullPointerException, which can only
        // happen after the template check has passed.
        switch (tasktype) {
            case CREATE_RESOURCE_INSTANCE:
                LOGGER.warn("[scanInvAndCreateInstance] scan resource inv and create instance.");
                checkUnmonitoredResDelegate.checkIsMonitoredAndCreateInstance(httpContext);
                break;
            case CREATE_NE_INSTANCE:
                LOGGER.warn("[scanInvAndCreateInstance] scan ne inv and create instance.");
                checkNetConfAndCreateTelemtryDelegate.checkNetConfParamAndCreateTelemetryIntance(httpContext);
                break;
            default:
                break;
        }
    }
}

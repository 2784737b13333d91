/*
 * Answers the service health-check request by logging a success line and returning normally,
 * ignoring the request context.
 */
package com.huawei.nce.anlydiagnoseservice.common.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.delegate.AnlyDiagnoseServiceHealthDelegate;

import org.springframework.stereotype.Component;

@Component
public class AnlyDiagnoseServiceHealthDelegateImpl implements AnlyDiagnoseServiceHealthDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyDiagnoseServiceHealthDelegateImpl.class);

    /**
     * Reaching this method is the whole check: nothing is probed and no exception is thrown, so
     * any call that arrives succeeds.
     */
    @Override
    public void healthCheck(HttpContext httpContext) throws ServiceException {
        LOGGER.info("healthCheck for AnlyDiagnoseService success!");
    }
}

/*
 * Spring component answering the service-info call with an empty string; it reads nothing from the
 * context and never throws.
 */
package com.huawei.puer.col.nerescollectorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.col.nerescollectorservice.delegate.NEResCollectorServiceDelegate;

import org.springframework.stereotype.Component;

@Component
public class NEResCollectorServiceDelegateImpl implements NEResCollectorServiceDelegate {
    @Override
    public String getServiceInfo(HttpContext context) throws ServiceException {
        return "";
    }
}

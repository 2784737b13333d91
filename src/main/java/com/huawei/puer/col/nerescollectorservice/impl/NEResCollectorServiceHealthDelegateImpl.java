/*
 * Spring component whose health check does nothing, so each call returns normally without a
 * ServiceException.
 */
package com.huawei.puer.col.nerescollectorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.col.nerescollectorservice.delegate.NEResCollectorServiceHealthDelegate;

import org.springframework.stereotype.Component;

@Component
public class NEResCollectorServiceHealthDelegateImpl implements NEResCollectorServiceHealthDelegate {
    @Override
    public void healthCheck(HttpContext context) throws ServiceException {

    }

}

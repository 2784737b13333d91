/*
 * Answers the service-info request with an empty string, built from a StringBuilder that nothing
 * is appended to.
 */
package com.huawei.puer.svc.idgenservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenServiceDelegate;

import org.springframework.stereotype.Component;

/**
 * IDGenServiceDelegateImpl
 *
 */
@Component
public class IDGenServiceDelegateImpl implements IDGenServiceDelegate {

    @Override
    public String getServiceInfo(HttpContext ctx) throws ServiceException {
        // The capacity of 10 only sizes the buffer; the returned text is still empty.
        StringBuilder sb = new StringBuilder(10);
        return sb.toString();
    }
}

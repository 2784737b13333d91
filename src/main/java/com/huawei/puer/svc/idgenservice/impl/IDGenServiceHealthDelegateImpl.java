/*
 * Satisfies the health-check interface with a method that does nothing, so a call returns normally
 * and never throws the declared ServiceException.
 */
package com.huawei.puer.svc.idgenservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.puer.svc.idgenservice.delegate.IDGenServiceHealthDelegate;

import org.springframework.stereotype.Component;

/**
 * IDGenServiceHealthDelegateImpl
 *
 */
@Component
public class IDGenServiceHealthDelegateImpl implements IDGenServiceHealthDelegate {

    @Override
    public void healthCheck(HttpContext ctx) throws ServiceException {
        //暂时不操作，只为实现接口
    }
}

/*
 * Timer endpoint that, on every call, asks the injected MqTask to start consuming messages. It
 * ignores the HttpContext, and whoever invokes it controls how often that happens.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorservice.delegate.NeInvMgrResourceDelegate;
import com.misara.app.monitorinstance.pon.mgr.service.MqTask;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NeInvMgrResourceDelegateImpl implements NeInvMgrResourceDelegate {

    @Autowired
    private MqTask mqTask;

    @Override
    public void doTimerTask(HttpContext context) throws ServiceException {
        mqTask.startConsumeMessage();
    }
}

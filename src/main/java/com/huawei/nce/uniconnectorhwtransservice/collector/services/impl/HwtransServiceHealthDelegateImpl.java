/*
 * Answers a health probe by fetching the shared SSH client from ClientUtil. It throws a
 * ServiceException with status 503 when fetching fails or the client is missing or not started,
 * and returning normally means healthy.
 */
package com.huawei.nce.uniconnectorhwtransservice.collector.services.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.ssh.util.ClientUtil;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate.HwtransServiceHealthDelegate;

import org.apache.sshd.client.SshClient;
import org.springframework.stereotype.Component;

/**
 * 健康检查：连接器的 SSH 客户端能启动并在运行，否则应答 503
 */
@Component
public class HwtransServiceHealthDelegateImpl implements HwtransServiceHealthDelegate {
    private static final int SERVICE_UNAVAILABLE = 503;

    @Override
    public void healthCheck(HttpContext context) throws ServiceException {
        SshClient client;
        try {
            client = ClientUtil.getSshClient();
        } catch (RuntimeException e) {
            // A RuntimeException from getSshClient becomes a 503 whose message carries the cause
            // text.
            throw new ServiceException("ssh client can not start: " + e.getMessage(), SERVICE_UNAVAILABLE);
        }
        // A null client counts as unavailable, just like a stopped one.
        if (client == null || !client.isStarted()) {
            throw new ServiceException("ssh client is not running", SERVICE_UNAVAILABLE);
        }
    }
}

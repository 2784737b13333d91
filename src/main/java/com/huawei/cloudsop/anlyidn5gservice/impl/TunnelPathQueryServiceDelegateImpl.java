/*
 * Validates a tunnel path query and hands it to the TunnelSyncMgr singleton, which performs the
 * lookup by tunnel ID and time.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.TunnelPathQueryServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.TunnelPathInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.QueryTunnelPathParam;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.tunneltablemgr.TunnelSyncMgr;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * TunnelPathQueryServiceDelegateImpl
 */
@Component
public class TunnelPathQueryServiceDelegateImpl implements TunnelPathQueryServiceDelegate {

    /**
     * 日志打印
     */
    public static final Logger LOGGER = OssLogFactory
            .getLogger(TunnelPathQueryServiceDelegateImpl.class);

    /**
     * Rejects a null or empty tunnelId with ServiceException before any other work. time and
     * needStandby pass through unchecked inside a QueryTunnelPathParam, and the TunnelPathInfo the
     * manager returns goes straight back to the caller.
     */
    @Override
    public TunnelPathInfo queryTunnelPath(HttpContext httpContext, String tunnelId,
        long time,
        boolean needStandby) throws ServiceException {
        if (StringUtils.isEmpty(tunnelId)) {
            LOGGER.error("Request param error: [queryTunnelPath], tunnelId is empty.");
            throw new ServiceException("tunnelId is empty.");
        }
        // The request parameters are logged at error level on every call, not only when the query
        // fails.
        LOGGER.error("queryTunnelPath - tunnelId:{}, time:{}, needStandby:{}",
                new Object[]{tunnelId, time, needStandby});
        QueryTunnelPathParam queryTunnelPathParam = new QueryTunnelPathParam();
        queryTunnelPathParam.setTunnelId(tunnelId);
        queryTunnelPathParam.setTime(time);
        queryTunnelPathParam.setNeedStandby(needStandby);
        return TunnelSyncMgr.getInstance().queryTunnelPathByIdAndTime(queryTunnelPathParam);
    }
}

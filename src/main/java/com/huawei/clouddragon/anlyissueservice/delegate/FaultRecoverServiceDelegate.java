package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.util.List;

/**
 * Fault recovery of issues.
 */
public interface FaultRecoverServiceDelegate {
    /**
     * Recovers the tunnels of the issues.
     */
    String recoverTunnelByIssueId(HttpContext context, List<String> issueIdList) throws ServiceException;

    /**
     * Recovers an issue by rerouting.
     */
    String recoverByRerouting(HttpContext context, String issueId, String type) throws ServiceException;
}

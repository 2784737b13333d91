package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Notification of device role changes.
 */
public interface IssueRoleServiceDelegate {
    /**
     * Device roles changed: the layer 2 topology is synchronized again.
     */
    RestResponse roleUpdateNotification(HttpContext context) throws ServiceException;
}

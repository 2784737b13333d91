package com.huawei.clouddragon.anlyissueservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;

/**
 * Clean-up of expired sub task records.
 */
public interface SubTaskInfoDeleteServiceDelegate {
    /**
     * Deletes the expired sub task records.
     */
    RestResponse deleteExpireSubTaskInfo(HttpContext context) throws ServiceException;
}

package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * CollectCleanServiceDelegate
 *
 */
public interface CollectCleanServiceDelegate {
    /**
     * clean collect task
     *
     * @param context HttpContext
     * @throws ServiceException ServiceException
     */
    void cleanCollectTask(HttpContext context)
        throws ServiceException;
}

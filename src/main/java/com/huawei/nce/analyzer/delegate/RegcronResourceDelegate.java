package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Takes only the context and returns nothing. Failure shows only as a ServiceException.
 */
public interface RegcronResourceDelegate {
    /**
     * regcron
     * @param ctx Context
     * @throws ServiceException ServiceException
     */
    void doRegistCron(HttpContext ctx) throws ServiceException;
}

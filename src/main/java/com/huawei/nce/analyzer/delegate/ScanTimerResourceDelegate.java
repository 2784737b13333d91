package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Takes only the context and returns a String.
 */
public interface ScanTimerResourceDelegate {

    /**
     * scanTimer
     * @param ctx context
     * @return String
     * @throws ServiceException ServiceException
     */
    String scanTimer(HttpContext ctx) throws ServiceException;
}

package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * 子系统健康状态查询接口委托类
 *
 */

public interface AnlyDiagnoseServiceHealthDelegate {
    /**
     * 子系统健康状态查询
     *
     * @param context HttpContext
     * @throws ServiceException ServiceException
     */
    void healthCheck(HttpContext context)
        throws ServiceException;
}

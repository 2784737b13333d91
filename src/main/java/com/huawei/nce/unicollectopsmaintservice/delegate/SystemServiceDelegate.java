/*
 * Declares reading and writing of system configuration grouped by resource type. One call updates
 * the value of a single key within a type and returns an OperResult, and the other fetches the
 * configuration of a type as a SystemConfigByTypeResult.
 */
package com.huawei.nce.unicollectopsmaintservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.model.OperResult;
import com.huawei.nce.unicollectopsmaintservice.model.SystemConfigByTypeResult;

/**
 * 系统服务Delegate
 *
 */
public interface SystemServiceDelegate {
    OperResult updateSystemConfig(HttpContext httpContext, String resourceType, String sysConfigKey, String sysConfigInfo) throws ServiceException;

    SystemConfigByTypeResult getSystemConfigByType(HttpContext httpContext, String resourceType) throws ServiceException;
}

package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * The monitor tasks of a measurable type.
 */
public interface AnlyModelMonitorServiceDelegate {
    String getTaskList(HttpContext httpContext, String measurableType, Long createTime) throws ServiceException;
}

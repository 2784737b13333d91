/*
 * Single-method contract that counts the iFIT monitor instances of a domain and returns the count
 * as a String, not a number.
 */
package com.huawei.cloudsop.anlymodelservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * iFIT monitor instances of a domain.
 */
public interface IFitInstanceManagementDelegate {
    String getMonitorInstanceCount(HttpContext httpContext, String domain) throws ServiceException;
}

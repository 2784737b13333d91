/*
 * Declares a system version lookup plus file clear, update and upload operations and a check
 * parameter query. Apart from updateFile's id, all input comes from the HttpContext, and four of
 * the five methods return a plain String.
 */
package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemUpdateVersion;

public interface UpdateServiceDelegate {

    SystemUpdateVersion getSystemVersion(HttpContext context) throws ServiceException;

    String clearFile(HttpContext context) throws ServiceException;

    String updateFile(HttpContext context, String id) throws ServiceException;

    String uploadFile(HttpContext context) throws ServiceException;

    String queryCheckParam(HttpContext context) throws ServiceException;
}

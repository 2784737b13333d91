/*
 * Declares five website operations on unified monitor instances, and each of them answers with a
 * String.
 */
package com.huawei.cloudsop.performancemonitorwebsite.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.performancemonitorwebsite.model.ParamInfo;

/**
 * The performancemonitorwebsite REST service's delegate: the operations behind its resource, implemented by UnifiedMonitorInstanceWebDelegateImpl.
 */
public interface UnifiedMonitorInstanceWebDelegate {
    String queryMonitorInstance(HttpContext context, ParamInfo paramInfo) throws ServiceException;

    /**
     * This returns the tree as a String, whereas the service's queryLeftTree returns
     * List<PathInfo>.
     */
    String queryLeftTree(HttpContext context) throws ServiceException;

    String queryTemplate(HttpContext context, String pathId) throws ServiceException;

    /**
     * paramInfo is the website ParamInfo, which holds the resource type, fields, keys, filters and
     * page.
     */
    String getSubInstance(HttpContext context, String neId, ParamInfo paramInfo) throws ServiceException;

    String getSubTemplate(HttpContext context, String resTypeId) throws ServiceException;
}

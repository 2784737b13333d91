/*
 * Declares three lookups keyed by an int ID: the property specifications of a resource
 * specification, one resource specification, and the resource specification titles of a solution.
 * Each lookup returns its result as a string and signals failure with ServiceException.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

public interface ModelMgrServiceROAResDelegate {

    String queryPropertySpecListByResSpecID(HttpContext context,
                                            int id)
        throws ServiceException;

    String queryResourceSpecByID(HttpContext context,
                                 int id)
        throws ServiceException;

    String queryResourceSpecificationTitleListBySolutionID(HttpContext context,
                                                           int id)
        throws ServiceException;
}

/*
 * Declares one query that, given a request context, returns the vendors as a list of BeanVendor
 * entries and reports failure through ServiceException.
 */
package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.BeanVendor;

import java.util.List;

public interface VendorResourceDelegate {

    /**
     * listAllVendors
     * 
     * @param ctx Context
     * @return List<BeanVendor>
     * @throws ServiceException ServiceException
     */
    List<BeanVendor> getAllVendor(HttpContext ctx) throws ServiceException;

}

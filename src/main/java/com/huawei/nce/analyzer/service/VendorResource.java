/*
 * Serves a read-only REST endpoint that returns every vendor, passing each GET request with its
 * HTTP context straight to a Spring-injected delegate that does the lookup.
 */
package com.huawei.nce.analyzer.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.VendorResourceDelegate;
import com.huawei.nce.analyzer.model.BeanVendor;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * getAllVendor declares no path of its own, so a GET on this base path reaches it.
 */
@Path("/resdiscoveryservice/v1/vendor")
@Target("VendorResource")
@Service
public class VendorResource {
    /**
     * Set by Spring field injection, so this class must be obtained from the Spring container for
     * the field to be filled.
     */
    @Autowired
    private VendorResourceDelegate delegate;

    /**
     * ROA API: Get all vendors
     *
     * @param msg http context
     * @return all vendors
     * @throws ServiceException exception when handle this request
     */
    @GET
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<BeanVendor> getAllVendor(HttpContext msg) throws ServiceException {
        // The delegate's list is returned unchanged, and any ServiceException it throws passes up
        // to the framework.
        return delegate.getAllVendor(msg);
    }
}

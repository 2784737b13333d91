/*
 * Fetches every vendor from the injected VendorService, converts the result into a list of
 * BeanVendor through ModelUtils.transferObject, and logs how long the call took.
 */
package com.huawei.nce.analyzer.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.VendorResourceDelegate;
import com.huawei.nce.analyzer.model.BeanVendor;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.VendorService;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Vendor rest service<br>
 */
@Component
public class VendorResourceDelegateImpl implements VendorResourceDelegate {
    @Autowired
    @Qualifier("vendorService")
    private VendorService service;

    /**
     * Subclassing TypeReference keeps the generic type List<BeanVendor> available at runtime, so
     * the converter can build typed elements rather than raw maps.
     */
    static class BeanVendListType extends TypeReference<List<BeanVendor>> {
    }

    private static final Logger LOGGER =
        LoggerFactory.getLogger(VendorResourceDelegateImpl.class);

    public List<BeanVendor> getAllVendor(HttpContext httpContext) throws ServiceException {
        // The start time is taken before the service call, so the logged cost covers both the
        // remote call and the conversion.
        long t0 = System.currentTimeMillis();
        try {
            return ModelUtils.transferObject(service.getAllVendor(), new BeanVendListType());
        } finally {
            long t1 = System.currentTimeMillis();
            LOGGER.warn("Time-Cost to call getAllVendor: {}ms", t1 - t0);
        }
    }
}

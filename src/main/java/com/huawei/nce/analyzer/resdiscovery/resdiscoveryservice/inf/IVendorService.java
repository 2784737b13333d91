/*
 * Declares a single call that returns every known Vendor.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf;

import com.huawei.nce.analyzer.app.bean.Vendor;
import com.puer.framework.base.service.IService;

import java.util.List;

public interface IVendorService extends IService{

    List<Vendor> getAllVendor();

}

/*
 * Returns the full vendor list from an IVendorDao, which must be set through the setter first.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service;

import com.huawei.nce.analyzer.app.bean.Vendor;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.IVendorDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.inf.IVendorService;

import java.util.List;

public class VendorService implements IVendorService
{

    IVendorDao vendorDao = null;

    public List<Vendor> getAllVendor()
    {
        return vendorDao.getAllVendor();
    }

    public void setVendorDao(IVendorDao vendorDao)
    {
        this.vendorDao = vendorDao;
    }

}

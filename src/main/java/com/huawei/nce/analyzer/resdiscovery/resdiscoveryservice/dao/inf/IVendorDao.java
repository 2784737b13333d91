package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf;

import com.huawei.nce.analyzer.app.bean.Vendor;

import java.util.List;

/**
 * 供应商相关dao
 *
 */
public interface IVendorDao {
    /**
     * 获取所有供应商
     * @return 所有供应商
     */
    List<Vendor> getAllVendor();
}

/*
 * Loads every vendor record as a Vendor bean through the vendor mapper.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl;

import com.huawei.nce.analyzer.app.bean.Vendor;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.bean.BeanVendorExample;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.IVendorDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.VendorMapper;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

/**
 * 厂商信息
 *
 */
public class VendorDao extends IBaseDao<VendorMapper> implements IVendorDao {
    /**
     * 获取所有vendor信息
     *
     * @return 所有vendor信息
     */
    @Override
    public List<Vendor> getAllVendor() {
        VendorMapper mapper = getMapper(VendorMapper.class);
        // A new example has no criteria, so in MyBatis Generator style the select covers every
        // row, and the WithBLOBs variant also fetches large-object columns.
        BeanVendorExample example = new BeanVendorExample();
        return mapper.selectByExampleWithBLOBs(example);
    }
}

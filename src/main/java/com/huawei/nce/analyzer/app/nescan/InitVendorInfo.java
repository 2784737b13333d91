/*
 * Loads every vendor row through the injected DAO and registers each one with the shared
 * VendorParse instance, which later resolves vendors during MIB parsing. setDao must run before
 * init, since init dereferences dao directly.
 */
package com.huawei.nce.analyzer.app.nescan;

import com.huawei.nce.analyzer.app.bean.Vendor;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.inf.IVendorDao;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * InitVendorInfo.
 * 
 */
public class InitVendorInfo {

    private IVendorDao dao;

    private static final Logger LOGGER = LoggerFactory.getLogger(InitVendorInfo.class);

    public void init() {
        // 从数据库中读取出所有的厂家和OID号然后保存
        List<Vendor> lstVendor = dao.getAllVendor();
        LOGGER.info("Vendor size is {}", lstVendor.size());
        if (lstVendor.isEmpty()) {
            return;
        }
        for (Vendor vendor : lstVendor) {
            VendorParse.inst().addVendor(vendor);
        }
    }

    public IVendorDao getDao() {
        return dao;
    }

    public void setDao(IVendorDao dao) {
        this.dao = dao;
    }

}

/*
 * Reads and writes single key-value entries through KVDao. save reports true when the DAO returns
 * a count above zero, and false for zero or a negative value.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.KVResourceDelegate;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.impl.KVDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class KVResourceDelegateImpl implements KVResourceDelegate {

    @Autowired
    private KVDao dao;

    @Override
    public String get(HttpContext context, String k) throws ServiceException {
        return dao.get(k);
    }

    @Override
    public Boolean save(HttpContext context, String k, String v) throws ServiceException {
        return dao.save(k, v) > 0 ? true : false;
    }

}

package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * String key and value store. save returns a boxed Boolean, so unboxing a null result would throw.
 */
public interface KVResourceDelegate {
    /**
     * get
     * 
     * @param ctx context
     * @param key String
     * @return String
     * @throws ServiceException ServiceException
     */
    String get(HttpContext ctx, String key) throws ServiceException;

    /**
     * save
     * 
     * @param ctx context
     * @param key String
     * @param value String
     * @return Boolean
     * @throws ServiceException ServiceException
     */
    Boolean save(HttpContext ctx, String key, String value) throws ServiceException;
}

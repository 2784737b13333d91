package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * save takes the config as a raw String. NonGatewayNEConfigWebResourceDelegate takes a typed
 * NonGatewayNEConfigVo instead.
 */
public interface NonGatewayNEConfigResourceDelegate {
    /**
     * get
     * @param ctx context
     * @param neId String
     * @return String
     * @throws ServiceException ServiceException
     */
    String get(HttpContext ctx, String neId) throws ServiceException;

    /**
     * save
     * @param ctx context
     * @param vo String
     * @return Boolean
     * @throws ServiceException ServiceException
     */
    Boolean save(HttpContext ctx, String vo) throws ServiceException;
}

package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.NonGatewayNEConfigVo;

/**
 * get matches NonGatewayNEConfigResourceDelegate, but save takes the typed NonGatewayNEConfigVo.
 * save returns a boxed Boolean.
 */
public interface NonGatewayNEConfigWebResourceDelegate {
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
     * @param vo NonGatewayNEConfigVo
     * @return Boolean
     * @throws ServiceException ServiceException
     */
    Boolean save(HttpContext ctx, NonGatewayNEConfigVo vo) throws ServiceException;
}

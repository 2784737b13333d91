package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.vo.InvResp;

/**
 * The whole filter is one String. Results come back in the generic InvResp.
 */
public interface InvResouceDelegate {
    /**
     * getInv
     * @param ctx context
     * @param query String
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp getInv(HttpContext ctx, String query) throws ServiceException;
}

package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.vo.PTPResp;

/**
 * getNePTPInfos takes a uri and getPhyTp takes a criteria string. Both return PTPResp.
 */
public interface NePTPResourceDelegate {
    /**
     * getNePTPInfos
     * @param ctx context
     * @param uri String
     * @return PTPResp
     * @throws ServiceException ServiceException
     */
    PTPResp getNePTPInfos(HttpContext ctx, String uri) throws ServiceException;

    /**
     * getPhyTp
     * @param ctx context
     * @param queryCriteria String
     * @return PTPResp
     * @throws ServiceException ServiceException
     */
    PTPResp getPhyTp(HttpContext ctx, String queryCriteria) throws ServiceException;

}

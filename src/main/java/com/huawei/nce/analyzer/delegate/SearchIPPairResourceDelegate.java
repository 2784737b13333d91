package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.MOSearchIpPair;

import java.util.List;

/**
 * add takes only the context, so its data must come with the request. delete is keyed by recordId
 * and get by searchId.
 */
public interface SearchIPPairResourceDelegate {
    /**
     * add
     * @param ctx context
     * @throws ServiceException ServiceException
     */
    void add(HttpContext ctx) throws ServiceException;

    /**
     * delete
     * @param ctx context
     * @param recordId String
     * @throws ServiceException ServiceException
     */
    void delete(HttpContext ctx, String recordId) throws ServiceException;

    /**
     * get
     * @param ctx context
     * @param searchId String
     * @throws ServiceException ServiceException
     * @return List<MOSearchIpPair>
     */
    List<MOSearchIpPair> get(HttpContext ctx, String searchId) throws ServiceException;

}

package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.MOSearchDetail;

import java.util.List;

/**
 * delete is keyed by devIP, not by a record id. action is keyed by recordId, takes a state and a
 * primitive isRetry flag, and returns a boxed Integer. get lists the details for one searchId.
 */
public interface SearchDetailResourceDelegate {
    /**
     * add
     * @param ctx context
     * @param searchDetail MOSearchDetail
     * @throws ServiceException ServiceException
     */
    void add(HttpContext ctx, MOSearchDetail searchDetail) throws ServiceException;

    /**
     * delete
     * @param ctx context
     * @param devIP String
     * @throws ServiceException ServiceException
     */
    void delete(HttpContext ctx, String devIP) throws ServiceException;

    /**
     * action
     * @param ctx context
     * @param recordId String
     * @param state String
     * @param isRetry boolean
     * @return Integer
     * @throws ServiceException ServiceException
     */
    Integer action(HttpContext ctx, String recordId, String state, boolean isRetry)
            throws ServiceException;

    /**
     * get
     * @param ctx context
     * @param searchId String
     * @return List<MOSearchDetail>
     * @throws ServiceException ServiceException
     */
    List<MOSearchDetail> get(HttpContext ctx, String searchId) throws ServiceException;
}

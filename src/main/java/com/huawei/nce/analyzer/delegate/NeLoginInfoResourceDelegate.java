package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Same shape as MeDetailResouceDelegate, without export, import and count. The paging and sort
 * arguments are Strings, the batch calls take one serialized queryStr, and single items are keyed
 * by meDetailURI. getLoginInfoById also needs a requestId. Both deletes return void, so failure
 * shows only as a ServiceException. The javadoc names differ from the method names.
 */
public interface NeLoginInfoResourceDelegate {

    /**
     * batchQueryLoginInfo
     * 
     * @param ctx context
     * @param identifier String
     * @param index String
     * @param offset String
     * @param sortFactor String
     * @param sortOrder String
     * @return String
     * @throws ServiceException ServiceException
     */
    String batchGetLoginInfo(HttpContext ctx, String identifier, String index, String offset, String sortFactor,
                             String sortOrder) throws ServiceException;

    /**
     * batchUpdateLoginInfo
     * 
     * @param ctx context
     * @param queryStr String
     * @return String
     * @throws ServiceException ServiceException
     */
    String batchUpdateLoginInfo(HttpContext ctx, String queryStr) throws ServiceException;

    /**
     * batchAddLoginInfo
     * 
     * @param ctx context
     * @param queryStr String
     * @return String
     * @throws ServiceException ServiceException
     */
    String batchAddLoginInfo(HttpContext ctx, String queryStr) throws ServiceException;

    /**
     * batchDeleteLoginInfo
     * 
     * @param ctx context
     * @param queryStr String
     * @throws ServiceException ServiceException
     */
    void batchDeleteLoginInfo(HttpContext ctx, String queryStr) throws ServiceException;

    /**
     * queryLoginInfoById
     * 
     * @param ctx context
     * @param meDetailURI String
     * @param requestId String
     * @return String
     * @throws ServiceException ServiceException
     */
    String getLoginInfoById(HttpContext ctx, String meDetailURI, String requestId) throws ServiceException;

    /**
     * updateLoginInfoById
     * 
     * @param ctx context
     * @param meDetailURI String
     * @param queryStr String
     * @return String
     * @throws ServiceException ServiceException
     */
    String updateLoginInfoById(HttpContext ctx, String meDetailURI, String queryStr) throws ServiceException;

    /**
     * deleteLoginInfoById
     * 
     * @param ctx context
     * @param meDetailURI String
     * @throws ServiceException ServiceException
     */
    void deleteLoginInfoById(HttpContext ctx, String meDetailURI) throws ServiceException;
}

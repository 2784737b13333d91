package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

/**
 * Paging and sorting arguments to batchGetMes are all Strings, so turning index and offset into
 * numbers is left to the implementation. Batch add, update and delete take one serialized
 * queryStr, not typed models. Single-item calls are keyed by meDetailURI; getMeById also takes a
 * requestId. Both delete methods return void, so failure shows only as a ServiceException.
 * getMeCount returns a boxed Integer. Several javadoc names differ from the method names, for
 * example batchQueryMe for batchGetMes.
 */
public interface MeDetailResouceDelegate {

    /**
     * batchQueryMe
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
    String batchGetMes(HttpContext ctx, String identifier, String index, String offset, String sortFactor,
                       String sortOrder) throws ServiceException;

    /**
     * batchUpdateMe
     * 
     * @param ctx context
     * @param queryStr String
     * @return String
     * @throws ServiceException ServiceException
     */
    String batchUpdateMes(HttpContext ctx, String queryStr) throws ServiceException;

    /**
     * batchAddMe
     * 
     * @param ctx context
     * @param queryStr String
     * @return String
     * @throws ServiceException ServiceException
     */
    String batchAddMes(HttpContext ctx, String queryStr) throws ServiceException;

    /**
     * batchDeleteMe
     * 
     * @param ctx context
     * @param queryStr String
     * @throws ServiceException ServiceException
     */
    void batchDeleteMes(HttpContext ctx, String queryStr) throws ServiceException;

    /**
     * exportMe
     * 
     * @param ctx context
     * @param exportfiletype String
     * @param exportfilename String
     * @return String
     * @throws ServiceException ServiceException
     */
    String exportData(HttpContext ctx, String exportfiletype, String exportfilename)
            throws ServiceException;

    /**
     * importMe
     * 
     * @param ctx context
     * @param importfilename String
     * @return String
     * @throws ServiceException ServiceException
     */
    String importData(HttpContext ctx, String importfilename) throws ServiceException;

    /**
     * getMeCount
     * 
     * @param ctx context
     * @param countInfo String
     * @return Integer
     * @throws ServiceException ServiceException
     */
    Integer getMeCount(HttpContext ctx, String countInfo) throws ServiceException;

    /**
     * queryMeById
     * 
     * @param ctx context
     * @param meDetailURI String
     * @param requestId String
     * @return String
     * @throws ServiceException ServiceException
     */
    String getMeById(HttpContext ctx, String meDetailURI, String requestId) throws ServiceException;

    /**
     * updateMeById
     * 
     * @param ctx context
     * @param meDetailURI String
     * @param queryStr String
     * @return String
     * @throws ServiceException ServiceException
     */
    String updateMeById(HttpContext ctx, String meDetailURI, String queryStr) throws ServiceException;

    /**
     * deleteMeById
     * 
     * @param ctx context
     * @param meDetailURI String
     * @throws ServiceException ServiceException
     */
    void deleteMeById(HttpContext ctx, String meDetailURI) throws ServiceException;
}

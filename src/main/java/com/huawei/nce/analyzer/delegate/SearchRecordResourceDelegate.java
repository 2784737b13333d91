package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.MOSearchRecord;

import java.util.List;

/**
 * getByPage takes range and limit as Strings. queryAllRecord has no paging. add and update take
 * only the context. delete, action and getOneRecord are keyed by a String id, and action returns a
 * boxed Long.
 */
public interface SearchRecordResourceDelegate {
    /**
     * getByPage
     * @param ctx context
     * @param range String
     * @param limit String
     * @return List<MOSearchRecord>
     * @throws ServiceException ServiceException
     */
    List<MOSearchRecord> getByPage(HttpContext ctx, String range, String limit) throws ServiceException;

    /**
     * update
     * @param ctx context
     * @throws ServiceException ServiceException
     */
    void update(HttpContext ctx) throws ServiceException;

    /**
     * add
     * @param ctx context
     * @throws ServiceException ServiceException
     */
    void add(HttpContext ctx) throws ServiceException;

    /**
     * delete
     * @param ctx context
     * @param id String
     * @throws ServiceException ServiceException
     */
    void delete(HttpContext ctx, String id) throws ServiceException;

    /**
     * action
     * @param ctx context
     * @param id String
     * @return Long
     * @throws ServiceException ServiceException
     */
    Long action(HttpContext ctx, String id) throws ServiceException;

    /**
     * queryAllRecord
     * @param ctx context
     * @return List<MOSearchRecord>
     * @throws ServiceException ServiceException
     */
    List<MOSearchRecord> queryAllRecord(HttpContext ctx) throws ServiceException;

    /**
     * getOneRecord
     * @param ctx context
     * @param id String
     * @return MOSearchRecord
     * @throws ServiceException ServiceException
     */
    MOSearchRecord getOneRecord(HttpContext ctx, String id) throws ServiceException;
}
